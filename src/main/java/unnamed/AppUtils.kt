/*
 * Static facade in which every member hands off to blankj's AppUtils or UriUtils, so Java and
 * Kotlin callers reach the same package, name and version facts under several names. It also
 * offers install, launch, exit and relaunch actions. The properties read through on each access
 * and cache nothing.
 */
package unnamed

import android.net.Uri
import com.blankj.utilcode.util.UriUtils

/** The app facts and actions the code asks for, under the names it uses; blankj's AppUtils does the work. */
object AppUtils {
    /**
     * The getter is renamed because its default JVM name, getPackageName, would clash with the
     * getPackageName() function below. versionName is renamed for the same reason, to avoid a
     * clash with getVersionName().
     */
    @JvmStatic
    @get:JvmName("packageNameValue")
    val packageName: String get() = getAppPackageName()

    @JvmStatic
    @get:JvmName("versionNameValue")
    val versionName: String get() = getAppVersionName()

    @JvmStatic
    val version: String get() = getAppVersionName()

    @JvmStatic
    fun getAppPackageName(): String = com.blankj.utilcode.util.AppUtils.getAppPackageName()

    @JvmStatic
    fun getPackageName(): String = getAppPackageName()

    @JvmStatic
    fun getAppName(): String = com.blankj.utilcode.util.AppUtils.getAppName()

    @JvmStatic
    fun appName(): String = getAppName()

    @JvmStatic
    fun getAppVersionName(): String = com.blankj.utilcode.util.AppUtils.getAppVersionName()

    @JvmStatic
    fun getVersionName(): String = getAppVersionName()

    @JvmStatic
    fun getAppVersionCode(): Int = com.blankj.utilcode.util.AppUtils.getAppVersionCode()

    @JvmStatic
    fun isAppInstalled(pkg: String): Boolean = com.blankj.utilcode.util.AppUtils.isAppInstalled(pkg)

    @JvmStatic
    fun isInstalled(pkg: String): Boolean = isAppInstalled(pkg)

    @JvmStatic
    fun launchApp(pkg: String) = com.blankj.utilcode.util.AppUtils.launchApp(pkg)

    /**
     * A null uri is ignored, so no install is started.
     */
    @JvmStatic
    fun installApk(uri: Uri?) {
        if (uri != null) com.blankj.utilcode.util.AppUtils.installApp(uri)
    }

    @JvmStatic
    fun install(uri: Uri?) = installApk(uri)

    @JvmStatic
    fun exitApp() = com.blankj.utilcode.util.AppUtils.exitApp()

    @JvmStatic
    fun relaunch() = com.blankj.utilcode.util.AppUtils.relaunchApp(true)
}

/** The settings screen's and the feedback screen's names for AppUtils. */
typealias AppHelper = AppUtils
typealias AppInfoUtils = AppUtils

/**
 * uri2File here is blankj's UriUtils, reached through the explicit import and not through this
 * object.
 */
object UriUtils {
    @JvmStatic
    fun uriToFile(uri: Uri) = UriUtils.uri2File(uri)
}
