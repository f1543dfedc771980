package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * App-wide flags that must be readable before MMKV is initialised (App reads KEY_AGREEMENT in
 * onCreate): KEY_AGREEMENT and CHECK_MODEL, kept in SharedPreferences.
 */
class AppConfigStore private constructor() {
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("app_config", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Boolean) = putBoolean(key, value)

    companion object {
        @JvmStatic
        @get:JvmName("instance")
        val instance by lazy { AppConfigStore() }

        @JvmStatic
        fun getInstance() = instance
    }
}

/** The settings screen's name for the same store. */
typealias PrefStore = AppConfigStore
