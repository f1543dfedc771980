/*
 * Drives login through StartTestEnv.logIn with a password and reads the logged-in user through the
 * function it returns. A correct password must store both USER_DETAIL and LOGIN_INFO in MMKV. A
 * wrong one must show the server's message as a toast and leave no user.
 */
package com.aldavan.copywriting.start

import android.app.Application
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.start.StartTestEnv.waitUntil
import com.aldavan.copywriting.view.activity.PermissionActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** The login gate of a CheckLoginActivity screen: the login dialog, then account and password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountLoginTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = StartTestEnv.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun accountLoginKeepsTheUser() {
        // The second part of the pair is a function polled below, because the login finishes
        // asynchronously.
        val (_, loggedIn) = StartTestEnv.logIn("demo123")
        waitUntil { loggedIn() != null }
        // The id handed back by the login must equal the id stored in MMKV.
        assertEquals(loggedIn()!!.id, MMKV.defaultMMKV().decodeParcelable("USER_DETAIL", UserDetail::class.java)!!.id)
        assertNotNull(MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val (_, loggedIn) = StartTestEnv.logIn("wrong")
        // Waits on the toast, since a failed login never yields a user to wait for.
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        // Checked after the toast, so the failed login has finished and still produced no user.
        assertNull(loggedIn())
    }
}
