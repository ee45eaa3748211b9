/*
 * Shows a session's resources in two swipeable tabs, documents and links, both built for the key
 * in EXTRA_SESSION_KEY. The layout's toolbar becomes the action bar and is tinted with the primary
 * color. The order of the addFragment calls fixes the tab indexes, documents at 0 and links at 1.
 * initViewPager relies on that when EXTRA_RESOURCE_TYPE asks for links.
 */
package com.ixlavio.scolarit.coba.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.fragment.sessionResource.DocumentsSessionResourceFragment;
import com.ixlavio.scolarit.coba.fragment.sessionResource.LinksSessionResourceFragment;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.ViewPagerAdapter;

public class SessionResourceActivity extends BaseActivity {

    private final static String TAG = "com.ixlavio.scolarit.coba.activity.SessionResourceActivity";

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_resource);
        ButterKnife.bind(this);

        trackGA(R.string.ga_screen_activity_session_resource);

        setTitle(R.string.session_resource_title);
        // Installed before the getSupportActionBar calls below, so those calls configure this
        // toolbar.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ColorManager.getPrimaryColor()));
        }

        initViewPager();
    }

    private void initViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // A missing extra gives null, and both fragments receive it.
        String sessionKey = getIntent().getStringExtra("EXTRA_SESSION_KEY");
        adapter.addFragment(DocumentsSessionResourceFragment.newInstance(sessionKey), mLangUtils.getString(R.string.session_resource_documents));
        adapter.addFragment(LinksSessionResourceFragment.newInstance(sessionKey), mLangUtils.getString(R.string.session_resource_links));
        mViewPager.setAdapter(adapter);
        // Creates one tab per adapter page, in adapter order.
        mTabLayout.setupWithViewPager(mViewPager);

        // Open the links tab when requested
        String extraResourceType = getIntent().getStringExtra("EXTRA_RESOURCE_TYPE");
        // The constant goes first, so a missing (null) extra simply fails the match and the
        // documents tab stays selected.
        if ("EXTRA_RESOURCE_TYPE_LINK".equals(extraResourceType)) {
            mViewPager.setCurrentItem(1);
        }
    }

}
