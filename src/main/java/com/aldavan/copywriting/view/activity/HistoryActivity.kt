/*
 * Hosts two history lists in a pager: chat on page 0 and assistant on page 1. The page changes
 * only through the tab bar. The header's clear button and updateClearButton both act on the
 * fragment at the pager's current index in mFragments, so the list, the adapter and the tab titles
 * must keep the same order.
 */
package com.aldavan.copywriting.view.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.BarConfig
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.view.base.BaseFragment
import com.aldavan.copywriting.view.base.BaseVmActivity
import com.aldavan.copywriting.view.fragment.AssistantHistoryFragment
import com.aldavan.copywriting.view.fragment.ChatHistoryFragment
import com.aldavan.copywriting.viewmodel.HistoryViewModel
import unnamed.ActivityHistoryBinding
import unnamed.HistoryPagerAdapter
import unnamed.ImmersionUtils
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 对话历史页面
 */
class HistoryActivity : BaseVmActivity<HistoryViewModel>() {
    /**
     * Assigned in createContentView. initData and updateClearButton read it, so they must run
     * after that, or access throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ActivityHistoryBinding
    private val mViewModel by viewModels<HistoryViewModel>()
    /**
     * Order must match the tab titles set below: index 0 is chat, 1 is assistant. The clear button
     * and updateClearButton pick a fragment by the pager's current item, so these same instances
     * also go to the adapter.
     */
    // On recreation the pager restores its own pages (tagged "f" + position); those are the ones shown.
    private val mFragments by lazy {
        listOf<BaseFragment<*>>(
            supportFragmentManager.findFragmentByTag("f0") as? ChatHistoryFragment ?: ChatHistoryFragment(),
            supportFragmentManager.findFragmentByTag("f1") as? AssistantHistoryFragment ?: AssistantHistoryFragment()
        )
    }

    override fun getBarConfig(): BarConfig {
        return BarConfig(navigationBarColor = R.color.color_f2f2f2)
    }

    override fun createContentView(): View {
        mViewBinding = ActivityHistoryBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViewModel(): HistoryViewModel = mViewModel

    override fun initData(savedInstanceState: Bundle?) {

        ImmersionUtils.adjustStatusBar(mViewBinding.statusBarView)

        mViewBinding.viewPager.adapter = HistoryPagerAdapter(
            supportFragmentManager,
            mFragments,
            lifecycle
        )
        // Swiping is off, so the page changes only in onTabSelect, which keeps the selected tab
        // and the shown page in step.
        mViewBinding.viewPager.isUserInputEnabled = false

        mViewBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Passing false switches to the page without the scroll animation.
                mViewBinding.viewPager.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // Title order gives position 0 to chat and position 1 to assistant, matching mFragments.
        mViewBinding.tabLayout.setTabData(arrayOf(getString(R.string.history_tab_chat), getString(R.string.history_tab_assistant)))

        mViewBinding.ivBack.setSingleClickListener {
            finish()
        }
        mViewBinding.btnClear.setSingleClickListener {
            val fragment = mFragments[mViewBinding.viewPager.currentItem]
            // Skips the clear while the fragment is not attached to the activity, for example a
            // page the pager has not created yet.
            if (fragment.isAdded) {
                // The list is typed BaseFragment<*>, so each concrete type is checked separately
                // to reach its own clearChatData.
                if (fragment is ChatHistoryFragment) {
                    fragment.clearChatData()
                }
                if (fragment is AssistantHistoryFragment) {
                    fragment.clearChatData()
                }
            }
        }

    }

    fun updateClearButton() {
        // Reflects only the current page. Switching tabs does not call this, so the button keeps
        // its old state until this runs again.
        val fragment = mFragments[mViewBinding.viewPager.currentItem]


        if (fragment is ChatHistoryFragment) {
            if (fragment.hasChatHistory()) {
                mViewBinding.btnClear.visibility = View.VISIBLE
            } else {
                mViewBinding.btnClear.visibility = View.GONE
            }
        }

        if (fragment is AssistantHistoryFragment) {
            // The assistant list is judged by hasItems and the chat list by hasChatHistory. Either
            // way, an empty list hides the button with GONE, so it takes no space.
            if (fragment.hasItems()) {
                mViewBinding.btnClear.visibility = View.VISIBLE
            } else {
                mViewBinding.btnClear.visibility = View.GONE
            }
        }
    }
}
