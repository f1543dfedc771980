/*
 * Runs the launch screen: it may first refuse to continue on a rooted device, then either asks the
 * user to accept the user agreement and privacy policy or goes straight on to the main screen.
 * Navigation is a single Runnable posted to a main-thread Handler with a 2500 ms delay. That
 * Runnable is scheduled from initData when the agreement flag is already stored, or from the
 * dialog's confirm button when it is not. onDestroy cancels the Runnable. In the not-yet-accepted
 * path the activity also listens on the local message bus, so a message of type 3 can trigger
 * WeChat SDK registration.
 */
package com.aldavan.copywriting.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.view.base.BaseVmActivity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.ActivityWelcomeBinding
import unnamed.AppConfigStore
import unnamed.AppUtils
import unnamed.ClickSpan
import unnamed.ColorHelper
import unnamed.DialogAgreementBinding
import unnamed.DialogEnvBinding
import unnamed.LocalMessageBus
import unnamed.RootChecker
import unnamed.WelcomeViewModel

@SuppressLint("CustomSplashScreen")
class WelcomeActivity : BaseVmActivity<WelcomeViewModel>(), LocalMessageBus.LocalMessageListener {
    /**
     * Assigned only in createContentView; because it is lateinit, reading it before that call
     * throws.
     */
    lateinit var mViewBinding: ActivityWelcomeBinding
    private val welcomeViewModel: WelcomeViewModel by viewModels()

    override fun getViewModel(): WelcomeViewModel {
        return welcomeViewModel
    }


    override fun createContentView(): View {
        mViewBinding = ActivityWelcomeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * 环境检测异常时的提示弹窗
     */
    private fun showEnvDialog(
        title: String?,
        des: String?,
        okBtnBlock: (dialog: CustomDialog) -> Unit
    ) {
        // The caller supplies the title and the button text. The button only hands the dialog to
        // okBtnBlock, so the caller decides whether to dismiss it or finish the activity.
        showDialog(object : ShowDialogConfig(R.layout.dialog_env, false) {
            override fun onBind(dialog: CustomDialog, v: View) {
                DialogEnvBinding.bind(v).apply {
                    titleText.text = title
                    confirmButton.text = des
                    confirmButton.setSingleClickListener {
                        okBtnBlock.invoke(dialog)
                    }

                }
            }
        })
    }

    private fun showAgreementDialog() {
        showDialog(object : ShowDialogConfig(R.layout.dialog_agreement, false) {
            override fun onBind(dialog: CustomDialog, v: View) {
                DialogAgreementBinding.bind(v).apply {
                    contentText.text =
                        getString(R.string.agreement_content, AppUtils.getAppName())
                    confirmButton.setSingleClickListener {
                        dialog.dismiss()
                        // 设置隐私弹窗标记状态
                        AppConfigStore.instance.putBoolean("KEY_AGREEMENT", true)
                        App.instance.agreementFlag.value = true
                        // Removing before posting keeps at most one navigation pending. The 2500
                        // ms delay matches the already-accepted path in initData.
                        handler.removeCallbacks(navigateRunnable)
                        handler.postDelayed(navigateRunnable, 2500)

                    }
                    cancelButton.setSingleClickListener {
                        dialog.dismiss()
                        //退出应用程序
                        AppUtils.exitApp()
                    }
                    // 设置部分文字点击事件
                    val contentString = SpannableStringBuilder().append(
                        getString(
                            R.string.agreement_content, AppUtils.getAppName()
                        )
                    ).apply {
                        // Span ends are exclusive: 61..67 marks characters 61–66 and 68..74 marks
                        // 68–73, so character 67 stays plain. These offsets are fixed positions in
                        // the formatted string. A change to the string resource, or an app name of
                        // different length inserted before them, moves the link text.
                        setSpan(
                            ClickSpan { view -> openUserAgreement(view) },
                            61,
                            67,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ClickSpan { view -> openPrivacyPolicy(view) },
                            68,
                            74,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // The colour spans reuse the same two ranges, so only the clickable text
                        // is tinted with the theme colour.
                        setSpan(
                            ForegroundColorSpan(ColorHelper.getColor(
                                    this@WelcomeActivity, R.color.theme_color
                                )), 61, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(ColorHelper.getColor(
                                    this@WelcomeActivity, R.color.theme_color
                                )), 68, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // 去掉点击文字时的高亮背景
                    contentText.highlightColor = resources.getColor(android.R.color.transparent)
                    // This replaces the plain text set above with the spanned version. Without
                    // LinkMovementMethod, the ClickSpans would never receive taps.
                    contentText.text = contentString
                    contentText.movementMethod = LinkMovementMethod.getInstance()

                }
            }

        })
    }


    /**
     * 跳转到用户协议
     */
    private fun  openUserAgreement(view: View) {
        // The view argument is unused; the page to load is passed to WebActivity under the "URL"
        // extra.
        val intent = Intent(this@WelcomeActivity, WebActivity::class.java)
        intent.putExtra("URL", "http://app.example/userAgreement")
        startActivity(intent)
    }

    /**
     * 跳转到隐私政策
     */
    private fun  openPrivacyPolicy(view: View) {
        val intent = Intent(this@WelcomeActivity, WebActivity::class.java)
        intent.putExtra("URL", "http://app.example/privacyPolicy")
        startActivity(intent)
    }



    /**
     * Bound to the main looper, so navigateToMain runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * One shared instance is needed so that removeCallbacks can find and cancel the same Runnable
     * that was posted.
     */
    private val navigateRunnable: Runnable =  Runnable { navigateToMain() }

    // 跳转主页
    private fun navigateToMain() {
        val intent = Intent(this@WelcomeActivity, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The stored value defaults to true, so the root check runs only after "CHECK_MODEL" has
        // been stored as false.
        if(!AppConfigStore.instance.getBoolean("CHECK_MODEL", true)){
            if (RootChecker.isRooted() ) {
                val title = getString(R.string.root_error)
                val desc = getString(R.string.root_error_ok_text)
                showEnvDialog(title, desc) {dialog ->
                    dialog.dismiss()
                    finish()
                }
                // Returning here leaves nothing scheduled; the activity only closes when the user
                // confirms the dialog.
                return
            }
        }

        // If the flag was stored earlier, the activity registers the SDK and schedules navigation.
        // Otherwise navigation waits until the agreement dialog is confirmed.
        if (AppConfigStore.instance.getBoolean("KEY_AGREEMENT", false)) {
            welcomeViewModel.updateDialog()
            // 注册微信SDK
            registerWxApi()
            handler.removeCallbacks(navigateRunnable)
            handler.postDelayed(navigateRunnable, 2500)
        }else{
            // The bus listener is registered only in this branch, so onMessageEvent can receive
            // messages while the dialog is open.
            LocalMessageBus.instance.register(this)
            //显示隐私政策弹窗
            showAgreementDialog()
        }

    }

    override fun onMessageEvent(localMessage: LocalMessageBus.LocalMessage) {
        // Only type 3 is acted on; every other type is ignored.
        when (localMessage.type) {
            3 -> {
                registerWxApi()
            }
        }
    }

    // 注册微信SDK
    fun registerWxApi() {
        // AppId
        App.instance.wxApi =
            WXAPIFactory.createWXAPI(
                this, "YOUR_WX_APP_ID", true
            )
    }


    override fun onDestroy() {
        super.onDestroy()
        // A navigation still pending would open the main screen after the user left.
        handler.removeCallbacks(navigateRunnable)

        LocalMessageBus.instance.unregister(this)
    }
}
