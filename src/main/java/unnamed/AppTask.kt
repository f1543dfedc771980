package unnamed

/**
 * A start-up task run by AppLaunchTaskManagerImpl: execute() does the work (by default
 * executeSuspend()), and the task counts as finished once it marks itself so; the manager reruns
 * unfinished tasks when the network comes back, and refresh() resets the mark first.
 */
abstract class AppTask {
    @Volatile
    private var finished = false

    open suspend fun execute() = executeSuspend()

    open suspend fun executeSuspend() {}

    fun isFinished(): Boolean = finished

    fun updateInfo(finished: Boolean) {
        this.finished = finished
    }

    fun setSuccess(success: Boolean) = updateInfo(success)

    fun setConfigLoaded(loaded: Boolean) = updateInfo(loaded)

    fun setFinished(finished: Boolean) = updateInfo(finished)

    var isSuccess: Boolean
        get() = finished
        @JvmName("markSuccess") set(value) = updateInfo(value)
}

/** The other names the tasks give the same base. */
typealias Task = AppTask
typealias BaseUseCase = AppTask

/** Screens and top-level fragments that redraw when the server switches check mode. */
interface CheckModeChangeable {
    fun onCheckModeChanged(checkModel: Boolean)
}
