/*
 * Carries the drawing options a server sends as JSON and Gson maps onto this class, where the JSON
 * keys type and dimension fill classify and size, and model keeps its own name. def() supplies a
 * fixed fallback with the same shape for when no server data is at hand. The object is passed
 * between Android components as a hand-written Parcelable. writeToParcel emits each list as a
 * count followed by its items, and CREATOR reads them back in the same classify, size, model
 * order, so the two must change together.
 */
package com.aldavan.copywriting.network.response

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AiDrawingConfig(
    /**
     * 分类
     */
    @SerializedName("type")
    val classify: List<Classify>,
    /**
     * 宽高配置
     */
    @SerializedName("dimension")
    val size: List<Size>,
    /**
     * 风格模型
     */
    val model: List<Model>
) : Parcelable {
    companion object {
        /**
         * Builds the built-in config: nine categories with ids 1 to 9, three aspect ratios, and
         * seventeen models. The model ids are not in list order, and each model gets 2 as its last
         * argument.
         */
        fun def(): AiDrawingConfig {
            val classify = listOf(
                Classify(1, "最新"),
                Classify(2, "二次元"),
                Classify(3, "奇幻"),
                Classify(4, "酷炫"),
                Classify(5, "建筑物"),
                Classify(6, "超现实"),
                Classify(7, "朋克"),
                Classify(8, "动物"),
                Classify(9, "盲盒风")
            )
            val size = listOf(
                Size(1, "1:1"),
                Size(2, "2:3"),
                Size(3, "3:2")
            )
            val model = listOf(
                Model(1, "默认", "preset", "https://assets.example/from_ton/model_thumb/1.png", 2),
                Model(24, "动漫风格", "preset", "https://assets.example/from_ton/model_thumb/3.png", 2),
                Model(4, "2.5D动漫", "third", "https://assets.example/from_ton/model_thumb/21.png", 2),
                Model(23, "3D", "third", "https://assets.example/from_ton/model_thumb/233.png", 2),
                Model(25, "水墨", "third", "https://assets.example/from_ton/model_thumb/236.png", 2),
                Model(13, "线稿", "third", "https://assets.example/from_ton/model_thumb/41.png", 2),
                Model(27, "国风", "third", "https://assets.example/from_ton/model_thumb/30.png", 2),
                Model(28, "半真实", "third", "https://assets.example/from_ton/model_thumb/28.png", 2),
                Model(11, "小清新", "third", "https://assets.example/from_ton/model_thumb/50.png", 2),
                Model(21, "朋克", "third", "https://assets.example/from_ton/model_thumb/98.png", 2),
                Model(15, "真人", "third", "https://assets.example/from_ton/model_thumb/177.png", 2),
                Model(22, "插画", "third", "https://assets.example/from_ton/model_thumb/178.png", 2),
                Model(12, "小人", "third", "https://assets.example/from_ton/model_thumb/191.png", 2),
                Model(3, "奇幻", "third", "https://assets.example/from_ton/model_thumb/221.png", 2),
                Model(5, "盲盒", "third", "https://assets.example/from_ton/model_thumb/222.png", 2),
                Model(6, "汉服", "third", "https://assets.example/from_ton/model_thumb/44.png", 2),
                Model(26, "写实", "third", "https://assets.example/from_ton/model_thumb/24.png", 2),
            )
            return AiDrawingConfig(classify, size, model)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AiDrawingConfig> = object : Parcelable.Creator<AiDrawingConfig> {
            override fun createFromParcel(source: Parcel): AiDrawingConfig {
                // Reads must mirror writeToParcel exactly: a count, then that many items, for
                // classify, then size, then model. Reading in any other order would misalign every
                // later value.
                return AiDrawingConfig(ArrayList<Classify>().apply {
                    // A count of zero yields an empty list, matching an empty list on the writing
                    // side.
                    val count = source.readInt()
                    for (i in 0 until count) {
                        add(Classify.CREATOR.createFromParcel(source))
                    }
                }, ArrayList<Size>().apply {
                    val count = source.readInt()
                    for (i in 0 until count) {
                        add(Size.CREATOR.createFromParcel(source))
                    }
                }, ArrayList<Model>().apply {
                    val count = source.readInt()
                    for (i in 0 until count) {
                        // Model's creator comes from parcelize's parcelableCreator rather than
                        // from a CREATOR field reference as used for Classify and Size.
                        add(parcelableCreator<Model>().createFromParcel(source))
                    }
                })
            }

            override fun newArray(size: Int): Array<AiDrawingConfig?> {

                return Array(size) { null }
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Each list is prefixed with its size. For def(), this writes 9 and nine categories,
            // then 3 and three sizes, then 17 and seventeen models.
            writeInt(classify.size)
            classify.forEach {
                it.writeToParcel(dest, flags)
            }
            writeInt(size.size)
            size.forEach {
                it.writeToParcel(dest, flags)
            }
            writeInt(model.size)
            model.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
