/*
 * Logs in as demo, then runs FeatureListViewModel against the server from StartTestEnv. One test
 * makes the user a VIP and creates a role through CoreRepositoryImpl. It then checks that role's
 * place in roleListLiveData. The other test calls the praise action and waits for the stored user
 * detail's trial count to rise.
 */
package com.aldavan.copywriting

import com.aldavan.copywriting.network.request.RoleCreateEditReq
import com.aldavan.copywriting.network.response.LoginInfo
import com.aldavan.copywriting.network.response.RoleResp
import com.aldavan.copywriting.repository.impl.CoreRepositoryImpl
import com.aldavan.copywriting.start.StartTestEnv
import com.aldavan.copywriting.viewmodel.FeatureListViewModel
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import unnamed.getUserDetail

/** The assistants tab's view model: my roles come first, then the built-in ones; praising adds trials. */
@RunWith(RobolectricTestRunner::class)
class RoleListTest {
    /**
     * Started when JUnit creates the test instance, which happens before logIn runs; tearDown
     * stops it.
     */
    private val server: BackendServer = StartTestEnv.start()

    @Before
    fun logIn() {
        UserViewModel().loginWithAccount("demo", "demo123")
        // loginWithAccount returns before the request ends, so the test polls MMKV until the user
        // detail is stored.
        StartTestEnv.waitUntil { MMKV.defaultMMKV().getUserDetail() != null }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun myRolesComeBeforeTheBuiltInOnes() {
        val token = MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)!!.token
        // Makes the server's user a VIP until one hour from now, in epoch seconds, before the role
        // is created.
        server.userByToken(token).vipEndTime = System.currentTimeMillis() / 1000 + 3600
        runBlocking { CoreRepositoryImpl().createRote(RoleCreateEditReq("custom_role/ic_avatar_1.png", "Poet", "Write poems")) {} }
        val vm = FeatureListViewModel()
        vm.roleList()
        StartTestEnv.waitUntil { vm.roleListLiveData.value != null }
        val titles = vm.roleListLiveData.value!!.filterIsInstance<RoleResp.Role>().map { it.title }
        // indexOf returns -1 for a missing title, so the check fails if either title is absent or
        // Poet is not first. Poet at 0 and the built-in title at 3 passes.
        assertTrue(titles.toString(), titles.indexOf("Poet") in 0 until titles.indexOf("文案写手"))
    }

    @Test
    fun praiseAddsTrials() {
        val before = MMKV.defaultMMKV().getUserDetail()!!.trial
        FeatureListViewModel().addTrialCountWhenPraised()
        // Compares with the count read before praising, so any rise passes, whatever amount the
        // server adds.
        StartTestEnv.waitUntil { MMKV.defaultMMKV().getUserDetail()!!.trial > before }
        assertTrue(MMKV.defaultMMKV().decodeBool("HAS_PRAISED", false))
    }
}
