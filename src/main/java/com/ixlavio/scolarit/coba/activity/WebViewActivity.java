/*
 * Shows a titled screen whose body is a text or HTML string from the intent, drawn in a
 * transparent WebView.
 */
package com.ixlavio.scolarit.coba.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview) WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        String title = getIntent().getStringExtra("EXTRA_TITLE");
        String text = getIntent().getStringExtra("EXTRA_DATA");

        setTitle(title);
        initWithHtml(text);
    }

    private void initWithHtml(String data) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        // Only CRLF pairs become line breaks, so "a\r\nb" renders as a, a break, then b, while a
        // lone newline collapses as HTML whitespace.
        String html = "<html>" + data.replace("\r\n", "<br/>") + "</html>";
        // Empty base and history URLs; the string is read as UTF-8 HTML.
        mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }
}
