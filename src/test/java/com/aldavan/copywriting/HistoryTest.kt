/*
 * Checks chat history stored by ConversationRepository and shown by the history screens under
 * Robolectric. Each test saves a fresh user id as the logged-in user, inserts records at fixed
 * epoch-millisecond times, then opens HistoryActivity or HistoryDetailActivity and polls the bound
 * list models. Records without an assistant land on the day tab and records with one land on the
 * assistant tab; the detail screen pages older and newer records around a start time, and clear
 * acts only on the shown tab's records after confirmation.
 */
package com.aldavan.copywriting

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ChatHistoryDayItem
import com.aldavan.copywriting.bean.HistoryStartInfo
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.view.activity.HistoryActivity
import com.aldavan.copywriting.view.activity.HistoryDetailActivity
import com.aldavan.copywriting.view.fragment.AssistantHistoryFragment
import com.aldavan.copywriting.view.fragment.ChatHistoryFragment
import com.drake.brv.utils.bindingAdapter
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConversationRecord
import unnamed.ConversationRepository

/** Chat history: kept when a chat finishes, listed by day and by assistant, paged, cleared per tab. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * Used both to insert records and to query what the screens should show.
     */
    private val repository = ConversationRepository()
    private var userId = 0

    @Before
    fun logIn() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // A user of its own per test, so records of another test never show.
        userId = (System.nanoTime() % 100000).toInt() + 1
        // Saving this detail makes userId the current user, whose records the inserts below and
        // the screens use.
        UserDetail("", userId, "me", UserDetail.ThirdDetail(null, null), 0, 0).saveToMMKV()
    }

    /**
     * Checks first, then sleeps 10 ms and drains the main looper; throws after 10 s.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Reads the bound models of the mRlv list inside view; an unset model list counts as empty.
     */
    private fun models(view: View): List<Any?> = (view.findViewById<RecyclerView>(R.id.mRlv)).bindingAdapter.models.orEmpty()

    @Test
    fun finishedChatsAreListedByDayAndByAssistant() {
        repository.insertRecord("general question", "general answer", 1_700_000_000_000)
        // This record carries assistant id 5 and a name, which puts it on the assistant tab
        // instead of the day list.
        repository.insertRecord("role question", "role answer", 1_700_000_100_000, 5, "", "Writer", "tips")

        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val chats = activity.supportFragmentManager.fragments.filterIsInstance<ChatHistoryFragment>().single()
        waitFor { models(chats.requireView()).isNotEmpty() }
        val days = models(chats.requireView()).map { it as ChatHistoryDayItem }
        // One general record gives a year header followed by a first-day row; the assistant record
        // does not appear here.
        assertEquals(listOf(ChatHistoryDayItem.VIEW_TYPE_YEAR, ChatHistoryDayItem.VIEW_TYPE_DAY_FIRST), days.map { it.viewType })
        assertEquals("general question", days[1].content)

        // Without smooth scrolling the assistant page is created at once; the wait covers its data
        // load.
        activity.mViewBinding.viewPager.setCurrentItem(1, false)
        waitFor { activity.supportFragmentManager.fragments.any { it is AssistantHistoryFragment && it.view != null && models(it.requireView()).isNotEmpty() } }
        val assistants = activity.supportFragmentManager.fragments.filterIsInstance<AssistantHistoryFragment>().single()
        // The assistant list's only model is the stored record itself.
        val record = models(assistants.requireView()).single() as ConversationRecord
        assertEquals(5, record.assistantId)
        assertEquals("role answer", record.content)
        // The clear button stays visible on the assistant tab while that tab has records.
        assertEquals(View.VISIBLE, activity.mViewBinding.btnClear.visibility)
    }

    @Test
    fun detailPagesOlderAndNewerRecords() {
        val start = 1_700_000_000_000
        // Fifteen records one second apart: q0/a0 at start, up to q14/a14 at start + 14000.
        for (i in 0 until 15) repository.insertRecord("q$i", "a$i", start + i * 1000L)

        // The start time start + 5000 is record 5's time, so the first page begins at q5.
        val intent = Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity::class.java)
            .putExtra("EXTRA_KEY_HISTORY_START_INFO", HistoryStartInfo(0, start + 5000))
        val activity = Robolectric.buildActivity(HistoryDetailActivity::class.java, intent).setup().get()
        // Loading runs on the main looper, so one idle is enough without polling.
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the contents again on each call, so every assertion sees the current list.
        val shown = { models(activity.mViewBinding.root).map { (it as ConversationRecord).content } }
        // the first page: ten records from the start on, a question before its answer
        assertEquals((5..9).flatMap { listOf("q$it", "a$it") }, shown())

        // true loads older records: the list now begins at q1.
        activity.getViewModel().loadUserList(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((1..9).flatMap { listOf("q$it", "a$it") }, shown())

        // false loads newer records: the list now ends at q13 and still begins at q1.
        activity.getViewModel().loadUserList(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((1..13).flatMap { listOf("q$it", "a$it") }, shown())
    }

    @Test
    fun clearRemovesOnlyItsTabsRecords() {
        repository.insertRecord("general question", "general answer", 1_700_000_000_000)
        repository.insertRecord("role question", "role answer", 1_700_000_100_000, 5, "", "Writer", "tips")
        // Recreated, as on rotation: the clear button acts on the pages the pager restored.
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().recreate().get()
        val chats = activity.supportFragmentManager.fragments.filterIsInstance<ChatHistoryFragment>().single()
        waitFor { models(chats.requireView()).isNotEmpty() }

        // Clear on the day tab; its dialog confirms through mRightTv.
        activity.mViewBinding.btnClear.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.findViewById<View>(R.id.mRightTv).performClick()
        waitFor { models(chats.requireView()).isEmpty() }

        // The day query is empty, so the general record is gone.
        assertTrue(repository.queryChatDays(0, 30, userId).isEmpty())
        // The assistant record survives the day tab's clear.
        assertEquals(1, repository.queryAssistants(userId).size)

        // A new general record that the assistant tab's clear must leave alone.
        repository.insertRecord("another question", "another answer", 1_700_000_200_000)
        activity.mViewBinding.viewPager.setCurrentItem(1, false)
        waitFor { activity.supportFragmentManager.fragments.any { it is AssistantHistoryFragment && it.view != null && models(it.requireView()).isNotEmpty() } }
        val assistants = activity.supportFragmentManager.fragments.filterIsInstance<AssistantHistoryFragment>().single()
        Thread.sleep(700) // the clear button takes one click per 600 ms
        activity.mViewBinding.btnClear.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel closes the dialog and keeps the records.
        activity.window.decorView.findViewById<View>(R.id.btn_cancel).performClick()
        // The dialog closes asynchronously, so the wait ends when btn_cancel leaves the window.
        waitFor { activity.window.decorView.findViewById<View>(R.id.btn_cancel) == null }
        assertEquals(1, repository.queryAssistants(userId).size)
        Thread.sleep(700)
        activity.mViewBinding.btnClear.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // This dialog confirms with mConfirmTv, unlike the day tab's mRightTv.
        activity.window.decorView.findViewById<View>(R.id.mConfirmTv).performClick()
        waitFor { models(assistants.requireView()).isEmpty() }

        assertTrue(repository.queryAssistants(userId).isEmpty())
        // The general record inserted after the first clear is still there.
        assertEquals(1, repository.queryChatDays(0, 30, userId).size)
    }
}
