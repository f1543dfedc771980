/*
 * Logs in the demo user, sends one question through ChatSessionViewModel and waits for a
 * successful, non-empty last message that mentions haiku, then clears the chat and waits for
 * messagesLiveData to report an empty list. setUp and tearDown start and stop the server around
 * each test.
 */
package com.aldavan.copywriting

import com.aldavan.copywriting.network.response.ChatItem
import com.aldavan.copywriting.start.StartTestEnv
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import unnamed.ChatSessionViewModel
import unnamed.getUserDetail

/** The general chat (ChatFragment's view model): a question gets its answer, clear empties the chat. */
@RunWith(RobolectricTestRunner::class)
class GeneralChatTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = StartTestEnv.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun questionGetsItsAnswerAndClearEmptiesTheChat() {
        UserViewModel().loginWithAccount("demo", "demo123")
        StartTestEnv.waitUntil { MMKV.defaultMMKV().getUserDetail() != null }
        // Built directly, outside any fragment, so the test needs no view or lifecycle.
        val vm = ChatSessionViewModel()

        vm.sendMessage("What is a haiku")
        // The last message is the reply once it has STATUS_SUCCESS and content.
        StartTestEnv.waitUntil { vm.messages.lastOrNull()?.let { it.status == ChatItem.STATUS_SUCCESS && it.content.isNotEmpty() } == true }
        assertTrue(vm.messages.last().content.contains("haiku"))

        vm.clearConversation()
        // The clear is checked on the LiveData, which is what the screen observes.
        StartTestEnv.waitUntil { vm.messagesLiveData.value?.isEmpty() == true }
    }
}
