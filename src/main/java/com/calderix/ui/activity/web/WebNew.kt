package com.calderix.ui.activity.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.calderix.R

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
class WebNew : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_new)
        findViewById<TextView>(R.id.toolbar_title).text = intent.getStringExtra("title")
        findViewById<AppCompatImageView>(R.id.back_iv).setOnClickListener { onBackPressed() }

        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        // Links open inside this screen rather than in a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url").toString())
    }
}
