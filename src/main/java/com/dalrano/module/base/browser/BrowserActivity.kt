/*
 * Shows a web page in an in-app WebView under a toolbar, both built in code. url and pageTitle are
 * read in onCreate, so they need their values before it runs. When pageTitle is empty, the toolbar
 * takes each title the page reports. Back walks the WebView's history first, and the WebView is
 * destroyed with the activity.
 */
package com.dalrano.module.base.browser

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrano.base.utils.UIUtils
import com.dalrano.base.view.BToolBar
import com.dalrano.module.base.R
import com.dalrano.module.base.base.BaseActivity
import com.dalrano.module.base.route.RouteConst

/**
 * 网页页面：打开url，标题为空时用网页自己的标题
 */
@Route(path = RouteConst.BROWSER_ACTIVITY)
class BrowserActivity : BaseActivity() {

    @Autowired
    @JvmField
    var url: String = ""

    @Autowired(name = "title")
    @JvmField
    var pageTitle: String = ""

    private lateinit var toolbar: BToolBar
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        toolbar = BToolBar(this)
        toolbar.setTitle(pageTitle)
        // Does nothing if the toolbar has no view with this id.
        toolbar.findViewById<View>(R.id.back)?.setOnClickListener { finishView() }
        layout.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        webView = WebView(this)
        // Height 0 with weight 1 makes the WebView fill all the space below the toolbar.
        layout.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(layout)
        UIUtils.setStatusBarColor(this, true)

        // JavaScript and DOM storage are switched on for pages that use scripts or web storage.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // With a client set, links load inside this WebView instead of being handed to another
        // app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (pageTitle.isEmpty() && !title.isNullOrEmpty()) {
                    toolbar.setTitle(title)
                }
            }
        }
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
