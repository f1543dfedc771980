/*
 * Tests the prompts screens against a local BackendServer: a PromptsTagsFragment list for one tag,
 * PromptsDetailActivity's like, favourite and cancel, and PromptsViewModel paging when the next
 * page fails. setUp does the global setup but never logs in, and installs no token header hook.
 * waitUntil idles the main looper between 10 ms sleeps and gives up after 15 s. Each test starts
 * its own server, so like and favourite counts begin at zero.
 */
package com.aldavan.copywriting.view

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aldavan.copywriting.R
import com.aldavan.copywriting.databinding.ActivityPromptsDetailBinding
import com.aldavan.copywriting.network.ApiConfig
import com.aldavan.copywriting.network.response.PromptsItem
import com.aldavan.copywriting.network.response.PromptsTags
import com.aldavan.copywriting.view.activity.PromptsDetailActivity
import com.aldavan.copywriting.view.fragment.PromptsTagsFragment
import com.aldavan.copywriting.viewmodel.PromptsViewModel
import com.drake.statelayout.Status
import com.drake.statelayout.StateConfig
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rxhttp.RxHttpPlugins
import stubs.backend.BackendServer

/** Prompts against the backend stand-in: the list of one tag, the detail, like and favourite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromptsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // What App.onCreate sets up for the screens (App itself loads a native library)
        MMKV.initialize(RuntimeEnvironment.getApplication())
        StateConfig.emptyLayout = 2131427482
        StateConfig.errorLayout = 2131427484
        StateConfig.loadingLayout = 2131427483
        server = BackendServer.start(0)
        ApiConfig.BASE = server.baseUrl()
        // Unlike FeatureFormTest, no param-assembly hook is set, so requests carry no Access-Token
        // and the server handles them as user id 0.
        RxHttpPlugins.init(OkHttpClient())
    }

    @After
    fun tearDown() = server.stop()

    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun listOfOneTag() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // promptsTags is set before the commit, so it is already in place when the fragment is
        // created and loads its list.
        val fragment = PromptsTagsFragment().apply { promptsTags = PromptsTags(2, "📖写作辅助") }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.mRlv)
        waitUntil("the tag's prompts") { (list.adapter?.itemCount ?: 0) > 0 }
        // The test expects exactly two prompts under tag id 2.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun detailLikeAndFavouriteToggleWithTheirCounts() {
        // Of the item's fields, only the id 3 is checked later, in the result that cancel sets.
        val item = PromptsItem(3, "标题生成", "给文章想标题", "", "", emptyList())
        val intent = Intent(RuntimeEnvironment.getApplication(), PromptsDetailActivity::class.java)
            .putExtra("PROMPTS_ITEM", item)
        val activity = Robolectric.buildActivity(PromptsDetailActivity::class.java, intent).setup().get()
        // Binds an ActivityPromptsDetailBinding to the content view's first child, so the layout's
        // views can be reached as fields.
        val view = ActivityPromptsDetailBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        waitUntil("the detail") { activity.getViewModel().promptsDetailLiveData.value != null }
        assertEquals("请为下面的文章想 5 个标题：【文章】", view.content.text.toString())
        assertEquals("0", view.like.text.toString())

        view.like.performClick()
        // Each toggle is awaited through the count shown in its view, which must go 0 → 1 → 0 as
        // the server flips the guest's like or favourite.
        waitUntil("liked") { view.like.text.toString() == "1" }
        view.favorite.performClick()
        waitUntil("favourite") { view.favorite.text.toString() == "1" }
        Thread.sleep(700) // a button takes one click in 600 ms
        view.like.performClick()
        waitUntil("like taken back") { view.like.text.toString() == "0" }
        view.favorite.performClick()
        waitUntil("favourite taken back") { view.favorite.text.toString() == "0" }
        // After the favourite is taken back, the last favourite result must report isFavorite
        // false.
        assertEquals(false, activity.getViewModel().favoriteResultLiveData.value!!.isFavorite)

        // Cancel hands the caller this prompt's id.
        Thread.sleep(700)
        view.cancel.performClick()
        // resultIntent is the intent the activity gave to setResult.
        assertEquals(3, shadowOf(activity).resultIntent.getIntExtra("CANCELED_FAVORITE_PROMPTS_ID", 0))
    }

    @Test
    fun failedNextPageKeepsTheListedPrompts() {
        // The view model is driven without any screen; each getPromptsList call returns a job
        // whose isCompleted is polled.
        val vm = PromptsViewModel()
        val first = vm.getPromptsList(true, 2)
        waitUntil("the first page") { first.isCompleted }
        assertEquals(Status.CONTENT, vm.promptsStatusLiveData.value!!.second)
        // Stopping the server makes the request for the next page fail.
        server.stop()
        val next = vm.getPromptsList(false, 2)
        waitUntil("the failed page") { next.isCompleted }
        // The failed page must leave the status pair at (2, CONTENT), so the first page's prompts
        // stay listed instead of being replaced by an error state.
        assertEquals(2 to Status.CONTENT, vm.promptsStatusLiveData.value)
    }
}
