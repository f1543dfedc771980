/*
 * Runs a fixed list of app-start tasks on a shared IO coroutine scope and retries unfinished ones
 * when the network returns. The manager registers itself for network changes on construction.
 * startTasks launches each unfinished task in its own coroutine, addTask and refresh handle single
 * tasks, and allTasksFinished decides whether a reconnect retries.
 */
package com.aldavan.copywriting.usercase.impl

import com.blankj.utilcode.util.NetworkUtils
import com.aldavan.copywriting.usercase.task.AiDrawingConfigCacheTask
import com.aldavan.copywriting.usercase.task.BaseParamsTask
import com.aldavan.copywriting.usercase.task.BindPushIdTask
import com.aldavan.copywriting.usercase.task.ClientConfigTask
import com.aldavan.copywriting.usercase.task.InitOaidTask
import com.aldavan.copywriting.usercase.task.UpdateTask
import com.aldavan.copywriting.usercase.task.UserDetailTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AppTask

/**
 * 启动任务
 */
class AppLaunchTaskManagerImpl : NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * SupervisorJob keeps one task's failure from cancelling the scope or the other tasks'
     * coroutines.
     */
    private val appCoroutineScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Each task is launched in its own coroutine, so this order only sets launch order, not
     * completion order.
     */
    // Copy-on-write: addTask adds on an IO thread while other threads iterate.
    private val tasks: MutableList<AppTask> = CopyOnWriteArrayList(listOf(
        UpdateTask(),
        ClientConfigTask(),
        UserDetailTask(),
        AiDrawingConfigCacheTask(),
        BindPushIdTask(),
        InitOaidTask(),
        BaseParamsTask()
    ))

    init {
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    fun findTaskByClass(clazz: Class<*>): Any? {
        return tasks.filterIsInstance(clazz).firstOrNull()
    }

    /**
     * Matching is by simple class name, so only the first task with that name is rerun, and an
     * unknown name does nothing.
     */
    fun refresh(taskClassSimpleName: String) {
        appCoroutineScope.launch {
            tasks.asSequence().filter {
                it.javaClass.simpleName == taskClassSimpleName
            }.firstOrNull()?.let {
                it.updateInfo(false)
                it.execute()
            }
        }
    }

    fun startTasks() {
        for (task in tasks) {
            if (task.isFinished()) continue
            appCoroutineScope.launch {
                task.execute()
            }
        }
    }

    /**
     * The add happens inside the coroutine, so findTaskByClass may not see the task right after
     * this returns; a finished task is still kept in the list.
     */
    fun addTask(task: AppTask) {
        appCoroutineScope.launch {
            tasks.add(task)
            if (task.isFinished()) return@launch
            task.execute()
        }
    }

    fun allTasksFinished(): Boolean {
        return tasks.all { it.isFinished() }
    }

    /**
     * Nothing is relaunched once every task reports finished; otherwise startTasks reruns only the
     * unfinished ones.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        if (allTasksFinished()) return
        appCoroutineScope.launch {
            startTasks()
        }
    }

    override fun onDisconnected() {
        //discard
    }
}
