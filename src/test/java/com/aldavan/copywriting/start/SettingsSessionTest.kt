/*
 * Logs in during setUp and waits for the user, then opens SettingsActivity, taps log out and
 * confirms in the dialog. The session counts as cleared once MMKV holds neither USER_DETAIL nor
 * LOGIN_INFO. The settings screen must then be finishing.
 */
package com.aldavan.copywriting.start

import android.view.View
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.start.StartTestEnv.waitUntil
import com.aldavan.copywriting.view.activity.SettingsActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Settings: logging out clears the stored session. */
@RunWith(RobolectricTestRunner::class)
class SettingsSessionTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = StartTestEnv.start()
        val (_, loggedIn) = StartTestEnv.logIn("demo123")
        waitUntil { loggedIn() != null }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Both keys must be gone; if either is left behind, this returns false.
     */
    private fun sessionCleared() = MMKV.defaultMMKV().decodeParcelable("USER_DETAIL", UserDetail::class.java) == null &&
        MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java) == null

    @Test
    fun logOutClearsTheSession() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.mLogoutTv).performClick()
        // The confirm button belongs to the dialog, so it is looked up from the window's decor
        // view once it appears.
        waitUntil { settings.window.decorView.findViewById<View>(R.id.mRightTv) != null }
        settings.window.decorView.findViewById<View>(R.id.mRightTv).performClick()
        waitUntil { sessionCleared() }
        // Confirming log out also finishes the settings screen.
        assertTrue(settings.isFinishing)
    }
}
