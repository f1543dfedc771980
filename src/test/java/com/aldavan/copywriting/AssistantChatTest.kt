package com.aldavan.copywriting

import com.aldavan.copywriting.network.response.ChatItem
import com.aldavan.copywriting.network.response.RoleResp
import com.aldavan.copywriting.start.StartTestEnv
import com.aldavan.copywriting.utils.ReplyStatusSyncUtil
import com.aldavan.copywriting.viewmodel.AssistantViewModel
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import unnamed.ConversationRepository
import unnamed.EventBusManager
import unnamed.getUserDetail

/** The assistant chat: a chosen role (sticky event), a question, the reply streamed in, a trial spent, the chat kept. */
@RunWith(RobolectricTestRunner::class)
class AssistantChatTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = StartTestEnv.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun questionStreamsItsReply() {
        UserViewModel().loginWithAccount("demo", "demo123")
        StartTestEnv.waitUntil { MMKV.defaultMMKV().getUserDetail() != null }
        val trialBefore = MMKV.defaultMMKV().getUserDetail()!!.trial
        EventBusManager.getInstance().post(RoleResp.Role(id = 1, title = "Writer", tip = "#Write a poem#"))
        val vm = AssistantViewModel()

        vm.ask("Write about the sea")
        StartTestEnv.waitUntil {
            (vm.messages.lastOrNull() as? ChatItem)?.let { it.status == 1 && it.content.isNotEmpty() } == true
        }

        val reply = vm.messages.last() as ChatItem
        assertTrue(reply.content, reply.content.contains("sea"))
        StartTestEnv.waitUntil { MMKV.defaultMMKV().getUserDetail()!!.trial == trialBefore - 1 }
        val userId = MMKV.defaultMMKV().getUserDetail()!!.id
        assertEquals(1, ConversationRepository().queryAssistants(userId).size)

        // With the trial spent, the server's refusal is the reply's text.
        server.users()[userId]!!.trial = 0
        // A slow screen while the request starts: the refusal's stream closes before the ask returns.
        vm.loadingState.observeForever { if (it == false) Thread.sleep(500) }
        vm.ask("Once more")
        StartTestEnv.waitUntil { (vm.messages.last() as ChatItem).let { it.content != reply.content && it.status == 1 } }
        Thread.sleep(300)
        assertEquals("试用已结束，欢迎开通会员后再来尝试～", (vm.messages.last() as ChatItem).content)
        // The closed stream no longer holds off switching roles.
        assertFalse(ReplyStatusSyncUtil.instance.isSynced)
    }
}
