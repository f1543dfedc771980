/*
 * Logs in, then opens WorksDetailActivity with a WorksItem whose image URL points at the test
 * server. The report test walks the more menu into the reasons list and sends one listed reason.
 * It then opens the typed-reason form and checks that an empty submit sends nothing and a typed
 * one does. The download test grants image access and captures what the content resolver writes.
 * It compares those bytes with the image fetched directly.
 */
package com.aldavan.copywriting

import android.Manifest
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.aldavan.copywriting.bean.WorksItem
import com.aldavan.copywriting.start.StartTestEnv
import com.aldavan.copywriting.view.activity.WorksDetailActivity
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import unnamed.getUserDetail

/** A drawing's detail screen: report with a listed or a typed reason, download into the pictures store. */
@RunWith(RobolectricTestRunner::class)
class WorksDetailTest {
    private val server: BackendServer = StartTestEnv.start()
    private lateinit var activity: WorksDetailActivity
    /**
     * A getter, so the URL is built from the server's base URL each time it is read.
     */
    private val img get() = server.baseUrl() + "/img/1.png"

    @Before
    fun openTheDetail() {
        UserViewModel().loginWithAccount("demo", "demo123")
        StartTestEnv.waitUntil { MMKV.defaultMMKV().getUserDetail() != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity::class.java)
            .putExtra("WORKS", WorksItem(1, img, "sea", "a calm sea"))
            .putExtra("transition_name", "transition_name_works_photo")
        activity = Robolectric.buildActivity(WorksDetailActivity::class.java, intent).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    private fun openReasons() {
        activity.findViewById<View>(R.id.mMoreIv).performClick()
        StartTestEnv.pickMenuItem(activity.window.decorView, 1, 0)
    }

    @Test
    fun reportSendsTheChosenOrTypedReason() {
        openReasons()
        StartTestEnv.pickMenuItem(activity.window.decorView, 7, 1)
        StartTestEnv.waitUntil { server.reports().size == 1 }
        // Each recorded report is a map holding the request path and its params; the listed reason
        // arrives as the string "2".
        val listed = server.reports()[0]["params"] as Map<*, *>
        assertEquals("fromTon/report", server.reports()[0]["path"])
        assertEquals("2", listed["reason"])
        assertEquals(img, listed["url"])

        openReasons()
        StartTestEnv.pickMenuItem(activity.window.decorView, 7, 6)
        val root = activity.window.decorView
        StartTestEnv.waitUntil { root.findViewById<View>(R.id.mReportReasonEt) != null }
        root.findViewById<View>(R.id.mSubmitTv).performClick()
        Thread.sleep(700) // the button takes one tap per 600 ms
        // Still one report: submitting with an empty reason sends nothing.
        assertEquals(1, server.reports().size)
        root.findViewById<EditText>(R.id.mReportReasonEt).setText("a copied picture")
        root.findViewById<View>(R.id.mSubmitTv).performClick()
        StartTestEnv.waitUntil { server.reports().size == 2 }
        assertEquals("a copied picture", (server.reports()[1]["params"] as Map<*, *>)["other_reason"])
    }

    @Test
    fun downloadWritesTheImageIntoThePicturesStore() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val written = ByteArrayOutputStream()
        // Registering an output stream for the images collection's item 1 captures the bytes the
        // app writes when it saves there.
        val saved = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build()
        shadowOf(app.contentResolver).registerOutputStream(saved, written)

        activity.findViewById<View>(R.id.mDownloadTv).performClick()
        StartTestEnv.waitUntil { written.size() > 0 }
        // Fetches the same image straight from the server on the test thread for a byte-for-byte
        // comparison.
        val png = java.net.URL(img).readBytes()
        assertTrue(written.toByteArray().contentEquals(png))
    }
}
