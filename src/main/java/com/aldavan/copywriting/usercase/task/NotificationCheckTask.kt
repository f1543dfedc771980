/*
 * Prompts the user to turn on notifications when the push agent reports them disabled, and
 * otherwise just marks the task finished. After a five-second wait it shows a non-cancelable
 * dialog on the top BaseActivity. The dialog's confirm button either requests the
 * POST_NOTIFICATIONS runtime permission or opens the app's notification settings, depending on the
 * Android version. The task is marked finished before the dialog appears, so it never waits for
 * the user's choice.
 */
package com.aldavan.copywriting.usercase.task

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import unnamed.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.databinding.DialogNotificationBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.view.base.BaseActivity
import com.umeng.message.PushAgent
import kotlinx.coroutines.delay

class NotificationCheckTask : BaseTask() {

    override suspend fun execute() {

        // 通知已开启直接结束任务
        if (!PushAgent.getInstance(App.appContext()).isNotificationEnabled) {
            // The top activity is looked up after the wait, so the dialog targets whichever screen
            // is in front five seconds later.
            delay(5000) // 延迟五秒
            val topActivity = ActivityUtils.getTopActivity()
            // Returning here skips setFinished(true), so with no usable BaseActivity the task is
            // left unfinished.
            if (topActivity == null || topActivity.isFinishing || topActivity !is BaseActivity) {
                return
            }
            setFinished(true)
            topActivity.showDialog(object :
                ShowDialogConfig(R.layout.dialog_notification, cancelable = false) {

                @SuppressLint("SetTextI18n")
                override fun onBind(dialog: CustomDialog, v: View) {
                    val binding = DialogNotificationBinding.bind(v)

                    binding.tvMessage.text = topActivity.getString(R.string.notification_permission)
                    binding.tvConfirm.setSingleClickListener {
                        // The dialog closes first, then the permission prompt or the settings
                        // screen opens.
                        dialog.dismiss()

                        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU),
                        // so older versions go to the settings screen instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PermissionUtils.permission(Manifest.permission.POST_NOTIFICATIONS)
                                .callback(object : PermissionUtils.FullCallback {
                                    override fun onGranted(granted: List<String?>) {
                                    }

                                    override fun onDenied(
                                        deniedForever: List<String?>,
                                        denied: List<String?>
                                    ) {
                                    }
                                }).request()
                        } else {
                            // 跳转到应用通知设置页面
                            val intent = Intent()
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            // EXTRA_APP_PACKAGE makes the settings screen open on this app's own
                            // notification page.
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getAppPackageName())
                            // Any failure to start the settings screen, such as
                            // ActivityNotFoundException, is swallowed so the click does not crash.
                            try {
                                topActivity.startActivity(intent)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // Closing only dismisses the dialog, with no permission request or settings
                    // jump.
                    binding.ivClose.setSingleClickListener {
                        dialog.dismiss()
                    }
                }

            })
            return
        }

        // Notifications are already enabled, so there is nothing to prompt.
        setFinished(true)
    }
}
