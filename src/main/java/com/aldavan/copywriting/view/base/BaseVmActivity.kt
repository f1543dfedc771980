/*
 * Extends BaseActivity with a ViewModel of type VM and network awareness. toastHelper is created
 * first. Then BaseActivity's onCreate runs, the ViewModel observers are registered, and the
 * network listener is added. onDestroy clears the ViewModel and removes the listener. Each time a
 * connection is reported, the ViewModel reloads.
 */
package com.aldavan.copywriting.view.base

import android.os.Bundle
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener
import unnamed.BaseViewModel
import unnamed.LoadingHost
import unnamed.LoadingView
import unnamed.ToastHelper

/**
 * [VM]: ViewModel 的泛型，方便子类直接使用具体类型，例如：
 *
 * ```
 * class MainActivity : BaseVmActivity<MainViewModel>() {
 *
 *     // 可直接使用 viewModel.xxx
 * }
 * ```
 */
abstract class BaseVmActivity<VM : BaseViewModel> :
    BaseActivity(),
    OnNetworkStatusChangedListener,
    LoadingHost {

    /**
     * 由具体类型提供对应的 ViewModel 实例
     */
    abstract fun getViewModel(): VM

    /** 可选自定义加载视图，默认 LoadingView */
    open fun createLoadingView(): ToastHelper = LoadingView()

    /**
     * Set in onCreate before any other setup step, so it can be used from initData onward.
     */
    lateinit var toastHelper: ToastHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate, because BaseActivity.onCreate runs initData,
        // which may already use toastHelper.
        toastHelper = createLoadingView()
        super.onCreate(savedInstanceState)         // 子类初始化 binding 等
        // This runs after initData, and the Activity itself is the lifecycle owner of the
        // observers.
        observeViewModel()
        // Registered here and unregistered in onDestroy, so the listener is tied to the Activity's
        // lifetime.
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ViewModel's clear runs after the framework's destroy handling, on every destroy of
        // the Activity.
        getViewModel().clear()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    /* ---------------- Loading Host ---------------- */
    override fun setLoading(isLoading: Boolean) {
    }

    /* ---------------- ViewModel 绑定 ---------------- */
    open fun observeViewModel() = initObserver()

    open fun initObserver() {
        getViewModel().isLoading.observe(this) { isLoading ->
            if (isLoading) {
                toastHelper.showLoading()
            } else {
                toastHelper.dismiss()
            }
        }
        getViewModel().toastInfo.observe(this) { info ->
            toastHelper.show(info.msg, info.error, info.isLong)
        }
    }

    /* ---------------- 网络监听 ---------------- */
    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        // A reload is triggered on each connected event, whatever the network type.
        getViewModel().reload()
    }

    /**
     * Nothing happens on disconnect. Recovery depends on the next onConnected.
     */
    override fun onDisconnected() {}
}
