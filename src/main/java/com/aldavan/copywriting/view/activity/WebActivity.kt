/*
 * Opens a web page inside the app. The address comes from the URL intent extra and, unless the
 * caller turns it off, gets app identification query parameters appended. It is then loaded into a
 * WebView that setupWebView configures first. Links in the page open in the same WebView, the back
 * key steps back through its history before leaving the screen, and each page title is copied into
 * the toolbar title.
 */
package com.aldavan.copywriting.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.aldavan.copywriting.databinding.ActivityWebBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import unnamed.AppUtils
import unnamed.DeviceInfo
import com.aldavan.copywriting.view.base.BaseActivity

class WebActivity : BaseActivity() {

    lateinit var mViewBinding: ActivityWebBinding

    companion object {
        private const val URL_EXTRA = "URL"
        private const val ADD_PARAMS_EXTRA = "ADD_PARAMS"
    }

    /**
     * Consumes the back key while the WebView has history; on the first page it falls through to
     * default handling, which leaves the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && mViewBinding.webView.canGoBack()) {
            mViewBinding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun createContentView(): View {
        mViewBinding = ActivityWebBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData(savedInstanceState: Bundle?) {
        var url = intent.getStringExtra(URL_EXTRA) ?: ""
        // Defaults to true, so parameters are appended unless the caller passes false explicitly.
        val addParams = intent.getBooleanExtra(ADD_PARAMS_EXTRA, true)
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        if (addParams) {
            url = if (url.contains("?")) {
                "$url&package_name=${AppUtils.packageName}&channel=${DeviceInfo.getChannel()}&version=${AppUtils.versionName}&platform=android"
            } else {
                "$url?package_name=${AppUtils.packageName}&channel=${DeviceInfo.getChannel()}&version=${AppUtils.versionName}&platform=android"
            }
        }


        mViewBinding.ivBack.setSingleClickListener {
            finish()
        }


        // Settings and clients are applied before loadUrl so the first load already uses them.
        setupWebView()
        mViewBinding.webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        with(mViewBinding.webView.settings) {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }

        mViewBinding.webView.webViewClient = object : WebViewClient() {
            // Loading the request here and returning true keeps every navigation in this WebView
            // instead of passing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return true
            }


        }
        mViewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // An empty title leaves the previous toolbar text unchanged.
                if (title.isEmpty()) {
                    return
                } else if (title.contains("kefu.easemob.com")) {
                    mViewBinding.tvTitle.text = "在线客服"
                } else {
                    mViewBinding.tvTitle.text = title
                }
            }
        }
    }
}
