/*
 * Shows FAQ entries from FaqViewModel with expandable answers and loading, error and empty states.
 * initData wires the back and retry buttons, shows loading, sets up an empty list and then
 * requests the FAQs. Incoming faqs replace the list models, and incoming status switches the state
 * layout.
 */
package com.aldavan.copywriting.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.aldavan.copywriting.R
import com.aldavan.copywriting.databinding.ActivityFaqBinding
import com.aldavan.copywriting.databinding.ItemFaqBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.response.Faq
import com.aldavan.copywriting.view.base.BaseVmActivity
import com.aldavan.copywriting.viewmodel.FaqViewModel
import unnamed.RetryIds

class FaqActivity : BaseVmActivity<FaqViewModel>() {

    private val viewModelLazy: Lazy<FaqViewModel> = viewModels()
    override fun getViewModel(): FaqViewModel = viewModelLazy.value

    /**
     * Assigned only in createContentView, which must therefore run before initData or any observer
     * uses the binding.
     */
    lateinit var mViewBinding: ActivityFaqBinding

    override fun observeViewModel() {
        super.observeViewModel()

        getViewModel().faqs.observe(this) { data ->

            mViewBinding.mFaqRlv.models = data
        }

        // Only ERROR, CONTENT and EMPTY change the layout; any other status leaves the current
        // state showing.
        getViewModel().status.observe(this) { status ->

            when (status) {
                Status.ERROR -> {

                    mViewBinding.mStateLayout.showError()
                }
                Status.CONTENT -> {

                    mViewBinding.mStateLayout.showContent()
                }
                Status.EMPTY -> {

                    mViewBinding.mStateLayout.showEmpty()
                }
                else -> {}
            }
        }
    }

    override fun createContentView(): View {

        mViewBinding = ActivityFaqBinding.inflate(layoutInflater)

        return mViewBinding.root
    }

    override fun initData(savedInstanceState: Bundle?) {

        mViewBinding.mBack.setSingleClickListener {

            this@FaqActivity.finish()
        }

        // Registers the retry view id of the error state
        RetryIds.setRetryId(R.id.errorButton)
        mViewBinding.mStateLayout.onError {

            val view = findViewById<TextView>(R.id.errorButton)
            // Retry shows loading again before repeating the request, so the error view stays
            // hidden until a new status arrives.
            view.setSingleClickListener {

                mViewBinding.mStateLayout.showLoading()

                getViewModel().faqList()
            }
        }
        mViewBinding.mStateLayout.showLoading()
        mViewBinding.mFaqRlv.linear().setup {

            addType<Faq> { R.layout.item_faq }

            onBind {

                getBinding<ItemFaqBinding>().run {

                    val entity = getModel<Faq>()

                    tvQuestion.text = entity.question
                    tvAnswer.text = entity.answer
                    // Drawn from isExpand alone: expanded shows the answer with the arrow at 270
                    // degrees, collapsed hides it at 90.
                    layoutAnswer.visibility = if (entity.isExpand) View.VISIBLE else View.GONE
                    ivArrow.rotation = if (entity.isExpand) 270f else 90f
                }
            }
            onClick(R.id.layoutQuestion, R.id.ivArrow) {

                val entity = getModel<Faq>()
                // The flag lives on the model, so notifyItemChanged reruns onBind for this row
                // only.
                entity.apply { isExpand = !isExpand }
                notifyItemChanged(layoutPosition)
            }
        }.models = arrayListOf()
        getViewModel().faqList()
    }
}
