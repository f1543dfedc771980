package com.aldavan.copywriting

import android.R as AndroidR
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.aldavan.copywriting.start.StartTestEnv
import com.aldavan.copywriting.view.fragment.WorksItemFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** AI drawing: a category's page lists that category's works from fromTon/picture. */
@RunWith(RobolectricTestRunner::class)
class WorksListTest {
    private val server: BackendServer = StartTestEnv.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun categoryPageListsItsWorks() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = WorksItemFragment.newInstance(2)
        activity.supportFragmentManager.beginTransaction().add(AndroidR.id.content, page).commitNow()
        StartTestEnv.waitUntil {
            (page.view?.findViewById<RecyclerView>(R.id.mRlv)?.adapter?.itemCount ?: 0) > 0
        }
    }
}
