// The app's "Response" parser (rxhttp's @Parser annotation is left off: no registry here serves the
// compiler that reads it): reads the envelope BaseResponse<T> {code, msg, data} and yields data.
package com.aldavan.copywriting.network

import com.aldavan.copywriting.exception.RequestLogicException
import com.aldavan.copywriting.exception.UnexpectedJsonException
import com.aldavan.copywriting.network.response.BaseResponse
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser

open class ResponseParser<T>(type: Type) : TypeParser<T>(type) {
    /**
     * data of the envelope. code != 0 throws RequestLogicException(code, msg, body); a body that is
     * not that envelope throws UnexpectedJsonException(body); a non-2xx status is an IOException.
     */
    override fun onParse(response: Response): T {
        val json = bodyString(response)
        val envelope: BaseResponse<T> = try {
            convert(json, TypeToken.getParameterized(BaseResponse::class.java, type).type)
        } catch (e: JsonParseException) {
            throw UnexpectedJsonException(json)
        } ?: throw UnexpectedJsonException(json)
        if (envelope.code != BaseResponse.STATUS_CODE_SUCCESS) {
            throw RequestLogicException(envelope.code, envelope.msg.orEmpty(), json)
        }
        return envelope.data
    }
}
