/*
 * Runs RoleCreateViewModel against the test backend for the demo user. Without VIP, the first
 * create only sets limitReached. Once the server's copy of the user is given a VIP end time, the
 * same request succeeds. A second view model with role set turns createRole into an edit, and the
 * repository's removeRole deletes the role; myRoles reads the server's list after each step.
 */
package com.aldavan.copywriting

import com.aldavan.copywriting.network.request.RoleCreateEditReq
import com.aldavan.copywriting.network.request.RoleRemoveReq
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.RoleResp
import com.aldavan.copywriting.repository.impl.CoreRepositoryImpl
import com.aldavan.copywriting.start.StartTestEnv
import com.aldavan.copywriting.viewmodel.RoleCreateViewModel
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import unnamed.getUserDetail

/** Custom assistants: a non-VIP user reaches the limit (the screen then opens VIP); a VIP user creates, edits and deletes one. */
@RunWith(RobolectricTestRunner::class)
class CustomAssistantTest {
    private val server: BackendServer = StartTestEnv.start()

    @After
    fun tearDown() = server.stop()

    /**
     * Flattens every row's items into one list; the !! fails the test if the repository returns
     * null.
     */
    private fun myRoles() = runBlocking { CoreRepositoryImpl().getCreatedRoleList() }!!.rows.flatMap { it.items }

    @Test
    fun createEditDeleteBehindVip() {
        UserViewModel().loginWithAccount("demo", "demo123")
        StartTestEnv.waitUntil { MMKV.defaultMMKV().getUserDetail() != null }
        val vm = RoleCreateViewModel()
        vm.createRole(RoleCreateEditReq("custom_role/ic_avatar_1.png", "Poet", "Write poems"))
        // Without VIP this user is at the limit, so the first create sets limitReached and nothing
        // more.
        StartTestEnv.waitUntil { vm.limitReached.value == true }

        val token = MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)!!.token
        // vipEndTime is in seconds: the current time in seconds plus 3600 keeps VIP for one hour.
        server.userByToken(token).vipEndTime = System.currentTimeMillis() / 1000 + 3600
        vm.createRole(RoleCreateEditReq("custom_role/ic_avatar_1.png", "Poet", "Write poems"))
        StartTestEnv.waitUntil { vm.createSuccess.value == true }
        // single() also checks that the refused create left no role behind.
        val created = myRoles().single()
        assertEquals("Poet", created.title)

        // With role set, createRole edits that role instead of adding one, so the list still holds
        // exactly one entry.
        val editor = RoleCreateViewModel().apply { role = created }
        editor.createRole(RoleCreateEditReq("custom_role/ic_avatar_2.png", "Bard", "Write songs"))
        StartTestEnv.waitUntil { editor.createSuccess.value == true }
        assertEquals("Bard", myRoles().single().title)

        // runBlocking waits for the delete, so the list read right after already reflects it.
        runBlocking { CoreRepositoryImpl().removeRole(RoleRemoveReq(created.id)) }
        assertTrue(myRoles().isEmpty())
    }
}
