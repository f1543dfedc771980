package com.aldavan.copywriting.network.response

import com.google.gson.annotations.SerializedName

/**
 * 获取 OSS
 */
data class OssResp(
    val status: Int,
    @SerializedName("AccessKeyId")
    val accessKey: String,
    @SerializedName("AccessKeySecret")
    val accessKeySecret: String,
    @SerializedName("Expiration")
    val expiration: String,
    @SerializedName("SecurityToken")
    val securityToken: String,
    @SerializedName("endpoint")
    val endPoint: String,
    @SerializedName("bucket")
    val bucketName: String,
    @SerializedName("save_path")
    val fileDir: String,
    @SerializedName("url")
    val resBaseUrl: String
)
