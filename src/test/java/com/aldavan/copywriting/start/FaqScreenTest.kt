/*
 * Opens FaqActivity against the test server and waits for the first row of mFaqRlv. It taps that
 * row's question and checks that the answer's visibility flips.
 */
package com.aldavan.copywriting.start

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldavan.copywriting.R
import com.aldavan.copywriting.start.StartTestEnv.waitUntil
import com.aldavan.copywriting.view.activity.FaqActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The FAQ page lists the server's questions, and tapping a question opens or closes its answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaqScreenTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = StartTestEnv.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRowExpandsAndCollapses() {
        val activity = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mFaqRlv)
        // getChildAt returns null until the list has laid out a row, so this waits for the
        // server's questions to arrive.
        waitUntil { list.getChildAt(0) != null }
        // The starting state is read rather than assumed, so the test holds whether answers start
        // open or closed.
        val before = list.getChildAt(0).findViewById<View>(R.id.mAnswerLl).visibility
        list.getChildAt(0).findViewById<View>(R.id.layoutQuestion).performClick()
        // Child 0 is looked up again on each check instead of keeping the old view.
        waitUntil { list.getChildAt(0).findViewById<View>(R.id.mAnswerLl).visibility != before }
        // VISIBLE must turn GONE, and any other state must turn VISIBLE; GONE before expects
        // VISIBLE after.
        assertEquals(if (before == View.VISIBLE) View.GONE else View.VISIBLE,
            list.getChildAt(0).findViewById<View>(R.id.mAnswerLl).visibility)
    }
}
