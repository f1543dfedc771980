/*
 * Asks for a runtime permission at most once per permission and remembers a denial in a
 * PermissionDeniedRecord read from MMKV on every call. A granted permission clears the denial flag
 * and runs isGranted. A permission flagged as denied gets only the settings dialog. Otherwise an
 * explanation dialog appears, and its confirm button starts the system request, whose result
 * updates the record and calls back.
 */
package com.aldavan.copywriting.utils

import android.view.View
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.PermissionUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.bean.PermissionDeniedRecord
import com.aldavan.copywriting.ext.setSingleClickListener
import com.tencent.mmkv.MMKV
import unnamed.ColorHelper
import unnamed.GoSettingDialogBinding
import unnamed.PermissionDialogBinding

object PermissionRequestUtil {

    /** 只请求一次，后面都不请求 */
    fun check(
        permission: String,
        @DrawableRes iconRes: Int,
        permissionName: String,
        permissionDesc: String,
        isDenied: () -> Unit = {},
        isGranted: () -> Unit,
    ) {
        // The record falls back to a fresh PermissionDeniedRecord when nothing is stored under the
        // key, which is what the non-null assertion relies on.
        val record = MMKV.defaultMMKV().decodeParcelable(
            "KEY_PERMISSION_REQUEST_RECORD",
            PermissionDeniedRecord::class.java,
            PermissionDeniedRecord()
        )!!

        // The granted check runs before the denial check, so a permission turned on later in
        // system settings clears its old denial flag on the next call.
        if (PermissionUtils.isGranted(permission)) {
            record.update(permission, false)
            isGranted()
        } else if (record.isDenied(permission)) {
            showGoSettingOpenPermissionDialog(permissionName)
        } else {
            CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_permission) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    with(PermissionDialogBinding.bind(v)) {
                        cancelView.setSingleClickListener {
                            // Cancelling this explanation dialog reports a denial but leaves the
                            // record untouched, so the next call shows this dialog again.
                            isDenied()
                            dialog.dismiss()
                        }
                        confirmView.setSingleClickListener {
                            dialog.dismiss()
                            PermissionUtils.permission(permission).callback(object : PermissionUtils.SimpleCallback {
                                override fun onGranted() {
                                    record.update(permission, false)
                                    isGranted()
                                }

                                // isDenied runs before the flag is set, and from then on check
                                // only routes this permission to the settings dialog.
                                override fun onDenied() {
                                    isDenied()
                                    record.update(permission, true)
                                }

                            }).request()
                        }
                        // The icon goes on the start side of the name view and takes its intrinsic
                        // size.
                        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                        descView.text = permissionDesc
                        nameView.text = permissionName
                    }
                }
            }).setAlign(CustomDialog.ALIGN.CENTER)
                .setMaskColor(ColorHelper.getColor(App.appContext(), R.color.dialog_mask_color))
        }
    }

    /**
     * check passes the display name here, not the permission string, and the message format uses
     * it twice.
     */
    fun showGoSettingOpenPermissionDialog(permission: String) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_go_open_permission) {
            override fun onBind(dialog: CustomDialog, v: View) {
                with(GoSettingDialogBinding.bind(v)) {
                    // In this dialog the cancel view opens the app's detail settings, while the
                    // confirm view only closes it.
                    cancelView.setSingleClickListener {
                        dialog.dismiss()
                        PermissionUtils.launchAppDetailsSettings()
                    }
                    confirmView.setSingleClickListener {
                        dialog.dismiss()
                    }
                    messageView.text = App.appContext().getString(R.string.request_permission_message, permission, permission)
                }
            }
        }).setAlign(CustomDialog.ALIGN.CENTER)
            .setMaskColor(ColorHelper.getColor(App.appContext(), R.color.dialog_mask_color))
    }
}
