/*
 * Builds a screen that creates a role, or edits one passed in the intent, from a name, a prompt
 * and one avatar picked from the default avatar list stored in MMKV. initData wires a horizontal
 * avatar list, the submit, paste, clear, back and FAQ controls, then calls bindOldRole to prefill
 * the form. Avatar selection lives only in the isChecked flags of the shared allDefaultAvatarData
 * items. Submitting checks the three inputs and, for a VIP user, sends a RoleCreateEditReq to the
 * view model; a true createSuccess sets RESULT_OK and closes the screen.
 */
package com.aldavan.copywriting.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setButtonClickListener
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.request.RoleCreateEditReq
import com.aldavan.copywriting.network.response.BaseParams
import com.aldavan.copywriting.network.response.RoleResp
import com.aldavan.copywriting.viewmodel.RoleCreateViewModel
import com.tencent.mmkv.MMKV
import unnamed.ClipboardHelper
import unnamed.ActivityRoleCreateBinding
import unnamed.ItemRoleAvatarBinding

@SuppressLint("NotifyDataSetChanged")
class RoleCreateActivity : CheckLoginActivity<RoleCreateViewModel>() {

    lateinit var mViewBinding: ActivityRoleCreateBinding
    val mViewModel by viewModels<RoleCreateViewModel>()
    override fun getViewModel(): RoleCreateViewModel {
        return mViewModel
    }

    override fun createContentView(): View {
        mViewBinding = ActivityRoleCreateBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Loaded once, on first access. It falls back to BaseParams.buildDefault() when no BASE_PARAMS
     * entry is stored. The same item objects back the adapter, so their isChecked flags are the
     * only record of which avatar is chosen.
     */
    val allDefaultAvatarData: List<BaseParams.RoleDefaultAvatar> by lazy {
        MMKV.defaultMMKV()
            .decodeParcelable("BASE_PARAMS", BaseParams::class.java, BaseParams.buildDefault())!!
            .roleDefaultAvatar
    }

    override fun initObserver() {
        super.initObserver()
        // Only a true value closes the screen; false is ignored.
        mViewModel.createSuccess.observe(this) {
            if (it) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // Fires on every limitReached emission whatever its value, clearing the toast helper
        // before opening VipActivity.
        mViewModel.limitReached.observe(this) {
            toastHelper.dismiss()
            startActivity(Intent(this, VipActivity::class.java))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewBinding.mAvatarRlv.linear(RecyclerView.HORIZONTAL).setup {
            addType<BaseParams.RoleDefaultAvatar>(R.layout.item_role_avatar)
            onBind {
                val binding = getBinding<ItemRoleAvatarBinding>()
                val model = getModel<BaseParams.RoleDefaultAvatar>()
                Glide.with(this@RoleCreateActivity)
                    .load(model.fullUrl)
                    .into(binding.avatarImage)
                binding.checkView.visibility = if (model.isChecked) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
            onClick(R.id.root_view) {
                val model = getModel<BaseParams.RoleDefaultAvatar>()
                // Clearing every flag before setting the tapped one keeps at most one avatar
                // checked. The full refresh redraws both the old and the new check mark.
                allDefaultAvatarData.forEach { item ->
                    item.isChecked = false
                }
                model.isChecked = true
                this@setup.notifyDataSetChanged()
            }
        }.models = allDefaultAvatarData

        mViewBinding.mStartNowTv.setSingleClickListener {
            val title = mViewBinding.mRoleNameEt.text.toString()
            val prompts = mViewBinding.mEnterParamsEt.text.toString()
            if (title.isEmpty()) {
                toastHelper.showToast(getString(R.string.role_name_required))
                return@setSingleClickListener
            }
            if (prompts.isEmpty()) {
                toastHelper.showToast(getString(R.string.prompt_required))
                return@setSingleClickListener
            }
            // Null when the user tapped no avatar and bindOldRole matched no icon.
            val avatar = allDefaultAvatarData.find { it.isChecked }
            if (avatar == null) {
                toastHelper.showToast(getString(R.string.role_avatar_required))
                return@setSingleClickListener
            }
            // The block receives the user object; only VIP users reach createRole, and all others
            // are sent to VipActivity.
            whenLogin {
                if (it.isVip()) {
                    // The request carries avatar.url, while bindOldRole matches the stored role
                    // icon against fullUrl.
                    mViewModel.createRole(
                        RoleCreateEditReq(avatar.url, title, prompts)
                    )
                } else {
                    startActivity(Intent(this@RoleCreateActivity, VipActivity::class.java))
                }
            }
        }
        // Appends the clipboard text to the prompt input
        mViewBinding.mPasteTv.setButtonClickListener(300L) {
            // An empty clipboard leaves the input untouched.
            val clipboard = ClipboardHelper.getText().toString()
            if (clipboard.isEmpty()) {
                return@setButtonClickListener
            }
            // setText replaces the whole text, so the cursor is moved back to the end afterwards.
            // For example, "abc" plus a clipboard of "de" gives "abcde" with the cursor at 5.
            mViewBinding.mEnterParamsEt.setText(
                mViewBinding.mEnterParamsEt.text.toString() + clipboard
            )
            mViewBinding.mEnterParamsEt.requestFocus()
            mViewBinding.mEnterParamsEt.setSelection(mViewBinding.mEnterParamsEt.text.length)
        }
        mViewBinding.mClearTv.setSingleClickListener {
            mViewBinding.mEnterParamsEt.setText("")
        }
        mViewBinding.mEnterParamsEt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only displays the length against a fixed 1600; nothing here caps the input. For
                // example, 25 characters shows "25/1600".
                s?.let { it ->
                    mViewBinding.mTextCountTv.text = "${it.toString().length}/1600"
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mViewBinding.mBackIv.setSingleClickListener {
            finish()
        }
        mViewBinding.mFaqIv.setSingleClickListener {
            showFaqDialog()
        }
        bindOldRole()
    }

    fun showFaqDialog() {
        showDialog(object : ShowDialogConfig(R.layout.dialog_role_create_faq) {
            override fun onBind(dialog: CustomDialog, v: View) {
                v.findViewById<TextView>(R.id.cancel_button).setSingleClickListener {
                    dialog.dismiss()
                }
            }
        })
    }

    // Fills the form when an existing role is passed in for editing
    fun bindOldRole() {
        // API 33 and later use the typed overload; older versions fall back to the untyped call.
        val role = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_OLD_ROLE_INFO", RoleResp.Role::class.java)
        } else {
            intent.getParcelableExtra<RoleResp.Role>("KEY_OLD_ROLE_INFO")
        }
        role?.let { item ->
            mViewModel.role = item
            mViewBinding.mRoleNameEt.setText(item.title)
            mViewBinding.mEnterParamsEt.setText(item.prompt)
            // Ends as the last matching index. It stays 0 when no icon matches, so the list
            // scrolls to the first item with nothing checked.
            var checkedPosition = 0
            allDefaultAvatarData.forEachIndexed { index, item ->
                item.isChecked = item.fullUrl == role.icon
                if (item.isChecked) {
                    checkedPosition = index
                }
            }
            mViewBinding.mAvatarRlv.adapter?.notifyDataSetChanged()
            mViewBinding.mStartNowTv.text = getString(R.string.text_save)
            // With no layout manager attached, no scroll happens.
            mViewBinding.mAvatarRlv.layoutManager?.apply {
                val smoothScroller = LinearSmoothScroller(this@RoleCreateActivity)
                smoothScroller.targetPosition = checkedPosition
                startSmoothScroll(smoothScroller)
            }
            mViewBinding.mTitleTv.text = getString(R.string.text_edit_role)
        }
    }

    /**
     * Only ACTION_DOWN is checked, and every event still goes to super so taps reach their views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hide the keyboard when tapping outside the focused input
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (currentFocus != null
                && isTouchOutsideEditText(currentFocus, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the raw screen coordinates of the touch with the field's on-screen bounds, and a
     * touch exactly on an edge counts as outside. For example, a field at left 100 with width 200
     * treats rawX 300 as outside and 299 as inside. A focused view that is not an EditText returns
     * false, so the keyboard is left alone.
     */
    private fun isTouchOutsideEditText(view: View, event: MotionEvent): Boolean {
        return if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.width
            val bottom = top + view.height
            event.rawX <= left || event.rawX >= right || event.rawY <= top || event.rawY >= bottom
        } else {
            false
        }
    }

    companion object
}
