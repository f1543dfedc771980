/*
 * Opens VipActivity, waits for its goods list, taps back and reads the dialog that appears. It
 * does this twice: first while the sale runs, then after saving a SaleInfo that ended a second
 * ago. The first dialog must show the countdown view. The second must lack it and show the confirm
 * button.
 */
package com.aldavan.copywriting

import android.view.View
import com.aldavan.copywriting.bean.SaleInfo
import com.aldavan.copywriting.start.StartTestEnv
import com.aldavan.copywriting.view.activity.VipActivity
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import unnamed.getUserDetail

/** Leaving the VIP screen unpaid: the 48 h sale dialog first, the plain retain dialog once the sale is over. */
@RunWith(RobolectricTestRunner::class)
class VipLeaveTest {
    private val server: BackendServer = StartTestEnv.start()

    @After
    fun tearDown() = server.stop()

    private fun leave(): View {
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // Back is tapped only after at least one goods row is listed, so the dialog comes from a
        // loaded screen.
        StartTestEnv.waitUntil { (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mGoodsRlv).adapter?.itemCount ?: 0) > 0 }
        activity.findViewById<View>(R.id.mBackIv).performClick()
        StartTestEnv.waitUntil { activity.window.decorView.findViewById<View>(R.id.mCancelTv) != null }
        return activity.window.decorView
    }

    @Test
    fun saleDialogThenRetainDialog() {
        MMKV.defaultMMKV().encode("CHECK_MODEL", false)
        UserViewModel().loginWithAccount("demo", "demo123")
        StartTestEnv.waitUntil { MMKV.defaultMMKV().getUserDetail() != null }

        val first = leave()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.mCountDownTv).visibility)

        // Saving a SaleInfo whose time is one second before now ends the sale for the second
        // leave.
        SaleInfo(System.currentTimeMillis() - 1000).save()
        val second = leave()
        // findViewById returns null when no view has that id, so null means the countdown is not
        // shown at all.
        assertEquals(null, second.findViewById<View>(R.id.mCountDownTv))
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.mConfirmTv).visibility)
    }
}
