/*
 * Shows information pages as tabs above a school photo. On creation it asks UpdateManager whether
 * the information tabs may be refreshed from the server. It then builds one web page per tab from
 * the tab list stored in mDatabaseManager for the current language, falling back to French. Both
 * paths end in init(), which hides the progress dialog and fills the pager. Each page selection
 * reports that page's tracking title.
 */
package com.ixlavio.scolarit.coba.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.fragment.WebViewFragment;
import com.ixlavio.scolarit.coba.model.InfoTab;
import com.ixlavio.scolarit.coba.model.InfoTabList;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkInfoTabsList;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.ViewPagerAdapter;

import java.io.File;
import java.util.List;

/**
 * Activity used to display application's informations
 */
public class InformationsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.photo_info)
    ImageView mPhotoInfo;

    // For tracking
    private ViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared guest layout also provides the tabs, pager and photo views bound below.
        setContentView(R.layout.activity_guest);

        ButterKnife.bind(this);

        // An intent extra can override the title; otherwise the guest label is used.
        if (getIntent().hasExtra("PREF_TITLE")) {
            setTitle(getIntent().getStringExtra("PREF_TITLE"));
        } else {
            setTitle(R.string.login_type_guest);
        }

        mTabLayout.setBackgroundColor(ColorManager.getPrimaryColor());

        // Runs before the action bar is configured just below.
        initToolbar();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ColorManager.getPrimaryColor()));
        }

        // Launch update of the infos
        startUpdate(false);

        // Load school photo
        loadPhoto();

        // Initialize Piwik
        initPiwik();
    }

    /**
     * Initialize Piwik: send a event to this view
     */
    private void initPiwik() {
        // Track the event in Piwik
        trackPiwikEvent("Consulter le service information");
    }

    /**
     * Load photo of the current school
     */
    private void loadPhoto() {
        // With no stored path the photo view is left as the layout defines it.
        String photoPath = Prefs.getString("PREF_LOCAL_SCHOOL_PHOTO_INFO", null);

        // Set photo
        if (photoPath != null) {
            File file = new File(photoPath);
            // fit() waits until the view is measured and then resizes the image; centerCrop()
            // fills the view and crops any overflow.
            Picasso.get().load(file).fit().centerCrop().into(mPhotoInfo);
        }
    }

    /**
     * Start update
     */
    private void startUpdate(boolean forced) {
        // Called with forced set to false from onCreate, so UpdateManager decides whether a
        // refresh is due.
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.INFO, forced)) {
            showProgressDialog();
            mNetworkManager.getInfoTabs(new GenericNetworkCallback<List<NetworkInfoTabsList>>() {
                @Override
                public void onNetworkResult(List<NetworkInfoTabsList> result) {
                    // The returned list is ignored; init() rebuilds the tabs from
                    // mDatabaseManager.
                    init();
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    // When the base handler deals with the error itself, nothing more happens
                    // here. Otherwise an alert is shown. On either path init() is not called, so
                    // no tabs appear.
                    if (!handleServiceNotAvailable(error)) {
                        hideProgressDialog();
                        showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_update_error), R.string.general_ok, null);
                    }
                }
            });
        } else {
            init();
        }
    }

    /**
     * Inits the activity
     */
    private void init() {
        hideProgressDialog();

        setupViewPager(mViewPager);

        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Inits the viewpager with one fragment per information tab
     *
     * @param viewPager The viewpager to init
     */
    private void setupViewPager(ViewPager viewPager) {
        // The viewpager's adapter manages the pages
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Get current language
        String lang = LangUtils.getCurrentLanguage();
        // Can return null when no tab list is stored for this language.
        InfoTabList infoTabsList = mDatabaseManager.getInfoTabList(lang);

        Logg.e("TAG", "lang=" + lang);
        // Fall back to the French version
        if (infoTabsList == null) {
            // Only French is tried as a fallback; if that is also null, the pager is left empty.
            infoTabsList = mDatabaseManager.getInfoTabList("fr");
        }

        // Display all available tabs
        if (infoTabsList != null) {
            List<InfoTab> tabList = infoTabsList.getTabList();
            // Tabs appear in the order of the stored list, each titled with its own title.
            for (InfoTab tab : tabList) {
                Logg.e("TAG", "tab=" + tab);

                // Each page loads the file named by its tab.
                WebViewFragment webViewFragment = WebViewFragment.newInstance(tab.getFile());
                mAdapter.addFragment(webViewFragment, tab.getTitle());
            }
        }

        viewPager.setAdapter(mAdapter);

        // Added after the adapter is set, because onPageSelected reads mAdapter.
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position indexes the fragments in the order they were added in setupViewPager.
        trackGA(mAdapter.getTrackTitle(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
