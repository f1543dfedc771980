package unnamed

import com.aldavan.copywriting.bean.AdKeyword
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.UserDetail
import com.tencent.mmkv.MMKV

/**
 * Readers of what the app keeps in MMKV about the user and the server's switches. "Check mode"
 * (CHECK_MODEL, on until the server's config turns it off) is the review mode: assistant-only chat,
 * account login, no retention dialogs, no new-user guide.
 */
object UserStorage {
    @JvmStatic
    fun getUserDetail(kv: MMKV): UserDetail? = kv.decodeParcelable("USER_DETAIL", UserDetail::class.java)

    @JvmStatic
    fun isLoggedIn(kv: MMKV): Boolean = kv.decodeParcelable("LOGIN_INFO", LoginInfo::class.java) != null

    @JvmStatic
    fun getAppConfig(kv: MMKV): AdKeyword = kv.decodeParcelable("AD_KEYWORD", AdKeyword::class.java) ?: AdKeyword()

    @JvmStatic
    fun isCheckMode(kv: MMKV): Boolean = kv.decodeBool("CHECK_MODEL", true)

    /** Outside check mode the ad texts use the server's "change" keyword. */
    @JvmStatic
    fun shouldUseChangeKeyword(kv: MMKV): Boolean = !isCheckMode(kv)

    @JvmStatic
    fun isDirectExit(kv: MMKV): Boolean = isCheckMode(kv)

    @JvmStatic
    fun isAdClosed(kv: MMKV): Boolean = isCheckMode(kv)

    @JvmStatic
    fun isAssistantOnly(kv: MMKV): Boolean = isCheckMode(kv)
}

object NewUserStorage {
    @JvmStatic
    fun isAdEnabled(kv: MMKV): Boolean = UserStorage.isCheckMode(kv)

    @JvmStatic
    fun getUserInfo(kv: MMKV): AdKeyword = UserStorage.getAppConfig(kv)
}

object ChatSettings {
    /** The backend's base URL, the same value as ApiConfig.BASE. */
    val host: String get() = com.aldavan.copywriting.network.ApiConfig.BASE

    @JvmStatic
    fun isAccountLoginEnabled(kv: MMKV): Boolean = UserStorage.isCheckMode(kv)
}

fun MMKV.getUserDetail(): UserDetail? = UserStorage.getUserDetail(this)

/** The stored login, or null when logged out. */
fun MMKV.readLoginInfo(): LoginInfo? = decodeParcelable("LOGIN_INFO", LoginInfo::class.java)

/** Check mode, under which roles with audit_show 2 are hidden. */
fun MMKV.readFlag(): Boolean = UserStorage.isCheckMode(this)

fun MMKV.isPraised(): Boolean = decodeBool("HAS_PRAISED", false)

/** True until the user has once been out of check mode. */
fun isNewUser(kv: MMKV): Boolean = !kv.decodeBool("IS_GO_INTO_CORE_MODE", false)

fun getUser(kv: MMKV): UserDetail? = UserStorage.getUserDetail(kv)
