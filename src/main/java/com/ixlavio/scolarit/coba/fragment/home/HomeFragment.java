/*
 * Builds the home screen: a ViewPager with one page for the user plus one per stored student, the
 * school photo, a primary-colour background and a badge of unseen news. onCreate records an
 * analytics screen, and onViewCreated starts Piwik tracking, first fetching the project id from
 * the app list when none is known. Each onResume either opens the news list, when the arguments
 * ask for auto-opening, or may refresh news categories and then updates the badge from the
 * database. A ReloadHomeEvent rebuilds the pages. setupViewPager must run before buildView, which
 * fills the adapter it creates.
 */
package com.ixlavio.scolarit.coba.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.news.NewsCategoryListActivity;
import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.events.ReloadHomeEvent;
import com.ixlavio.scolarit.coba.fragment.BaseHomeFragment;
import com.ixlavio.scolarit.coba.model.App;
import com.ixlavio.scolarit.coba.model.InfoStudent;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkNewsCategory;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.push.IxlavioServerHelper;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.ViewPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseHomeFragment {
    private static final String TAG = "com.ixlavio.scolarit.coba.fragment.home.HomeFragment";

    @BindView(R.id.line1)
    ViewGroup mLine1;
    @BindView(R.id.line2)
    ViewGroup mLine2;
    @BindView(R.id.arrow_left)
    ImageView mArrowLeft;
    @BindView(R.id.arrow_right)
    ImageView mArrowRight;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.parent)
    ViewGroup mParent;
    @BindView(R.id.photo_home)
    ImageView mPhotoHome;
    @BindView(R.id.count_text)
    TextView mNotificationText;
    /**
     * Created once in setupViewPager and refilled by every buildView call.
     */
    private ViewPagerAdapter mViewPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // Clears whatever the container already holds, so the home view is not stacked over
        // earlier content.
        if (container != null) {
            container.removeAllViews();
        }

        // Order matters: buildView uses the adapter that setupViewPager creates, so swapping these
        // calls would dereference a null adapter.
        setupViewPager();
        buildView();
        initColor();
        loadPhoto();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPiwik();
    }

    private void initPiwik() {
        int id = ((BaseApplication) getActivity().getApplication()).getPiwikProjectId();
        // A project id of zero or less means none is known yet, so it is fetched from the app
        // list; otherwise tracking starts at once.
        if (id <= 0) {
            getPiwikId();
        } else {
            endInitPiwik();
        }
    }

    private void endInitPiwik() {
        trackPiwikEvent("Page d'accueil");

        //per user tracking
        String userId = Prefs.getString("PREF_USER_ID", null);
        if (userId != null) {
            ((BaseApplication) getActivity().getApplication()).getTracker().setUserId(userId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNewsData();
    }

    private void loadPhoto(){

        // The preference holds a local file path; when it is absent, the image view keeps what the
        // layout gives it.
        String value = Prefs.getString("PREF_LOCAL_SCHOOL_PHOTO_HOME", null);

        if(value != null){
            File imgFile = new File(value);

            // fit() waits for the view's measured size, and centerCrop fills that size by cropping
            // the excess.
            Picasso.get()
                    .load(imgFile)
                    .fit().centerCrop()
                    .into(mPhotoHome);
        }
    }

    private void initColor() {
        mParent.setBackgroundColor(ColorManager.getPrimaryColor());
    }

    private void buildView() {
        // Reset removes earlier pages, so a rebuild triggered by ReloadHomeEvent does not
        // duplicate them.
        mViewPagerAdapter.reset();

        List<InfoStudent> infoStudents = mDatabaseManager.getInfoStudents();
        // Page 0 is always the user's own page, keyed by PREF_USER_ID, or an empty string if that
        // is unset.
        mViewPagerAdapter.addFragment(HomeFragmentPager.newInstance(Prefs.getString("PREF_USER_ID", "")), mLangUtils.getString(R.string.home_fragment_me));

        String selectedUserKey = UserHelper.getSelectedUserKey();

        // index is incremented before the comparison, so students map to pages 1 to n. For
        // example, with students A and B and B selected, selectedIndex becomes 2; with no match,
        // page 0 stays selected.
        int index = 0;
        int selectedIndex = 0;
        for (InfoStudent student: infoStudents) {
            mViewPagerAdapter.addFragment(HomeFragmentPager.newInstance(student.getKey()), student.getFirstname());
            index++;

            if (student.getKey().equals(selectedUserKey)) {
                selectedIndex = index;
            }
        }

        mViewPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(selectedIndex);

        // The tabs are hidden when only the user's page exists, that is, when there are no
        // students.
        mTabLayout.setVisibility((mViewPagerAdapter.getCount() <= 1) ? View.GONE : View.VISIBLE);
    }

    private void setupViewPager() {
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);



        mArrowLeft.setOnClickListener(view -> {
            Integer current = mViewPager.getCurrentItem();
            // Steps one page back and stops at page 0.
            if (current > 0) {
                mViewPager.setCurrentItem(--current);
            }
        });

        mArrowRight.setOnClickListener(view -> {
            Integer current = mViewPager.getCurrentItem();
            // Steps one page forward; ViewPager itself keeps the requested index within its pages.
            if (current < mViewPagerAdapter.getCount()) {
                mViewPager.setCurrentItem(++current);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackGA(R.string.ga_screen_fragment_home);
    }

    @Subscribe
    public void onNeedRefreshHome(ReloadHomeEvent event) {
        buildView();
    }


    @OnClick(R.id.news_button)
    public void showNewsActivity() {
        Intent intent = new Intent(getContext(), NewsCategoryListActivity.class);

        // The category and item keys are forwarded only when auto-open is requested, so a manual
        // tap opens the plain category list.
        if (getArguments() != null && getArguments().getBoolean("EXTRA_AUTO_OPEN_NEWS")) {
            intent.putExtra("EXTRA_NEWS_CATEGORY_KEY", getArguments().getString("EXTRA_NEWS_CATEGORY_KEY"));
            intent.putExtra("EXTRA_NEWS_KEY", getArguments().getString("EXTRA_NEWS_KEY"));
        }

        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        // The flag is removed after opening, so the next onResume does not open the news list
        // again.
        if (getArguments() != null) {
            getArguments().remove("EXTRA_AUTO_OPEN_NEWS");
        }
    }

    private void loadNewsData() {
        // Auto-open takes priority: the news screen opens and this pass does neither a refresh nor
        // a badge update.
        if (getArguments() != null && getArguments().containsKey("EXTRA_AUTO_OPEN_NEWS") && getArguments().getBoolean("EXTRA_AUTO_OPEN_NEWS")) {
            showNewsActivity();
            return;
        }

        // UpdateManager decides whether a news refresh is due; after a successful fetch the badge
        // is recounted.
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.NEWS, false)) {
            mNetworkManager.getNewsCategories(new GenericNetworkCallback<List<NetworkNewsCategory>>() {
                @Override
                public void onNetworkResult(List<NetworkNewsCategory> result) {
                    hideProgressDialog();

                    updateNewsNotificationCount();
                }

                @Override
                public void onNetworkError(NetworkError networkError) {
                    hideProgressDialog();
                }
            });
        }

        // Updates the badge right away from stored data, without waiting for the network call.
        updateNewsNotificationCount();
    }

    private void updateNewsNotificationCount() {
        // The field becomes null once the bindings are cleared, which a late network callback can
        // run into.
        if (mNotificationText != null) {
            int count = (int) mDatabaseManager.getNotSeenNewsCount();
            mNotificationText.setText(String.valueOf(count));
            // The badge is hidden at zero; for example, 3 unseen items show "3".
            mNotificationText.setVisibility((count == 0) ? View.GONE : View.VISIBLE);
        }
    }


    private void getPiwikId() {
        IxlavioServerHelper.getAppList(new GenericCallback() {
            @Override
            public void onSuccess() {
                // The callback can arrive after the fragment has left its activity, in which case
                // it does nothing.
                if (getActivity() == null) {
                    return;
                }
                String selectedSchoolName = Prefs.getString("EXTRA_SELECTED_SCHOOL_NAME", "");
                List<App> appList = new ArrayList<>(mDatabaseManager.getAppList());
                for (App app: appList) {
                    // The first app whose name equals the selected school supplies the Piwik id,
                    // which is stored before the application re-initialises tracking; with no
                    // match, tracking is not started here.
                    if (app.getName().equals(selectedSchoolName)) {
                        Prefs.putInt("EXTRA_SELECTED_SCHOOL_PIWIK_PROJECT_ID", app.getPiwikProjectId());
                        ((BaseApplication)getActivity().getApplication()).initPiwik();
                        endInitPiwik();
                        break;
                    }
                }
            }

            @Override
            public void onError() {
            }
        });
    }
}
