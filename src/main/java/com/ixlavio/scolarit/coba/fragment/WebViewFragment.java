/*
 * newInstance stores the content string in the fragment arguments, and onCreateView reads it back
 * and builds a full-size web view in code, without a layout file. The view returned is the web
 * view itself, already loading either the address or the wrapped text.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlavio.scolarit.coba.base.BaseFragment;

/**
 * Shows one page: a web address when the content starts with "http", HTML text otherwise.
 */
public class WebViewFragment extends BaseFragment {

    private static final String EXTRA_CONTENT = "EXTRA_CONTENT";

    public static WebViewFragment newInstance(String content) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        // The transparent background lets the screen behind show through around and under the
        // page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Links open inside the page instead of in a browser.
        webView.setWebViewClient(new WebViewClient());

        // Without arguments the content is an empty string, which leads to an empty html page in
        // the text branch.
        String content = getArguments() != null ? getArguments().getString(EXTRA_CONTENT, "") : "";
        if (content == null) {
            content = "";
        }

        if (content.startsWith("http")) {
            webView.loadUrl(content);
        } else {
            // Only Windows line ends become breaks; a lone newline is left as is. Example:
            // "a\r\nb" becomes "<html>a<br/>b</html>".
            String html = "<html>" + content.replace("\r\n", "<br/>") + "</html>";
            webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        }
        return webView;
    }
}
