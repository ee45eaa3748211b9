/*
 * Lets the user check inbox receivers across several contact tabs and returns the merged selection
 * to the caller. onCreate builds the pager through the factory, seeded with receivers from the
 * launching intent's "EXTRA_LIST_INBOX_RECEIVER" extra, and links the tabs to it. Text typed in
 * the action bar search is stored in mSearchText and sent to every page's fragment. Switching
 * pages reapplies a non-empty query and reports the page to analytics. The fab collects each
 * fragment's check list, drops duplicates and returns them under the same extra key with
 * RESULT_OK.
 */
package com.ixlavio.scolarit.coba.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.base.BaseInboxContactFragment;
import com.ixlavio.scolarit.coba.events.ResetSearchEvent;
import com.ixlavio.scolarit.coba.factory.ScolarITFactory;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.ViewPagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class InboxContactActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SearchView.OnQueryTextListener {

    private static final String TAG = InboxContactActivity.class.getName();

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.fab)
    FloatingActionButton mFab;

    private SearchView mSearchView;
    private MenuItem mSearchItem;
    private ViewPagerAdapter mAdapter;
    /**
     * Latest search text; it stays null until the user types and is reapplied in onPageSelected.
     */
    private String mSearchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_contact);
        ButterKnife.bind(this);
        setTitle(R.string.inbox_contact_activity);

        // setup the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is styled only when one exists, using ColorManager's primary color for
        // its background.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ColorManager.getPrimaryColor()));
        }

        // setup contact viewpager
        setupViewPager(mViewPager);
        // The adapter is set just before this, so the tab layout can build its tabs from the
        // adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);

        initColors();
        initPiwik();
    }

    private void initPiwik() {
        // Records one analytics event with a fixed label each time the screen is created.
        trackPiwikEvent("Consulter la liste des contacts");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inbox_contact, menu);

        mSearchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Starts as null, so a menu without the search item skips the searchable setup below.
        mSearchView = null;

        if (mSearchItem != null) {
            mSearchView = (SearchView) mSearchItem.getActionView();
            mSearchView.setQueryHint(mLangUtils.getString(R.string.general_search));
            mSearchView.setOnQueryTextListener(this);
        }
        if (mSearchView != null) {
            // Connects the search view to this activity's searchable configuration, obtained from
            // the system SearchManager.
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
         }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default behavior, because filtering
        // already happens in onQueryTextChange.
        return false;
    }

    private void initColors() {

        // the fab button
        mFab.setBackgroundTintList(ColorStateList.valueOf(ColorManager.getPrimaryColor()));
        mFab.setRippleColor(ColorManager.getPrimaryDarkColor());
    }

    private void setupViewPager(ViewPager viewPager) {

        // This is the list the caller sent in; it is passed to the factory unchanged, even when
        // the extra is absent and the list is null.
        ArrayList<InboxReceiver> checkedItems = getIntent().getParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER");
        Logg.d(TAG, "checkedItems=" + checkedItems);

        mAdapter = ScolarITFactory.generateInboxContactPager(getSupportFragmentManager(), checkedItems);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a non-empty query is reapplied. After the search is reset to an empty string,
        // moving to a new page runs no search.
        if (mSearchText != null && !mSearchText.isEmpty()) {
            ((BaseInboxContactFragment) mAdapter.getItem(position)).performSearch(mSearchText);
        }

        // Reports the selected page's tracking title to analytics on every page change.
        trackGA(mAdapter.getTrackTitle(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.fab)
    public void onDoneClick() {

        // check for null
        if (mAdapter == null) return;

        Intent data = new Intent();
        ArrayList<InboxReceiver> finalCheckList = new ArrayList<>();

        for (int i = 0; i < mAdapter.getCount(); i++) {

            BaseInboxContactFragment fragment = (BaseInboxContactFragment) mAdapter.getItem(i);
            if (fragment != null && fragment.getCheckList() != null) {
                for (InboxReceiver contact : fragment.getCheckList()) {
                    // Receivers checked in more than one tab are added only once, as judged by
                    // containsReceiver. For example, one receiver checked in two tabs gives a
                    // single entry.
                    if (!BaseInboxContactFragment.containsReceiver(finalCheckList, contact)) {
                        finalCheckList.add(contact);
                    }
                }
            }
        }

        // Uses the same key the intent was read with, so the caller reads the merged list back
        // under the name it sent.
        data.putParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER", finalCheckList);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Runs when a ResetSearchEvent is posted on EventBus, which needs this activity to be
     * registered with the bus.
     */
    @Subscribe
    public void onNeedResetSearch(ResetSearchEvent event) {
        Logg.d(TAG, "onNeedResetSearch");
        // clean the search fields
        mSearchView.setQuery("", false);
        mSearchView.setIconified(true);
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        mSearchText = newText;
        // Every page gets the query, not only the visible one, so all tabs stay filtered alike.
        for (int i = 0; i < mAdapter.getCount(); i++) {

            BaseInboxContactFragment f = (BaseInboxContactFragment) mAdapter.getItem(i);
            f.performSearch(newText);
        }

        return false;
    }
}
