/*
 * A smaller prompt model with only the display fields and tags. It can be written to and rebuilt
 * from an Android Parcel, and the write and read sides must use the same field order. Tags are
 * stored as a count followed by each tag's own parcel form.
 */
package com.aldavan.copywriting.network.response

import android.os.Parcel
import android.os.Parcelable

data class PromptsItem(
    val id: Int,
    val title: String,
    val desc: String,
    var thumb: String,
    val prompt: String,
    val tags: List<PromptsTags>
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeString(title)
            writeString(desc)
            writeString(thumb)
            writeString(prompt)
            writeInt(tags.size)
            // Each tag writes into the same parcel, right after the count.
            tags.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromptsItem> {
            override fun createFromParcel(source: Parcel): PromptsItem {
                val id = source.readInt()
                val title = source.readString()!!
                val desc = source.readString()!!
                val thumb = source.readString()!!
                val prompt = source.readString()!!
                // The count is read inside apply but still after prompt, which matches the write
                // order.
                val tags = arrayListOf<PromptsTags>().apply {
                    val tagsSize = source.readInt()
                    repeat(tagsSize) {
                        val promptsTags = PromptsTags.CREATOR.createFromParcel(source)
                        add(promptsTags)
                    }
                }
                return PromptsItem(id, title, desc, thumb, prompt, tags)
            }

            override fun newArray(size: Int): Array<PromptsItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
