/*
 * Drives the drawing, VIP and feedback screens under Robolectric against a backend server started
 * for each test on a free port, with ApiConfig.BASE pointed at it and MMKV initialised. waitFor
 * polls a condition while draining the main looper, and login, which every test calls first, waits
 * until the user detail is cached. The drawing tests check the detail intent's image and prompt
 * and the VIP redirect at trial 0. The VIP test places an order, replays WeChat's pay return and
 * marks the server's order paid; the feedback test checks the empty-content refusal, then a row
 * with a picture that opens the preview.
 */
package com.aldavan.copywriting

import com.aldavan.copywriting.view.activity.PhotoPreviewActivity
import android.view.View
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.aldavan.copywriting.bean.WorksItem
import com.aldavan.copywriting.network.ApiConfig
import com.aldavan.copywriting.network.response.FeedbackListResp
import com.aldavan.copywriting.view.activity.FeedbackActivity
import com.aldavan.copywriting.view.activity.VipActivity
import com.aldavan.copywriting.view.activity.WorksCreateActivity
import com.aldavan.copywriting.viewmodel.BaseAiDrawingViewModel
import com.aldavan.copywriting.viewmodel.FeedbackViewModel
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.aldavan.copywriting.viewmodel.VipViewModel
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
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
import com.aldavan.copywriting.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import unnamed.getUserDetail

/** AI drawing, VIP purchase and feedback, each through its screen and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DrawingVipFeedbackTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port; baseUrl() then reports the one taken.
        server = BackendServer.start(0)
        // Set before any request, so every API call in the test reaches this server.
        ApiConfig.BASE = server.baseUrl()
        // MMKV has to be initialised before login stores the user detail in it.
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Throws after 15 s with what and detail() in the message; between checks it runs the main
     * looper's due tasks so LiveData posts and handlers proceed, then sleeps 20 ms to let network
     * threads work.
     */
    private fun waitFor(what: String, detail: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what (${detail()})" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun login() {
        UserViewModel().loginWithAccount("demo", "demo123")
        waitFor("login") { MMKV.defaultMMKV().getUserDetail() != null }
    }

    @Test
    fun generateShowsProgressThenOpensTheDetailWithTheImage() {
        login()
        val activity = Robolectric.buildActivity(WorksCreateActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.mEnterParamsEt).setText("a lighthouse at dusk")
        activity.findViewById<android.view.View>(R.id.mGenerateNowTv).performClick()
        val vm = ViewModelProvider(activity)[BaseAiDrawingViewModel::class.java]
        // Either loading shows or the detail has already started, since a fast reply can end
        // loading before the first check.
        waitFor("the progress") { vm.isLoading.value == true || shadowOf(activity).peekNextStartedActivity() != null }
        var detail: Intent? = null
        // nextStartedActivity takes the start off the queue; also keeps it in detail for the
        // checks below.
        waitFor("the detail screen") { shadowOf(activity).nextStartedActivity?.also { detail = it } != null }
        val works = detail!!.getParcelableExtra<WorksItem>("WORKS")!!
        // The image URL points at this server.
        assertTrue(works.img.startsWith(server.baseUrl()))
        assertEquals("a lighthouse at dusk", works.prompt)
    }

    @Test
    fun withoutVipOrTrialGenerateOpensVip() {
        login()
        // Sets trial 0 on the server, then logs in again so the cached detail holds it before the
        // screen reads it.
        server.users().values.forEach { it.trial = 0 }
        UserViewModel().loginWithAccount("demo", "demo123")
        waitFor("trial gone") { MMKV.defaultMMKV().getUserDetail()?.trial == 0 }
        val activity = Robolectric.buildActivity(WorksCreateActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.mEnterParamsEt).setText("a cat")
        activity.findViewById<android.view.View>(R.id.mGenerateNowTv).performClick()
        // The assertion runs right after the click with no wait, so the redirect must start inside
        // the click handling.
        assertEquals(VipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun vipOrderIsCheckedUnpaidThenPaidByTheTest() {
        login()
        val controller = Robolectric.buildActivity(VipActivity::class.java).setup()
        val activity = controller.get()
        val vm = ViewModelProvider(activity)[VipViewModel::class.java]
        val goodsList = activity.findViewById<RecyclerView>(R.id.mGoodsRlv)
        // At least two goods items are needed because the second one is used.
        waitFor("goods") { (goodsList.adapter?.itemCount ?: 0) > 1 }
        val goods = vm.goodsList.value!!
        // The second goods item comes pre-selected.
        assertTrue(goods[1].isCheck)
        activity.findViewById<CheckBox>(R.id.mPolicyCb).isChecked = true
        // Creates the order on the server for goods[1] and sends the pay request.
        vm.makeOrderAndPay(goods[1], 1, activity)
        waitFor("the order") { server.orders().isNotEmpty() }
        // single() checks that exactly one order exists; the order is the server's own object, so
        // changing its status below changes what the server answers.
        val order = server.orders().values.single()
        wechatReturnsThePayResult()
        // The order is kept by the view model once the pay request is sent; each return to the screen rechecks it.
        waitFor("the unpaid answer", { vm.toastInfo.value?.msg }) {
            // Pausing and resuming triggers the screen's recheck; idleFor then runs 3 s of delayed
            // main-looper work on each round.
            controller.pause().resume()
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
            vm.toastInfo.value?.msg?.contains("1") == true
        }
        // An unpaid answer leaves paySuccess unset.
        assertEquals(null, vm.paySuccess.value)

        // Setting status 2 on the server's order makes the next resume's check end with
        // paySuccess.
        order.status = 2
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        waitFor("the success") { vm.paySuccess.value == true }
        // After success the user detail is fetched again and now shows VIP.
        waitFor("the user refresh") { MMKV.defaultMMKV().getUserDetail()!!.isVip() }
        // Sticky events outlive the test in the EventBus default instance, so they are dropped
        // here.
        EventBus.getDefault().removeAllStickyEvents()
    }

    /** WeChat's part after paying: it starts the app's pay entry with a signed PayResp, which finishes at once. */
    private fun wechatReturnsThePayResult() {
        val app = RuntimeEnvironment.getApplication()
        // send starts the target activity with these args; Robolectric records that start instead
        // of launching it.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://pay"
            // ERR_OK marks the payment result as successful; toBundle writes the PayResp into the
            // bundle the entry activity reads.
            bundle = Bundle().also { PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK }.toBundle(it) }
        })
        // Takes the recorded start intent and adds the token extra before the activity is built
        // from it.
        val intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        // isFinishing shows that the entry activity closed itself after handling the result.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun feedbackWithAPictureReachesTheListAndEmptyContentIsRefused() {
        login()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[FeedbackViewModel::class.java]
        // Empty content, contact and pictures: the view model refuses and sets a toast.
        vm.feedback("", "", emptyList())
        waitFor("the refusal") { vm.toastInfo.value != null }
        // The refusal text is the app's err_tip_submit_content string.
        assertEquals(activity.getString(R.string.err_tip_submit_content), vm.toastInfo.value!!.msg)

        // A three-byte file in the cache dir serves as the upload; its content is never checked.
        val picture = File(activity.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        vm.feedback("the list does not scroll", "qq 1", listOf(picture.absolutePath))
        // The detail prints the toast and the list, so a timeout shows what came back.
        waitFor("the list", { vm.toastInfo.value?.msg + " " + vm.getFeedbackListLiveData().value }) {
            vm.getFeedbackListLiveData().value.orEmpty().any { (it as FeedbackListResp.Row).content == "the list does not scroll" }
        }
        // The checks below read the list's first row as the new feedback.
        val row = vm.getFeedbackListLiveData().value!!.first() as FeedbackListResp.Row
        assertEquals(1, row.imgs.size)
        // Uploaded pictures are served under /oss/feedback/ on this server.
        assertTrue(row.imgs[0].startsWith(server.baseUrl() + "/oss/feedback/"))

        val list = activity.findViewById<RecyclerView>(R.id.mRlv)
        // ivImg1 becomes visible only once a row with a picture is bound.
        waitFor("the row's picture") { list.findViewById<View>(R.id.ivImg1)?.visibility == View.VISIBLE }
        list.findViewById<View>(R.id.ivImg1).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoPreviewActivity::class.java.name, preview.component!!.className)
        // The preview receives the row's URL unchanged through PHOTO_URL.
        assertEquals(row.imgs[0], preview.getStringExtra("PHOTO_URL"))
    }
}
