/*
 * Exercises the home screen's hot-feature grid and FeatureDetailActivity's form against a local
 * BackendServer. setUp repeats the global setup from StartTestEnv.start by hand, then calls the
 * repository's account login and user-detail fetch for the demo account before any test body runs.
 * The tests drive views directly and poll view-model LiveData through waitUntil, which idles the
 * main looper between short sleeps. Each test gets its own server, so its in-memory state (users,
 * trials, favourites) starts fresh.
 */
package com.aldavan.copywriting.view

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.ApiConfig
import com.aldavan.copywriting.network.request.LoginWithAccountReq
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.Feature
import com.aldavan.copywriting.repository.impl.UserRepositoryImpl
import com.aldavan.copywriting.view.activity.FeatureDetailActivity
import com.aldavan.copywriting.view.activity.VipActivity
import com.aldavan.copywriting.view.fragment.HomeFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.statelayout.StateConfig
import com.kongzue.dialogx.DialogX
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** Home's hot features and the feature form against the backend stand-in: checks, streamed result, stop, favourite, VIP. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFormTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // What App.onCreate sets up for the screens (App itself loads a native library)
        MMKV.initialize(RuntimeEnvironment.getApplication())
        DialogX.init(RuntimeEnvironment.getApplication())
        StateConfig.emptyLayout = 2131427482
        StateConfig.errorLayout = 2131427484
        StateConfig.loadingLayout = 2131427483
        // The server is started before ApiConfig.BASE is set, because with port 0 the URL is known
        // only after binding.
        server = BackendServer.start(0)
        ApiConfig.BASE = server.baseUrl()
        RxHttpPlugins.init(OkHttpClient()).setOnParamAssembly {
            // The token is read from MMKV each time a request is built, not once here, so a login
            // saved later still reaches the header; with nothing saved the header is empty.
            it.addHeader("Access-Token", MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)?.token.orEmpty())
        }
        // runBlocking waits for both suspend calls to finish before the test runs; the trailing
        // lambda given to loginWithAccount does nothing.
        runBlocking {
            UserRepositoryImpl().loginWithAccount(LoginWithAccountReq("demo", "demo123")) {}
            UserRepositoryImpl().userDetailByServer()
        }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Loops until cond holds, idling the main looper and sleeping 10 ms each round so network
     * threads can deliver. cond is checked before the deadline, and once 15 000 ms have passed
     * check throws IllegalStateException naming what.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Starts the form for feature id 27 through the KEY_FEATURE extra, and returns only once the
     * view model holds the form detail, so the inputs can be read.
     */
    private fun open(): FeatureDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeatureDetailActivity::class.java)
            .putExtra("KEY_FEATURE", Feature(27, "AI智能写作"))
        val activity = Robolectric.buildActivity(FeatureDetailActivity::class.java, intent).setup().get()
        waitUntil("the form") { activity.getViewModel().detailLiveData.value != null }
        return activity
    }

    /**
     * The first input's resultView, cast to EditText; the !! throws if the detail has not loaded,
     * so this is used only after open.
     */
    private fun FeatureDetailActivity.topic() = getViewModel().detailLiveData.value!!.input[0].resultView as EditText

    /**
     * The text of the controller layout's last child, where the tests read the streamed reply.
     */
    private fun FeatureDetailActivity.resultText() =
        mViewBinding.mControllerLll.getChildAt(mViewBinding.mControllerLll.childCount - 1)
            .findViewById<TextView>(R.id.mContentTv).text.toString()

    @Test
    fun homeShowsTheHotFeaturesAndItsTileOpensTheForm() {
        // A bare FragmentActivity hosts HomeFragment on its own, and commitNow attaches it at
        // once, so its view can be read on the next line.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val grid = home.requireView().findViewById<RecyclerView>(R.id.mMoreRlv)
        waitUntil("the hot features") { (grid.adapter?.itemCount ?: 0) > 0 }
        // The fetched list must also be cached in MMKV as raw JSON that holds the "rows" key.
        assertTrue(MMKV.defaultMMKV().decodeString("HOT_FEATURE_JSON", null)!!.contains("\"rows\""))
        home.requireView().findViewById<TextView>(R.id.mTextGeneratorIv).performClick()
        // nextStartedActivity returns the intent the tile click started, without launching that
        // activity.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(FeatureDetailActivity::class.java.name, started.component!!.className)
        assertEquals(27, started.getParcelableExtra("KEY_FEATURE", Feature::class.java)!!.id)
    }

    @Test
    fun requiredFieldIsCheckedThenTheResultStreamsIn() {
        val activity = open()
        val vm = activity.getViewModel()
        // Submitting while the topic is still empty must be refused before any request: a toast
        // names the field and no chat item appears.
        activity.mViewBinding.submitBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The message names the empty field.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(vm.detailLiveData.value!!.input[0].title))
        assertNull(vm.chatItemLiveData.value)

        val seen = mutableListOf<Int>()
        // Records the content length of every chat-item update, a null item counting as 0, so the
        // last assertion can tell a reply that grew in chunks from one that arrived whole.
        vm.chatItemLiveData.observeForever { seen += it?.content?.length ?: 0 }
        activity.topic().setText("春天的公园")
        Thread.sleep(700) // the button takes one click in 600 ms
        activity.mViewBinding.submitBtn.performClick()
        // The reply counts as finished when the item's status is 1 and loadingFlag is true at the
        // same time.
        waitUntil("the reply") { vm.chatItemLiveData.value?.status == 1 && vm.loadingFlag.value == true }
        val result = activity.resultText()
        assertTrue(result, result.contains("春天的公园"))
        assertEquals(vm.chatItemLiveData.value!!.content, result)
        // At least three distinct lengths are needed, for example 0, then a partial reply, then
        // the full one.
        assertTrue("grew in chunks: $seen", seen.distinct().size > 2)
    }

    @Test
    fun stopEndsTheStreamMidway() {
        val activity = open()
        val vm = activity.getViewModel()
        activity.topic().setText("春天的公园")
        activity.mViewBinding.submitBtn.performClick()
        // Waits for the first non-empty chunk so the stop comes while the reply is still
        // streaming.
        waitUntil("a first chunk") { !vm.chatItemLiveData.value?.content.isNullOrEmpty() }
        Thread.sleep(650) // the button takes one click in 600 ms
        // A second submit during the stream is expected to open the stop dialog, which is
        // confirmed through its mRightTv.
        activity.mViewBinding.submitBtn.performClick()
        waitUntil("the stop dialog") { activity.window.decorView.findViewById<TextView>(R.id.mRightTv) != null }
        activity.window.decorView.findViewById<TextView>(R.id.mRightTv).performClick()
        waitUntil("the stop") { vm.loadingFlag.value == true }
        assertFalse(activity.isFinishing)
        val stopped = vm.chatItemLiveData.value!!.status
        // After a further 600 ms the status must not have changed and must not be 0, so no later
        // chunk restarted or overwrote the stopped item.
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stopped, vm.chatItemLiveData.value!!.status)
        assertTrue(vm.chatItemLiveData.value!!.status != 0)
    }

    @Test
    fun favouriteToggles() {
        val activity = open()
        val vm = activity.getViewModel()
        activity.mViewBinding.favoriteIv.performClick()
        waitUntil("favourite on") { vm.favoriteLiveData.value == true }
        Thread.sleep(700) // the button takes one click in 600 ms
        activity.mViewBinding.favoriteIv.performClick()
        waitUntil("favourite off") { vm.favoriteLiveData.value == false }
    }

    @Test
    fun noTrialLeftOpensVip() {
        // With every user's trial at 0, the server answers the generation stream with its no-trial
        // error (code 2001) for a user who is not VIP, and the screen must answer by starting
        // VipActivity.
        server.users().values.forEach { it.trial = 0 }
        val activity = open()
        activity.topic().setText("春天的公园")
        activity.mViewBinding.submitBtn.performClick()
        waitUntil("the VIP screen") {
            // peekNextStartedActivity reads the intent without consuming it, so the poll can look
            // again on each round.
            shadowOf(activity).peekNextStartedActivity()?.component?.className == VipActivity::class.java.name
        }
    }
}
