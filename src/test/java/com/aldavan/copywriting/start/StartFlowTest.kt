package com.aldavan.copywriting.start

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.viewpager2.widget.ViewPager2
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.ApiConfig
import com.aldavan.copywriting.view.activity.MainActivity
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

/** The start as a user meets it: App from the manifest, the agreement on the first launch, then the main tabs. */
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

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<RadioButton>(R.id.mMeRb).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, main.findViewById<ViewPager2>(R.id.mVp2).currentItem)

        // A later launch goes on without the dialog.
        val again = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, again.window.decorView.findViewById<View>(R.id.mAgreeTv))
    }
}
