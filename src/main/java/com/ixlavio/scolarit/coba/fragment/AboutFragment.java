/*
 * Shows an about screen: when the view is created, it fills a version label and then loads a
 * remote page into a WebView. The label combines the installed package's versionName and
 * versionCode with an environment marker and a G/NG marker. A progress bar stays visible from the
 * start of the load until a page finishes. onCreate sends a tracking event before any view exists.
 * Links tapped inside the page open in the same WebView.
 */
package com.ixlavio.scolarit.coba.fragment;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseFragment;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.Logg;

public class AboutFragment extends BaseFragment {

    private final static String TAG = AboutFragment.class.getName();

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.version_text)
    TextView mVersionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_about, container, false);

        // Binding must come before anything below, because the version text, WebView and progress
        // bar fields stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);

        try {
            String state = Prefs.getString("CURRENT_ENV", "");
            // The stored environment is compared with the lowercase name of TEST, and a match adds
            // the uppercase name to the label. Any other value, including the empty default, adds
            // an empty string, which leaves only the surrounding spaces.
            String env = state.equals(Constants.ENV.TEST.name().toLowerCase()) ? Constants.ENV.TEST.name() : "";
            String generic = Constants.isGeneric() ? "G" : "NG";
            // Looks up the app's own package. If the NameNotFoundException below is thrown, the
            // version label is simply left unset, and initWebView still runs.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            mVersionText.setText(mLangUtils.getString(R.string.about_version_placeholder, pInfo.versionName, String.valueOf(pInfo.versionCode)) + " " + env + " " + generic);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        initWebView();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter le service \u00e0 propos");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setBuiltInZoomControls(true);

        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in this view and returning true keeps navigation inside the
                // fragment rather than handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, including pages reached through links. Only
                // initWebView makes the bar visible again.
                mProgressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        // The cache mode is picked once, before loading. With a network it uses the default
        // policy. Without one, it uses cached content when present, even if stale, and goes to the
        // network otherwise.
        mWebView.getSettings().setCacheMode(NetworkManager.isNetworkAvailable(getActivity()) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mProgressBar.setVisibility(View.VISIBLE);

        Logg.d(TAG, "load url " + mNetworkManager.getCGUUrl());
        mWebView.loadUrl(mNetworkManager.getCGUUrl());
    }

}
