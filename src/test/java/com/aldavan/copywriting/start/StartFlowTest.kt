package com.aldavan.copywriting.start

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.viewpager2.widget.ViewPager2
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.ApiConfig
import android.widget.TextView
import com.aldavan.copywriting.view.activity.FeedbackActivity
import com.aldavan.copywriting.view.activity.MainActivity
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import unnamed.getUserDetail
import com.aldavan.copywriting.view.activity.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import unnamed.AppConfigStore
import java.util.concurrent.TimeUnit

/** The start as a user meets it: App from the manifest, the agreement on the first launch, then the main tabs and the Me page. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        ApiConfig.BASE = server.baseUrl()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun firstLaunchAgreementThenMainTabs() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val agree = welcome.window.decorView.findViewById<View>(R.id.mAgreeTv)
        agree.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertTrue(AppConfigStore.instance.getBoolean("KEY_AGREEMENT", false))
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        UserViewModel().loginWithAccount("demo", "demo123")
        StartTestEnv.waitUntil { MMKV.defaultMMKV().getUserDetail() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<RadioButton>(R.id.mMeRb).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, main.findViewById<ViewPager2>(R.id.mVp2).currentItem)
        // The Me page shows the user's id; its Feedback opens the feedback screen and the Me tab stays.
        val id = MMKV.defaultMMKV().getUserDetail()!!.id
        assertTrue(main.findViewById<TextView>(R.id.m_user_id).text.contains(id.toString()))
        main.findViewById<View>(R.id.mFeedbackTv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(4, main.findViewById<ViewPager2>(R.id.mVp2).currentItem)

        // A later launch goes on without the dialog; left before its delay, it opens nothing.
        AppConfigStore.instance.putBoolean("CHECK_MODEL", true) // the host's su would read as a rooted phone
        val launch = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val again = launch.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, again.window.decorView.findViewById<View>(R.id.mAgreeTv))
        launch.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertEquals(null, shadowOf(again).nextStartedActivity)
    }
}
