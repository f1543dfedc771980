/*
 * Hosts the drawing fragments in a bare AppCompatActivity under android.R.id.content. The first
 * test shows a WorksItemFragment for category 2 until its list has rows. It then recreates the
 * activity and reads the category from the restored fragment. The second test detaches and
 * reattaches AiDrawFragment so its view is built again, then counts its child pages.
 */
package com.aldavan.copywriting

import android.R as AndroidR
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.aldavan.copywriting.start.StartTestEnv
import com.aldavan.copywriting.view.fragment.AiDrawFragment
import com.aldavan.copywriting.view.fragment.WorksItemFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** AI drawing: a category's page lists that category's works from fromTon/picture, also when recreated; the tabs' recreated view holds only its own pages. */
@RunWith(RobolectricTestRunner::class)
class WorksListTest {
    private val server: BackendServer = StartTestEnv.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun categoryPageListsItsWorks() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val page = WorksItemFragment.newInstance(2)
        // commitNow runs the transaction at once, so the fragment reaches the host's state before
        // the wait starts.
        host.get().supportFragmentManager.beginTransaction().add(AndroidR.id.content, page).commitNow()
        StartTestEnv.waitUntil {
            (page.view?.findViewById<RecyclerView>(R.id.mRlv)?.adapter?.itemCount ?: 0) > 0
        }
        // Recreated, as on rotation, the page keeps its category.
        host.recreate()
        // After recreate the old fragment object is gone, so the restored one is looked up in the
        // new manager; single() fails if none or more than one was restored.
        assertEquals(2, host.get().supportFragmentManager.fragments.filterIsInstance<WorksItemFragment>().single().getClassifyId())
    }

    @Test
    fun drawingTabsViewRecreatedHoldsOnlyItsPages() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tabs = AiDrawFragment()
        val fm = activity.supportFragmentManager
        fm.beginTransaction().add(AndroidR.id.content, tabs).commitNow()
        fm.beginTransaction().detach(tabs).commitNow()
        // Detach then attach destroys and rebuilds the tab fragment's view while the fragment
        // itself stays.
        fm.beginTransaction().attach(tabs).commitNow()
        StartTestEnv.waitUntil { tabs.childFragmentManager.fragments.isNotEmpty() }
        // The activity's manager must hold only the tabs fragment, so no page was added at that
        // level.
        assertEquals(listOf(tabs), fm.fragments)
        // Pages left over from the first view would raise this count above one.
        assertEquals(1, tabs.childFragmentManager.fragments.filterIsInstance<WorksItemFragment>().size)
    }
}
