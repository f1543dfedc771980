/*
 * Runs the chat screen for one assistant role. The view model supplies the message list and status
 * streams, and this fragment draws them in a RecyclerView, reacts to keyboard and scroll changes,
 * and passes user input back to the view model. Sending goes through startAsk, which checks the
 * device, the text, the network, a stored disclaimer flag, login and membership, in that order,
 * before it calls viewModel.ask. collapseInput grows the input box into a tall editor and
 * expandInput shrinks it back; both animate and share the inputCollapsed and savedInputHeight
 * state. Bus events either clear the chat or update the current role's title and avatar in place,
 * and error codes from the view model lead to a scroll, cleared login data or the membership
 * screen.
 */
package com.aldavan.copywriting.view.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.request.RoleCreateEditReq
import com.aldavan.copywriting.network.response.ChatItem
import com.aldavan.copywriting.network.response.RoleResp
import com.aldavan.copywriting.utils.ReplyStatusSyncUtil
import com.aldavan.copywriting.view.activity.MainActivity
import com.aldavan.copywriting.view.activity.VipActivity
import com.aldavan.copywriting.view.pop.ChatMorePop
import com.aldavan.copywriting.viewmodel.AssistantViewModel
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.internal.Ref
import unnamed.AppConfigStore
import unnamed.AssistantPage
import unnamed.BaseFragment2
import unnamed.DeviceInfo
import unnamed.DimensionUtils.dp
import unnamed.DialogAssistantClearBinding
import unnamed.EnvDialogBinding
import unnamed.EventBusManager
import unnamed.FragmentAssistantBinding
import unnamed.LocalMessageBus
import unnamed.ReportDialogBinding
import unnamed.RootChecker
import unnamed.UserStorage
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import org.greenrobot.eventbus.Subscribe
import unnamed.putText4Clip

/**
 * Chat screen for the current role. Listens on two buses: EventBusManager is registered in
 * initView and released in onDestroy, and LocalMessageBus is registered in onStartInit and released
 * in onDestroyView.
 */
@SuppressLint("NotifyDataSetChanged")
class AssistantFragment : BaseFragment2<AssistantViewModel>(), AssistantPage,
    LocalMessageBus.LocalMessageListener {

    /**
     * A delegated property always gets a JVM getter, and without the rename it would be named
     * getViewModel and clash with the getViewModel() override below.
     */
    @get:JvmName("assistantViewModel")
    private val viewModel: AssistantViewModel by viewModels()
    lateinit var mViewBinding: FragmentAssistantBinding

    /**
     * Filled from the logged-in user each time startAsk reaches the login callback. It stays empty
     * until then.
     */
    var avatarUrl = ""
    /**
     * Public, so other code can read it. In this class only the scroll listener in initView writes
     * it: true when the list is idle, false while it is dragged or settling.
     */
    var autoScrollEnabled = true
    /**
     * True after collapseInput and false after expandInput. The arrow click, the chat list scroll
     * listener and startAsk all read it to pick the opposite animation.
     */
    var inputCollapsed = false

    /**
     * The input height captured just before collapsing, which expandInput animates back to.
     * expandInput only runs while inputCollapsed is true, so collapseInput has always set this
     * value before it is used.
     */
    private var savedInputHeight = 0

    @Subscribe
    fun onAssistantUsed(role: RoleResp.Role) {
        // Returns without scrolling when the view model has not emitted a list yet.
        val messages = viewModel.messagesLiveData.value ?: return
        mViewBinding.mRlv.scrollToPosition(messages.size - 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.getInstance().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears both scroll listeners, the one from initView and the one from initChatList, so
        // neither holds the destroyed view.
        mViewBinding.mRlv.clearOnScrollListeners()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        LocalMessageBus.getInstance().unregister(this)
    }

    private fun showDisclaimerDialog() {
        // One holder is shared by the countdown callback, the dialog config and the dismiss
        // callback, so all three see the same TextView reference.
        val dialogRef = Ref.ObjectRef<TextView?>()
        val callback = AssistantCountDownTimer(dialogRef, this)
        // If the fragment is detached, this returns after the callback object is built and no
        // dialog is shown.
        val act = activity ?: return
        (act as MainActivity).showDialog(DisclaimerDialogConfig(dialogRef, this, act, callback))
            .setDialogLifecycleCallback(AssistantDialogDismissCallback(callback, dialogRef))
    }

    private fun expandInput() {
        inputCollapsed = false
        // Margins grow from zero to their targets as p goes from 0 to 1. For example, at p = 0.5
        // the end margin is half of dp(90) and the top and bottom margins are half of dp(10) each.
        val expandRadius = ValueAnimator.ofFloat(0f, 1f).apply {
            val startStart = dp(5f)
            val startTopBottom = dp(10f)
            val endEnd = dp(90f)
            addUpdateListener { anim ->
                val p = anim.animatedValue as Float
                val lp = mViewBinding.mInputEt.layoutParams as ViewGroup.MarginLayoutParams
                lp.marginStart = (startStart * p).toInt()
                lp.marginEnd = (endEnd * p).toInt()
                lp.topMargin = (startTopBottom * p).toInt()
                lp.bottomMargin = (startTopBottom * p).toInt()
                mViewBinding.mInputEt.layoutParams = lp
            }
        }
        // Animates from the current tall height back to the height saved by collapseInput.
        val expandHeight = ValueAnimator.ofInt(mViewBinding.mInputEt.height, savedInputHeight)
            .apply {
                addUpdateListener { anim ->
                    val lp = mViewBinding.mInputEt.layoutParams as ViewGroup.MarginLayoutParams
                    lp.height = anim.animatedValue as Int
                    mViewBinding.mInputEt.layoutParams = lp
                }
            }
        val sendTvHeight = dp(24f)
        // The send button's bottom margin falls from dp(24) to 0, which undoes the raise done by
        // collapseInput.
        val expandSend = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { anim ->
                val p = anim.animatedValue as Float
                val lp = mViewBinding.mSendTv.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = (sendTvHeight * p).toInt()
                mViewBinding.mSendTv.layoutParams = lp
            }
        }
        mViewBinding.mInputEt.apply {
            // Shrinks the bottom padding back to dp(8), because the send button no longer sits
            // inside the tall box.
            setPadding(paddingLeft, paddingTop, paddingRight, dp(8f))
        }
        val arrowRotation =
            ObjectAnimator.ofFloat(mViewBinding.arrowIv, "rotation", 180f, 0f)
        // All four animators run together for 300 ms, so margins, height, send button and arrow
        // move in step.
        AnimatorSet().apply {
            play(expandRadius)
                .with(expandHeight)
                .with(expandSend)
                .with(arrowRotation)
            duration = 300
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                // The height animation left a fixed pixel height. Width 0 under ConstraintLayout
                // means match constraints, and WRAP_CONTENT plus a dp(300) max height lets the box
                // size itself to its text again.
                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.mInputEt.apply {
                        val lp = layoutParams as ConstraintLayout.LayoutParams
                        lp.width = 0
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams = lp
                    }
                    mViewBinding.mInputEt.maxHeight = dp(300f)
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }
    }

    private fun collapseInput() {
        inputCollapsed = true
        // Saved before any animator changes the height, so expandInput can restore the exact size.
        savedInputHeight = mViewBinding.mInputEt.height
        // The margins ease from the values they had when the animation began.
        val lp0 = mViewBinding.mInputEt.layoutParams as ViewGroup.MarginLayoutParams
        // Captured once so each animation frame scales from the same start values, not from
        // margins that earlier frames already changed.
        val (start0, top0, end0, bottom0) = listOf(lp0.marginStart, lp0.topMargin, lp0.marginEnd, lp0.bottomMargin)
        val collapseRadius = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { anim ->
                val lp = mViewBinding.mInputEt.layoutParams as ViewGroup.MarginLayoutParams
                val p = anim.animatedValue as Float
                // p runs from 1 to 0. Start, top and end margins move from 10 plus their start
                // value down to 10, and the bottom margin moves from its start value to 0.
                lp.marginStart = (10f + start0 * p).toInt()
                lp.topMargin = (10f + top0 * p).toInt()
                lp.marginEnd = (10f + end0 * p).toInt()
                lp.bottomMargin = (bottom0 * p).toInt()
                mViewBinding.mInputEt.layoutParams = lp
            }
        }
        // Grows the box to a fixed dp(300). No end listener resets this, so the fixed height stays
        // until expandInput runs.
        val collapseHeight = ValueAnimator.ofInt(mViewBinding.mInputEt.height, dp(300f))
            .apply {
                addUpdateListener { anim ->
                    val lp = mViewBinding.mInputEt.layoutParams as ViewGroup.MarginLayoutParams
                    lp.height = anim.animatedValue as Int
                    mViewBinding.mInputEt.layoutParams = lp
                }
            }
        val sendTvHeight = dp(24f)
        // Raises the send button by up to dp(24) from its bottom edge as p goes from 0 to 1.
        val collapseSend = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { anim ->
                val p = anim.animatedValue as Float
                val lp = mViewBinding.mSendTv.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = (sendTvHeight * p).toInt()
                mViewBinding.mSendTv.layoutParams = lp
            }
        }
        mViewBinding.mInputEt.apply {
            // Bottom padding is set to the send button's height plus dp(24) plus dp(10), so the
            // last lines of text are not hidden under the raised button.
            setPadding(
                paddingLeft, paddingTop, paddingRight,
                sendTvHeight + mViewBinding.mSendTv.height + dp(10f)
            )
        }
        val arrowRotation =
            ObjectAnimator.ofFloat(mViewBinding.arrowIv, "rotation", 0f, 180f)
        AnimatorSet().apply {
            play(collapseRadius)
                .with(collapseHeight)
                .with(collapseSend)
                .with(arrowRotation)
            duration = 300
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun createContentView(): View {
        mViewBinding = FragmentAssistantBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Each menu index is passed to viewModel.report as the reason code, together with the reported
     * reply's text.
     */
    private fun showReportMenu(item: ChatItem) {
        BottomMenu.show(
            arrayOf(
                "色情或性暗示",
                "暴力或仇恨",
                "侵犯他人隐私",
                "涉及版权问题",
                "欺诈或虚假信息",
                "违反法律法规",
                "其他"
            )
        )
            .setTitle("举报理由")
            .setOnMenuItemClickListener { _, _, index ->
                when (index) {
                    // Index 6 is the last entry. It asks for free text before reporting, and every
                    // other index reports at once.
                    6 -> showOtherReasonDialog(item)
                    else ->
                        viewModel.report(index, item.content)
                }
                false
            }
    }

    /** The "more" button of a reply: its pop copies the reply or opens the report menu. */
    fun onMoreClick(item: ChatItem) {
        // The pop tells its buttons apart by view id: one copies the reply text to the clipboard
        // and shows a toast, the other opens the report menu.
        ChatMorePop(requireContext()) { v ->
            when (v.id) {
                R.id.mCopyTv -> {
                    putText4Clip(item.content)
                    toastHelper.show(getString(R.string.content_copied), true, true)
                }
                R.id.mReportTv -> showReportMenu(item)
            }
        }.showPopupWindow()
    }

    /**
     * animEnabled comes from initView and is passed straight to the list setup.
     */
    private fun initChatList(animEnabled: Boolean) {
        // Adapter, layout manager and animator are set to null first, so the BRV setup that
        // follows starts from an empty RecyclerView.
        mViewBinding.mRlv.itemAnimator = null
        mViewBinding.mRlv.adapter = null
        mViewBinding.mRlv.layoutManager = null
        // Uses whatever list the view model holds at this moment, which may be null. Later lists
        // arrive through the messagesLiveData observer.
        val messages = viewModel.messagesLiveData.value
        mViewBinding.mRlv
            .linear()
            .setup(
                AssistantChatListSetup(animEnabled, this)
            )
            .models = messages
        mViewBinding.mRlv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                    newState == RecyclerView.SCROLL_STATE_SETTLING
                ) {
                    // Any scroll of the chat shrinks a collapsed input box back to its normal
                    // size.
                    if (inputCollapsed) expandInput()
                }
            }
        })
    }

    private fun showOtherReasonDialog(item: ChatItem) {
        BottomDialog.show("请输入理由", null, object : OnBindView<BottomDialog>(R.layout.report_dialog) {
            override fun onBind(dialog: BottomDialog, v: View) {
                ReportDialogBinding.bind(v)
                    .submit
                    .setSingleClickListener {
                        // The EditText is looked up inside the bound dialog view. If it is
                        // missing, nothing is reported, but the dialog is still dismissed.
                        v.findViewById<android.widget.EditText>(R.id.inputEt)
                            ?.let {
                                // Uses reason code 6, the same index as the menu entry that opened
                                // this dialog, plus the typed text.
                                viewModel.report(6, item.content, it.text.toString())
                            }
                        dialog.dismiss()
                    }
            }

        })
    }

    /**
     * Runs on every list emission. An empty list hides the input area and the arrow and shows the
     * empty hint and its button, and a non-empty list does the reverse.
     */
    private fun updateEmptyState(messages: List<ChatItem>) {
        if (messages.isEmpty()) {
            mViewBinding.emptyTv.visibility = View.VISIBLE
            mViewBinding.emptyBtn.visibility = View.VISIBLE
            mViewBinding.arrowIv.visibility = View.GONE
            mViewBinding.mInputCl.visibility = View.GONE
            // The tab label is only reset when the parent is a RootChatFragment that is still
            // attached.
            parentFragment?.let { parent ->
                if (parent.isAdded && !parent.isDetached && parent is RootChatFragment) {
                    parent.updateAssistantTab("助手")
                }
            }
        } else {
            mViewBinding.emptyTv.visibility = View.GONE
            mViewBinding.emptyBtn.visibility = View.GONE
            mViewBinding.arrowIv.visibility = View.VISIBLE
            mViewBinding.mInputCl.visibility = View.VISIBLE
            // Every non-empty emission clears the input text and jumps to the last item.
            mViewBinding.mInputEt.setText("")
            (mViewBinding.mRlv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                mViewBinding.mRlv.bindingAdapter.itemCount - 1,
                0
            )
        }
    }

    override fun onStartInit() {
        LocalMessageBus.getInstance().register(this)
    }

    override fun onLocalMessage(localMessage: LocalMessageBus.LocalMessage) {
        // Bus messages can arrive after the fragment is detached, so they are dropped then to
        // avoid touching the view model or bindings.
        if (!isAdded || isDetached) return
        when (localMessage.type) {
            // Types 1, 2 and 5 always clear the chat for the current role.
            1, 2, 5 -> {
                viewModel.clearChatForRole()
            }

            6 -> {
                // Type 6 is ignored while the current role has type 1. Otherwise it clears only
                // when the payload is an Int equal to the current role's id.
                if (viewModel.currentRole?.type == 1) return
                val data = localMessage.data
                if (data !is Int) return
                if (data == viewModel.currentRole?.id) {
                    viewModel.clearChatForRole()
                }
            }

            // Type 7 carries an edited role. It applies only when the payload's id matches the
            // current role and the parent chat fragment is attached.
            7 -> {
                val data = localMessage.data ?: return
                val currentRole = viewModel.currentRole ?: return
                if (data !is RoleCreateEditReq) return
                if (data.id != currentRole.id) {
                    return
                }
                val parent = parentFragment ?: return
                if (!parent.isAdded || parent.isDetached || parent !is RootChatFragment) {
                    return
                }
                parent.updateAssistantTab(data.title)
                // Changes the role object held by the view model in place, so later code that
                // reads currentRole sees the new title and icon.
                currentRole.title = data.title
                // The avatar path is joined to a fixed base address. The same string is written to
                // each matching message below.
                currentRole.icon = "https://cdn.example/" + data.avatar

                val messages = viewModel.messagesLiveData.value ?: return
                messages.forEach {
                    // Only messages with type 1 from this role get the new avatar, and other
                    // messages are left unchanged.
                    if (it.type == 1 && it.assistantId == data.id) {
                        it.assistantAvatar = "https://cdn.example/" + data.avatar
                    }
                }
                // A full refresh, because any number of rows may have changed.
                mViewBinding.mRlv.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Null or empty text does nothing. Otherwise the message is sent only while
     * ReplyStatusSyncUtil reports isSynced as false. When it is true, a toast asks the user to try
     * again later.
     */
    fun sendMessage(text: String?) {
        if (!text.isNullOrEmpty()) {
            if (!ReplyStatusSyncUtil.instance.isSynced) {
                startAsk(text)
            } else {
                toastHelper.show(getString(R.string.replying_try_again_later), true, true)
            }
        }
    }

    override fun getViewModel(): AssistantViewModel {
        return viewModel
    }

    override fun initView(view: View) {
        EventBusManager.getInstance().register(this)
        mViewBinding.mSendTv.setSingleClickListener {
            MobclickAgent.onEvent(requireContext(), "Click_role_send_btn")
            // The text is trimmed, so input made only of spaces reaches startAsk as empty and
            // shows the enter-question toast.
            val str = mViewBinding.mInputEt.text.toString().trim()
            startAsk(str)
        }
        // Moves the input area up with the keyboard. For example, an 800 px keyboard over a 150 px
        // bottom bar gives a margin of 650. When the keyboard closes, takeIf yields null, so the
        // margin becomes 0.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) {
            mViewBinding.mInputCl.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin =
                    it - ((requireActivity() as MainActivity).mViewBinding.bottomBar.height.takeIf { _ -> it > 0 }
                        ?: 0)
            }
            if (it > 0) {
                // While the keyboard is open, the list scrolls to its last item.
                val messages = viewModel.messagesLiveData.value ?: return@registerSoftInputChangedListener
                (mViewBinding.mRlv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    messages.size - 1,
                    Int.MAX_VALUE
                )
            }
        }
        mViewBinding.mRlv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> autoScrollEnabled = true
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        autoScrollEnabled = false
                        // Dragging the list also closes an open keyboard.
                        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                            KeyboardUtils.hideSoftInput(requireActivity())
                        }
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> autoScrollEnabled = false
                }
            }
        })
        val defaultMMKV = MMKV.defaultMMKV()
        // The ad-closed flag from storage decides whether the chat list and the loading state
        // animate.
        val animEnabled = UserStorage.isAdClosed(defaultMMKV)
        initChatList(animEnabled)
        setLoading(animEnabled)
        mViewBinding.arrowIv.setSingleClickListener {
            MobclickAgent.onEvent(requireContext(), "Click_input_zoom_btn")
            if (inputCollapsed) {
                expandInput()
            } else {
                collapseInput()
            }
        }
        mViewBinding.stopIv.setSingleClickListener {
            viewModel.cancelAsk()
        }
        mViewBinding.emptyBtn.setSingleClickListener {
            activity?.let { (it as MainActivity).selectTab(R.id.mQuestionRb) }
        }
        // The empty-state image depends on the device brand.
        mViewBinding.emptyTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            if (DeviceInfo.BRAND == "vivo") R.drawable.img_black else R.drawable.img_noimg,
            0,
            0
        )
    }

    override fun initObserver() {
        super.initObserver()
        // Each new list replaces the adapter's models and then updates the empty or input views.
        viewModel.messagesLiveData.observe(this) {
            mViewBinding.mRlv.models = it
            updateEmptyState(it)
        }
        viewModel.clearResultLiveData.observe(this) { pair ->
            if (pair.first == -1 && pair.second == -1) {
                return@observe
            }
            mViewBinding.mRlv.bindingAdapter.notifyItemChanged(pair.first)
            mViewBinding.mRlv.bindingAdapter.notifyItemChanged(pair.second)
            (mViewBinding.mRlv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                mViewBinding.mRlv.bindingAdapter.itemCount - 1,
                0
            )
        }
        viewModel.changedPositionData.observe(this) {
            mViewBinding.mRlv.bindingAdapter.notifyItemChanged(it)
        }
        // Two separate observers react to the same loading state: one enables the send button and
        // the other hides the stop icon.
        viewModel.loadingState.observe(this) {
            mViewBinding.mSendTv.isEnabled = it
        }
        viewModel.loadingState.observe(this) { isLoading ->
            mViewBinding.stopIv.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
        viewModel.errorCodeData.observe(this) { errorCode ->
            when (errorCode) {
                // Codes 201, 202 and 400 look for the newest type 1 message that contains the
                // marker text. If none exists, nothing scrolls.
                201, 202, 400 -> {
                    val messages = viewModel.messagesLiveData.value ?: return@observe
                    // Bring the latest assistant message that mentions the user agreement into view
                    val idx = messages.indexOfLast {
                        it.type == 1 && it.content.contains("用户协议", ignoreCase = false)
                    }
                    if (idx != -1) {
                        // The scroll runs 150 ms later and checks isAdded first, so a fragment
                        // removed in the meantime does not touch the list.
                        ThreadUtils.runOnUiThreadDelayed({
                            if (isAdded) (mViewBinding.mRlv.layoutManager as LinearLayoutManager)
                                .scrollToPositionWithOffset(idx, Int.MAX_VALUE)
                        }, 150)
                    }
                }

                1001, 10001, 10002 -> {
                    // Codes 1001, 10001 and 10002 delete both stored login entries before asking
                    // MainActivity to log in again.
                    MMKV.defaultMMKV().remove("LOGIN_INFO")
                    MMKV.defaultMMKV().remove("USER_DETAIL")
                    (activity as MainActivity).whenLogin()
                }

                2001 -> {
                    // Code 2001 opens the membership screen. Any other code is ignored.
                    startActivity(Intent(activity, VipActivity::class.java))
                }
            }
        }
    }

    override fun onClearConversationClick() {
        // Nothing to clear if the list is null or empty, or if it holds only a single tips item.
        // Both cases show the same toast.
        val list = viewModel.messagesLiveData.value
        if (list.isNullOrEmpty()) {
            toastHelper.show("还没有会话记录噢~🙄")
            return
        }
        if (list.size == 1 && list.first().isTips) {
            toastHelper.show("还没有会话记录噢~🙄")
            return
        }
        (activity as MainActivity).showDialog(object : ShowDialogConfig(
            R.layout.dialog_assistant_clear,
            positiveIconId = R.id.btn_cancel
        ) {
            override fun onBind(dialog: CustomDialog, v: View) {
                DialogAssistantClearBinding.bind(v).apply {
                    titleTv.text = "清除记录"
                    cancelTv.text = getString(R.string.text_cancel)
                    confirmTv.text = getString(R.string.text_clear)
                    okTv.text = getString(R.string.text_ok)
                    okTv.setSingleClickListener {
                        // Only the OK button clears the conversation context, and it closes the
                        // dialog afterwards.
                        viewModel.clearConversationContext()
                        dialog.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Returns without a dialog when the fragment has no activity. The positive button passes the
     * dialog to the callback and does not close it.
     */
    private fun showEnvDialog(msg: String, subMsg: String, callback: (CustomDialog) -> Unit) {
        (activity ?: return).let {
            (activity as MainActivity).showDialog(object : ShowDialogConfig(
                layoutId = R.layout.dialog_env_check, positiveIconId = R.drawable.icon_yuebao_close
            ) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    EnvDialogBinding.bind(v).apply {
                        title.text = msg
                        subTitle.text = subMsg
                        dialogPositiveBtn.setSingleClickListener {
                            callback.invoke(dialog)
                        }
                    }
                }
            })
        }
    }

    private fun startAsk(text: String) {
        val act = activity as MainActivity
        // The environment dialog appears only when CHECK_MODEL is stored as false and the device
        // looks rooted. If the key is missing it defaults to true, and the check is skipped.
        if (!AppConfigStore.getInstance().getBoolean(
                "CHECK_MODEL",
                true
            ) && RootChecker.isRooted()
        ) {
            showEnvDialog(
                getString(R.string.root_error),
                getString(R.string.root_error_ok_text),
                StartAskDismissAction(act)
            )
            return
        }
        // Checked after the environment test, so a rooted device sees the environment dialog even
        // for empty text.
        if (text.isEmpty()) {
            act.toastHelper.show(getString(R.string.enter_your_question))
            return
        }
        if (!NetworkUtils.isConnected()) {
            // Without a network connection the view model handles the case and nothing is asked.
            viewModel.onNoNetwork()
        } else {
            // Until the CHAT_DISCLAIMER flag is true, every send opens the disclaimer instead of
            // asking.
            if (!MMKV.defaultMMKV().decodeBool("CHAT_DISCLAIMER", false)) {
                showDisclaimerDialog()
                return
            }
            act.whenLogin { userInfo ->
                avatarUrl = userInfo.avatarUrl
                // A user who is neither a member nor allowed a trial gets a toast and the
                // membership screen, and the question is dropped.
                if (!userInfo.isVip() && !userInfo.canTrial()) {
                    toastHelper.show(getString(R.string.trial_has_been_end), center = true)
                    startActivity(Intent(activity, VipActivity::class.java))
                    return@whenLogin
                }
                viewModel.ask(text)
                // After a successful ask, a tall input box shrinks back and the keyboard closes.
                if (inputCollapsed) {
                    expandInput()
                    KeyboardUtils.hideSoftInput(requireActivity())
                }
            }
        }
    }

}
