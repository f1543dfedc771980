/*
 * Shows assistant roles in a three-column grid, grouped under full-width section titles and loaded
 * through FeatureListViewModel. Pull-to-refresh, the state layout's retry, local bus messages of
 * types 1, 2 and 5, and a RESULT_OK return from RoleCreateActivity all call roleList(). Its
 * roleListLiveData is then diffed into the adapter. Tapping a role posts it on EventBusManager and
 * switches MainActivity to the chat tab. Long-pressing a type-2 role opens an edit/delete menu,
 * and a confirmed delete arrives as roleRemoved and is applied to the adapter's list in place.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ShowDialogConfig
import unnamed.DialogAssistantClearBinding
import com.aldavan.copywriting.databinding.FragmentAiRoleBinding
import com.aldavan.copywriting.databinding.ItemQuestionContentBinding
import com.aldavan.copywriting.databinding.ItemQuestionTitleBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.response.RoleResp
import unnamed.EventBusManager
import unnamed.LocalMessageBus
import com.aldavan.copywriting.utils.ReplyStatusSyncUtil
import unnamed.UserStorage
import com.aldavan.copywriting.view.activity.MainActivity
import com.aldavan.copywriting.view.activity.RoleCreateActivity
import com.aldavan.copywriting.view.base.BaseVmFragment
import com.aldavan.copywriting.view.decoration.RoleSectionDecoration
import com.aldavan.copywriting.viewmodel.FeatureListViewModel
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

class AiRoleFragment : BaseVmFragment<FeatureListViewModel>(), LocalMessageBus.LocalMessageListener {

    /**
     * The same instance is returned from getViewModel(), so the base class and this fragment share
     * one view model.
     */
    private val featureViewModel: FeatureListViewModel by viewModels()

    private lateinit var mViewBinding: FragmentAiRoleBinding
    override fun createContentView(): View {
        mViewBinding = FragmentAiRoleBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Undoes the registration made in onStartInit, so bus messages stop reaching this fragment
     * once its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalMessageBus.getInstance().unregister(this)
    }

    override fun onStartInit() {
        // autoRefresh fires the refresh listener set in initView, which starts the first
        // roleList() load.
        mViewBinding.refreshLayout.autoRefresh()
        LocalMessageBus.getInstance().register(this)
    }

    override fun getViewModel(): FeatureListViewModel {
        return featureViewModel
    }

    override fun onHiddenChanged(hidden: Boolean) {
        featureViewModel.refreshIfNeeded(hidden)
        // The create button is shown only when UserStorage reports no login and
        // CUSTOMER_ROLE_SWITCH in the default MMKV is true; it is recomputed each time the
        // fragment is shown or hidden.
        mViewBinding.createRoleButton.visibility = if (!UserStorage.isLoggedIn(MMKV.defaultMMKV()) && MMKV.defaultMMKV().decodeBool("CUSTOMER_ROLE_SWITCH", false)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    /**
     * Reloads the whole list only when the launched activity returned RESULT_OK; a cancelled
     * create or edit changes nothing.
     */
    private fun handleCreateResult(success: Boolean) {
        if (success) {
            featureViewModel.roleList()
        }
    }

    private fun onRoleMenuItemClick(
        role: RoleResp.Role,
        menu: BottomMenu,
        sequence: CharSequence,
        index: Int
    ): Boolean {
        when (index) {
            // Index 0 opens RoleCreateActivity with the tapped role under KEY_OLD_ROLE_INFO. Its
            // result comes back through createRoleLauncher like a new create.
            0 -> {
                val context = activity ?: return false
                val intent = Intent(context, RoleCreateActivity::class.java)
                intent.putExtra("KEY_OLD_ROLE_INFO", role)
                createRoleLauncher.launch(intent)
            }
            // Index 1 closes the menu first, then asks for confirmation; removeRole runs only from
            // the delete button.
            1 -> {
                menu.dismiss()
                (activity as MainActivity).showDialog(object :
                    ShowDialogConfig(R.layout.dialog_assistant_clear, false, R.id.btn_cancel) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        val binding = DialogAssistantClearBinding.bind(v)
                        binding.tvTitle.text = getString(R.string.string_delete_assistant)
                        binding.tvMessage.text = getString(R.string.string_sure_delete_assistant)
                        binding.btnCancel.text = getString(R.string.string_cancel)
                        binding.btnDelete.text = getString(R.string.string_delete_now)
                        binding.btnDelete.setSingleClickListener {
                            dialog.dismiss()
                            featureViewModel.removeRole(role.id)
                        }
                    }
                })
            }
        }
        return false
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts, as
     * registerForActivityResult requires. The contract passes the Intent through unchanged and
     * maps the result code to true only for RESULT_OK.
     */
    private val createRoleLauncher = registerForActivityResult(object : ActivityResultContract<Intent, Boolean>() {
        override fun createIntent(context: android.content.Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == android.app.Activity.RESULT_OK
        }
    }
    ) {
        handleCreateResult(it)
    }

    private val itemDecoration = RoleSectionDecoration(callback = object : RoleSectionDecoration.Callback {
        // Looks up the role at an adapter position in the view model's current list; it yields
        // null when the list is unset, the position is out of range, or the item is not a Role.
        override fun getRole(position: Int): RoleResp.Role? {
            val roleList = featureViewModel.roleListLiveData.value
            return if (roleList != null) {
                roleList.getOrNull(position) as? RoleResp.Role
            } else {
                null
            }
        }
    })

    override fun onMessageEvent(localMessage: LocalMessageBus.LocalMessage) {
        // Ignores messages while the fragment is not attached, so roleList() is not triggered for
        // a detached fragment.
        if (isAdded && !isDetached) {
            when (localMessage.type) {
                1, 2, 5 -> {
                    featureViewModel.roleList()
                }
            }
        }
    }

    override fun initView(view: View) {
        // The grid has three columns, and title rows take all three through the span lookup below.
        mViewBinding.mRlv.grid(3).setup {
            addType<RoleResp.RoleTitle> { R.layout.item_question_title }
            addType<RoleResp.Role> { R.layout.item_question_content }
            onBind {
                when (itemViewType) {
                    R.layout.item_question_content -> {
                        val binding = getBinding<ItemQuestionContentBinding>()

                        val item = getModel<RoleResp.Role>()
                        Glide.with(this@AiRoleFragment).load(item.icon)
                            .placeholder(R.drawable.bg_icon_download)
                            .error(R.drawable.bg_icon_download)
                            .circleCrop()
                            .into(binding.ivIcon)
                        binding.tvTitle.text = item.title
                        binding.tvDesc.text = item.desc
                        // An empty description is removed from layout rather than left as a blank
                        // line.
                        binding.tvDesc.visibility = if (item.desc.isEmpty()) View.GONE else View.VISIBLE
                    }
                    R.layout.item_question_title -> {
                        val binding = getBinding<ItemQuestionTitleBinding>()

                        val item = getModel<RoleResp.Role>()
                        binding.tvTitle.text = item.title
                    }
                }
            }
            // While ReplyStatusSyncUtil reports isSynced, a tap only shows a tip. Otherwise it
            // logs a Click_role event, posts the role for other listeners, and switches to the
            // chat tab.
            onClick(R.id.container) {
                if (ReplyStatusSyncUtil.instance.isSynced) {
                    toastHelper.showTip("助手还未回答完您的问题，回答完了切换吧~ 😊", true, true)
                } else {
                    val item = getModel<RoleResp.Role>()
                    MobclickAgent.onEventObject(
                        requireContext(),
                        "Click_role",
                        mapOf("roleTitle" to item.title, "roleId" to item.id.toString())
                    )
                    EventBusManager.getInstance().post(item)
                    val activity = activity
                    if (activity != null && activity is MainActivity) {
                        activity.selectTab(R.id.mChatRb)
                    }
                }
            }
            onLongClick(R.id.container) {
                val item = getModel<RoleResp.Role>()
                // Only roles whose type is 2 get the edit/delete menu; other long-presses do
                // nothing.
                if (item.type != 2) {
                    return@onLongClick
                }
                showRoleOptionDialog(item, modelPosition)
            }
        }.models = featureViewModel.roleListLiveData.value

        mViewBinding.refreshLayout.setOnRefreshListener { featureViewModel.roleList() }

        // The cast relies on grid(3) having installed a GridLayoutManager.
        val gridLayoutManager = mViewBinding.mRlv.layoutManager as GridLayoutManager
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Title rows span the full width. For example, [Title, A, B, C, D] lays out as Title
            // alone, then A B C, then D.
            override fun getSpanSize(position: Int): Int {
                val roleList = featureViewModel.roleListLiveData.value
                if (roleList != null) {
                    val role = roleList.getOrNull(position) as? RoleResp.Role
                    if (role != null && role is RoleResp.RoleTitle) {
                        return 3
                    }
                }
                return 1
            }
        }
        mViewBinding.mRlv.addItemDecoration(itemDecoration)
        // 去掉rv的item条目动画
        mViewBinding.mRlv.itemAnimator = null

        // Tapping mRetryTv in the error state triggers the onRefresh callback, which reloads the
        // list.
        mViewBinding.mStateLayout.setRetryIds(R.id.mRetryTv)
        mViewBinding.mStateLayout.onRefresh { featureViewModel.roleList() }

        mViewBinding.createRoleButton.setSingleClickListener {
            val context = activity ?: return@setSingleClickListener
            createRoleLauncher.launch(Intent(context, RoleCreateActivity::class.java))
        }

        mViewBinding.createRoleButton.visibility = if (!UserStorage.isLoggedIn(MMKV.defaultMMKV()) && MMKV.defaultMMKV().decodeBool("CUSTOMER_ROLE_SWITCH", false)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Menu entries are passed in order, so their indices 0 and 1 are what onRoleMenuItemClick
     * switches on.
     */
    private fun showRoleOptionDialog(role: RoleResp.Role, position: Int) {
        BottomMenu.show(arrayOf("编辑助手", "删除助手"))
            .setTitle(role.title)
            .setOnMenuItemClickListener { menu, sequence, index -> onRoleMenuItemClick(role, menu, sequence, index) }
    }

    override fun initObserver() {
        super.initObserver()
        // Both ERROR and CONTENT end any running refresh or load-more animation before switching
        // the state layout; other statuses leave the view as is.
        featureViewModel.status.observe(this) {
            when (it) {
                Status.ERROR -> {
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.mStateLayout.showError()
                }
                Status.CONTENT -> {
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.mStateLayout.showContent()
                }
                else -> {}
            }
        }
        featureViewModel.refreshingData.observe(this) {
            mViewBinding.refreshLayout.finishLoadMore()
        }
        // setDifferModels diffs against the current models, so only changed rows are rebound.
        featureViewModel.roleListLiveData.observe(this) { roleList ->
            mViewBinding.mRlv.setDifferModels(roleList)
        }
        // Applies a deletion locally instead of reloading: the role is dropped from the adapter's
        // own list, and then any title directly followed by another title is removed.
        featureViewModel.roleRemoved.observe(this) { roleId ->
            val modelList = mViewBinding.mRlv.bindingAdapter.models as MutableList<RoleResp.Role>
            modelList.removeIf { role -> role.id == roleId }
            // 相邻的两个分组标题中，前一个分组已空，移除其标题
            val removeList = mutableListOf<RoleResp.Role>()
            // Item type 2 marks a section title here. For example, removing A from [T1, A, T2, B]
            // leaves [T1, T2, B]; at position 1, T2 follows T1, so T1 is dropped, giving [T2, B].
            for ((position, item) in modelList.withIndex()) {
                if (position > 0 && item.getItemType() == 2) {
                    if (modelList[position - 1].getItemType() == 2) {
                        removeList += modelList[position - 1]
                    }
                }
            }
            // Removal happens after the loop, because changing modelList while iterating over it
            // with withIndex would break the iteration.
            removeList.forEach { modelList.remove(it) }
            // A full refresh is needed because the list was changed in place and no per-item
            // change notices were sent.
            mViewBinding.mRlv.bindingAdapter.notifyDataSetChanged()
        }
    }
}
