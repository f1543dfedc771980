package com.aldavan.copywriting.start

import android.os.Looper
import android.view.View
import com.aldavan.copywriting.R
import com.aldavan.copywriting.usercase.task.UpdateTask
import com.aldavan.copywriting.view.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The main screen's dialogs: the server's forced update (method 3) hides cancel, stays open and downloads the
 * APK to its install prompt; the new-user guide shows once, outside check mode.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    private val server: BackendServer = StartTestEnv.start()

    @After
    fun tearDown() {
        EventBus.getDefault().removeAllStickyEvents()
        server.stop()
    }

    @Test
    fun forcedUpdateDownloadsToItsInstallPrompt() {
        server.setUpdateInfo("9.9.9", "Fixes", 3, null)
        runBlocking { UpdateTask().execute() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = main.window.decorView
        // The Me page has an mUpdateTv and an mCancelTv too: each dialog is found by the view only it holds.
        val dialog = root.findViewById<View>(R.id.mUpdateDetailTv).parent as View
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.mCancelTv).visibility)
        dialog.findViewById<View>(R.id.mUpdateTv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The stand-in's APK downloads; the forced install prompt then stands alone, without cancel.
        StartTestEnv.waitUntil { root.findViewById<View>(R.id.mInstallTv) != null }
        val install = root.findViewById<View>(R.id.mInstallTv).parent as View
        assertEquals(View.GONE, install.findViewById<View>(R.id.mCancelTv).visibility)
        StartTestEnv.waitUntil { root.findViewById<View>(R.id.mUpdateDetailTv) == null }
    }

    @Test
    fun guideShowsOnce() {
        com.tencent.mmkv.MMKV.defaultMMKV().encode("CHECK_MODEL", false)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(first.window.decorView.findViewById<View>(R.id.mIndicatorLl))
        // The first pages' cancel skips the guide (the Me page has an mCancelTv too).
        val guide = first.window.decorView.findViewById<View>(R.id.mIndicatorLl).parent as View
        guide.findViewById<View>(R.id.mCancelTv).performClick()
        StartTestEnv.waitUntil { first.window.decorView.findViewById<View>(R.id.mIndicatorLl) == null }
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, second.window.decorView.findViewById<View>(R.id.mIndicatorLl))
    }
}
