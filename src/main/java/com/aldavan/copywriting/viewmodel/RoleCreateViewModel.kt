/*
 * Creates a role, or edits one when `role` is set, by sending the request through the repository
 * and reporting the result through two LiveData flags and the base class's loading and error
 * calls. Set `role` before calling createRole to switch it into edit mode. A success sets
 * createSuccess, and an edit also posts the request on the local message bus; code 2001 sets
 * limitReached and still shows the error message.
 */
package com.aldavan.copywriting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import com.aldavan.copywriting.network.request.RoleCreateEditReq
import com.aldavan.copywriting.network.response.RoleResp
import com.aldavan.copywriting.repository.ICoreRepository
import com.aldavan.copywriting.repository.impl.CoreRepositoryImpl
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.LocalMessageBus

class RoleCreateViewModel : BaseViewModel() {
    /**
     * Null means createRole creates a new role; non-null makes it send an edit that carries this
     * role's id.
     */
    var role: RoleResp.Role? = null

    //创建角色成功
    private val createSuccessMutable = MutableLiveData<Boolean>()
    val createSuccess: LiveData<Boolean> = createSuccessMutable

    //达到角色创建上限
    private val limitReachedMutable = MutableLiveData<Boolean>()
    val limitReached: LiveData<Boolean> = limitReachedMutable

    private val repository: ICoreRepository by lazy {
        CoreRepositoryImpl()
    }

    fun createRole(req: RoleCreateEditReq) = viewModelScope.launch {
        showLoading()

        //role不为null则为编辑角色不是创建
        val resp = if (role == null) repository.createRote(req) { RequestExceptionHandlerImpl.getInstance().handleException(it) } else {
            // Overwrites any id the caller put in the request with the id of the role being
            // edited.
            req.id = role!!.id
            repository.editRole(req) { RequestExceptionHandlerImpl.getInstance().handleException(it) }
        }
        hideLoading()
        // A null response updates neither LiveData, and loading has already been hidden above.
        resp?.let {
            if (it.code == 0) {
                //创建/编辑成功
                createSuccessMutable.value = true
                if (role != null) {
                    //通知角色编辑完成
                    LocalMessageBus.getInstance().post(7, req)
                }
            } else {
                // Any other nonzero code only shows the message; only 2001 also raises
                // limitReached.
                if (it.code == 2001) {
                    //角色创建数量达到上限
                    limitReachedMutable.value = true
                }
                showError(it.msg.orEmpty())
            }
        }
    }
}
