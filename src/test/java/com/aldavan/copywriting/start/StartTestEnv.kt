/*
 * Sets up the process-wide state the app's screens need (MMKV, DialogX, StateLayout's layouts, the
 * RxHttp client and ApiConfig.BASE) against a newly started local BackendServer, and gives
 * Robolectric helpers for driving the UI. start must run before any screen is built, because the
 * base URL and the token header hook are global. waitUntil pumps the main looper between checks,
 * so that posted UI work and results from background threads can land. logIn and pickMenuItem
 * build on waitUntil to click through the login dialogs and DialogX menus.
 */
package com.aldavan.copywriting.start

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import java.util.concurrent.TimeUnit
import android.widget.CheckBox
import android.widget.EditText
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.view.activity.PermissionActivity
import org.robolectric.Robolectric
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.ApiConfig
import com.aldavan.copywriting.network.response.LoginInfo
import com.drake.statelayout.StateConfig
import com.kongzue.dialogx.DialogX
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.RxHttpPlugins
import stubs.backend.BackendServer

/** What App sets up once the agreement is accepted, against a fresh backend stand-in. */
object StartTestEnv {
    fun start(): BackendServer {
        // Port 0 lets the server bind any free port, so the URL is read back from baseUrl() rather
        // than assumed.
        val server = BackendServer.start(0)
        ApiConfig.BASE = server.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        DialogX.init(app)
        StateConfig.emptyLayout = R.layout.layout_empty
        StateConfig.errorLayout = R.layout.layout_network
        StateConfig.loadingLayout = R.layout.layout_loading
        RxHttpPlugins.init(OkHttpClient()).setOnParamAssembly {
            // The token is read from MMKV each time a request is assembled, not once here, so a
            // login saved later still reaches the header; with no saved LoginInfo the header is an
            // empty string.
            it.addHeader("Access-Token", MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)?.token.orEmpty())
        }
        return server
    }

    /**
     * Runs up to 200 rounds of idling the main looper and then sleeping 25 ms, about 5000 ms in
     * all, and returns as soon as check holds; the sleep lets network threads progress. One last
     * check after the loop fails the test with "condition not reached".
     */
    fun waitUntil(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(25)
        }
        assertTrue("condition not reached", check())
    }

    /**
     * Returns the activity and a getter rather than a user, because the whenLogin callback fires
     * later; until it fires the getter gives null, so callers poll it, for example with waitUntil.
     */
    fun logIn(password: String): Pair<PermissionActivity, () -> UserDetail?> {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        var loggedIn: UserDetail? = null
        activity.whenLogin { loggedIn = it }
        val root = activity.window.decorView
        // These views are waited for rather than read at once, since they may exist only after the
        // main looper has run the work that shows them.
        waitUntil { root.findViewById<View>(R.id.mAccountLoginTv) != null }
        root.findViewById<CheckBox>(R.id.mPolicyCb).isChecked = true
        root.findViewById<View>(R.id.mAccountLoginTv).performClick()
        waitUntil { root.findViewById<View>(R.id.mAccountEt) != null }
        root.findViewById<EditText>(R.id.mAccountEt).setText("demo")
        root.findViewById<EditText>(R.id.mPwdEt).setText(password)
        // The submit button belongs to the DialogX dialog, so its id comes from DialogX's R rather
        // than the app's.
        root.findViewById<View>(com.kongzue.dialogx.R.id.btn_selectPositive).performClick()
        return activity to { loggedIn }
    }

    /** Taps item [index] of the shown DialogX menu that lists [count] items. */
    fun pickMenuItem(root: View, count: Int, index: Int) {
        // A depth-first search of the view tree for shown ListViews whose adapter holds exactly
        // count items; a missing adapter counts as 0 items.
        fun menus(v: View): List<ListView> = when {
            v is ListView && v.isShown && (v.adapter?.count ?: 0) == count -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { menus(v.getChildAt(it)) }
            else -> emptyList()
        }
        waitUntil { menus(root).isNotEmpty() }
        // Moves the main looper's clock on by one second, so delayed work posted by the dialog
        // runs before the touch.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // If several lists match, the one found last in child order is used.
        val menu = menus(root).last()
        // The menu takes a tap only while its panel stands where the touch went down.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL)) {
            menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        // Calls the list's item-click handling with the adapter's own view and id for index, as a
        // tap would; the second idle lets the reaction to the pick run.
        menu.performItemClick(menu.adapter.getView(index, null, menu), index, menu.adapter.getItemId(index))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }
}
