/*
 * Opens PermissionActivity and registers a whenLogin callback, then waits for the login dialog's
 * QQ button. It ticks the policy box and taps the button. The user passed to the callback must
 * match the user detail stored in MMKV.
 */
package com.aldavan.copywriting.start

import android.view.View
import android.widget.CheckBox
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.view.activity.PermissionActivity
import com.tencent.mmkv.MMKV
import com.umeng.socialize.PlatformConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import unnamed.getUserDetail

/** QQ sign-in through the login dialog: the platform's user becomes the app's user and the gate lets the job run. */
@RunWith(RobolectricTestRunner::class)
class QqLoginTest {
    private val server: BackendServer = StartTestEnv.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun qqSignInLogsTheUserIn() {
        // The QQ platform config is set before the activity starts, so it is in place when the QQ
        // sign-in begins.
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        var loggedIn: UserDetail? = null
        // Nobody is logged in yet, so this brings up the login dialog; the callback receives the
        // user once sign-in ends.
        activity.whenLogin { loggedIn = it }
        val root = activity.window.decorView
        StartTestEnv.waitUntil { root.findViewById<View>(R.id.mQQTv) != null }
        // The policy box is ticked first, so the QQ tap is made with it checked.
        root.findViewById<CheckBox>(R.id.mPolicyCb).isChecked = true
        root.findViewById<View>(R.id.mQQTv).performClick()
        StartTestEnv.waitUntil { loggedIn != null }
        assertEquals(loggedIn!!.id, MMKV.defaultMMKV().getUserDetail()!!.id)
    }
}
