/*
 * Shows a tabbed screen of drawing categories, with one works page per category. The category list
 * comes once from the MMKV-cached config and feeds both the title strip and the ViewPager2 pages,
 * so a tab's index always matches its page's index. initView builds the pages and then sets up the
 * tabs. Page changes are passed to the indicator by hand and also logged as an analytics event.
 * The child pages are removed when the view's resources are released.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.aldavan.copywriting.R
import com.aldavan.copywriting.network.response.AiDrawingConfig
import com.aldavan.copywriting.viewmodel.BaseAiDrawingViewModel
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import unnamed.BaseFragment2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import unnamed.DimensionUtils
import unnamed.FragmentAiDrawBinding
import unnamed.RoundOutlineProvider
import unnamed.TabPagerAdapter

class AiDrawFragment : BaseFragment2<BaseAiDrawingViewModel>() {

    // Drawing config cached in MMKV, with the defaults as fallback
    private val mTopClassify: AiDrawingConfig by lazy {
        // The lazy read happens once per fragment instance, so a config saved later under this key
        // is not seen until a new fragment is created.
        MMKV.defaultMMKV().decodeParcelable("AI_DRAWING_CONFIG", AiDrawingConfig::class.java, AiDrawingConfig.def())!!
    }

    /**
     * Scoped to this fragment, and returned to the base class through getViewModel.
     */
    private val lazyViewModel: BaseAiDrawingViewModel by viewModels()

    private val outlineProvider: RoundOutlineProvider = RoundOutlineProvider(3, 0f)

    private fun setupTabs() {
        val classifyList = mTopClassify.classify
        // Titles keep the order of classify, so position n in the strip names the page for
        // classify[n].
        val titles = classifyList.flatMap { listOf(it.name) }
        // When the fragment is not attached, this returns early and the indicator is left without
        // a navigator.
        val hostContext = context ?: return
        val commonNavigator = CommonNavigator(hostContext)
        // With adjust mode off, the titles keep their own widths and the strip can scroll, rather
        // than sharing the width evenly.
        commonNavigator.setAdjustMode(false)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getIndicator(context: Context): IPagerIndicator =
                WrapPagerIndicator(context).apply {
                    fillColor = ContextCompat.getColor(hostContext, R.color.color_E8B10C)
                    horizontalPadding = DimensionUtils.dp(12f)
                }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView? =
                ColorTransitionPagerTitleView(context).apply {
                    text = titles[position]
                    normalColor = ContextCompat.getColor(hostContext, R.color.color_D1D2D7)
                    selectedColor = ContextCompat.getColor(hostContext, R.color.color_D1B161)
                    setOnClickListener {
                        // Jumps without animation; the resulting onPageSelected callback then
                        // moves the indicator.
                        mViewBinding.viewPager.setCurrentItem(position, false)
                    }
                    DimensionUtils.dp(14f).also { setPadding(it, 0, it, 0) }
                }

            override fun getCount(): Int = titles.size

        }
        mViewBinding.magicIndicator.navigator = commonNavigator
        mViewBinding.magicIndicator.outlineProvider = outlineProvider
        mViewBinding.magicIndicator.clipToOutline = false
    }

    override fun getViewModel(): BaseAiDrawingViewModel = lazyViewModel

    override fun loadData() {
    }

    override fun createContentView(): View {
        mViewBinding = FragmentAiDrawBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView(view: View) {
        val classifyList = mTopClassify.classify
        // One works page per category id, in the same order as the titles.
        val pages = classifyList.flatMap { listOf(WorksItemFragment.newInstance(it.id)) }
        mViewBinding.viewPager.apply {
            adapter = TabPagerAdapter(childFragmentManager, pages, viewLifecycleOwner.lifecycle)
        }
        // The pager is not bound to the indicator, so every scroll-state, offset and selection
        // event is passed on here by hand.
        mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                mViewBinding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mViewBinding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mViewBinding.magicIndicator.onPageSelected(position)
                // A zero offset settles the indicator fully on the selected tab, so it is not left
                // partway between two titles.
                mViewBinding.magicIndicator.onPageScrolled(position, 0f, 0)
                val classifyList = mTopClassify.classify
                val typeId = classifyList[position].id
                // Logs the id of the selected category, for example classify[2].id when the third
                // tab is shown.
                MobclickAgent.onEventObject(requireContext(), "Click_work_type_tab", mapOf("type_id" to typeId))
            }

        })
        // The pager does not restore its saved state, so a recreated view starts from the newly
        // built pages.
        mViewBinding.viewPager.isSaveEnabled = false
        setupTabs()
    }

    // The pages go with the view, so a recreated view holds only its own.
    override fun releaseResources() {
        // Runs at once, and even after state has been saved, so the old pages are gone before a
        // new view adds its own.
        childFragmentManager.beginTransaction().apply { childFragmentManager.fragments.forEach { remove(it) } }.commitNowAllowingStateLoss()
    }

    /**
     * Assigned in createContentView; any earlier access throws.
     */
    private lateinit var mViewBinding: FragmentAiDrawBinding

}
