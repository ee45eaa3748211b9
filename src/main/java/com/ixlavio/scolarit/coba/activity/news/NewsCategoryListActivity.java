/*
 * Shows news categories in a two-column grid and opens a category's article list on tap. onCreate
 * themes the layout, sets up a toolbar with the school logo and calls loadData. When UpdateManager
 * allows a NEWS update, loadData first fetches categories over the network; otherwise it builds
 * the list from mDatabaseManager straight away. After the list is built, postLoadData uses the
 * launch intent's EXTRA_NEWS_CATEGORY_KEY to jump into one category, forwarding EXTRA_NEWS_KEY
 * too, and removes those extras so the same intent does not jump again. Back, the back key and the
 * home button all start MainActivity with a slide animation.
 */
package com.ixlavio.scolarit.coba.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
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
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.NewsCategory;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkNewsCategory;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.NewsCategoryWidget;

import java.io.File;
import java.util.List;

/**
 * Activity which displays a list of News article categories.
 */
public class NewsCategoryListActivity extends BaseActivity {

    private static final String TAG = NewsCategoryListActivity.class.getName();

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    @BindView(R.id.logo)
    ImageView mLogo;

    @BindView(R.id.empty_list)
    TextView mEmptyListText;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created in initRecyclerView. postLoadData reads its data, so it must run only after
     * initRecyclerView.
     */
    private GenericRecyclerAdapter<NewsCategory> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_category);
        ButterKnife.bind(this);

        setTitle(getString(R.string.home_news));

        // Log an event to Google Analytics
        trackGA(R.string.ga_screen_activity_news);

        // Dynamic theme
        findViewById(R.id.linear_layout).setBackgroundColor(ColorManager.getPrimaryColor());

        initToolbarWithLogo();
        loadData();

        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter les catégories d'actualités");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Init the main RecyclerView (list).
     */
    private void initRecyclerView() {

        // Use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecycler.setHasFixedSize(true);

        // Two columns, so each NewsCategoryWidget takes one cell of a two-wide row.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        // Each row gets a new NewsCategoryWidget, and a tap on a row opens that row's category
        // through openNewsListActivity.
        mAdapter = new GenericRecyclerAdapter<NewsCategory>(this) {
            @Override
            public GenericWidgetView<NewsCategory> getItemView(ViewGroup root, int itemViewType) {
                return new NewsCategoryWidget(getContext());
            }

            @Override
            public void manageClickListeners(final NewsCategory data, View widgetView, int position) {
                widgetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openNewsListActivity(data);
                    }
                });
            }
        };

        // Recolors the recycler through ColorManager on every scroll state change, whether
        // scrolling starts, settles or stops.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Dynamic theme
                ColorManager.themeRecyclerView(mRecycler);
            }
        });

        // getAllNewsCategory is called three times in this method, once for this log line, and
        // each call is separate.
        Logg.i(TAG, "all news categories : " + mDatabaseManager.getAllNewsCategory());

        // Attach the adapter to the recycler view
        mRecycler.setAdapter(mAdapter);
        mAdapter.clear();
        mAdapter.addAll(mDatabaseManager.getAllNewsCategory());
        mAdapter.notifyDataSetChanged();

        // The empty-list text depends only on a null result. A non-null list of any size, even an
        // empty one, hides it.
        if (mDatabaseManager.getAllNewsCategory() == null) {
            mEmptyListText.setVisibility(View.VISIBLE);
        } else {
            mEmptyListText.setVisibility(View.GONE);
        }

    }

    /**
     * Starts NewsListActivity with the category's key and any pending EXTRA_NEWS_KEY. Both extras
     * are then stripped from this activity's intent, so postLoadData cannot reopen the category
     * from the same intent.
     */
    private void openNewsListActivity(NewsCategory newsCategory) {
        Intent intent = new Intent(this, NewsListActivity.class);
        intent.putExtra("EXTRA_NEWS_CATEGORY_KEY", newsCategory.getKey());

        if (getIntent().hasExtra("EXTRA_NEWS_KEY")) {
            Logg.i(TAG, "openNewsListActivity EXTRA_NEWS_KEY " + getIntent().getStringExtra("EXTRA_NEWS_KEY"));
            intent.putExtra("EXTRA_NEWS_KEY", getIntent().getStringExtra("EXTRA_NEWS_KEY"));
        }

        getIntent().removeExtra("EXTRA_NEWS_CATEGORY_KEY");
        getIntent().removeExtra("EXTRA_NEWS_KEY");

        startActivity(intent);
    }

    /**
     * If the launch intent names a category, opens the first adapter item whose key equals it and
     * returns. For example, a key "b" with items "a" and "b" opens "b". If no item matches,
     * nothing opens and the extra stays on the intent.
     */
    private void postLoadData() {
        if (!getIntent().hasExtra("EXTRA_NEWS_CATEGORY_KEY")) {
            return;
        }

        String newsCategoryKey = getIntent().getStringExtra("EXTRA_NEWS_CATEGORY_KEY");
        for (NewsCategory newsCategory : mAdapter.getData()) {
            if (!newsCategory.getKey().equals(newsCategoryKey)) continue;

            getIntent().removeExtra("EXTRA_NEWS_CATEGORY_KEY");
            openNewsListActivity(newsCategory);
            return;
        }
    }

    /**
     * A progress dialog covers the fetch, and both callback paths hide it. On error,
     * initRecyclerView never runs, so mAdapter stays unset and no category jump happens.
     */
    private void loadData() {
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.NEWS, false)) {
            showProgressDialog();
            mNetworkManager.getNewsCategories(new GenericNetworkCallback<List<NetworkNewsCategory>>() {
                @Override
                public void onNetworkResult(List<NetworkNewsCategory> data) {
                    hideProgressDialog();

                    initRecyclerView();
                    postLoadData();
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    hideProgressDialog();

                    // The generic update-error alert appears only when handleServiceNotAvailable
                    // returns false.
                    if (!handleServiceNotAvailable(error)) {
                        showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_update_error), R.string.general_cancel, null);
                    }
                }
            });
        } else {
            initRecyclerView();
            postLoadData();
        }
    }

    /**
     * super is not called, so Back starts MainActivity instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {
        showMainActivity();
    }

    /**
     * Consumes KEYCODE_BACK by returning true, so it never reaches onBackPressed. Other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Same behaviour as onBackPressed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showMainActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wired to home_button by the binding class. The slide animation replaces the default
     * transition.
     */
    @OnClick(R.id.home_button)
    public void showMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * After the base setup, turns off home, up and show-home on the action bar. Nothing changes
     * when mToolbar or the action bar is null.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();

        if (mToolbar != null && getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }

    /**
     * Inits the toolbar configuration and displays school logo.
     */
    private void initToolbarWithLogo() {
        // Dispatches to this class's override, so the action bar ends up without home or up
        // buttons.
        initToolbar();

        if (mToolbar != null) {

            // White toolbar background behind the logo
            mToolbar.setBackgroundColor(getResources().getColor(R.color.white));

            if (mLogo != null) {
                // Get the logo used to display toolbar
                String logoPath = Prefs.getString("PREF_LOCAL_SCHOOL_LOGO_TOOLBAR", null);
                if (logoPath != null) {
                    File file = new File(logoPath);
                    // fit() waits for the view's measured size and centerInside() scales the file
                    // to fit within it without cropping.
                    Picasso.get()
                            .load(file)
                            .fit()
                            .centerInside()
                            .into(mLogo);
                }
                mLogo.setVisibility(View.VISIBLE);
            }
        }
    }
}
