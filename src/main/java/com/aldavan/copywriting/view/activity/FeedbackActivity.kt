/*
 * Hosts the feedback screens behind the login check, showing a feedback list fragment and handling
 * back navigation. Back presses go to finishOrGoMain, which pops the fragment back stack when it
 * has entries. Otherwise, if this is the only open activity, it opens the welcome screen and
 * finishes, and in other cases it backs out normally. checkNotificationStatus can be called to
 * send the user toward the system notification settings when push notifications are turned off.
 */
package com.aldavan.copywriting.view.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.view.fragment.FeedbackListFragment
import com.aldavan.copywriting.viewmodel.FeedbackViewModel
import com.umeng.message.PushAgent
import unnamed.ActivityFeedbackBinding
import unnamed.AppInfoUtils
import unnamed.NotificationDialogBinding

class FeedbackActivity : CheckLoginActivity<FeedbackViewModel>() {
  lateinit var mViewBinding: ActivityFeedbackBinding

  /**
   * Scoped to this activity via viewModels(), and returned to the base class through getViewModel.
   */
  private val feedbackViewModel: FeedbackViewModel by viewModels()

  override fun getViewModel() = feedbackViewModel

  override fun createContentView(): View {
    mViewBinding = ActivityFeedbackBinding.inflate(layoutInflater)
    return mViewBinding.root
  }

  override fun initData(savedInstanceState: Bundle?) {
    supportFragmentManager.apply {
      beginTransaction().apply {
        // fragment container id
        replace(R.id.mFcv, FeedbackListFragment())
        commit()
      }
    }
  }

  override fun onBackPressed() {
    finishOrGoMain()
  }

  fun finishOrGoMain() {
    // Pops one fragment, then commits a transaction carrying only the slide animations; the block
    // returns commit's Int, which callers ignore.
    val goFeedbackListBlock: () -> Int = {
      // One entry popped, or the activity backed out when the stack is empty.
      if (!supportFragmentManager.popBackStackImmediate()) super.onBackPressed()
      // enter, exit, pop enter and pop exit animation ids
      supportFragmentManager.beginTransaction()
          .setCustomAnimations(
              R.anim.slide_in_right,
              R.anim.slide_out_left,
              R.anim.slide_in_left,
              R.anim.slide_out_right
          )
          .commit()
    }
    if (supportFragmentManager.backStackEntryCount > 0) {
      goFeedbackListBlock.invoke()
    } else {
      // With an empty back stack the block's pop fails and the activity backs out, so only the
      // sole-activity case needs special handling.
      val activityList = ActivityUtils.getActivityList()
      activityList.apply {
        if (size == 1) {
          // Opening the welcome screen before finishing keeps the app from closing when feedback
          // is the last activity.
          if (first() == this@FeedbackActivity) {
            startActivity(
                Intent(
                    this@FeedbackActivity,
                    WelcomeActivity::class.java
                )
            )
            finish()
          } else {
            goFeedbackListBlock.invoke()
          }
        } else {
          goFeedbackListBlock.invoke()
        }
      }
    }
  }

  fun checkNotificationStatus(message: String?) {
    if (!PushAgent.getInstance(App.appContext())
            .isNotificationEnabled
    ) {
      showDialog(object : ShowDialogConfig(R.layout.notification_dialog) {
        override fun onBind(
            dialog: CustomDialog,
            v: View
        ) {
          NotificationDialogBinding.bind(v)
              .apply {
                // A null or empty message falls back to the default tip text.
                this.message.text = if (TextUtils.isEmpty(message)) getString(R.string.tv_notification_msg_tip) else message
                this.settings.setSingleClickListener {
                  dialog.dismiss()
                  val intent = Intent()
                  intent.action =
                      Settings.ACTION_APP_NOTIFICATION_SETTINGS
                  intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppInfoUtils.getAppPackageName())
                  // Failure to start the settings screen is caught and ignored; the dialog is
                  // already dismissed by then.
                  try {
                    startActivity(intent)
                  } catch (e: Exception) {
                  }
                }
                this.close.setSingleClickListener {
                  dialog.dismiss()
                }
              }
        }
      })
    }
  }
}
