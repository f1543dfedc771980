/*
 * Base for Fragments that are bound to a BaseViewModel. The view comes from createContentView. A
 * fresh toastHelper and the observers are attached in onViewCreated, and then initView runs. The
 * two LiveData values for loading and toast messages are shown through toastHelper. loadData runs
 * once, on the first onResume, and only if the Fragment was not rebuilt from saved state.
 */
package com.aldavan.copywriting.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import unnamed.BaseViewModel
import unnamed.LoadingHost
import unnamed.LoadingView
import unnamed.ToastHelper

/**
 * 所有 Fragment 基类，统一处理布局创建、ViewModel 绑定、加载状态、弹窗提示
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment(), LoadingHost {
    abstract fun getViewModel(): VM

    lateinit var toastHelper: ToastHelper
    /**
     * This is true when onCreate receives a saved Bundle. A Fragment restored this way never calls
     * loadData from onResume.
     */
    var isRestored = false
        private set
    /**
     * This lives on the Fragment instance, not the view. A Fragment that comes back from the back
     * stack with a new view does not load again.
     */
    private var hasLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRestored = savedInstanceState != null
    }

    /**
     * The inflater and container are not used. The subclass builds the whole view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView()
    }

    override fun onResume() {
        super.onResume()
        // 仅在首次且未恢复状态下加载数据
        if (!hasLoaded && !isRestored) {
            // The flag is set before loadData, so a later onResume skips loading even if loadData
            // is still running.
            hasLoaded = true
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toastHelper must exist before initObserver, because the observers call it. It is rebuilt
        // each time the view is recreated.
        toastHelper = createLoadingView()
        observeViewModel()
        initView(view)
    }

    abstract fun createContentView(): View
    abstract fun initView(view: View)

    /**
     * 子类重写：在初始化视图后加载数据（如请求接口）
     */
    abstract fun loadData()

    /**
     * 创建加载视图
     */
    fun createLoadingView(): ToastHelper = LoadingView()

    override fun setLoading(isLoading: Boolean) {
    }

    open fun observeViewModel() = initObserver()

    open fun initObserver() {
        // The observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again with the next view.
        getViewModel().isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                toastHelper.showLoading()
            } else {
                toastHelper.dismiss()
            }
        }
        getViewModel().toastInfo.observe(viewLifecycleOwner) { info ->
            toastHelper.show(info.msg, info.error, info.isLong)
        }
    }
}
