/*
 * Shows a two-column grid of features and opens a detail screen for the one the user picks.
 * initView asks HomeViewModel for the hot feature list, and initObserver puts each non-empty
 * result into the grid's adapter. Tapping a grid item or one of four shortcut views starts
 * FeatureDetailActivity with a Feature under "KEY_FEATURE". The shortcuts look their feature up by
 * id in the adapter's current models, so they carry full data only once the list has loaded. The
 * "more" view posts PageEvent(0) and switches MainActivity to its chat tab.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.aldavan.copywriting.R
import com.aldavan.copywriting.databinding.FragmentHomeBinding
import com.aldavan.copywriting.databinding.ItemHotFeatureBinding
import com.aldavan.copywriting.event.PageEvent
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.response.Feature
import unnamed.EventBusManager
import com.aldavan.copywriting.utils.StatusBarUtils
import com.aldavan.copywriting.view.activity.FeatureDetailActivity
import com.aldavan.copywriting.view.activity.MainActivity
import com.aldavan.copywriting.view.base.BaseVmFragment
import com.aldavan.copywriting.viewmodel.HomeViewModel

class HomeFragment : BaseVmFragment<HomeViewModel>() {

    /**
     * Assigned in createContentView, so any use before the base class calls it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentHomeBinding

    /**
     * Scoped to this fragment. getViewModel returns this same instance, so the base class and this
     * fragment share one view model.
     */
    private val homeViewModel: HomeViewModel by viewModels()


    override fun createContentView(): View {
        mViewBinding = FragmentHomeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initListener() {

    }

    override fun getViewModel(): HomeViewModel {
        return homeViewModel
    }

    override fun initView(view: View) {
        //top bar
        StatusBarUtils.setHeight(mViewBinding.statusBarView)

        // This only starts the request. The grid is filled later, when featureData emits to the
        // observer set up in initObserver.
        homeViewModel.getHotFeatureList()

        // grid(2) gives two columns, and the GRID divider draws shape_10 between both rows and
        // columns.
        mViewBinding.mMoreRlv.grid(2).divider {
            setDrawable(R.drawable.shape_10)
            orientation = DividerOrientation.GRID
        }.setup {
            addType<Feature>(R.layout.item_hot_feature)
            onBind {
                val bind = getBinding<ItemHotFeatureBinding>()
                val model = getModel<Feature>()
                // Glide is tied to this fragment, so pending loads follow the fragment's
                // lifecycle.
                Glide.with(this@HomeFragment)
                    .load(model.icon)
                    .placeholder(R.drawable.default_headpic)
                    .circleCrop()
                    .transform(RoundedCorners(4))
                    .into(bind.icon)
                bind.title.text = model.title
                bind.desc.text = model.desc
                // Recycled rows reuse views, so visibility is set in both cases. An empty desc
                // hides the line rather than leaving a blank gap.
                bind.desc.visibility = if (model.desc.isEmpty()) View.GONE else View.VISIBLE
            }
            // getModel gives the Feature bound to the tapped row, so the detail screen gets the
            // same object the row shows.
            onClick(R.id.item) {
                val model = getModel<Feature>()
                startActivity(
                    Intent(
                        requireContext(),
                        FeatureDetailActivity::class.java
                    ).apply {
                        putExtra("KEY_FEATURE", model)
                    }
                )
            }
        }

        // Each shortcut opens the loaded feature with its id, or a local stand-in if it is not loaded yet
        mViewBinding.aiWriteView.setSingleClickListener{
            // models is null until the observer first sets it, hence the safe call below.
            val modelList = mViewBinding.mMoreRlv.bindingAdapter.models
            // The list holds untyped models, so the type check comes before the id match. If the
            // list is null or lacks id 27, a Feature with only id 27 and this title is built and
            // passed instead.
            val model = modelList?.find { it is Feature && it.id == 27 } as? Feature
                ?: Feature(27, "AI智能写作")
            startActivity(
                Intent(
                    requireContext(),
                    FeatureDetailActivity::class.java
                ).apply {
                    putExtra("KEY_FEATURE", model)
                }
            )
        }

        mViewBinding.polishView.setSingleClickListener{
            val modelList = mViewBinding.mMoreRlv.bindingAdapter.models
            val model = modelList?.find { it is Feature && it.id == 28 } as? Feature
                ?: Feature(28, "文笔润色")
            startActivity(
                Intent(
                    requireContext(),
                    FeatureDetailActivity::class.java
                ).apply {
                    putExtra("KEY_FEATURE", model)
                }
            )
        }

        mViewBinding.novelOneView.setSingleClickListener{
            val modelList = mViewBinding.mMoreRlv.bindingAdapter.models
            val model = modelList?.find { it is Feature && it.id == 30 } as? Feature
                ?: Feature(30, "写小说")
            startActivity(
                Intent(
                    requireContext(),
                    FeatureDetailActivity::class.java
                ).apply {
                    putExtra("KEY_FEATURE", model)
                }
            )
        }

        mViewBinding.novelTwoView.setSingleClickListener{
            val modelList = mViewBinding.mMoreRlv.bindingAdapter.models
            val model = modelList?.find { it is Feature && it.id == 31 } as? Feature
                ?: Feature(31, "写小说")
            startActivity(
                Intent(
                    requireContext(),
                    FeatureDetailActivity::class.java
                ).apply {
                    putExtra("KEY_FEATURE", model)
                }
            )
        }

        mViewBinding.moreView.setSingleClickListener{
            (activity as? MainActivity)?.let {
                // Skips the event and the tab switch while the activity is closing.
                if (!it.isFinishing) {
                    // The event goes out before the tab changes, so listeners see PageEvent(0)
                    // ahead of the switch to mChatRb.
                    EventBusManager.getInstance().post(PageEvent(0))
                    it.selectTab(R.id.mChatRb)
                }
            }
        }

    }

    override fun initObserver() {
        super.initObserver()

        homeViewModel.featureData.observe(this) {
            // An empty result is ignored, so a failed or empty reload keeps the items already
            // shown.
            if (it.isEmpty()) return@observe
            mViewBinding.mMoreRlv.bindingAdapter.models = it
        }
    }



}
