package com.dalrano.module.base.browser

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.R
import com.dalrano.module.base.base.BaseActivity

/**
 * 网页页面，extras：url 地址，title 标题（没有时用网页自己的标题）
 */
@Route(path = "/browser/BrowserActivity")
class BrowserActivity : BaseActivity() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        if (url.isNullOrEmpty()) {
            finishView()
            return
        }
        setContentView(R.layout.browser_activity)
        val toolbar = findViewById<BToolBar>(R.id.toolbar)
        toolbar.setTitle(title ?: "").setOnBackClickListener(object : BToolBar.OnBackClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        webView = findViewById(R.id.web_view)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.webViewClient = WebViewClient()
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar.progress = newProgress
                progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                if (title.isNullOrEmpty() && !pageTitle.isNullOrEmpty()) {
                    toolbar.setTitle(pageTitle)
                }
            }
        }
        webView?.loadUrl(url)
    }

    /**
     * 网页能后退时先后退
     */
    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
