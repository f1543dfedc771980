package com.aldavan.copywriting.network

/**
 * The backend's base URL, the one value behind rxhttp's default domain, the stream requests and
 * ChatSettings.host. It is a setting: the system property "api.base" (or the field, set before the
 * first request) points the app at its backend.
 */
object ApiConfig {
    @JvmField
    var BASE: String = System.getProperty("api.base", "http://localhost:8080")

    val baseUrl: String get() = BASE
}
