package unnamed

import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.usercase.task.UpdateTask

/** The welcome screen's view model. */
class WelcomeViewModel : BaseViewModel() {

    /**
     * On a launch with the agreement already accepted, App has started the launch tasks; if the
     * update check has not finished (it failed or is still out), it is run again so MainActivity
     * gets the sticky UpdateInfo for its update dialog.
     */
    fun updateDialog() {
        val task = App.instance.appLaunchTask.findTaskByClass(UpdateTask::class.java) as? UpdateTask ?: return
        if (!task.isFinished()) App.instance.appLaunchTask.refresh(UpdateTask::class.java.simpleName)
    }
}
