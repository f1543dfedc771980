package com.aldavan.copywriting.network.request

import com.google.gson.annotations.SerializedName

/**
创建或编辑角色对话请求
@param id 对话ID
@param avatar 头像(img)
@param title 角色标题
@param prompt 角色提示词
@param tip 角色说明
 */
data class RoleCreateEditReq(
    @SerializedName("img") val avatar: String,
    val title: String,
    val prompt: String,
    val tip: String = "我是你的「$title」助手，很高兴能帮助到你！"
) : BaseReq {
    /**
     * Declared outside the constructor, so equals and copy ignore id; it starts at 0.
     */
    var id: Int = 0
}
