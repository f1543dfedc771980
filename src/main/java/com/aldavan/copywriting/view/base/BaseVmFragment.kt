package com.aldavan.copywriting.view.base

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import unnamed.BaseViewModel

/**
 * The fragment base of the main tabs; base.BaseFragment and unnamed.BaseFragment2 are this class,
 * and unnamed.BaseVmFragment extends it.
 */
abstract class BaseVmFragment<VM : BaseViewModel> : BaseFragment<VM>() {

    /* Once per view: onStartInit before the observers and initView, initListener after. */
    open fun onStartInit() {}
    open fun initListener() {}

    /* First resume: nothing unless a tab loads something. */
    override fun loadData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onStartInit()
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    override fun onResume() {
        super.onResume()
        onUserVisible(true)
    }

    override fun onPause() {
        super.onPause()
        onUserVisible(false)
    }

    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
    }

    open fun onUserVisible(isVisible: Boolean) {}
    open fun releaseResources() {}
    open fun onUserInfoChanged(isLogin: Boolean) {}
    open fun onBlankClick() {}
    open fun setAdMode(isOn: Boolean) {}

    open fun showLoading() {
        toastHelper.showLoading()
    }

    /** True once the view exists. */
    val isReady: Boolean get() = view != null

    /** Whether the touch lands outside the input that has focus in this fragment. */
    fun isTouchOutsideInput(event: MotionEvent): Boolean {
        val input = view?.findFocus() as? EditText ?: return false
        val location = IntArray(2)
        input.getLocationOnScreen(location)
        return event.rawX < location[0] || event.rawX > location[0] + input.width ||
            event.rawY < location[1] || event.rawY > location[1] + input.height
    }
}
