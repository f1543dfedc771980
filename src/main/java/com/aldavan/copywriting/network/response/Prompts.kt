/*
 * Holds one prompt record as Gson maps it from JSON, where the annotations give the JSON key
 * names. It also writes itself to an Android Parcel and rebuilds itself from one, so it can be
 * passed between components. writeToParcel and CREATOR.createFromParcel handle the same fields in
 * the same order, with tags stored as a count followed by each tag's own parcel form.
 * buildPromptsItem copies the display fields into a smaller PromptsItem.
 */
package com.aldavan.copywriting.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Prompts(
    val id: Int,
    @SerializedName("isLike")
    var liked: Int,
    @SerializedName("like")
    var likes: Int,

    @SerializedName("collection")
    var favoriteCount: Int,
    @SerializedName("isCollection")
    var favorite: Int,
    val title: String,
    val desc: String,
    val prompt: String,
    @SerializedName("view")
    val views: Int,
    val tags: List<PromptsTags>,
    @SerializedName("confirm")
    val edit: Int,
    val thumb: String
) : Parcelable {

    /**
     * A flag counts as set only when it equals 2, so 0, 1 or any other value reads as false.
     */
    fun isFavorite() = favorite == 2

    fun isLiked() = liked == 2

    fun needEdit() = edit == 2

    /**
     * Carries over only id, title, desc, thumb, prompt and tags, leaving out the like, favorite,
     * view and edit values.
     */
    fun buildPromptsItem() = PromptsItem(
        id,
        title,
        desc,
        thumb,
        prompt,
        tags
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here must match a read in createFromParcel in the same order, or later fields are
     * read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeInt(liked)

            writeInt(likes)

            writeInt(favoriteCount)
            writeInt(favorite)
            writeString(title)
            writeString(desc)
            writeString(prompt)
            writeInt(views)
            // The tag count goes before the tags so the reader knows how many tag records to read
            // before it reaches edit.
            writeInt(tags.size)

            tags.forEach { it.writeToParcel(dest, flags) }

            writeInt(edit)
            writeString(thumb)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Prompts> {
            override fun createFromParcel(source: Parcel): Prompts {
                val id = source.readInt()

                val isLike = source.readInt()

                val likes = source.readInt()

                val favoriteCount = source.readInt()
                val favorite = source.readInt()
                // The fields are non-null Strings, so a null read back here throws at the !!
                // instead of producing a Prompts with a null field.
                val title = source.readString()!!
                val desc = source.readString()!!
                val prompt = source.readString()!!
                val views = source.readInt()
                val tagSize = source.readInt()
                // With a stored count of 3, this reads three PromptsTags records, and the next
                // readInt then returns edit.
                val tags = arrayListOf<PromptsTags>().apply {
                    repeat(tagSize) {
                        add(PromptsTags.CREATOR.createFromParcel(source))
                    }
                }

                val edit = source.readInt()

                val thumb = source.readString()!!
                return Prompts(
                    id,
                    isLike,
                    likes,
                    favoriteCount,
                    favorite,
                    title,
                    desc,
                    prompt,
                    views,
                    tags,
                    edit,
                    thumb
                )
            }

            override fun newArray(size: Int): Array<Prompts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
