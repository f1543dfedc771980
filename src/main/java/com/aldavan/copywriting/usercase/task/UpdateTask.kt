/*
 * Fetches update info through the common repository, with a handler that ignores IO and logic
 * errors. When a result arrives, it keeps the result in updateInfo and posts it on the event bus.
 */
package com.aldavan.copywriting.usercase.task

import com.aldavan.copywriting.exception.RequestLogicException
import com.aldavan.copywriting.network.RequestExceptionHandlerImpl
import com.aldavan.copywriting.network.response.UpdateInfo
import com.aldavan.copywriting.repository.ICommonRepository
import com.aldavan.copywriting.repository.impl.CommonRepositoryImpl
import unnamed.EventBusManager
import java.io.IOException

class UpdateTask : BaseTask() {

    val repository: ICommonRepository = CommonRepositoryImpl()

    var updateInfo: UpdateInfo? = null

    override suspend fun execute() {

        val result = repository.getUpdateInfo(object : RequestExceptionHandlerImpl() {
            override fun handleIoException(e: IOException) {}

            override fun handleLogicException(e: RequestLogicException) {}
        })

        // Set before the null check, so a failed request still finishes the task.
        setFinished(true)

        result ?: return

        updateInfo = result

        EventBusManager.getInstance().post(result)
    }

}
