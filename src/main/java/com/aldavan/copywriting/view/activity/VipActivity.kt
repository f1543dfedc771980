/*
 * Runs a membership purchase screen. VipViewModel loads the goods, which appear in a horizontal
 * list where one item can be checked. The open button leads to an agreement dialog when the
 * checkbox is unticked, and otherwise to a bottom pay-method dialog that calls makeOrderAndPay.
 * System back and both back views all go through ivBack's handler, which either finishes or, for a
 * user whose cached detail has no VIP end time, shows a sale or retention dialog. The sale dialog
 * shares the `dialog` and `countdownView` fields with a CountDownTimer that redraws the countdown
 * and is cancelled when the dialog is dismissed.
 */
package com.aldavan.copywriting.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ThreadUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.BarConfig
import com.aldavan.copywriting.bean.SaleInfo
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.bean.VipFeature
import com.aldavan.copywriting.databinding.ActivityVipBinding
import com.aldavan.copywriting.databinding.DialogAgreementBinding
import com.aldavan.copywriting.databinding.DialogPayMethodBinding
import com.aldavan.copywriting.databinding.DialogPaySuccessBinding
import com.aldavan.copywriting.databinding.DialogRetainBinding
import com.aldavan.copywriting.databinding.DialogSaleBinding
import com.aldavan.copywriting.databinding.ItemGoodsBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.response.GoodsResp
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.aldavan.copywriting.viewmodel.VipViewModel
import com.robinhood.ticker.TickerView
import com.tencent.mmkv.MMKV
import java.util.Formatter
import unnamed.ChatSettingsBus
import unnamed.ClickSpan
import unnamed.ColorHelper
import unnamed.DimensionUtils
import unnamed.StickyEventBus
import unnamed.TimeFormatter
import unnamed.UserStorage
import unnamed.VipFeatureAdapter

class VipActivity : CheckLoginActivity<VipViewModel>() {
    /**
     * Assigned in createContentView, so anything that reads it must run after the base class has
     * called that method.
     */
    lateinit var mViewBinding: ActivityVipBinding
    private val vipViewModel: VipViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Holds the sale dialog returned by showDialog and is set only in showSaleDialog; the sale
     * timer reads it to check isShow and to dismiss on finish.
     */
    var dialog: CustomDialog? = null
        private set
    /**
     * Set by the sale dialog's onBind and read by the timer on each tick; it keeps pointing at the
     * last bound view after that dialog closes.
     */
    var countdownView: TextView? = null
    /**
     * Defaults to 1 and is reassigned on every pay tap: 2 for the second radio button, 1 for
     * anything else.
     */
    private var payType: Int = 1;
    override fun getViewModel(): VipViewModel = vipViewModel

    /**
     * Sends the system back action through ivBack's click handler, so it gets the same exit and
     * retention checks as the on-screen back button.
     */
    override fun onBackPressed() {
        mViewBinding.ivBack.performClick()
    }

    /**
     * 在界面从后台恢复时调用此方法
     */
    override fun onResume() {
        super.onResume()
        // The recheck runs only while a sticky ChatSettingsBus event is held; nothing here removes
        // the event, so every resume rechecks while it remains.
        if (StickyEventBus.getDefault().getStickyEvent(ChatSettingsBus::class.java) != null) {
            vipViewModel.recheckPendingOrder()
        }
    }

    /**
     * 挽留弹窗
     */
    private fun showRetainDialog() {
        val retainDialog = object : ShowDialogConfig(R.layout.dialog_retain, false) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val bind = DialogRetainBinding.bind(v)
                bind.tvTitle.text = getString(
                    R.string.ai_vita_once,
                    UserStorage.getAppConfig(MMKV.defaultMMKV()).adKeyword
                )
                bind.tvDesc.text = getString(
                    R.string.discount_few_time,
                    UserStorage.getAppConfig(MMKV.defaultMMKV()).adKeyword
                )
                bind.tvConfirm.setSingleClickListener {
                    dialog.dismiss()
                    // Dismisses the dialog, then replays the open-button click so the usual
                    // checked-goods, agreement and payment path runs.
                    mViewBinding.tvOpen.performClick()
                }
                bind.tvCancel.setSingleClickListener {
                    dialog.dismiss()
                    finish()
                }
            }

        }
        showDialog(retainDialog)
    }

    /**
     * 观察 ViewModel
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // Diff-updates the list configured in initData with the newly loaded goods.
        vipViewModel.goodsList.observe(this) {
            mViewBinding.mGoodsRlv.setDifferModels(it)
        }

        vipViewModel.paySuccess.observe(this) {
            // A false value shows nothing; only true opens the success dialog.
            if (!it) {
                return@observe
            }
            showDialog(object : ShowDialogConfig(R.layout.dialog_pay_success, false) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val bind = DialogPaySuccessBinding.bind(v)
                    bind.tvConfirm.setSingleClickListener {
                        dialog.dismiss()
                        finish()
                    }
                }
            })
        }
    }

    /**
     * 底部支付选择弹窗
     */
    private fun showPayMethodDialog(goods: GoodsResp.Goods) {
        showDialog(object : ShowDialogConfig(R.layout.dialog_pay_method, align = CustomDialog.ALIGN.BOTTOM) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val bind = DialogPayMethodBinding.bind(v)
                bind.tvGoodsName.text = goods.name
                bind.tvPrice.text = "￥${goods.price}"
                bind.ivClose.setSingleClickListener {
                    dialog.dismiss()
                }
                bind.tvPay.setSingleClickListener {
                    // Reads the selected radio button only when the pay button is tapped, so the
                    // last selection before the tap decides the pay type.
                    payType = if (bind.rgPayMethod.checkedRadioButtonId == R.id.rb_pay_method_second) {
                        2
                    } else {
                        1
                    }
                    // The order is started first and the dialog is closed afterwards; the activity
                    // is passed as the context for the payment step.
                    vipViewModel.makeOrderAndPay(goods, payType, this@VipActivity)
                    dialog.dismiss()
                }
            }
        })
    }

    /**
     * 会员协议
     * @param checkedGoods 选择的商品
     */
    private fun showAgreementDialog(checkedGoods: GoodsResp.Goods) {
        showDialog(object : ShowDialogConfig(
            R.layout.dialog_agreement,
            false,
            align = CustomDialog.ALIGN.CENTER
        ) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val bind = DialogAgreementBinding.bind(v)

                val builder = SpannableStringBuilder()
                builder.append(getString(R.string.agree_text))

                // 点击协议文字打开会员服务页面
                val clickableSpan1 = ClickSpan {
                    val intent = Intent(this@VipActivity, WebActivity::class.java)
                    intent.putExtra("URL", "http://members.example/index/membershipService")
                    startActivity(intent)
                }
                val textColorSpan1 =
                    ForegroundColorSpan(ColorHelper.getColor(this@VipActivity, R.color.mainColor))
                // Offsets 6 to 14 are fixed positions in agree_text, so they must change whenever
                // that string changes; if the text is shorter than 14 characters, setSpan throws.
                builder.setSpan(clickableSpan1, 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(textColorSpan1, 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                bind.tvContent.text = builder
                // With a transparent highlight, LinkMovementMethod does not tint the link while it
                // is pressed.
                bind.tvContent.highlightColor =
                    resources.getColor(android.R.color.transparent)
                // Without LinkMovementMethod, the ClickSpan would receive no taps.
                bind.tvContent.movementMethod = LinkMovementMethod.getInstance();


                bind.tvAgree.setSingleClickListener {
                    dialog.dismiss()
                    // Ticking the checkbox here lets later open taps skip the agreement dialog and
                    // go straight to payment.
                    mViewBinding.cbAgreement.isChecked = true
                    // Opens the pay dialog 300 ms later. It is skipped if the activity is
                    // finishing, and any exception is only printed.
                    ThreadUtils.runOnUiThreadDelayed(
                        {
                            try {
                                if (isFinishing) {
                                    return@runOnUiThreadDelayed
                                }
                                showPayMethodDialog(checkedGoods)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, 300L
                    )
                }
                bind.ivClose.setSingleClickListener {
                    dialog.dismiss()
                }
            }
        })
    }

    override fun getBarConfig(): BarConfig {
        return BarConfig(
            R.color.main_bg_color,
            false,
            R.color.input_bg_color,
            true,
        )
    }

    override fun createContentView(): View {
        // Inflates the layout and sets mViewBinding before initData uses it.
        mViewBinding = ActivityVipBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initData(saveInstanceState: Bundle?) {
        mViewBinding.featureBanner.setOnPageClickListener { _, _ -> }
        mViewBinding.featureBanner.setAutoPlay(true)
        val defFeatureList = VipFeature.defFeatureList()

        val featureAdapter = VipFeatureAdapter()
        // Sets up the feature banner with the default feature list, a looping layout, and
        // indicator colours that switch between the normal colour and the main colour.
        mViewBinding.featureBanner.registerLifecycleObserver(lifecycle)
            .setAdapter(featureAdapter)
            .setIndicatorStyle(0)
            .setCanLoop(true)
            .setIndicatorMargin(0, 0, 0, 0)
            .setIndicatorSliderGap(DimensionUtils.dp2px(16.0f))
            .setIndicatorSliderRadius(DimensionUtils.dp2px(3.0f))
            .setIndicatorSliderColor(
                ColorHelper.getColor(this, R.color.indicator_normal),
                ColorHelper.getColor(this, R.color.mainColor)
            )
            .create(defFeatureList)
        mViewBinding.clBack.setSingleClickListener {
            mViewBinding.ivBack.performClick()
        }

        mViewBinding.clContent.setSingleClickListener {
            // 仅消费点击
        }

        // Starts both loads; the goods list reaches the screen through the goodsList observer in
        // observeViewModel.
        vipViewModel.goodsList()
        vipViewModel.saleGoodList()

        mViewBinding.mGoodsRlv.linear(RecyclerView.HORIZONTAL).setup {
            addType<GoodsResp.Goods>(R.layout.item_goods)
            onBind {
                val bind = getBinding<ItemGoodsBinding>()
                val goods = getModel<GoodsResp.Goods>()
                bind.tvLabel.text = goods.label
                bind.tvName.text = goods.name
                bind.tvPrice.text = "￥${goods.price}"
                bind.tvOriginalPrice.text = "原价: ￥${goods.originalPrice}"
                // Each branch sets label colour, label background and item background, so a
                // recycled row never keeps the style of its previous state.
                if (goods.isCheck) {
                    bind.tvLabel.setTextColor(context.getColor(R.color.input_bg_color))
                    bind.tvLabel.setBackgroundResource(R.drawable.bg_goods_label_checked)
                    bind.clContent.setBackgroundResource(R.drawable.bg_goods_item_checked)
                } else {
                    bind.tvLabel.setTextColor(context.getColor(R.color.goods_label_text))
                    bind.tvLabel.setBackgroundColor(context.getColor(R.color.goods_label_bg))
                    bind.clContent.setBackgroundResource(0)
                }
            }
            onClick(R.id.cl_goods_item) {
                // Keeps a single selection by clearing every item, checking the tapped one, and
                // refreshing the whole list because two rows change.
                vipViewModel.goodsList.value?.forEach { it.isCheck = false }
                getModel<GoodsResp.Goods>().isCheck = true
                this@setup.notifyDataSetChanged()
            }
        }.models = vipViewModel.goodsList.value

        //点击开通按钮
        mViewBinding.tvOpen.setSingleClickListener {
            // Resolves to null when the list is not loaded or nothing is checked; in that case the
            // toast is shown and no dialog opens.
            val checkedGoods = (vipViewModel.goodsList.value.let {
                it as? List<GoodsResp.Goods>
            })?.find { it.isCheck }
            if (checkedGoods == null) {
                toastHelper.showToast(getString(R.string.please_choose_goods))
                return@setSingleClickListener
            }
            if (mViewBinding.cbAgreement.isChecked) {
                showPayMethodDialog(checkedGoods)
                // pay
            } else {
                showAgreementDialog(checkedGoods)
            }
        }

        mViewBinding.ivBack.setSingleClickListener {
            // When the direct-exit flag is stored, the activity closes without any retention
            // dialog.
            val decodeBool = UserStorage.isDirectExit(MMKV.defaultMMKV())
            if (decodeBool) {
                finish()
                return@setSingleClickListener
            }
            // With no cached user detail, or a positive vipEndTime, the activity simply finishes;
            // only a user whose detail is known and who has no VIP end time reaches the offer
            // dialogs.
            val userDetail = userViewModel.cachedUserDetail
            if (userDetail == null) {
                finish()
                return@setSingleClickListener
            }
            if (userDetail.vipEndTime > 0) {
                finish()
                return@setSingleClickListener
            }
            //处于用户未点开通的过程 触发出现弹窗
            (vipViewModel.goodsList.value.let {
                it as? List<GoodsResp.Goods>
            })?.takeIf { it.isNotEmpty() }?.let {
                it.forEach { it.isCheck = false }
                it.first().isCheck = true

                mViewBinding.mGoodsRlv.adapter?.notifyDataSetChanged()

                // The sale deadline is persisted, so the first back press sets it once and later
                // presses count down to the same moment. For example, at time T the end becomes T
                // + 172,800,000 ms, which is 48 hours.
                var saleInfo =
                    MMKV.defaultMMKV().decodeParcelable("SALE_INFO", SaleInfo::class.java)
                if (saleInfo == null) {
                    saleInfo = SaleInfo(System.currentTimeMillis() + 48 * 60 * 60 * 1000)
                    saleInfo.save()
                }
                val remainingTime = saleInfo.endTime - System.currentTimeMillis()
                // An expired deadline or a missing selectedGoods falls back to the retention
                // dialog; otherwise the sale dialog counts down the remaining milliseconds.
                if (remainingTime <= 0 || vipViewModel.selectedGoods == null) {
                    showRetainDialog()
                    return@setSingleClickListener
                }
                showSaleDialog(vipViewModel.selectedGoods!!, remainingTime)
            } ?: finish()


        }

        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.pay_method))

        // 点击协议文字打开会员服务页面
        val clickableSpan2 = ClickSpan {
            val intent = Intent(this@VipActivity, WebActivity::class.java)
            intent.putExtra("URL", "http://members.example/index/membershipService")
            startActivity(intent)
        }
        val textColorSpan2 =
            ForegroundColorSpan(ColorHelper.getColor(this, R.color.mainColor))
        // Offsets 5 to 13 are fixed positions in pay_method, so they must be kept in line with
        // that string's text in the same way as the dialog's span.
        builder.setSpan(clickableSpan2, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(textColorSpan2, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.tvAgreement.text = builder
        mViewBinding.tvAgreement.highlightColor =
            resources.getColor(android.R.color.transparent)
        mViewBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance();
    }

    /**
     * 优惠会员弹窗
     * @param goods 商品
     * @param countDownMs 倒计时时间
     */
    private fun showSaleDialog(goods: GoodsResp.Goods, countDownMs: Long) {
        // Ticks once per 1000 ms for countDownMs and dismisses the sale dialog when time runs out.
        val timer = object : CountDownTimer(countDownMs, 1000) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Skips ticks that arrive before the dialog has been stored and bound, or while it
                // is not showing.
                val outerDialog = dialog ?: return
                val countdownView = countdownView ?: return
                if (!outerDialog.isShow) {
                    return
                }
                // Milliseconds are passed as an Int; for example, 3,600,000 ms left is passed as
                // 3600000.
                countdownView.text = TimeFormatter.formatCountdown(millisUntilFinished.toInt())
            }

        }
        // Stores the new dialog for the timer. The onDismiss callback cancels the timer, so no
        // ticks touch the view after any kind of close.
        dialog = showDialog(object : ShowDialogConfig(R.layout.dialog_sale, false) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val bind = DialogSaleBinding.bind(v)
                bind.tvTitle.text = getString(
                    R.string.you_can_gain,
                    UserStorage.getAppConfig(MMKV.defaultMMKV()).adKeyword
                )
                bind.tvDesc.text = getString(
                    R.string.discount_few_time,
                    UserStorage.getAppConfig(MMKV.defaultMMKV()).adKeyword
                )
                // Uses the same choice as the open button: if the agreement checkbox is ticked it
                // goes to payment, otherwise to the agreement dialog first.
                bind.ivBuy.setSingleClickListener {
                    dialog.dismiss()
                    if (mViewBinding.cbAgreement.isChecked) {
                        showPayMethodDialog(goods)
                    } else {
                        showAgreementDialog(goods)
                    }
                }
                bind.tvCancel.setSingleClickListener {
                    dialog.dismiss()
                    finish()
                }
                bind.tvLabel.text = goods.label
                // Only digits and '.' are in the ticker's character list, which covers the "%.2f"
                // prices. The original price is set without animation, then the price is animated
                // to the sale price; for example, 99 and 29.9 scroll from "99.00" to "29.90".
                bind.tickerPrice.setCharacterLists("0123456789.");
// set the character animation duration in millisecond
                bind.tickerPrice.setAnimationDuration(2000);
// set the original price text
                bind.tickerPrice.setText(
                    Formatter().format("%.2f", goods.originalPrice.toFloat()).toString(), false
                )
// set the preferred scrolling direction
                bind.tickerPrice.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY)
// set the new price
                bind.tickerPrice.setText(Formatter().format("%.2f", goods.price.toFloat()).toString(), true)

                // Makes this dialog's countdown view the one the timer updates.
                this@VipActivity.countdownView = bind.tvCountdown
            }

        }).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
            override fun onDismiss(dialog: CustomDialog) {
                super.onDismiss(dialog)
                timer.cancel()
            }
        })
        // The timer starts after showDialog returns; ticks are ignored until `dialog` and
        // `countdownView` are set.
        timer.start()
    }

    companion object
}
