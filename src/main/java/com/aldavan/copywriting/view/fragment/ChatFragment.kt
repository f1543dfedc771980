/*
 * Runs the general chat screen on the activity-scoped ChatSessionViewModel: initView wires the
 * list through ChatFragmentListSetup and hooks up the send and arrow buttons, and initObserver
 * redraws the list, clears the input and scrolls down whenever messagesLiveData changes. A send
 * checks for text, a connection and the stored disclaimer flag, in that order, before the text
 * goes to the activity's whenLogin. The helper objects it builds are each given this fragment, and
 * the public getters and setUserAvatarUrl expose its binding, view model and avatar URL.
 * mViewBinding is lateinit and set only in createContentView, so every other member needs that
 * call to have run first.
 */
package com.aldavan.copywriting.view.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.databinding.FragmentChatBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.response.ChatItem
import com.aldavan.copywriting.view.activity.MainActivity
import com.aldavan.copywriting.viewmodel.ChatViewModel
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import unnamed.AssistantPage
import unnamed.BaseFragment2
import unnamed.ChatSessionViewModel
import unnamed.DialogAssistantClearBinding
import unnamed.DimensionUtils.dp
import unnamed.ReportDialogBinding
import unnamed.UserStorage

/**
 * The general chat page ("聊天"), the first tab of RootChatFragment outside assistant-only mode.
 * Its view model is the activity's ChatSessionViewModel, so the chat outlives a rebuild of the
 * tabs. A question passes the disclaimer, then the login and ChatSendCheck's VIP-or-trial gate.
 */
class ChatFragment : BaseFragment2<ChatSessionViewModel>(), AssistantPage {

    /**
     * Shared with the host activity through activityViewModels, so getViewModel and
     * getChatViewModel hand out this one instance.
     */
    private val chatSessionViewModel: ChatSessionViewModel by activityViewModels()

    private lateinit var mViewBinding: FragmentChatBinding

    /** The user's avatar URL, set by ChatSendCheck and drawn on the user's rows by ChatItemBinder. */
    private var userAvatarUrl = ""

    /** True while the input is enlarged by its arrow; a back press or a send returns it. */
    private var inputExpanded = false

    override fun getViewModel(): ChatSessionViewModel = chatSessionViewModel

    /**
     * The same instance as getViewModel, typed as ChatViewModel for callers that need only that
     * type.
     */
    fun getChatViewModel(): ChatViewModel = chatSessionViewModel

    fun getViewBinding(): FragmentChatBinding = mViewBinding

    fun getUserAvatarUrl(): String = userAvatarUrl

    fun setUserAvatarUrl(url: String) {
        userAvatarUrl = url
    }

    fun isInputExpanded(): Boolean = inputExpanded

    /**
     * Inflates without a parent and keeps the binding, which every later member reads.
     */
    override fun createContentView(): View {
        mViewBinding = FragmentChatBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView(view: View) {
        // Check mode is read from MMKV once here, so the row layouts chosen by the list setup stay
        // fixed until the view is built again.
        val checkModel = UserStorage.isCheckMode(MMKV.defaultMMKV())
        mViewBinding.recyclerView.linear().setup(ChatFragmentListSetup(checkModel, this))
        // Fills the list with the current messages at once, without waiting for the observer's
        // first delivery.
        mViewBinding.recyclerView.models = chatSessionViewModel.messagesLiveData.value
        mViewBinding.mSendTv.setSingleClickListener {
            // The text is trimmed, so input of only spaces counts as empty in send.
            send(mViewBinding.mInputEt.text.toString().trim())
        }
        mViewBinding.arrowIv.setSingleClickListener {
            // Each tap flips the current state, so taps alternate between enlarged and normal.
            expandInput(!inputExpanded)
        }
    }

    override fun initObserver() {
        super.initObserver()
        chatSessionViewModel.messagesLiveData.observe(this) {
            mViewBinding.recyclerView.models = it
            // The input is cleared only when the list has items, so a chat that has just been
            // emptied keeps whatever was typed.
            if (it.isNotEmpty()) {
                mViewBinding.mInputEt.setText("")
            }
            // Called on every change, even an empty list; scrollToBottom does nothing when there
            // are no items.
            scrollToBottom()
        }
    }

    /** MainActivity asks this first on a back press: an enlarged input is returned instead. */
    fun backIsIntercept(): Boolean {
        // Returning false when detached or not enlarged lets the back press go on as usual.
        if (!isAdded || !inputExpanded) return false
        expandInput(false)
        return true
    }

    fun scrollToBottom() {
        // With no adapter the count is 0 and nothing scrolls; otherwise the last row is aligned to
        // the top edge with offset 0, e.g. 12 items scroll to position 11.
        val count = mViewBinding.recyclerView.adapter?.itemCount ?: 0
        if (count > 0) {
            (mViewBinding.recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(count - 1, 0)
        }
    }

    private fun expandInput(expand: Boolean) {
        inputExpanded = expand
        // Enlarged pins the height at 300 dp, as min and max are equal; normal lets the field grow
        // with its text from 40 dp up to 120 dp.
        mViewBinding.mInputEt.minHeight = if (expand) dp(300f) else dp(40f)
        mViewBinding.mInputEt.maxHeight = if (expand) dp(300f) else dp(120f)
        // The arrow is turned upside down while the input is enlarged.
        mViewBinding.arrowIv.rotation = if (expand) 180f else 0f
    }

    private fun send(text: String) {
        // Without a MainActivity host nothing happens, not even the empty-text toast.
        val act = activity as? MainActivity ?: return
        if (text.isEmpty()) {
            toastHelper.show(getString(R.string.enter_your_question))
            return
        }
        if (!NetworkUtils.isConnected()) {
            toastHelper.show(getString(R.string.network_error), true, true)
            return
        }
        // Until CHAT_DISCLAIMER is stored as true, the disclaimer is shown and this text is not
        // sent.
        if (!MMKV.defaultMMKV().decodeBool("CHAT_DISCLAIMER", false)) {
            showDisclaimerDialog()
            return
        }
        // ChatSendCheck carries this fragment and the trimmed text into the activity's whenLogin.
        act.whenLogin(ChatSendCheck(this, text))
    }

    private fun showDisclaimerDialog() {
        val act = activity as? MainActivity ?: return
        // agreeRef starts empty; the timer, the dialog config and the dismiss callback all get
        // this one holder, so a view stored in it by one of them is seen by the others.
        val agreeRef = Ref.ObjectRef<TextView?>()
        val timer = SendCodeTimer(agreeRef, this)
        // The dismiss callback gets the same timer and holder that the dialog config uses.
        act.showDialog(DisclaimerConfig(agreeRef, this, act, timer))
            .setDialogLifecycleCallback(TimerDismissCallback(timer, agreeRef))
    }

    /** The report menu of a reply: the menu index is the reason code, "其他" asks for the text. */
    fun reportItem(item: ChatItem) {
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
                    // Index 6 is the last entry, 其他, which opens the free-text dialog; indices 0
                    // to 5 report at once, e.g. 暴力或仇恨 sends index 1 with the reply's content.
                    6 -> showOtherReasonDialog(item)
                    else -> chatSessionViewModel.report(index, item.content)
                }
                false
            }
    }

    private fun showOtherReasonDialog(item: ChatItem) {
        // The report layout is bound when the dialog shows; submit then gets the binding, this
        // fragment, the dialog and the reported item.
        BottomDialog.show("请输入理由", null, object : OnBindView<BottomDialog>(R.layout.report_dialog) {
            override fun onBind(dialog: BottomDialog, v: View) {
                val binding = ReportDialogBinding.bind(v)
                binding.submit.setSingleClickListener(block = ReasonSubmitCallback(binding, this@ChatFragment, dialog, item))
            }
        })
    }

    override fun onClearConversationClick() {
        // A null or empty message list shows a toast instead of the confirm dialog.
        if (chatSessionViewModel.messagesLiveData.value.isNullOrEmpty()) {
            toastHelper.show("还没有会话记录噢~🙄")
            return
        }
        (activity as MainActivity).showDialog(object : ShowDialogConfig(
            R.layout.dialog_assistant_clear,
            positiveIconId = R.id.btn_cancel
        ) {
            override fun onBind(dialog: CustomDialog, v: View) {
                // The title and button texts are set in code, not taken from the layout.
                DialogAssistantClearBinding.bind(v).apply {
                    titleTv.text = "清除记录"
                    cancelTv.text = getString(R.string.text_cancel)
                    confirmTv.text = getString(R.string.text_clear)
                    okTv.text = getString(R.string.text_ok)
                    // Only okTv gets a handler here; ClearConfirmClick is given the dialog so it
                    // can close it, and this fragment.
                    okTv.setSingleClickListener(block = ClearConfirmClick(dialog, this@ChatFragment))
                }
            }
        })
    }
}
