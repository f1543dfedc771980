/*
 * Shows one feature's detail page, where the inputs are built from the server's field list and the
 * generated result is shown below them. initData takes the Feature from the intent, hands it to
 * the view model and wires the buttons. The detail observer then calls showResult, which rebuilds
 * the input views and the result block and fills resultRootView, resultContentView and
 * submitButton. FeatureItem.resultView links each item to its input view, and both submit handlers
 * read it back to collect values. The back arrow, the system back key and both submit buttons use
 * the same test of loadingFlag and the chat status to decide between acting and asking for
 * confirmation.
 */
package com.aldavan.copywriting.view.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.noober.background.drawable.DrawableCreator
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.BarConfig
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.response.Feature
import com.aldavan.copywriting.network.response.FeatureDetailResp
import com.aldavan.copywriting.network.response.FeatureItem
import com.aldavan.copywriting.network.response.Option
import com.aldavan.copywriting.viewmodel.FeatureDetailViewModel
import com.tencent.mmkv.MMKV
import me.jessyan.autosize.internal.CustomAdapt
import unnamed.ActivityFeatureDetailBinding
import unnamed.ClearConversationBinding
import unnamed.ItemChooseInputBinding
import unnamed.ItemFeatureInputBinding
import unnamed.ItemFeatureLongInputBinding
import unnamed.ItemResultControllerBinding
import unnamed.FeatureInputBinding
import unnamed.FeatureLongInputBinding
import unnamed.ReportDialogBinding
import com.aldavan.copywriting.databinding.FeatureChooseBinding
import com.aldavan.copywriting.databinding.FeatureResultBinding
import unnamed.dp
import unnamed.getUser

/**
 * Sizing comes from AutoSize through CustomAdapt, and data comes from FeatureDetailViewModel
 * through LiveData observers registered in initObserver.
 */
class FeatureDetailActivity : CheckLoginActivity<FeatureDetailViewModel>(), CustomAdapt {
    /**
     * getViewModel returns this same instance, so the base class and this activity work on one
     * view model.
     */
    private val featureViewModel: FeatureDetailViewModel by viewModels()
    /**
     * Not private because the top-level adjustFooterPadding reads it. It is assigned in
     * createContentView, and any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ActivityFeatureDetailBinding
    /**
     * Set by buildResultControllerView and replaced each time showResult rebuilds the list.
     * Readers use safe calls, so result updates that arrive before the first detail are dropped.
     */
    private var resultRootView: View? = null
    private var resultContentView: TextView? = null
    /**
     * The submit button inside the result block, which is separate from mViewBinding.submitBtn in
     * the footer. The loadingFlag and errorCode observers show or hide it.
     */
    private var submitButton: TextView? = null
    /**
     * Because isBaseOnWidth returns false, AutoSize scales this screen against a design height of
     * 812 dp instead of the width.
     */
    override fun getSizeInDp(): Float = 812f
    override fun isBaseOnWidth() = false

    override fun getBarConfig() = BarConfig(
        R.color.white,
        true,
        R.color.gray_dd,
        false
    )

    override fun getViewModel(): FeatureDetailViewModel = featureViewModel

    override fun createContentView(): View {
        mViewBinding = ActivityFeatureDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Returns early through finish() when the intent carries no Feature, so none of the listeners
     * below are registered in that case.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 获取传递的Feature数据
        val feature = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and above use the typed getParcelableExtra overload. Older versions fall back
            // to the untyped one.
            intent.getParcelableExtra("KEY_FEATURE", Feature::class.java)
        } else {
            intent.getParcelableExtra<Feature>("KEY_FEATURE")
        } ?: run {
            // 如果没有获取到数据，直接关闭页面
            finish()
            // Returning here after finish() keeps the rest of initData from running without a
            // feature.
            return
        }
        
        // 设置到ViewModel中
        featureViewModel.setFeature(feature)

        mViewBinding.backIv.setSingleClickListener {
            // Busy means loadingFlag is false or the current chat item has status 0. A missing
            // loadingFlag value counts as idle. Example: loadingFlag true with status 0 leads to
            // exitDialog, while loadingFlag true with status 1 finishes at once.
            val chatItem = featureViewModel.chatItemLiveData.value
            val pending = chatItem?.status == 0
            val idle = featureViewModel.loadingFlag.value ?: true
            if (!idle || pending) {
                exitDialog()
                return@setSingleClickListener
            } else {
                finish()
                return@setSingleClickListener
            }
        }
        // Taps on mRetryTv in the error state trigger onRefresh, which asks the view model for the
        // detail again.
        mViewBinding.mStateLayout.setRetryIds(R.id.mRetryTv)
        mViewBinding.mStateLayout.onRefresh {
            // 重新加载详情数据
            featureViewModel.getFeatureDetail()
        }
        // The header is first filled from the intent's Feature. The detail observer fills it again
        // later with detail.feature.
        initHeader(feature)
        initFooter()
        mViewBinding.moreIv.setSingleClickListener {
            // Does nothing until the view model holds a feature, because the report needs its
            // title.
            val currentFeature = featureViewModel.featureLiveData.value ?: return@setSingleClickListener
            val menu = BottomMenu.show(
                arrayOf("色情或性暗示", "暴力或仇恨", "侵犯他人隐私", "涉及版权问题", "欺诈或虚假信息", "违反法律法规", "其他")
            ).setTitle("举报理由")
            // Index 6 is the last entry, "其他", which opens a free-text reason dialog. Every other
            // index goes straight to report together with the feature title.
            menu.setOnMenuItemClickListener { _, _, index ->
                if (index == 6) showOtherReasonDialog(currentFeature.title)
                else featureViewModel.report(index, currentFeature.title)
                false
            }
        }

        // 处理键盘
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            applyWindowInsets(this, v, insets)
        }

        // 设置提交结果按钮的点击事件
        mViewBinding.submitBtn.setSingleClickListener {
            // 获取详情数据，检查input是否有内容
            val detail = featureViewModel.detailLiveData.value ?: return@setSingleClickListener
            // With no input definitions there is nothing to collect, so the tap is ignored.
            if (detail.input.isEmpty()) return@setSingleClickListener
            val chatItem = featureViewModel.chatItemLiveData.value
            val pending = chatItem?.status == 0
            val idle = featureViewModel.loadingFlag.value ?: true
            // Inputs are only collected when not busy. Otherwise the tap offers to stop the
            // running generation through showStopDialog.
            if (idle && !pending) {
                // 收集各输入项的内容，必填项为空时提示用户并中止
                val inputContents = mutableListOf<String>()
                // Items without a resultView are skipped. showResult only builds views, and sets
                // resultView, for types 1, 2, 3 and 5.
                detail.input.forEach { inputItem ->
                    if (inputItem.resultView == null) return@forEach
                    when (inputItem.type) {
                        1, 2 -> {
                            // Text fields are trimmed. An optional empty field still adds "" so
                            // later values keep their positions. A required empty field shows a
                            // toast and aborts the whole submit.
                            val content = (inputItem.resultView as EditText).text.toString().trim()
                            if (!inputItem.isRequire() || content.isNotEmpty()) {
                                inputContents.add(content)
                            } else {
                                toastHelper.showMessage(getString(R.string.please_enter_require_content, inputItem.title))
                                return@setSingleClickListener
                            }
                        }

                        // An item whose option list is null or empty ends the whole submit
                        // silently, with no toast.
                        3, 5 -> {
                            val options = inputItem.optionWrapper
                            if (options.isNullOrEmpty()) return@setSingleClickListener
                            // Choice items are checked without isRequire(), so having no checked
                            // option always stops the submit with a toast.
                            val item = options.firstOrNull { it.isChecked }
                            if (item != null) {
                                // For the "自定义" option the value comes from the item's contentEt.
                                // Emptiness is tested on the trimmed text, but the untrimmed text
                                // is what gets added.
                                if (item.text == "自定义") {
                                    val edit = inputItem.resultView as EditText
                                    if (edit.text.toString().trim().isNotEmpty()) {
                                        inputContents.add(edit.text.toString())
                                    } else {
                                        toastHelper.showMessage(getString(R.string.please_choose_require_item, inputItem.title))
                                        return@setSingleClickListener
                                    }
                                } else {
                                    inputContents.add(item.text)
                                }
                            } else {
                                toastHelper.showMessage(getString(R.string.please_choose_require_item, inputItem.title))
                                return@setSingleClickListener
                            }
                        }
                    }
                }
                // The list can only be empty here when every item was skipped for lacking a
                // resultView.
                if (inputContents.isEmpty()) {
                    return@setSingleClickListener
                }
                // Values are passed in the order of detail.input, one entry per collected item.
                featureViewModel.updateContext(inputContents)
            } else {
                showStopDialog()
            }
        }

        // 处理返回键
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // Uses the same busy test as backIv, so a system back press during generation asks for
            // confirmation instead of closing.
            override fun handleOnBackPressed() {
                val chatItem = featureViewModel.chatItemLiveData.value
                val pending = chatItem?.status == 0
                val idle = featureViewModel.loadingFlag.value ?: true
                if (!idle || pending) {
                    exitDialog()
                    return
                } else {
                    finish()
                    return
                }
            }
        })
        
        // 初始加载详情数据
        mViewBinding.mStateLayout.showLoading()
    }

    /**
     * super.initObserver runs first so the base class observers are in place before this page's
     * own.
     */
    override fun initObserver() {
        super.initObserver()
        // 观察详情数据
        featureViewModel.detailLiveData.observe(this) { detail ->
            detail ?: return@observe
            // Clears any loading toast and then rebuilds every input view from this detail. Text
            // typed into the previous views is lost with them.
            toastHelper.dismissLoading()
            showResult(detail)
            // The header is refreshed from the server's feature, so the favorite icon follows
            // detail.feature.isFavorite.
            initHeader(detail.feature)
        }
        // Only CONTENT, EMPTY and ERROR switch the state layout. Any other status leaves it
        // unchanged.
        featureViewModel.statusLiveData.observe(this) {
            when (it) {
                Status.CONTENT -> {
                    mViewBinding.mStateLayout.showContent()
                }

                Status.EMPTY -> {
                    mViewBinding.mStateLayout.showEmpty()
                }

                Status.ERROR -> {
                    mViewBinding.mStateLayout.showError()
                }

                else -> {
                }
            }
            // The footer with the generate button and the agreement text is shown only in the
            // CONTENT state.
            mViewBinding.footer.visibility = if (it == Status.CONTENT) View.VISIBLE else View.GONE
        }
        // A null value is treated as not favorited.
        featureViewModel.favoriteLiveData.observe(this) { favorite ->
            mViewBinding.favoriteIv.setImageResource(
                if (favorite == true) {
                    R.drawable.ic_favorite_primary
                } else {
                    R.drawable.ic_favorite_normal
                }
            )
        }
        // When idle with non-blank result text, the inner button appears and the footer button
        // reads re_generate. When idle with no result, it reads generate_now. While busy both the
        // label and the background change, but the button stays clickable, and its handler routes
        // taps to showStopDialog.
        featureViewModel.loadingFlag.observe(this) { idle ->
            if (idle) {
                mViewBinding.submitBtn.background = mEnabledTBtnStyle
                val contentView = resultContentView
                if (contentView != null && contentView.text.toString().trim().isNotEmpty()) {
                    submitButton?.visibility = View.VISIBLE
                    mViewBinding.submitBtn.text = getString(R.string.re_generate)
                    return@observe
                }
                submitButton?.visibility = View.GONE
                mViewBinding.submitBtn.text = getString(R.string.generate_now)
            } else {
                submitButton?.visibility = View.GONE
                mViewBinding.submitBtn.text = getText(R.string.generating)
                mViewBinding.submitBtn.background = mUnEnabledTBtnStyle
            }
        }
        // Every chat update replaces the whole result text and reveals the result block, which
        // stays hidden until the first update.
        featureViewModel.chatItemLiveData.observe(this) { chat ->
            resultContentView?.text = chat?.content
            resultRootView?.visibility = View.VISIBLE
            // The scroll is posted so it runs after the new text has been laid out. Scrolling
            // immediately would use the old content height.
            mViewBinding.resultScroll.post {
                mViewBinding.resultScroll.fullScroll(View.FOCUS_DOWN)
            }
        }
        // Codes not listed here are ignored by this observer.
        featureViewModel.errorCodeData.observe(this) {
            when (it) {
                201, 202, 400 -> {
                    submitButton?.visibility = View.GONE
                    mViewBinding.resultScroll.fullScroll(View.FOCUS_DOWN)
                }

                // For these codes the stored login and user detail are removed before whenLogin
                // runs.
                1001, 10001, 10002 -> {
                    submitButton?.visibility = View.GONE
                    MMKV.defaultMMKV().remove("LOGIN_INFO")
                    MMKV.defaultMMKV().remove("USER_DETAIL")
                    whenLogin(RefreshUserOnClick(this))
                }

                // Hides the inner button and opens VipActivity on top of this page, which stays in
                // the back stack.
                2001 -> {
                    submitButton?.visibility = View.GONE
                    startActivity(Intent(this, VipActivity::class.java))
                }
            }
        }
        featureViewModel.chatItemLiveData.observe(this) {
            val chat = featureViewModel.chatItemLiveData.value ?: return@observe
            resultContentView?.text = chat.content
            resultRootView?.visibility = View.VISIBLE
            mViewBinding.resultScroll.post {
                mViewBinding.resultScroll.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * 根据详情数据构建输入控件
     * @param detail
     */
    private fun showResult(detail: FeatureDetailResp) {
        // Clearing the container first keeps repeated detail emissions from stacking duplicate
        // inputs. The height goes back to WRAP_CONTENT so the container fits the new set.
        mViewBinding.mControllerLll.removeAllViews()
        mViewBinding.mControllerLll.updateLayoutParams<ViewGroup.LayoutParams> {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Types other than 1, 2, 3 and 5 get no view, and their resultView stays unset.
        detail.input.forEach {
            when (it.type) {
                1 -> {
                    mViewBinding.mControllerLll.addView(buildTextInputView(it))
                }

                2 -> {
                    mViewBinding.mControllerLll.addView(buildLongInputView(it))
                }

                3, 5 -> {
                    // buildWrapper must run before buildChooseInputView, because that method uses
                    // optionWrapper as the grid's models.
                    it.buildWrapper()
                    mViewBinding.mControllerLll.addView(buildChooseInputView(it))
                }
            }
        }
        // The result block is always appended last, below every input.
        mViewBinding.mControllerLll.addView(buildResultControllerView())
    }

    private fun buildResultControllerView(): View {
        // build the result controller view
        resultRootView = LayoutInflater.from(this).inflate(R.layout.item_result_controller, null)
        resultRootView!!.isVisible = false
        val resultView = ItemResultControllerBinding.bind(resultRootView!!)
        // Each text change scrolls resultScroll to the bottom as the result grows.
        resultView.mContentTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mViewBinding.resultScroll.fullScroll(View.FOCUS_DOWN)
            }
        })
        resultContentView = resultView.mContentTv
        resultView.mContentTv.setSingleClickListener(block = CopyResultOnClick(FeatureResultBinding.bind(resultRootView!!), this))
        // Same validation and collection as the footer submit button, so any change to the rules
        // must be made in both handlers.
        resultView.submitBtn.setSingleClickListener {
            val detail = featureViewModel.detailLiveData.value ?: return@setSingleClickListener
            if (detail.input.isEmpty()) return@setSingleClickListener
            val chatItem = featureViewModel.chatItemLiveData.value
            val pending = chatItem?.status == 0
            val idle = featureViewModel.loadingFlag.value ?: true
            if (idle && !pending) {
                // 收集各输入项的内容，必填项为空时提示用户并中止
                val inputContents = mutableListOf<String>()
                detail.input.forEach { inputItem ->
                    if (inputItem.resultView == null) return@forEach
                    when (inputItem.type) {
                        1, 2 -> {
                            val content = (inputItem.resultView as EditText).text.toString().trim()
                            if (!inputItem.isRequire() || content.isNotEmpty()) {
                                inputContents.add(content)
                            } else {
                                toastHelper.showMessage(getString(R.string.please_enter_require_content, inputItem.title))
                                return@setSingleClickListener
                            }
                        }

                        3, 5 -> {
                            val options = inputItem.optionWrapper
                            if (options.isNullOrEmpty()) return@setSingleClickListener
                            val item = options.firstOrNull { it.isChecked }
                            if (item != null) {
                                if (item.text == "自定义") {
                                    val edit = inputItem.resultView as EditText
                                    if (edit.text.toString().trim().isNotEmpty()) {
                                        inputContents.add(edit.text.toString())
                                    } else {
                                        toastHelper.showMessage(getString(R.string.please_choose_require_item, inputItem.title))
                                        return@setSingleClickListener
                                    }
                                } else {
                                    inputContents.add(item.text)
                                }
                            } else {
                                toastHelper.showMessage(getString(R.string.please_choose_require_item, inputItem.title))
                                return@setSingleClickListener
                            }
                        }
                    }
                }
                if (inputContents.isEmpty()) {
                    return@setSingleClickListener
                }
                featureViewModel.updateContext(inputContents)
            } else {
                showStopDialog()
            }
        }
        // Kept so the loadingFlag and errorCode observers can show or hide this button.
        submitButton = resultView.submitBtn
        return resultView.root
    }

    /**
     * 构建一个描述性文本输入框，用于输入文本等
     * @param item
     */
    private fun buildTextInputView(item: FeatureItem): View {
        // Inflated with a null parent, so the root's layout params are supplied by mControllerLll
        // when the view is added.
        val binding = ItemFeatureInputBinding.bind(LayoutInflater.from(this).inflate(R.layout.item_feature_input, null))
        // A non-empty icon URL is loaded with a placeholder, and an empty one hides the icon view.
        if (!TextUtils.isEmpty(item.icon)) {
            binding.iconIv.isVisible = true
            Glide.with(binding.iconIv)
                .load(item.icon)
                .placeholder(R.drawable.ic_avatar_anonymous)
                .into(binding.iconIv)
        } else {
            binding.iconIv.isVisible = false
        }
        binding.mEt.addTextChangedListener(InputWatcher(FeatureInputBinding.bind(binding.root), item))
        binding.titleTv.text = item.title
        binding.mEt.hint = item.hint
        // The cap is ten times item.maxLength. For example, maxLength 20 allows 200 characters,
        // while the long input below caps at maxLength itself.
        binding.mEt.filters = arrayOf(
            InputFilter.LengthFilter(item.maxLength * 10)
        )
        // The submit handlers read this EditText back through resultView.
        item.resultView = binding.mEt
        return binding.root
    }

    /**
     * 构建一个选择性输入框，用于选择性输入文本
     * @param item
     */
    private fun buildChooseInputView(item: FeatureItem): View {
        val binding = ItemChooseInputBinding.bind(LayoutInflater.from(this).inflate(R.layout.item_choose_input, null))
        if (!TextUtils.isEmpty(item.icon)) {
            binding.iconIv.isVisible = true
            Glide.with(binding.iconIv)
                .load(item.icon)
                .placeholder(R.drawable.ic_avatar_anonymous)
                .into(binding.iconIv)
        } else {
            binding.iconIv.isVisible = false
        }
        binding.titleTv.text = item.title
        // For choice items resultView is the custom-text field. The submit handlers read it only
        // when "自定义" is the checked option.
        item.resultView = binding.contentEt
        // Options are laid out four per row. The models are the optionWrapper list that showResult
        // built just before this call.
        binding.mRlv.grid(4)
            .divider(ChooseInputDivider)
            .setup {
                // Handle Option items
                addType<Option>(ChooseItemLayout)
                onBind(ChooseItemBinder(this@FeatureDetailActivity))
                // Only taps on selectRoot inside an option cell are handled. The handler receives
                // the owning item so it can update that item's options.
                onClick(R.id.selectRoot, block = ChooseItemClick(item, FeatureChooseBinding.bind(binding.root), this@FeatureDetailActivity))
            }
            .models = item.optionWrapper
        return binding.root
    }

    /**
     * 构建一个计数的文本输入框，用于输入文本等，可以看到输入文本的数量
     * @param item
     */
    private fun buildLongInputView(item: FeatureItem): View {
        val binding = ItemFeatureLongInputBinding.bind(LayoutInflater.from(this).inflate(R.layout.item_feature_long_input, null))
        if (!TextUtils.isEmpty(item.icon)) {
            binding.iconIv.isVisible = true
            Glide.with(binding.iconIv)
                .load(item.icon)
                .placeholder(R.drawable.ic_avatar_anonymous)
                .into(binding.iconIv)
        } else {
            binding.iconIv.isVisible = false
        }
        binding.titleTv.text = item.title
        binding.mEt.hint = item.hint
        // Unlike the short text input, the character cap here is exactly item.maxLength.
        binding.mEt.filters = arrayOf(
            InputFilter.LengthFilter(item.maxLength)
        )
        item.resultView = binding.mEt
        binding.mEt.addTextChangedListener(LongInputWatcher(FeatureLongInputBinding.bind(binding.root), item))
        // The counter starts empty. For example, maxLength 200 shows "0/200" until
        // LongInputWatcher updates it.
        binding.countTv.text = "0/${item.maxLength}"
        binding.rootLl.setSingleClickListener {

        }
        // 内容超出可见高度时，阻止父布局拦截触摸事件，以便在输入框内滚动
        binding.mEt.setOnTouchListener { v, event ->
            if (v == binding.mEt) {
                val editText = v as EditText
                // When the text is taller than the box, the parent is told not to intercept the
                // gesture so drags scroll inside the EditText. The block is released on ACTION_UP.
                if (isEditTextOverflowing(editText)) {
                    editText.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        editText.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Not consuming the event lets the EditText keep its own cursor and scroll handling.
            false // false 表示事件不被消耗，可以继续传递
        }
        return binding.root
    }

    /**
     * Multiplies the line height by the line count and compares the result with the height inside
     * the vertical padding. Example: lineHeight 40 with 5 lines gives 200, and a height of 180
     * with padding 10 and 10 leaves 160, so the result is true.
     */
    fun isEditTextOverflowing(textView: EditText): Boolean {
        val lineHeight = textView.lineHeight
        val textHeight = lineHeight * textView.lineCount
        val availableHeight = textView.height - (textView.paddingTop + textView.paddingBottom)
        return textHeight > availableHeight
    }


    companion object {
        /**
         * A non-zero bottom IME inset counts as the keyboard being shown.
         */
        fun applyWindowInsets(
            activity: FeatureDetailActivity,
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            activity.isKeyboardVisible = imeHeight > 0
            activity.adjustScrollForKeyboard()

            // Returning CONSUMED stops these insets from being dispatched further down the view
            // tree.
            return WindowInsetsCompat.CONSUMED
        }

    }

    /**
     * Written only by applyWindowInsets and read by adjustScrollForKeyboard.
     */
    private var isKeyboardVisible = false
    /**
     * Records that the root was scrolled for the keyboard, so hiding the keyboard can animate it
     * back.
     */
    private var isScrollAdjusted = false
    private fun adjustScrollForKeyboard() {
        // Only the focused view is considered. With no focus, nothing is scrolled.
        if (isKeyboardVisible) {
            currentFocus?.let { view ->
                val r = Rect()
                mViewBinding.root.getWindowVisibleDisplayFrame(r)
                val location = IntArray(2)
                view.getLocationInWindow(location)

                // Compares the focused view's bottom in window coordinates with the bottom of the
                // visible frame above the keyboard.
                if (r.bottom < location[1] + view.height) {
                    // Scrolls until the view's bottom sits half its height above the keyboard
                    // edge. Example: frame bottom 1500 and a view at 1400 with height 200 give
                    // 1400 + 200 + 100 − 1500 = 200.
                    val scrollY = location[1] + view.height + view.height / 2 - r.bottom
                    val animator = ObjectAnimator.ofInt(mViewBinding.root, "scrollY", mViewBinding.root.scrollY, scrollY)
                    animator.duration = 100
                    animator.start()
                    isScrollAdjusted = true
                }
            }
        } else if (isScrollAdjusted) {
            // Animates the root back to scrollY 0 over the same 100 ms once the keyboard is gone.
            val animator = ObjectAnimator.ofInt(mViewBinding.root, "scrollY", mViewBinding.root.scrollY, 0)
            animator.duration = 100
            animator.start()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked. The event is still passed to super, so the tap also reaches
        // its target while the keyboard hides.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (isTouchOutsideEditText(view, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Checks if the touch event is outside the focused EditText.
     * Returns false when the view is not an EditText.
     */
    private fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        // Any focused view that is not an EditText returns false, so the keyboard stays as it is.
        if (view is EditText) {
            val loc = intArrayOf(0, 0)
            view.getLocationOnScreen(loc)
            val left = loc[0]
            val top = loc[1]
            val bottom = top + view.height
            val right = left + view.width
            // Raw screen coordinates are compared with the view's screen location. The comparisons
            // are strict, so a touch exactly on an edge counts as outside.
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    private fun initHeader(feature: Feature) {
        mViewBinding.titleTv.text = feature.title
        val mmkv = MMKV.defaultMMKV()
        // The icon is only set when a stored user exists. Without one it keeps the layout's
        // default image.
        if (getUser(mmkv) != null) {
            mViewBinding.favoriteIv.setImageResource(
                if (feature.isFavorite == 1) {
                    R.drawable.ic_favorite_primary
                } else {
                    R.drawable.ic_favorite_normal
                }
            )
        }
        // Tapping the favorite icon goes through whenLogin before favoriteFeature runs. Each
        // initHeader call replaces this listener.
        mViewBinding.favoriteIv.setSingleClickListener {
            whenLogin {
                featureViewModel.favoriteFeature()
            }
        }
    }

    private fun initFooter() {
        // The span range 44 to 50 is fixed. SpannableStringBuilder.setSpan throws
        // IndexOutOfBoundsException if the resource text has fewer than 50 characters.
        val fullText = getString(R.string.feature_agreement_tip)
        val span = SpannableStringBuilder().apply {
            append(fullText)
            // 可点击部分的起始和结束索引
            val serviceTermStart = 44
            val serviceTermEnd = 50
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    whenLogin(EmptyUserDetailObserver)
                }

                // The clickable part uses the paint's link color and drops the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }, serviceTermStart, serviceTermEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置颜色
            this.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@FeatureDetailActivity, R.color.primary)), serviceTermStart, serviceTermEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // A transparent highlight keeps the tapped link from flashing a background color.
        mViewBinding.agreementTv.highlightColor = resources.getColor(android.R.color.transparent)
        mViewBinding.agreementTv.text = span
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        mViewBinding.agreementTv.movementMethod = LinkMovementMethod.getInstance()
        // 初始化时调整padding
        mViewBinding.footer.post {
            // Posted so the footer has been laid out and its height is measured. Before layout the
            // height would be 0.
            adjustFooterPadding(this)
        }
        // 设置点击事件
        mViewBinding.footer.setSingleClickListener(block = NoOpFooterClick)
    }

    private fun showStopDialog() {
        // Confirming calls StopOnClick with this activity, and cancelling only dismisses the
        // dialog.
        showDialog(object : ShowDialogConfig(R.layout.dialog_clear_conversation) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val bnd = ClearConversationBinding.bind(v)
                bnd.contentTv.text = "\nAI生成中... 确定要停止吗？\n"
                bnd.tipTv.isVisible = false
                bnd.cancelBtn.text = getString(R.string.cancel)
                bnd.confirmBtn.text = getString(R.string.stop)
                bnd.cancelBtn.setSingleClickListener(block = StopDismissOnClick(dialog))
                bnd.confirmBtn.setSingleClickListener(block = StopOnClick(dialog, this@FeatureDetailActivity))
            }
        })
    }

    /**
     * objective is the feature title that SubmitReportOnClick receives along with the typed
     * reason.
     */
    private fun showOtherReasonDialog(objective: String) {
        BottomDialog.show("请输入理由", null, object : OnBindView<BottomDialog>(R.layout.layout_write_your_reason) {
            override fun onBind(dialog: BottomDialog, v: View) {
                val bnd = ReportDialogBinding.bind(v)
                bnd.submit.setSingleClickListener(block = SubmitReportOnClick(bnd, this@FeatureDetailActivity, dialog, objective))
            }
        })
    }

    /**
     * Shown by the back arrow and the back key while busy. Confirming goes through ExitOnClick and
     * cancelling only dismisses.
     */
    private fun exitDialog() {
        showDialog(object : ShowDialogConfig(R.layout.dialog_clear_conversation) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val bnd = ClearConversationBinding.bind(v)
                bnd.contentTv.text = "\nAI生成中... 确定要退出吗？\n"
                bnd.tipTv.isVisible = false
                bnd.cancelBtn.text = getString(R.string.cancel)
                bnd.confirmBtn.text = getString(R.string.exit)
                bnd.cancelBtn.setSingleClickListener(block = ExitDismissOnClick(dialog))
                bnd.confirmBtn.setSingleClickListener(block = ExitOnClick(dialog, this@FeatureDetailActivity))
            }
        })
    }

    /**
     * Built lazily on first use by the loadingFlag observer, since getColor needs the activity's
     * resources and these are not ready during construction.
     */
    private val mEnabledTBtnStyle: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(12f.dp)
            .setSolidColor(getColor(R.color.primary))
            .setEnabledTextColor(getColor(R.color.white))
            .build()
    }

    /**
     * Same shape as the enabled style but filled with gray_ea, and applied while generating.
     */
    private val mUnEnabledTBtnStyle: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(12f.dp)
            .setSolidColor(getColor(R.color.gray_ea))
            .setEnabledTextColor(getColor(R.color.white))
            .build()
    }
}

/**
 * 调整布局间距：在控件容器原有的底部 padding 上加上 footer 的高度
 */
private fun adjustFooterPadding(activity: FeatureDetailActivity) {
    // Adds the footer height to the existing bottom padding so the last input can scroll clear of
    // the footer. Example: padding 16 plus footer 120 gives 136. A second call would add the
    // height again.
    activity.mViewBinding.mControllerLll.setPadding(
        0, 0, 0, activity.mViewBinding.mControllerLll.paddingBottom + activity.mViewBinding.footer.height
    )
}
