/*
 * Shows the charts of one evaluation as swipeable pages with tabs. onCreate reads the session,
 * step, skill and student keys from the launching intent and passes them to a factory that fills a
 * ViewPagerAdapter. It then attaches the pager to the tab bar. The activity listens to page
 * changes, so each newly selected page is reported to analytics under the adapter's tracking
 * title. The keys must be read before the pager is set up, because the factory receives them at
 * that point.
 */
package com.ixlavio.scolarit.coba.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.factory.ScolarITFactory;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.ViewPagerAdapter;

/**
 * Permet à l'utilisateur de consulter les graphiques (et leur légende) d'un travail
 */
public class EvaluationChartActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    private static final String TAG = EvaluationChartActivity.class.getName();
    /**
     * Intent extras; any of them may be null when the launcher did not supply it, and they are
     * handed unchanged to the chart factory.
     */
    private String mSessionKey;
    private String mStep;
    private String mSkillKey;
    private String mStudentKey;
    /**
     * Kept so page selection can ask it for the tracking title of a position.
     */
    private ViewPagerAdapter mAdapter;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluation_chart);
        ButterKnife.bind(this);

        setTitle(ScolarITFactory.getChartActivityTitle());

        initToolbar();
        // The action bar exists only if initToolbar installed one, so it is checked before
        // styling.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(ColorManager.getPrimaryColor()));
        }

        mSessionKey = getIntent().getStringExtra("EXTRA_EVALUATION_KEY");
        mStep = getIntent().getStringExtra("EXTRA_EVALUATION_STEP");
        mSkillKey = getIntent().getStringExtra("EXTRA_EVALUATION_SKILL");
        mStudentKey = getIntent().getStringExtra("EXTRA_STUDENT_KEY");

        // The adapter must be on the pager before setupWithViewPager, so the tab bar can build one
        // tab per page.
        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setBackgroundColor(ColorManager.getPrimaryColor());

        initPiwik();
    }

    /**
     * Permet de tracker via piwik une action spécifique.
     */
    private void initPiwik() {
        trackPiwikEvent("Consulter les graphiques (travaux)");
    }

    /**
     * Prépare l'adapter contenant les pages à afficher.
     * @param viewPager le widget viewPager
     */
    private void setupViewPager(ViewPager viewPager) {
        // The factory receives an empty adapter backed by the support fragment manager and returns
        // it filled with the chart pages.
        mAdapter = ScolarITFactory.getChartFragmentAdapter(new ViewPagerAdapter(getSupportFragmentManager()), mSessionKey, mStep, mSkillKey, mStudentKey);
        viewPager.setAdapter(mAdapter);

        // Registers this activity, so onPageSelected runs on each page change.
        viewPager.addOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is the page just selected; its title from the adapter becomes the analytics
        // screen name.
        trackGA(mAdapter.getTrackTitle(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
