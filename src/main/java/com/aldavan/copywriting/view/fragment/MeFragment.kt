/*
 * Drives a profile screen hosted by MainActivity: a header filled from UserViewModel's cached user
 * detail, a rating prompt, and entry points to settings, FAQ, feedback, the update check and the
 * VIP screen. initView registers with LocalMessageBus and draws the prompt and the header. Local
 * messages of type 1 or 2 and onUserInfoChanged redraw both, and onDestroyView unregisters. The
 * rating reward spans three callbacks: a praiseText click that opens the store sets
 * praiseJumpPending, onStop records when the app was left, and onResume asks FeatureListViewModel
 * for extra trial count if at least 8 seconds passed.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.PraiseConfig
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.view.activity.FaqActivity
import com.aldavan.copywriting.view.activity.MainActivity
import com.aldavan.copywriting.view.activity.SettingsActivity
import com.aldavan.copywriting.view.activity.VipActivity
import com.aldavan.copywriting.viewmodel.CommonViewModel
import com.aldavan.copywriting.viewmodel.FeatureListViewModel
import com.aldavan.copywriting.viewmodel.MainViewModel
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import com.tencent.tauth.IUiListener
import unnamed.AppUtils
import unnamed.BaseVmFragment
import unnamed.DateFormatter
import unnamed.FragmentMeBinding
import unnamed.LocalMessageBus
import unnamed.getUserDetail
import unnamed.isPraised

class MeFragment : BaseVmFragment<FeatureListViewModel>(), LocalMessageBus.LocalMessageListener {
    private lateinit var mViewBinding: FragmentMeBinding
    /**
     * Fragment-scoped; the same instance is handed to BaseVmFragment through featureViewModel, and
     * its praised LiveData ends the rating flow.
     */
    private val featureListViewModel: FeatureListViewModel by viewModels()
    val commonViewModel: CommonViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Activity-scoped, so it is shared with MainActivity; here it only feeds the feedback dot.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity, and it
     * must not be read before the fragment is attached.
     */
    private val mActivity: MainActivity by lazy { requireActivity() as MainActivity }

    /** Receives the QQ SDK results MainActivity hands on (Tencent.onActivityResultData). */
    val listener: IUiListener get() = commonViewModel

    /**
     * Set only when the store opened while the prompt offered trial time; every onResume clears
     * it, so one store jump can reward at most once.
     */
    private var praiseJumpPending = false
    /**
     * Set by onStop, so a resume that had no stop before it, such as after a dialog, does not
     * count as having left the app.
     */
    private var hasLeftApp = false
    private var leaveTimeMillis = 0L

    override fun onDestroyView() {
        super.onDestroyView()
        LocalMessageBus.get().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Example: onStop at 100000 ms and onResume at 109500 ms give elapsed 9500, which is at
        // least 8000, so a reward is requested; at 105000 ms elapsed is 5000 and nothing is
        // requested.
        if (praiseJumpPending && hasLeftApp) {
            val elapsed = System.currentTimeMillis() - leaveTimeMillis
            if (elapsed >= 8_000) {
                featureListViewModel.addTrialCountWhenPraised()
            }
        }

        // Cleared whether or not a reward was requested, so a short visit forfeits it until
        // praiseText is clicked again.
        praiseJumpPending = false
        hasLeftApp = false
        // Reads the user detail stored in MMKV so the trial count shows the latest stored value;
        // only the text changes, and visibility stays as refreshProfile left it.
        MMKV.defaultMMKV().getUserDetail()?.let {
            mViewBinding.trialText.text = getString(R.string.trial_times, it.trial)
        }
    }

    override fun onStop() {
        super.onStop()
        // If onStop runs more than once while pending, the latest stop time wins.
        if (praiseJumpPending) {
            hasLeftApp = true
            leaveTimeMillis = System.currentTimeMillis()
        }
    }

    /**
     * Picks one of three states: guest, logged-in VIP or logged-in non-VIP. trialText is visible
     * only in the last of these.
     */
    fun refreshProfile() {
        val user = userViewModel.cachedUserDetail
        val isPraised = MMKV.defaultMMKV().isPraised()
        if (user == null) {
            // 没登录
            mViewBinding.nicknameText.text = getString(R.string.guest)
            // For guests the id line shows whether the praise flag is already set.
            mViewBinding.idText.text = getString(if (!isPraised) R.string.guest_not_praised else R.string.guest_praised)
            Glide.with(this).load(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar).into(mViewBinding.avatarImage)
            Glide.with(this).load(R.drawable.ic_vip).into(mViewBinding.vipBadgeImage)
            mViewBinding.vipTitleText.text = getString(R.string.no_vip_title)
            mViewBinding.vipSubtitleText.text = getString(R.string.no_vip_subtitle)
            mViewBinding.trialText.visibility = View.GONE
            // The avatar-shaped login entry is shown only to guests; its click runs the login
            // check.
            mViewBinding.loginAvatar.isVisible = true
            mViewBinding.vipStatusText.text = getString(R.string.no_vip)
        } else {
            // 已登录
            mViewBinding.nicknameText.text = user.nickname
            mViewBinding.loginAvatar.isVisible = false
            Glide.with(this).load(user.avatarUrl).placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar).into(mViewBinding.avatarImage)
            Glide.with(this).load(if (user.isVip()) R.drawable.ic_vip_selected else R.drawable.ic_vip).into(mViewBinding.vipBadgeImage)
            if (user.isVip()) {
                mViewBinding.vipTitleText.text = getString(R.string.is_vip_title)
                mViewBinding.vipSubtitleText.text = getString(R.string.is_vip_subtitle)
                mViewBinding.trialText.visibility = View.GONE
                mViewBinding.idText.text = getString(R.string.user_id, user.id)
                // vipEndTime is multiplied by 1000, so it is held in seconds; 1700000000 becomes
                // 1700000000000 ms before formatting.
                mViewBinding.vipStatusText.text = getString(R.string.vip_expire, DateFormatter.format(user.vipEndTime * 1000L, "yyyy-MM-dd"))
            } else {
                mViewBinding.vipTitleText.text = getString(R.string.no_vip_title)
                mViewBinding.vipSubtitleText.text = getString(R.string.no_vip_subtitle)
                mViewBinding.trialText.visibility = View.VISIBLE
                mViewBinding.trialText.text = getString(R.string.trial_times, user.trial)
                mViewBinding.idText.text = getString(R.string.user_id, user.id)
                mViewBinding.vipStatusText.text = getString(R.string.no_vip)
            }
        }
    }

    /**
     * Does the same redraw as message types 1 and 2.
     */
    override fun onUserInfoChanged(isLogin: Boolean) {
        refreshProfile()
        showPraiseContent()
    }

    override fun createContentView(): View {
        mViewBinding = FragmentMeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override val featureViewModel: FeatureListViewModel
        get() = featureListViewModel

    override fun loadData() {
        /* no-op */
    }

    /**
     * Types 1 and 2 redraw the header and the prompt; every other type is ignored.
     */
    override fun onLocalMessage(localMessage: LocalMessageBus.LocalMessage) {
        when (localMessage.type) {
            1, 2 -> {
                refreshProfile()
                showPraiseContent()
            }

            else -> {}
        }
    }

    override fun initView(view: View) {
        // Pairs with the unregister in onDestroyView.
        LocalMessageBus.get().register(this)

        // Login and then the VIP check; both callback sets are empty, so any visible effect comes
        // from MainActivity's checks themselves.
        mViewBinding.profileLayout.setSingleClickListener {
            mActivity.checkLogin(
                object : MainActivity.LoginCallback {
                    override fun onLoginOk() {
                        mActivity.checkVip(
                            object : MainActivity.VipCheckCallback {
                                override fun onVipOk() {
                                }

                                override fun onVipFailed() {
                                }

                            }
                        )
                    }

                    override fun onLoginFailed() {
                    }
                }
            )
        }

        mViewBinding.settingsButton.setSingleClickListener {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }

        mViewBinding.faqText.setSingleClickListener {
            startActivity(Intent(requireContext(), FaqActivity::class.java))
        }

        mViewBinding.loginButton.setSingleClickListener {
            mActivity.checkLogin(object : MainActivity.LoginCallback {
                override fun onLoginOk() {
                    mActivity.checkVip(object : MainActivity.VipCheckCallback {
                        override fun onVipOk() {
                        }

                        override fun onVipFailed() {

                        }
                    })
                }

                override fun onLoginFailed() {
                }
            })
        }

        // Uses the nullable activity cast rather than mActivity; all three callbacks are empty.
        mViewBinding.updateText.setSingleClickListener {
            (activity as MainActivity).checkUpdate(object : MainActivity.UpdateCallback {
                override fun hasNewVersion() {
                }

                override fun noNewVersion() {
                }

                override fun checkTime() {
                }

            })
        }

        // Unlike the other login entries, a passed VIP check here goes on to MainActivity's rating
        // check with its own toast text.
        mViewBinding.loginAvatar.setSingleClickListener {
            mActivity.checkLogin(object : MainActivity.LoginCallback {
                override fun onLoginOk() {
                    mActivity.checkVip(object : MainActivity.VipCheckCallback {
                        override fun onVipOk() {
                            // 检查是否弹出评分
                            mActivity.checkPraise(R.string.praised_toast3)
                        }

                        override fun onVipFailed() {

                        }
                    })
                }

                override fun onLoginFailed() {
                }
            })
        }

        // Opens VipActivity only for a logged-in non-VIP; with no cached user the click does
        // nothing.
        mViewBinding.trialText.setSingleClickListener {
            userViewModel.cachedUserDetail?.let {
                if (!it.isVip()) {
                    startActivity(Intent(requireActivity(), VipActivity::class.java))
                }
            }
        }

        // Feedback opens its own screen behind the login check; the main screen stays on this tab.
        mViewBinding.feedbackText.setSingleClickListener {
            mActivity.whenLogin(OpenFeedbackAction(this))
        }

        // The prompt is drawn before the header, and both use state already read when the view is
        // built.
        showPraiseContent()
        refreshProfile()
    }

    /**
     * The reward offer needs all five conditions: not praised, config canPraise true (a default
     * PraiseConfig when none is stored), HAS_PRAISED false, logged in, and vipEndTime at most 0. A
     * null user counts as 0, and any positive vipEndTime hides the offer.
     */
    private fun showPraiseContent() {
        val isLoggedIn = userViewModel.isLoggedIn
        val isVip = userViewModel.cachedUserDetail?.vipEndTime ?: 0
        val isPraised = MMKV.defaultMMKV().isPraised()
        val setConfig = MMKV.defaultMMKV().decodeParcelable("PRAISE_CONFIG", PraiseConfig::class.java, PraiseConfig())!!.canPraise
        val canGetTrialCont = !isPraised && setConfig && !MMKV.defaultMMKV()
            .decodeBool("HAS_PRAISED", false) && isLoggedIn && isVip <= 0
        // The offer string is rendered as HTML in legacy mode; the plain description is used as
        // is.
        mViewBinding.praiseText.text = if (canGetTrialCont) {
            val text = getString(R.string.praise_me_to_get_trial_cont)
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            getString(R.string.praise_description2)
        }
        // The listener is replaced on each redraw and captures that redraw's canGetTrialCont, so a
        // click acts on the state at the last redraw.
        mViewBinding.praiseText.setSingleClickListener {
            // The market scheme is handled by an installed app store; with none, startActivity
            // throws and the toast below asks the user to install one.
            val uri: Uri = "market://details?id=${AppUtils.getAppPackageName()}".toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
                // 能获得试用时长机会，说明要打开评分
                if (canGetTrialCont) {
                    // Set only after startActivity returned without throwing, so a failed jump
                    // never arms the reward.
                    praiseJumpPending = true
                }
            } catch (e: Exception) {
                toastHelper.showToast("请安装应用商店App后再试")
                e.printStackTrace()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Observed with the fragment as lifecycle owner; false values are ignored, and true toasts
        // success and redraws the prompt.
        featureListViewModel.praised.observe(this) {
            if (!it) return@observe
            toastHelper.showToast(getString(R.string.get_trial_successful), isSuccess = true)
            showPraiseContent()
        }
        mainViewModel.feedback.observe(this) {
            // The dot simply follows the shared feedback flag from MainViewModel.
            mViewBinding.dotView.isVisible = it
        }
    }
}
