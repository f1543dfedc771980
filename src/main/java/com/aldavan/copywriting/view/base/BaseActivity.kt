/*
 * Gives every Activity the same startup order and a shared way to show dialogs. onCreate sets the
 * content view, applies the system bar colours from getBarConfig, and only then hands off to
 * initData. showDialog turns a ShowDialogConfig into a dialog that is already shown.
 */
package com.aldavan.copywriting.view.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.aldavan.copywriting.bean.BarConfig
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setSingleClickListener
import unnamed.BarUtil
import unnamed.ColorUtil

/**
 * 所有 Activity 基类，统一处理沉浸式状态栏、标准弹窗
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * The view is set before initData runs, so subclasses can look up views there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        setupSystemBars()
        initData(savedInstanceState)
    }

    fun setupSystemBars() {
        val config = getBarConfig()
        BarUtil.setStatusBarColor(this, getColor(config.statusBarColor))
        BarUtil.setStatusBarLightMode(this, config.statusBarLightMode)
        // android.R.color.transparent acts as a marker here: the navigation bar is made
        // transparent and forced into light mode, and navBarLightMode is ignored.
        if (config.navBarColor == android.R.color.transparent) {
            BarUtil.setNavBarTransparent(this)
            BarUtil.setNavBarLightMode(this, true)
        } else {
            BarUtil.setNavBarColor(this, getColor(config.navBarColor))
            BarUtil.setNavBarLightMode(this, config.navBarLightMode)
        }
    }

    abstract fun createContentView(): View
    abstract fun initData(savedInstanceState: Bundle?)
    /**
     * Read on every setupSystemBars call. Subclasses override it to change colours.
     */
    open fun getBarConfig(): BarConfig = BarConfig()

    /**
     * The dialog is shown as soon as it is built. Inside onBind, the caller's config.onBind runs
     * first and the dismiss view is wired afterwards. A dismissViewId of 0 means no close view,
     * and an id missing from the layout is skipped.
     */
    fun showDialog(config: ShowDialogConfig): CustomDialog {
        val dialog = CustomDialog.show(object : OnBindView<CustomDialog>(config.layoutId) {
            override fun onBind(dialog: CustomDialog, v: View) {
                config.onBind(dialog, v)
                if (config.dismissViewId != 0) {
                    v.findViewById<View>(config.dismissViewId)?.setSingleClickListener {
                        dialog.dismiss()
                    }
                }
            }
        })
            .setEnterAnimDuration(config.enterAnimDuration)
            .setExitAnimDuration(config.exitAnimDuration)
            .setCancelable(config.cancelable)
            .setMaskColor(ColorUtil.resolveColor(this, config.maskColor))
            .setAlign(config.align)
        return dialog
    }
}
