/*
 * Carries the list of default avatars offered for custom roles, filled by Gson from the
 * custom_avatar JSON key. buildDefault() gives a fixed list of twenty avatars for use without
 * server data. Both the outer object and each RoleDefaultAvatar implement Parcelable by hand. The
 * outer writer emits the list size and then delegates each item to its own writeToParcel, while
 * the outer CREATOR reads that size and calls the nested CREATOR the same number of times, so each
 * writer and reader pair must keep its field order aligned.
 */
package com.aldavan.copywriting.network.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BaseParams(
    /**
     * 默认头像
     */
    @SerializedName("custom_avatar")
    val roleDefaultAvatar: List<RoleDefaultAvatar>
) : Parcelable {
    companion object {
        /**
         * Builds twenty avatars with ids 1 to 20, where url is a relative asset path and fullUrl
         * puts the same path under an absolute host. Every entry starts unchecked, so no avatar is
         * preselected.
         */
        fun buildDefault(): BaseParams {
            val custom_avatar = listOf(
                RoleDefaultAvatar(
                    1,
                    "custom_role/ic_avatar_1.png",
                    "https://assets.example/custom_role/ic_avatar_1.png",
                    false
                ),
                RoleDefaultAvatar(
                    2,
                    "custom_role/ic_avatar_2.png",
                    "https://assets.example/custom_role/ic_avatar_2.png",
                    false
                ),
                RoleDefaultAvatar(
                    3,
                    "custom_role/ic_avatar_3.png",
                    "https://assets.example/custom_role/ic_avatar_3.png",
                    false
                ),
                RoleDefaultAvatar(
                    4,
                    "custom_role/ic_avatar_4.png",
                    "https://assets.example/custom_role/ic_avatar_4.png",
                    false
                ),
                RoleDefaultAvatar(
                    5,
                    "custom_role/ic_avatar_5.png",
                    "https://assets.example/custom_role/ic_avatar_5.png",
                    false
                ),
                RoleDefaultAvatar(
                    6,
                    "custom_role/ic_avatar_6.png",
                    "https://assets.example/custom_role/ic_avatar_6.png",
                    false
                ),
                RoleDefaultAvatar(
                    7,
                    "custom_role/ic_avatar_7.png",
                    "https://assets.example/custom_role/ic_avatar_7.png",
                    false
                ),
                RoleDefaultAvatar(
                    8,
                    "custom_role/ic_avatar_8.png",
                    "https://assets.example/custom_role/ic_avatar_8.png",
                    false
                ),
                RoleDefaultAvatar(
                    9,
                    "custom_role/ic_avatar_9.png",
                    "https://assets.example/custom_role/ic_avatar_9.png",
                    false
                ),
                RoleDefaultAvatar(
                    10,
                    "custom_role/ic_avatar_10.png",
                    "https://assets.example/custom_role/ic_avatar_10.png",
                    false
                ),
                RoleDefaultAvatar(
                    11,
                    "custom_role/ic_avatar_11.png",
                    "https://assets.example/custom_role/ic_avatar_11.png",
                    false
                ),
                RoleDefaultAvatar(
                    12,
                    "custom_role/ic_avatar_12.png",
                    "https://assets.example/custom_role/ic_avatar_12.png",
                    false
                ),
                RoleDefaultAvatar(
                    13,
                    "custom_role/ic_avatar_13.png",
                    "https://assets.example/custom_role/ic_avatar_13.png",
                    false
                ),
                RoleDefaultAvatar(
                    14,
                    "custom_role/ic_avatar_14.png",
                    "https://assets.example/custom_role/ic_avatar_14.png",
                    false
                ),
                RoleDefaultAvatar(
                    15,
                    "custom_role/ic_avatar_15.png",
                    "https://assets.example/custom_role/ic_avatar_15.png",
                    false
                ),
                RoleDefaultAvatar(
                    16,
                    "custom_role/ic_avatar_16.png",
                    "https://assets.example/custom_role/ic_avatar_16.png",
                    false
                ),
                RoleDefaultAvatar(
                    17,
                    "custom_role/ic_avatar_17.png",
                    "https://assets.example/custom_role/ic_avatar_17.png",
                    false
                ),
                RoleDefaultAvatar(
                    18,
                    "custom_role/ic_avatar_18.png",
                    "https://assets.example/custom_role/ic_avatar_18.png",
                    false
                ),
                RoleDefaultAvatar(
                    19,
                    "custom_role/ic_avatar_19.png",
                    "https://assets.example/custom_role/ic_avatar_19.png",
                    false
                ),
                RoleDefaultAvatar(
                    20,
                    "custom_role/ic_avatar_20.png",
                    "https://assets.example/custom_role/ic_avatar_20.png",
                    false
                )
            )
            return BaseParams(custom_avatar)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BaseParams> = object : Parcelable.Creator<BaseParams> {
            override fun createFromParcel(source: Parcel): BaseParams {
                return BaseParams(ArrayList<RoleDefaultAvatar>().apply {
                    // The count written by writeToParcel decides how many nested avatars to read;
                    // a count of zero gives an empty list.
                    val count = source.readInt()
                    for (i in 0 until count) {
                        add(RoleDefaultAvatar.CREATOR.createFromParcel(source))
                    }
                })
            }

            // Returns an array of the requested length with every slot null, as the Creator
            // contract allows.
            override fun newArray(size: Int): Array<BaseParams?> {
                return Array(size) { null }
            }
        }
    }

    /**
     * isChecked is a var, so selection can be toggled in place. Data class equals and hashCode
     * include it, so toggling changes equality and hash, which matters if instances are kept in
     * hash-based sets or maps.
     */
    data class RoleDefaultAvatar constructor(
        /**
         * 头像id
         */
        val id: Int,
        val url: String,
        @SerializedName("full_url")
        val fullUrl: String,
        var isChecked: Boolean
    ) : Parcelable {
        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<RoleDefaultAvatar> =
                object : Parcelable.Creator<RoleDefaultAvatar> {
                    // Fields are read in the order writeToParcel writes them: id, url, fullUrl,
                    // then the checked flag as an int.
                    override fun createFromParcel(source: Parcel): RoleDefaultAvatar {
                        // The !! on each string throws if the parcel holds a null there, though
                        // writeToParcel never writes null because url and fullUrl are non-null.
                        // Any nonzero int reads as checked.
                        return RoleDefaultAvatar(
                            source.readInt(),
                            source.readString()!!,
                            source.readString()!!,
                            source.readInt() != 0
                        )
                    }

                    override fun newArray(size: Int): Array<RoleDefaultAvatar?> {
                        return Array(size) {
                            null
                        }
                    }
                }
        }

        /**
         * Returns 0 because no file descriptors are parcelled.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(id)
                writeString(url)
                writeString(fullUrl)
                // Booleans are stored as 1 or 0, which createFromParcel turns back into a Boolean
                // with != 0.
                writeInt(if (isChecked) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The size goes first so the CREATOR knows how many items follow. For buildDefault's
            // list, this writes 20 and then twenty avatars of four fields each.
            writeInt(roleDefaultAvatar.size)
            roleDefaultAvatar.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
