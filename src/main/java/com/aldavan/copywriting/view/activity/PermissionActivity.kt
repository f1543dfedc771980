/*
 * Shows whether camera and storage access are granted and sends the user to the app's system
 * settings page to change them, since nothing here requests permissions directly. The labels are
 * computed in onResume, so they refresh when the user comes back from settings.
 */
package com.aldavan.copywriting.view.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.PermissionUtils
import com.aldavan.copywriting.R
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.viewmodel.SettingsViewModel
import unnamed.ActivityPermissionBinding

/**
 * 权限页面
 */
class PermissionActivity : CheckLoginActivity<SettingsViewModel>() {
    lateinit var mViewBinding: ActivityPermissionBinding
    val mViewModel by viewModels<SettingsViewModel>()

    override fun getViewModel(): SettingsViewModel = mViewModel

    override fun createContentView(): View {
        mViewBinding = ActivityPermissionBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun onResume() {
        super.onResume()

        val isGrantedRead = PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        val isGrantedWrite = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val isGrantedCamera = PermissionUtils.isGranted(Manifest.permission.CAMERA)
        // Storage counts as granted if either permission is held, so read granted with write
        // denied still shows the granted label.
        val isGrantedStorage = isGrantedWrite || isGrantedRead

        mViewBinding.tvCamera.text = if (isGrantedCamera) getString(R.string.permission_access_to_granted) else getString(R.string.go_open_permission)
        mViewBinding.tvStorage.text = if (isGrantedStorage) getString(R.string.permission_access_to_granted) else getString(R.string.go_open_permission)
    }

    override fun initData(savedInstanceState: Bundle?) {

        mViewBinding.ivBack.setSingleClickListener {
            finish()
        }

        mViewBinding.tvOpenPermission.setSingleClickListener {
            // Both buttons open the same app details settings page, and onResume updates the
            // labels when the user returns.
            PermissionUtils.launchAppDetailsSettings()
        }
        mViewBinding.tvOpenSettings.setSingleClickListener {
            PermissionUtils.launchAppDetailsSettings()
        }
    }
}
