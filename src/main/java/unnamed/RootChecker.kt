package unnamed

import com.blankj.utilcode.util.DeviceUtils

/** Device facts for the root check and the feedback's device info; blankj's DeviceUtils does the work. */
object RootChecker {
    @JvmStatic
    fun isRooted(): Boolean = DeviceUtils.isDeviceRooted()

    @JvmStatic
    fun brand(): String = DeviceUtils.getManufacturer()

    @JvmStatic
    fun model(): String = DeviceUtils.getModel()

    @JvmStatic
    fun abis(): Array<String> = DeviceUtils.getABIs()

    @JvmStatic
    fun sdkVersion(): Int = DeviceUtils.getSDKVersionCode()
}
