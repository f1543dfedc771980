/*
 * Loads the role catalogue for a feature list screen, adds the user's own created roles when
 * logged in, and flattens everything into a list of section titles and spaced role items published
 * through LiveData. roleList fetches and caches the server list, optionally prepends created rows,
 * then hands off to formatData, which changes the Role objects in place before posting them.
 * removeRole and addTrialCountWhenPraised run separate requests and report through a one-shot
 * event, a praised flag and the base class's error display. needRefresh links formatData to
 * refreshIfNeeded: formatData sets it and the next non-initial refresh consumes it.
 */
package com.aldavan.copywriting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drake.statelayout.Status
import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import com.aldavan.copywriting.network.request.RoleRemoveReq
import com.aldavan.copywriting.network.response.RoleResp
import com.aldavan.copywriting.repository.ICommonRepository
import com.aldavan.copywriting.repository.ICoreRepository
import com.aldavan.copywriting.repository.impl.CommonRepositoryImpl
import com.aldavan.copywriting.repository.impl.CoreRepositoryImpl
import com.aldavan.copywriting.repository.impl.UserRepositoryImpl
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseViewModel
import unnamed.LocalMessageBus
import unnamed.SingleLiveEvent
import unnamed.dp
import unnamed.readFlag
import unnamed.readLoginInfo

class FeatureListViewModel : BaseViewModel() {

    private val mICoreRepository: ICoreRepository by lazy { CoreRepositoryImpl() }
    private val mICommonRepository: ICommonRepository by lazy { CommonRepositoryImpl() }
    private val mUserRepository: UserRepositoryImpl by lazy { UserRepositoryImpl() }

    private val mutableRoleList = MutableLiveData<List<Any>>()
    val roleListLiveData: LiveData<List<Any>> = mutableRoleList

    private val mutablePraised = MutableLiveData<Boolean>()
    val praised: LiveData<Boolean> = mutablePraised

    private val mutableRoleRemoved = SingleLiveEvent<Int>()
    val roleRemoved: LiveData<Int> = mutableRoleRemoved

    /**
     * Only formatData sets this, on a VIP pass, and only refreshIfNeeded clears and acts on it.
     */
    var needRefresh = false

    /**
     * A call with init true never reloads, so only later calls consume the flag. Clearing it
     * before roleList stops a repeat reload, though formatData may set it again.
     */
    fun refreshIfNeeded(init: Boolean) {
        if (!init && needRefresh) {
            needRefresh = false
            roleList()
        }
    }

    /**
     * A null role list ends the coroutine with no LiveData or loadStatus update. Caching is
     * awaited on the IO dispatcher before anything is merged or posted.
     */
    fun roleList() = viewModelScope.launch {
        val roleResp = mICoreRepository.roleList() ?: return@launch
        withContext(Dispatchers.IO) { mICoreRepository.cacheFeatureListFromServer() }

        // Login is judged only by whether stored login info exists; without it, created roles are
        // never requested.
        val hasLogged = MMKV.defaultMMKV().readLoginInfo() != null
        if (!hasLogged) {
            return@launch formatData(roleResp)
        }

        // Each created role is copied with type forced to 2 (a custom role); every other field is kept.
        mICoreRepository.getCreatedRoleList()?.also { createdRoles ->
            val createdRows = createdRoles.rows.map { createdRow ->
                RoleResp.Row(
                    createdRow.name, createdRow.items.flatMap { createdRole ->
                        val customRole = RoleResp.Role(
                            createdRole.id, createdRole.icon, createdRole.title, createdRole.showType, createdRole.desc, createdRole.tip,
                            2, createdRole.prompt
                        )
                        listOf(customRole)
                    }.toMutableList())
            }
            (roleResp.rows as MutableList).addAll(0, createdRows)
        }
        formatData(roleResp)
    }

    fun removeRole(roleId: Int) = viewModelScope.launch {
        showLoading()
        val resp = mICoreRepository.removeRole(RoleRemoveReq(roleId))
        // Loading is hidden before the response is checked, so it clears even when the response is
        // null, and a null response shows no error.
        hideLoading()
        resp?.also {
            if (resp.code == 0) {
                mutableRoleRemoved.value = roleId
                // Besides the one-shot event, message code 6 with the role id goes onto the local
                // bus for other listeners.
                LocalMessageBus.getInstance().post(6, roleId)
            } else {
                showError(it.msg.orEmpty(), onlyToast = true, disableDialog = true)
            }
        }
    }

    fun addTrialCountWhenPraised() = viewModelScope.launch {
        val resp = mICommonRepository.addTrialCountWhenPraised {
            RequestExceptionHandlerImpl.getInstance().handleException(it)
        } ?: return@launch
        if (resp.code == 0) {
            // The praised flag is saved before the LiveData update and the user-detail refresh.
            MMKV.defaultMMKV().encode("HAS_PRAISED", true)
            mutablePraised.value = true
            mUserRepository.userDetailByServer()
        } else {
            showError(resp.msg.orEmpty())
        }
    }

    private fun formatData(roleResp: RoleResp) {
        val result = mutableListOf<Any>()
        val normalSpacing = dp(10F)
        val mmkv = MMKV.defaultMMKV()
        val isVip = mmkv.readFlag()
        // The lazy group takes the shortest text between a pair of #. For example, tip "Try #a# or
        // #b#" gives examples [a, b] and tip "Try  or".
        val regex = Regex("#(.*?)#")
        roleResp.rows.forEach { row ->
            if (isVip) {
                // Any VIP pass arms a one-time reload for the next non-initial refreshIfNeeded
                // call, and every role with showType 2 is dropped, the created roles added above
                // included.
                needRefresh = true
                (row.roleList as MutableList).removeIf { it.showType == 2 }
            }
            // Three items per line: the outer edges get the full spacing, inner edges half of it
            row.roleList.forEachIndexed { index, role ->
                when (index % 3) {
                    0 -> {
                        role.itemLeft = normalSpacing
                        role.itemRight = normalSpacing / 2
                    }
                    1 -> {
                        role.itemLeft = normalSpacing / 2
                        role.itemRight = normalSpacing / 2
                    }
                    2 -> {
                        role.itemLeft = normalSpacing / 2
                        role.itemRight = normalSpacing
                    }
                }
                val tip = role.tip
                if (tip.isNullOrEmpty()) return@forEachIndexed
                role.tipsExampleList = mutableListOf()
                for (match in regex.findAll(tip)) {
                    val example = match.groupValues[1]
                    // Every match is scanned, but only the first three are kept.
                    if (role.tipsExampleList!!.size < 3) {
                        (role.tipsExampleList as MutableList).add(example)
                    }
                }
                // With no matches, the tip keeps its text and tipsExampleList stays an empty list
                // rather than null.
                if (role.tipsExampleList!!.isEmpty()) return@forEachIndexed
                role.tip = tip.replace(regex, "").trim()
            }
            // Each row adds its title even when the VIP filter has left it with no roles.
            result.add(RoleResp.RoleTitle(row.classifyName))
            result.addAll(row.roleList)
        }
        mutableRoleList.value = result
        loadStatus.value = Status.CONTENT
    }
}
