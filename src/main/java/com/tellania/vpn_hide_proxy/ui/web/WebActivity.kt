/*
 * Shows a web page in a `WebView` below a toolbar. `url` and `title` are lateinit and must be
 * assigned before `initView` and `initData` run, or reading them throws. `initData` passes the
 * title to `WebViewModel`, which the layout binds through `BR.webVm`. `initView` makes the
 * toolbar's back arrow finish the activity, applies the `WebView` settings and then loads `url`.
 */
package com.tellania.vpn_hide_proxy.ui.web

import android.webkit.WebSettings

import com.lorvinix.common.android.BR
import com.lorvinix.common.android.ui.activity.BaseActivity
import com.lorvinix.common.android.utils.LogUtils
import com.lorvinix.common.android.utils.StatusBarUtil
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.databinding.ActivityWebBinding

class WebActivity : BaseActivity<WebViewModel, ActivityWebBinding>() {
    /**
     * Page address loaded by `initView`; it is also written to the error log.
     */
    lateinit var url: String
    lateinit var title: String

    override fun initData() {
        mViewModel.title.set(title)
    }

    override fun createObserver() {}

    override fun initVariableId(): Int = BR.webVm

    override fun setStatusBar() {
        super.setStatusBar()
        // Uses the theme colour behind the status bar, with light mode for dark icons.
        StatusBarUtil.setColorNoTranslucent(this, resources.getColor(R.color.color_theme))
        StatusBarUtil.setLightMode(this)
    }

    override fun initView() {
        LogUtils.e(url)
        val toolbar = mBinding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        //返回目录按钮
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Wide viewport plus overview mode fits the page to the screen width.
        // `LOAD_CACHE_ELSE_NETWORK` uses cached content, even if it has expired, before the
        // network.
        val mWebSettings: WebSettings = mBinding.webView.settings
        // 启用Javascript
        mWebSettings.javaScriptEnabled = true
        // 页面自适应窗口
        mWebSettings.useWideViewPort = true
        mWebSettings.loadWithOverviewMode = true
        // 缩放功能
        mWebSettings.setSupportZoom(false)
        mWebSettings.builtInZoomControls = false
        mWebSettings.displayZoomControls = true
        // 缓存
        mWebSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        mWebSettings.allowFileAccess = true
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true
        mWebSettings.loadsImagesAutomatically = true
        mWebSettings.defaultTextEncodingName = "utf-8"
        // Loads only after all settings are applied, so the first page load uses them.
        mBinding.webView.loadUrl(url)

    }
}
