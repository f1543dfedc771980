/*
 * Hosts a tab strip and a pager that cannot be swiped, with pages chosen by an assistant-only flag
 * read from MMKV through UserStorage: one assistant page when the flag is set, otherwise a chat
 * page followed by an assistant page. refreshViewByCheckModeChanged rebuilds the child fragments,
 * tab labels, adapter and listeners; initView runs it first and setAdMode runs it again. EventBus
 * events, registered in initView and unregistered in onDestroy, switch tabs by index or rename the
 * second tab when a role is used. Selecting a tab moves the pager through a listener, and code
 * that switches pages itself sets both widgets so the label and the shown page agree.
 */
package com.aldavan.copywriting.view.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.aldavan.copywriting.databinding.FragmentRootChatBinding
import com.aldavan.copywriting.event.ChangePageEvent
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.response.RoleResp
import com.aldavan.copywriting.util.ListUtils
import com.aldavan.copywriting.util.StatusBarHelper
import unnamed.UserStorage
import com.aldavan.copywriting.view.activity.MainActivity
import com.aldavan.copywriting.view.adapter.ChatPagerAdapter
import unnamed.AssistantPage
import unnamed.BaseFragment2
import unnamed.ChatSessionViewModel
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class RootChatFragment : BaseFragment2<ChatSessionViewModel>() {
    /**
     * Scoped to the host activity, so other fragments of that activity that use activityViewModels
     * share this same ChatSessionViewModel instance.
     */
    val chatSessionViewModel: ChatSessionViewModel by activityViewModels()
    override fun getViewModel(): ChatSessionViewModel = chatSessionViewModel

    private lateinit var mViewBinding: FragmentRootChatBinding

    /**
     * Pages in the pager, in tab order; null until the first rebuild, and looked up by pager index
     * when the clear icon is clicked.
     */
    private var fragments: List<BaseFragment2<*>>? = null

    override fun createContentView(): View {
        mViewBinding = FragmentRootChatBinding.inflate(layoutInflater)

        return mViewBinding.getRoot()
    }


    var popupWindow: BasePopupWindow? = null

    override fun onBlankClick() {
    }

    override fun initView(view: View) {
        EventBus.getDefault().register(this)

        // 在这里应用状态栏高度
        StatusBarHelper.applyStatusBarPadding(mViewBinding.statusBar)
        val mmkv = MMKV.defaultMMKV()
        refreshViewByCheckModeChanged(UserStorage.isAssistantOnly(mmkv))

    }

    fun refreshViewByCheckModeChanged(isAssistantOnly: Boolean) {
        // Removes every child fragment left from the previous mode before the new adapter is
        // attached, so pages from both modes do not stay in the same child manager.
        val transaction = childFragmentManager.beginTransaction()
        val oldFragments = childFragmentManager.fragments
        for (fragment in oldFragments) {
            transaction.remove(fragment)
        }
        transaction.commit()

        if(isAssistantOnly){
            fragments = ListUtils.toList(AssistantFragment())
            mViewBinding.tabLayout.setTabData(arrayOf("助手"))

        }else{
            fragments = ListUtils.toList(ChatFragment(), AssistantFragment())
            mViewBinding.tabLayout.setTabData(arrayOf("聊天", "助手"))
        }

        val pagerAdapter = ChatPagerAdapter(childFragmentManager, fragments!!,lifecycle)
        mViewBinding.viewPager.adapter = pagerAdapter

        // Stops the pager from saving and restoring its own state, so a rebuild shows the adapter
        // just set rather than restored pages.
        mViewBinding.viewPager.isSaveEnabled = false

        // 禁止手势滑动
        mViewBinding.viewPager.setUserInputEnabled(false)

        // Selecting a tab jumps the pager to the same index without animation; reselecting the
        // current tab does nothing.
        mViewBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mViewBinding.viewPager.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {}
        })

        mViewBinding.checkMode.setSingleClickListener(block = RefreshModeListener(this))

        // 延迟执行切换 Tab
        mViewBinding.viewPager.post {
            // Runs once the pager has its adapter and has been laid out, and opens the assistant
            // page, which is index 0 with one tab and index 1 with two.
            if (isAssistantOnly){
                mViewBinding.tabLayout.currentTab = 0
                mViewBinding.viewPager.setCurrentItem(0, false)
            }else{
                mViewBinding.tabLayout.currentTab = 1
                mViewBinding.viewPager.setCurrentItem(1, false)
            }
         }


        // The shown page's clear-conversation dialog.
        mViewBinding.clearIcon.setSingleClickListener {
            (fragments?.getOrNull(mViewBinding.viewPager.currentItem) as? AssistantPage)?.onClearConversationClick()
        }

        // 隐藏键盘并切换主界面页面
        mViewBinding.historyIcon.setSingleClickListener {
            // Only a MainActivity host can open history; a fragment that is detached or hosted
            // elsewhere ignores the click.
            activity?.let { hostActivity ->
                if (hostActivity is MainActivity) {
                    KeyboardUtils.hideSoftInput(requireActivity())
                    // The keyboard is hidden first; whenLogin receives a callback taking a
                    // UserDetail, which starts HistoryActivity when it is called.
                    hostActivity.whenLogin(HistoryOpenListener(this, hostActivity))
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changePageByIndex(event: ChangePageEvent) {
        // Indices outside the current tab count are dropped, e.g. index 1 in assistant-only mode,
        // where only index 0 exists.
        if (event.index >= 0 && event.index < mViewBinding.tabLayout.tabCount) {
            val tabIndex = event.index
            mViewBinding.tabLayout.currentTab = tabIndex
            // Unlike the other page switches, this uses setCurrentItem's default smooth scroll.
            mViewBinding.viewPager.setCurrentItem(tabIndex)
        }
    }

    @Subscribe
    fun onAssistantUsed(role: RoleResp.Role) {
        val rawName = role.title
        // Titles longer than six characters keep only their first six, e.g. a nine-character title
        // keeps characters 0 to 5.
        val shortName = if (rawName.length > 6) rawName.substring(0, 6) else rawName

        // 非仅助手模式时切到助手页，并把第二个 tab 显示为角色名
        val mmkv = MMKV.defaultMMKV()
        // In assistant-only mode the single tab, its label and the shown page stay as they are.
        if (!UserStorage.isAssistantOnly(mmkv)) {
            if (mViewBinding.tabLayout.currentTab != 1) {
                mViewBinding.tabLayout.currentTab = 1
                mViewBinding.viewPager.setCurrentItem(1, true)
            }
            // setTabData replaces every label, so the chat label is passed again along with the
            // shortened role name.
            mViewBinding.tabLayout.setTabData(arrayOf("聊天", shortName))
        }
    }




    // 用于外部调用该方法更新 tab 标签
    fun updateAssistantTab(roleName: String) {
        // Only two-tab mode has a second label to replace; in one-tab mode the name is ignored.
        if (mViewBinding.tabLayout.tabCount == 2) {
            mViewBinding.tabLayout.setTabData(arrayOf("聊天", roleName))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 仅助手模式开启
     */
    override fun setAdMode(isOn: Boolean) {
        // isOn is used as the assistant-only flag, so turning it on or off rebuilds the pages,
        // tabs and listeners for that mode.
        refreshViewByCheckModeChanged(isOn)
    }


}
