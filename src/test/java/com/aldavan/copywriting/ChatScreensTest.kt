/*
 * Drives MainActivity's chat tab under Robolectric against the test backend. openChatTab logs in
 * twice so that the server's trial count reaches the cached user detail, stores the disclaimer and
 * check-mode flags, builds the activity and waits for the assistant page. page finds a chat page
 * among root's child fragments by type, ask types a question and sends it, chooseAssistant enters
 * through the assistants tab, and replyButton waits for a finished reply before handing back one
 * of its buttons. tearDown stops the server and drops sticky EventBus events so they do not reach
 * the next test.
 */
package com.aldavan.copywriting

import android.os.Looper
import android.view.View
import java.util.concurrent.TimeUnit
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.aldavan.copywriting.event.ChangePageEvent
import com.aldavan.copywriting.network.response.ChatItem
import com.aldavan.copywriting.start.StartTestEnv
import com.aldavan.copywriting.view.activity.MainActivity
import com.aldavan.copywriting.view.activity.VipActivity
import com.aldavan.copywriting.view.fragment.AssistantFragment
import com.aldavan.copywriting.view.fragment.ChatFragment
import com.aldavan.copywriting.view.fragment.RootChatFragment
import com.drake.brv.utils.bindingAdapter
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import unnamed.AppConfigStore
import unnamed.getUserDetail

/** The chat tab as a user meets it: home's More and the back press on the general chat, an assistant tapped on its tab, both pages' VIP-or-trial gate and disclaimer, their reports, the assistant's clear. */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    /**
     * Started when the instance is built; JUnit builds a new instance for each test method, so
     * each test gets its own server.
     */
    private val server: BackendServer = StartTestEnv.start()
    private lateinit var main: MainActivity
    /**
     * Holds the general-chat and assistant pages as its child fragments, which page() searches.
     */
    private lateinit var root: RootChatFragment

    @After
    fun tearDown() {
        server.stop()
        // Sticky events live in the process-wide EventBus default instance, so they would
        // otherwise reach the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * Precondition for every test here: the demo user is logged in with the given trial, the
     * disclaimer flag is set as asked, and main and root are assigned when it returns.
     */
    private fun openChatTab(trial: Int, disclaimerAgreed: Boolean = true) {
        UserViewModel().loginWithAccount("demo", "demo123")
        // The first login makes the demo user exist and be cached before its trial is changed on
        // the server.
        StartTestEnv.waitUntil { MMKV.defaultMMKV().getUserDetail() != null }
        server.users().values.forEach { it.trial = trial }
        // The cached detail still holds the trial from the first login; logging in again fetches
        // the new count, and the wait below confirms it arrived.
        UserViewModel().loginWithAccount("demo", "demo123")
        StartTestEnv.waitUntil { MMKV.defaultMMKV().getUserDetail()?.trial == trial }
        // This flag decides whether the first question shows the disclaimer; false is what the
        // disclaimer test needs.
        MMKV.defaultMMKV().encode("CHAT_DISCLAIMER", disclaimerAgreed)
        MMKV.defaultMMKV().encode("CHECK_MODEL", false)
        // The host's /usr/bin/su passes for a rooted phone; the assistant's root check is off in check mode.
        AppConfigStore.getInstance().putBoolean("CHECK_MODEL", true)
        // setup() runs create, start, resume and visible, so the pager and its fragments exist
        // when it returns.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Index 2 is the chat tab; the tests also compare the pager's current item against 2.
        root = main.mFragments[2] as RootChatFragment
        // The assistant page shows up inside root only after some main-looper work, so later
        // lookups wait for it here.
        StartTestEnv.waitUntil { page<AssistantFragment>() != null }
    }

    /**
     * Only a fragment that has a view counts, so a page that is attached but not laid out is
     * skipped and callers keep waiting.
     */
    private inline fun <reified T : Fragment> page(): T? =
        root.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }

    /**
     * Goes through the same click path as a user, so any VIP or disclaimer gate reacts to the
     * send.
     */
    private fun ask(page: Fragment, text: String) {
        page.requireView().findViewById<EditText>(R.id.mInputEt).setText(text)
        page.requireView().findViewById<View>(R.id.mSendTv).performClick()
    }

    /** Taps the first assistant of the assistants tab, which opens it on the chat tab. */
    private fun chooseAssistant(): AssistantFragment {
        // Index 1 is the assistants tab; the first bound item's container is the view that gets
        // tapped.
        val roles = main.mFragments[1].requireView().findViewById<RecyclerView>(R.id.mRlv)
        // Items bind only after the role list loads, so the click waits until the first container
        // exists.
        StartTestEnv.waitUntil { roles.findViewById<View>(R.id.container) != null }
        roles.findViewById<View>(R.id.container).performClick()
        // The !! relies on openChatTab having already waited for the assistant page.
        val assistant = page<AssistantFragment>()!!
        val list = assistant.requireView().findViewById<RecyclerView>(R.id.mRlv)
        // Done only once the pager is on the chat tab and the assistant's list holds at least one
        // model.
        StartTestEnv.waitUntil { main.mViewBinding.viewPager.currentItem == 2 && list.bindingAdapter.models.orEmpty().isNotEmpty() }
        return assistant
    }

    /** The button [id] of the page's last reply, once the reply has come in. */
    private fun replyButton(page: Fragment, id: Int): View {
        val list = page.requireView().findViewById<RecyclerView>(R.id.mRlv)
        // A reply counts as in when the last model is a ChatItem of type 1 with non-empty content;
        // earlier states fail this check.
        StartTestEnv.waitUntil { (list.bindingAdapter.models?.lastOrNull() as? ChatItem)?.let { it.type == 1 && it.content.isNotEmpty() } == true }
        // Keeps the last child that holds id, so when several replies are on screen the lowest
        // one's button is returned; it throws if no child holds the id.
        return (0 until list.childCount).map { list.getChildAt(it) }.last { it.findViewById<View>(id) != null }.findViewById(id)
    }

    @Test
    fun withNoTrialLeftBothPagesOpenVip() {
        // With trial 0 and no VIP, each send is expected to start VipActivity instead of being
        // answered.
        openChatTab(trial = 0)
        // Home's More opens the chat tab on its general-chat page.
        main.mFragments[0].requireView().findViewById<View>(R.id.mMoreTv).performClick()
        // Waiting for isResumed as well as the pager index makes sure the page's view and
        // listeners are ready before the clicks.
        StartTestEnv.waitUntil { main.mViewBinding.viewPager.currentItem == 2 && page<ChatFragment>()?.isResumed == true }
        // Back first returns an enlarged input, before the exit hint.
        val chat = page<ChatFragment>()!!
        // The arrow switches the input to its enlarged state.
        chat.requireView().findViewById<View>(R.id.mArrowIv).performClick()
        assertTrue(chat.isInputExpanded())
        main.onBackPressed()
        assertFalse(chat.isInputExpanded())
        ask(chat, "What is a haiku")
        // nextStartedActivity takes the recorded start off the queue, so the assistant check below
        // only sees its own start.
        assertEquals(VipActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)

        // chooseAssistant goes through the assistants tab and ends on the chat tab's assistant
        // page before asking.
        ask(chooseAssistant(), "Write about the sea")
        assertEquals(VipActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun reportsSendTheirReasonsAndClearEmptiesTheAssistantChat() {
        // With trial 3 the questions are answered rather than redirected to VIP.
        openChatTab(trial = 3)
        // Report menus and dialogs are looked up from the window's decor view, not from the
        // fragments.
        val decor = main.window.decorView
        // Page 0 of the chat tab is the general chat.
        EventBus.getDefault().post(ChangePageEvent(0))
        StartTestEnv.waitUntil { page<ChatFragment>() != null }
        val chat = page<ChatFragment>()!!
        ask(chat, "What is a haiku")
        replyButton(chat, R.id.item_report_btn).performClick()
        StartTestEnv.pickMenuItem(decor, 7, 2)
        // The report reaches the server asynchronously; reports() keeps the received requests,
        // with the first at index 0.
        StartTestEnv.waitUntil { server.reports().size == 1 }
        // The picked reason is sent as a string inside the request's params map.
        assertEquals("2", (server.reports()[0]["params"] as Map<*, *>)["reason"])

        val assistant = chooseAssistant()
        ask(assistant, "Write about the sea")
        // An assistant reply's report sits behind its more button's popup, which is found through
        // the application's latest popup window.
        replyButton(assistant, R.id.more).performClick()
        shadowOf(main.application).latestPopupWindow.contentView.findViewById<View>(R.id.mReportTv).performClick()
        StartTestEnv.pickMenuItem(decor, 7, 6)
        // This pick opens a dialog with inputEt; the typed text is sent as otherReasonStr next to
        // the reason.
        StartTestEnv.waitUntil { decor.findViewById<View>(R.id.inputEt) != null }
        decor.findViewById<EditText>(R.id.inputEt).setText("made-up facts")
        decor.findViewById<View>(R.id.mSubmitTv).performClick()
        StartTestEnv.waitUntil { server.reports().size == 2 }
        val typed = server.reports()[1]["params"] as Map<*, *>
        assertEquals("6" to "made-up facts", typed["reason"] to typed["otherReasonStr"])

        // Clear sits on the root fragment, not on the assistant page, and asks for confirmation
        // first.
        root.requireView().findViewById<View>(R.id.mClearTv).performClick()
        StartTestEnv.waitUntil { decor.findViewById<View>(R.id.mConfirmTv) != null }
        decor.findViewById<View>(R.id.mConfirmTv).performClick()
        val list = assistant.requireView().findViewById<RecyclerView>(R.id.mRlv)
        // The wait ends once no type 2 item is left in the assistant's list; the disclaimer test
        // counts the same type.
        StartTestEnv.waitUntil {
            list.bindingAdapter.models.orEmpty().none { (it as ChatItem).type == 2 }
        }
    }

    /** Asks on [page]; the disclaimer holds the question, its agree button waits out the countdown. */
    private fun agreeToTheDisclaimer(page: Fragment, agreeId: Int) {
        // Precondition: the page is on screen. It clears the stored agreement itself, so the send
        // always shows the disclaimer.
        val decor = main.window.decorView
        MMKV.defaultMMKV().encode("CHAT_DISCLAIMER", false)
        ask(page, "What is a haiku")
        // isShown is true only when the view and all its ancestors are visible and attached, so a
        // dialog that is still inflating does not pass.
        StartTestEnv.waitUntil { decor.findViewById<View>(agreeId)?.isShown == true }
        val agree = decor.findViewById<View>(agreeId)
        assertEquals(false, agree.isEnabled)
        // Moves the main looper's clock on by 4 seconds so the countdown's posted ticks run; agree
        // must be disabled before this and enabled after it.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS)
        assertEquals(true, agree.isEnabled)
        agree.performClick()
        // Agreeing stores the flag, so later questions skip the disclaimer.
        assertEquals(true, MMKV.defaultMMKV().decodeBool("CHAT_DISCLAIMER", false))
    }

    @Test
    fun theDisclaimerHoldsTheFirstQuestionUntilAgreedAfterItsCountdown() {
        openChatTab(trial = 3, disclaimerAgreed = false)
        EventBus.getDefault().post(ChangePageEvent(0))
        StartTestEnv.waitUntil { page<ChatFragment>() != null }
        agreeToTheDisclaimer(page<ChatFragment>()!!, R.id.mAgreeTv)
        // The held question is not sent: after agreeing, the general chat's view model has no
        // messages.
        assertEquals(0, page<ChatFragment>()!!.getChatViewModel().messages.size)

        val assistant = chooseAssistant()
        // The assistant's disclaimer uses mRightTv as its agree button.
        agreeToTheDisclaimer(assistant, R.id.mRightTv)
        val list = assistant.requireView().findViewById<RecyclerView>(R.id.mRlv)
        // No type 2 item shows that the assistant's held question was not sent either.
        assertEquals(0, list.bindingAdapter.models.orEmpty().count { (it as ChatItem).type == 2 })
    }
}
