/*
 * Hosts the settings screen: legal and feedback pages, agreement revocation, logout, account
 * deletion, a stored BeiAnInfo link and an app-update prompt. initData wires the click handlers,
 * initObserver reacts to view-model events, and onResume rebuilds the update entry each time the
 * screen returns. The update path runs from the dialog in onResume to
 * settingsViewModel.downloadNewApp, whose downloadState pair feeds showInstallDialog. The nullable
 * dialog fields keep track of the dialogs currently shown, so the countdown timer and later
 * prompts can reach them.
 */
package com.aldavan.copywriting.view.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ActivityUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.bean.BeiAnInfo
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setClickListener
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.usercase.task.UpdateTask
import com.aldavan.copywriting.viewmodel.SettingsViewModel
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV

import unnamed.ActivitySettingsBinding
import unnamed.AppHelper
import unnamed.DialogCancelBinding
import unnamed.DialogFlexibleBinding
import unnamed.DialogInstallBinding
import unnamed.MainThreadHelper
import unnamed.PrefStore
import unnamed.ToastHelper
import unnamed.ToastStyle

/**
 * Gives settingsViewModel to the base class through getViewModel and uses userViewModel, a second
 * activity-scoped model, for logout, deletion and login status.
 */
class SettingsActivity : CheckLoginActivity<SettingsViewModel>() {

    private val userViewModel by viewModels<UserViewModel>()
    private val settingsViewModel by viewModels<SettingsViewModel>()

    /**
     * Assigned in createContentView. initData and onResume read it, so reading it before inflation
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ActivitySettingsBinding
    /**
     * Holds the latest update dialog so that showInstallDialog can dismiss it before showing a
     * forced install prompt.
     */
    private var installDialog: CustomDialog? = null
    /**
     * Non-null only while the delete-account dialog is open. onDismiss resets this field and
     * deleteAccountButton to null, and the timer callbacks check it before touching the button.
     */
    private var deleteAccountDialog: CustomDialog? = null
    private var deleteAccountButton: TextView? = null

    override fun getViewModel(): SettingsViewModel {
        return settingsViewModel
    }

    override fun createContentView(): View {
        mViewBinding = ActivitySettingsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewBinding.tvFeedback.setSingleClickListener {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }

        mViewBinding.tvPrivacyPolicy.setSingleClickListener {
            startActivity(Intent(this, WebActivity::class.java).putExtra("URL", "http://app.example/privacyPolicy"))
        }

        mViewBinding.tvUserAgreement.setSingleClickListener {
            startActivity(Intent(this, WebActivity::class.java).putExtra("URL", "http://app.example/userAgreement"))
        }

        mViewBinding.ivBack.setSingleClickListener { finish() }

        // Revoking writes false to KEY_AGREEMENT, closes every activity and then posts
        // AppHelper.relaunch 300 ms later, so the app starts again with the agreement flag
        // cleared.
        mViewBinding.tvRevokeAgreement.setSingleClickListener {
            showDialog(object : ShowDialogConfig(R.layout.dialog_flexible) {
                override fun onBind(dialog: CustomDialog, customView: View) {
                    val binding: DialogFlexibleBinding = DialogFlexibleBinding.bind(customView)
                    binding.tvTitle.text = "撤回协议授权"
                    binding.tvContent.text = getString(R.string.undo_agreement_desc)
                    binding.tvLeft.text = getString(R.string.undo)
                    binding.tvRight.text = getString(R.string.continue_use)
                    binding.tvLeft.setSingleClickListener {
                        PrefStore
                            .getInstance()
                            .put("KEY_AGREEMENT", false)
                        dialog.dismiss()
                        ActivityUtils.finishAllActivities()
                        MainThreadHelper.runDelayed({ AppHelper.relaunch() }, 300L)
                    }
                    binding.tvRight.setSingleClickListener { dialog.dismiss() }
                }
            })
        }


        mViewBinding.tvLogout.setSingleClickListener {
            showDialog(object : ShowDialogConfig(R.layout.dialog_flexible) {
                override fun onBind(dialog: CustomDialog, customView: View) {
                    val binding: DialogFlexibleBinding = DialogFlexibleBinding.bind(customView)
                    binding.tvTitle.text = "退出登录"
                    binding.tvContent.text = getString(R.string.exit_login_msg)
                    binding.tvLeft.text = getString(R.string.cancel)
                    binding.tvRight.text = getString(R.string.exit_login)
                    binding.tvLeft.setSingleClickListener { dialog.dismiss() }
                    // The dialog is dismissed before logout and finish, so it is not left attached
                    // to a finishing activity.
                    binding.tvRight.setSingleClickListener {
                        dialog.dismiss()
                        userViewModel.logout()
                        finish()
                    }
                }
            })
        }

        // Counts down before the delete-account button is enabled
        val countDownTimer = object : CountDownTimer(10100L, 1000L) {
            // CountDownTimer calls onTick once right away and then about every second, so with
            // 10100 ms the label reads 10100/1000 = 10, then about 9100/1000 = 9, down to about
            // 1100/1000 = 1. The extra 100 ms keeps integer division from skipping a number.
            override fun onTick(millisUntilFinished: Long) {
                // Ticks that arrive after the dialog has closed are dropped, because onDismiss has
                // already set the fields to null.
                if (deleteAccountDialog?.isShow != true) {
                    return
                }
                deleteAccountButton?.text = "确认注销（${millisUntilFinished / 1000L}）"
            }

            // Only here does the confirm button become enabled and turn red, so deletion can never
            // be confirmed before the countdown ends.
            override fun onFinish() {
                if (deleteAccountDialog?.isShow != true) {
                    return
                }
                deleteAccountButton?.apply {
                    text = "确认注销"
                    setTextColor(Color.RED)
                    isEnabled = true
                }
            }
        }

        mViewBinding.tvDeleteAccount.setSingleClickListener {
            // One countDownTimer, held in a local and captured by these lambdas, is shared by
            // every opening of this dialog.
            deleteAccountDialog = showDialog(
                object : ShowDialogConfig(R.layout.dialog_flexible) {
                    override fun onBind(dialog: CustomDialog, customView: View) {
                        val binding: DialogFlexibleBinding = DialogFlexibleBinding.bind(customView)
                        binding.tvTitle.text = getString(R.string.unregister_account_title)
                        binding.tvContent.text = getString(R.string.del_account_desc).parseAsHtml()
                        binding.tvLeft.text = getString(R.string.cancel)
                        binding.tvRight.text = "确认注销（10）"
                        binding.tvRight.setTextColor(getColor(R.color.colorTextGreyLight))
                        deleteAccountButton = binding.tvRight
                        // The button starts disabled and grey, and the timer's onFinish is what
                        // enables it.
                        deleteAccountButton!!.isEnabled = false
                        // Calling cancel before start restarts a run that is still going, so each
                        // opening counts down from the full 10 s.
                        countDownTimer.cancel()
                        countDownTimer.start()

                        binding.tvLeft.setSingleClickListener {
                            dialog.dismiss()
                        }

                        // Clicks only arrive once onFinish has enabled the button. The handler
                        // dismisses the dialog, asks userViewModel to delete the account, and then
                        // finishes the screen.
                        binding.tvRight.setSingleClickListener {
                            dialog.dismiss()
                            userViewModel.deleteAccount()
                            finish()
                        }
                    }
                }
            ).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
                // Stops the countdown and drops the references to the dialog and button, so a
                // later tick or finish cannot change a detached view.
                override fun onDismiss(dialog: CustomDialog) {
                    super.onDismiss(dialog)
                    countDownTimer.cancel()
                    deleteAccountDialog = null
                    deleteAccountButton = null
                }
            })
        }

        mViewBinding.tvPermission.setSingleClickListener {
            startActivity(Intent(this, PermissionActivity::class.java))
        }

        // Logout and account deletion are shown only when a cached user detail exists.
        val userDetail = userViewModel.cachedUserDetail
        mViewBinding.tvLogout.isVisible = userDetail != null
        mViewBinding.tvDeleteAccount.isVisible = userDetail != null

        // Reads a parcelable from the default MMKV store under BEIAN_INFO. When nothing is stored,
        // tvBeiAn keeps its layout visibility and gets no click handler.
        val beiAnInfo = MMKV.defaultMMKV().decodeParcelable(
            "BEIAN_INFO",
            BeiAnInfo::class.java
        )

        if (beiAnInfo != null) {
            mViewBinding.tvBeiAn.isVisible = true
            mViewBinding.tvBeiAn.text = beiAnInfo.content
            mViewBinding.tvBeiAn.setClickListener {
                startActivity(
                    Intent(this, WebActivity::class.java)
                        .putExtra("URL", beiAnInfo.url)
                        .putExtra("ADD_PARAMS", false)
                )
            }
        }
    }

    override fun initObserver() {
        super.initObserver()

        // Any emitted value, whatever its content, closes all activities and relaunches the app
        // after 300 ms.
        userViewModel.loginStatus.observe(this) {
            ActivityUtils.finishAllActivities()
            MainThreadHelper.runDelayed({ AppHelper.relaunch() }, 300L)
        }


        // The pair carries whether the update is forced (first) and the Uri of the downloaded file
        // (second).
        settingsViewModel.downloadState.observe(this) { pair ->
            showInstallDialog(pair.first, pair.second)
        }
    }

    /**
     * The version dot and the check-update listener are reset on every resume, so a stale
     * indicator or handler does not stay when no update is found.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding.tvVersion.text = AppHelper.getVersionName()
        mViewBinding.tvVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        mViewBinding.tvCheckUpdate.setOnClickListener(null)

        // Returns early, leaving the reset state, when there is no UpdateTask or it holds no
        // updateInfo.
        val task = App.getInstance().appLaunchTask.findTaskByClass(UpdateTask::class.java) as UpdateTask? ?: return
        val updateInfo = task.updateInfo ?: return
        // The entry is offered only when updateMethod is above 1 and downloadUrl is non-empty. For
        // example, method 2 gives isFlexible false and method 3 gives true.
        if (updateInfo.updateMethod > 1 && !TextUtils.isEmpty(updateInfo.downloadUrl)) {
            mViewBinding.tvVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.dot_red, 0)
            mViewBinding.tvCheckUpdate.setSingleClickListener {
                val isFlexible = updateInfo.updateMethod != 2
                installDialog = showDialog(
                    object : ShowDialogConfig(R.layout.dialog_install, isFlexible) {
                        override fun onBind(dialog: CustomDialog, customView: View) {
                            val binding = DialogInstallBinding.bind(customView)
                            binding.tvContent.text = updateInfo.content
                            binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
                            // In a forced update there is no cancel button and tvUpdate does not
                            // dismiss, so the dialog stays open while the download runs.
                            binding.tvCancel.isVisible = !updateInfo.isForceUpdate
                            binding.tvUpdate.setSingleClickListener {
                                if (!updateInfo.isForceUpdate) {
                                    dialog.dismiss()
                                }
                                val downloadUrl = updateInfo.downloadUrl
                                if (!TextUtils.isEmpty(downloadUrl)) {
                                    // The emptiness check just above is what makes the non-null
                                    // assertion on downloadUrl hold.
                                    settingsViewModel.downloadNewApp(updateInfo.isForceUpdate, updateInfo.version, updateInfo.downloadUrl!!)
                                } else {
                                    // Without a URL, the update opens the Play Store listing for
                                    // this package, but only if the store is installed. If
                                    // starting it throws, a toast tells the user to update from
                                    // the app market.
                                    if (AppHelper.isInstalled("com.android.vending")) {
                                        try {
                                            val uri = Uri.parse("market://details?id=${AppHelper.getPackageName()}")
                                            startActivity(Intent(Intent.ACTION_VIEW, uri).setData(uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        } catch (e: Exception) {
                                            ToastHelper.Companion.show(ToastStyle(), "请前往应用市场下载更新", false, true)
                                        }
                                    }
                                }
                            }
                            binding.tvCancel.setSingleClickListener {
                                dialog.dismiss()
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * For a forced update, any update dialog still showing is dismissed first. The install prompt
     * gets !isForce as its second config argument, matching the isFlexible pattern above.
     */
    private fun showInstallDialog(isForce: Boolean, uri: Uri?) {
        if (isForce) {
            if (installDialog?.isShow == true) {
                installDialog?.dismiss()
            }
        }
        showDialog(object : ShowDialogConfig(R.layout.dialog_cancel, !isForce) {
            override fun onBind(dialog: CustomDialog, customView: View) {
                val binding = DialogCancelBinding.bind(customView)
                binding.tvCancel.visibility = if (isForce) View.GONE else View.VISIBLE
                binding.tvConfirm.setSingleClickListener {
                    // In forced mode the prompt stays open after confirming, so install can be
                    // tapped again. The cancel button is hidden in that mode as well.
                    if (!isForce) {
                        dialog.dismiss()
                    }
                    AppHelper.install(uri)
                }
                binding.tvCancel.setSingleClickListener {
                    dialog.dismiss()
                }
            }
        })
    }

}
