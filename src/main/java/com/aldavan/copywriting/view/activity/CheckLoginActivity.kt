/*
 * Gates actions behind a login. Subclasses call whenLogin with a block: if the user is logged in,
 * the block runs at once with the cached user; if not, the block is stored and a login-choice
 * dialog appears. The dialog's buttons require the agreement checkbox to be ticked, then dismiss
 * the dialog and hand off to UserViewModel for QQ, WeChat or account login. Results return through
 * the LiveData observed in observeViewModel: a user detail dismisses the dialog and runs the
 * stored block, while status and toast data drive toastHelper. onActivityResult forwards the SDK's
 * request code to Tencent.onActivityResultData, with this activity as listener.
 */
package com.aldavan.copywriting.view.activity

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.view.base.BaseVmActivity
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import unnamed.BaseViewModel
import unnamed.ChatSettings
import unnamed.ClickSpan
import unnamed.LoginAccountDialogBinding
import unnamed.LoginDialogBinding

/**
 * Generic over the subclass's own view model VM. The user view model is a separate instance
 * obtained through viewModels() and scoped to this activity.
 */
abstract class CheckLoginActivity<VM : BaseViewModel> : BaseVmActivity<VM>(), IUiListener {
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Holds the block from the latest whenLogin call that found no login. A later call replaces
     * it, so only the last block runs when user detail arrives. It starts as a no-op, so an early
     * emission only dismisses the dialog.
     */
    private var loginSuccess: (UserDetail) -> Unit = {}
    /**
     * Last login-choice dialog shown, kept so observeViewModel can dismiss it when user detail
     * arrives. It is never reset to null.
     */
    private var dialog: CustomDialog? = null

    /**
     * When already logged in, the block is not stored. It runs only if cachedUserDetail is
     * non-null; otherwise nothing happens.
     */
    open fun whenLogin(whenLoginBlock: (UserDetail) -> Unit = {}) {
        if (!userViewModel.isLoggedIn) {
            this.loginSuccess = whenLoginBlock
            dialog = showDialog(object : ShowDialogConfig(R.layout.login_dialog) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val binding = LoginDialogBinding.bind(v)
                    val string = SpannableStringBuilder()
                    string.append(getString(R.string.login_agreement_tip))
                    val privacyClick = ClickSpan {
                        val intent = Intent(this@CheckLoginActivity, WebActivity::class.java)
                        intent.putExtra("URL", "http://web.example/privacyPolicy")
                        startActivity(intent)
                    }
                    val userClick = ClickSpan {
                        val intent = Intent(this@CheckLoginActivity, WebActivity::class.java)
                        intent.putExtra("URL", "http://web.example/userAgreement")
                        startActivity(intent)
                    }
                    val privacyColor =
                        ForegroundColorSpan(ContextCompat.getColor(this@CheckLoginActivity, R.color.colorPrimary))
                    val userColor =
                        ForegroundColorSpan(ContextCompat.getColor(this@CheckLoginActivity, R.color.colorPrimary))
                    // The ranges cover characters 7 to 13 and 14 to 20 of login_agreement_tip, so
                    // they must match that text in every translation. setSpan throws if the text
                    // is shorter than 20 characters.
                    string.setSpan(privacyClick, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    string.setSpan(userClick, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    string.setSpan(privacyColor, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    string.setSpan(userColor, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.tvAgreement.text = string
                    binding.tvAgreement.highlightColor =
                        resources.getColor(android.R.color.transparent) //背景色
                    // LinkMovementMethod is what makes the ClickSpans respond to taps; without it
                    // the text would only be colored.
                    binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
                    // Shake for the agreement hint: a 20-pixel horizontal move over 400 ms, which
                    // CycleInterpolator(7) turns into seven back-and-forth swings between -20 and
                    // +20.
                    val translateAnimation = TranslateAnimation(0f, 20f, 0f, 0f)
                    translateAnimation.duration = 400
                    val cycleInterpolator = CycleInterpolator(7F)
                    translateAnimation.interpolator = cycleInterpolator

                    // All three buttons share this gate. With the checkbox unticked they shake the
                    // hint and toast, and the dialog stays open.
                    binding.qqLogin.setSingleClickListener {
                        if (!binding.agreeCheckBox.isChecked) {
                            val toast = getString(R.string.please_agree_policy)
                            toastHelper.show(toast)
                            binding.agreeHint.startAnimation(
                                translateAnimation
                            )
                            return@setSingleClickListener
                        }
                        // The dialog is dismissed before the login call, so a failed or cancelled
                        // login leaves no dialog; a new whenLogin call is needed to show it again.
                        dialog.dismiss()
                        userViewModel.loginWithQq(this@CheckLoginActivity)
                    }
                    binding.wechatLogin.setSingleClickListener {
                        if (!binding.agreeCheckBox.isChecked) {
                            binding.agreeHint.startAnimation(
                                translateAnimation
                            )
                            val toast = getString(R.string.please_agree_policy)
                            toastHelper.show(toast)
                            return@setSingleClickListener
                        }
                        dialog.dismiss()
                        userViewModel.loginWithWeChat(this@CheckLoginActivity)
                    }

                    // Read each time the dialog is bound, so the account button follows the
                    // currently stored setting.
                    val isOpenAccountLogin =
                        ChatSettings.isAccountLoginEnabled(MMKV.defaultMMKV())

                    if (isOpenAccountLogin) {
                        binding.accountLogin.visibility = View.VISIBLE
                    } else {
                        binding.accountLogin.visibility = View.GONE
                    }
                    binding.accountLogin.setSingleClickListener {
                        if (!binding.agreeCheckBox.isChecked) {
                            binding.agreeHint.startAnimation(
                                translateAnimation
                            )
                            val toast = getString(R.string.please_agree_policy)
                            toastHelper.show(toast)
                            return@setSingleClickListener
                        }
                        dialog.dismiss()
                        loginWithAccount()
                    }
                }
            })
        } else {
            userViewModel.cachedUserDetail?.let(whenLoginBlock)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission dismisses the dialog if still showing and runs the stored block. This
        // happens on every emission, not only the first after whenLogin.
        userViewModel.userDetailData.observe(this) {
            dialog?.dismiss()
            loginSuccess(it)
        }
        // Shared by every login path, including the account login started from the second dialog.
        userViewModel.loginStatus.observe(this) {
            // true shows the blocking spinner; false clears it, along with any message toastHelper
            // is showing.
            if (it) {
                toastHelper.showLoading()
            } else {
                toastHelper.dismiss()
            }
        }
        // Each toast info carries its own message, error flag and length, passed straight to
        // toastHelper.
        userViewModel.toastInfo.observe(this) {
            it.apply {
                toastHelper.show(msg, error, isLong)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // request code used by the login SDK
        if (requestCode == 11101) {
            // Passing this as listener routes the SDK's outcome to the four callbacks below.
            Tencent.onActivityResultData(requestCode, resultCode, data, this)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onComplete(msg: Any?) {
    }

    override fun onError(ex: UiError?) {

    }

    override fun onCancel() {
    }

    override fun onWarning(type: Int) {
    }

    /**
     * Opens a credentials dialog. Both fields must be non-empty, and each failure shows a long
     * error toast while the dialog stays open. Only then is it dismissed and the pair sent to
     * userViewModel, whose result arrives through userDetailData like the other logins.
     */
    private fun loginWithAccount() {
        MessageDialog.build(object : OnBindView<MessageDialog>(R.layout.login_account_dialog) {
            override fun onBind(dialog: MessageDialog, v: View) {
                val binding = LoginAccountDialogBinding.bind(v)
                // If dialogImpl is null, no button colors or OK listener are set here.
                dialog.dialogImpl?.apply {
                    btnSelectPositive.setTextColor(
                        ContextCompat.getColor(
                            this@CheckLoginActivity,
                            R.color.colorPrimary
                        )
                    )
                    btnSelectNegative.setTextColor(
                        ContextCompat.getColor(
                            this@CheckLoginActivity,
                            R.color.black
                        )
                    )
                    btnSelectPositive?.setSingleClickListener {
                        val account = binding.accountInput.text.toString()
                        // TextUtils.isEmpty checks only for zero length, so an account of spaces
                        // passes this check.
                        if (TextUtils.isEmpty(account)) {
                            val string = getString(R.string.please_enter_your_account)
                            toastHelper.show(string, isError = true, isLong = true)
                            return@setSingleClickListener
                        }
                        val password = binding.passwordInput.text.toString()
                        if (TextUtils.isEmpty(password)) {
                            val string = getString(R.string.please_enter_your_pwd)
                            toastHelper.show(string, isError = true, isLong = true)
                            return@setSingleClickListener
                        }
                        dialog.dismiss()
                        userViewModel.loginWithAccount(account, password)
                    }
                }
            }
        }).setTitle(getString(R.string.login))
            .setOkButton(getString(R.string.ok))
            .setCancelButton(getString(R.string.cancel)).show()
    }
}
