package unnamed

import android.os.Build

/** The install's distribution channel (sent as the Channel header and to Umeng) and device facts. */
object DeviceInfo {
    @JvmStatic
    @get:JvmName("channel")
    val channel: String = "official"

    @JvmField
    val BRAND: String = Build.BRAND

    @JvmStatic
    fun getChannel() = channel

    /** The key of this install in the server's per-device config maps (praise_config, audit_mode). */
    @JvmStatic
    fun getDeviceKey() = channel
}

object DeviceUtil {
    @JvmStatic
    fun getBrand(): String = DeviceInfo.BRAND
}
