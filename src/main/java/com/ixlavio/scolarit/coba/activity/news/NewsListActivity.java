/*
 * Lists the news of one category, read from the local database under the category key passed in
 * the launch intent. onCreate binds the views, then builds the recycler; that step also does the
 * first load and sets whether the empty-list text shows. postLoadData then checks the launch
 * intent for a news key and, if one matches a loaded item, opens that item straight away. Tapping
 * a row marks the item as seen and starts NewsDetailsActivity with the News object as an extra.
 */
package com.ixlavio.scolarit.coba.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.model.News;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.NewsWidget;

public class NewsListActivity extends BaseActivity {

    private static final String TAG = NewsCategoryListActivity.class.getName();

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    private GenericRecyclerAdapter<News> mAdapter;
    @BindView(R.id.empty_list)
    TextView mEmptyListText;

    /**
     * Category whose news are shown; loadData passes it to getNewsCategory on every reload.
     */
    private String mCategoryKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        trackGA(R.string.ga_screen_activity_news);

        setTitle(getString(R.string.home_news));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // If the launching intent has no such extra this is null, and null is what loadData passes
        // to getNewsCategory.
        mCategoryKey = getIntent().getStringExtra("EXTRA_NEWS_CATEGORY_KEY");

        initRecyclerView();

        // Must run after initRecyclerView, because it searches mAdapter's data, which only the
        // loadData call inside initRecyclerView has filled.
        postLoadData();

        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter la liste des actualités d'une catégorie");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Every row is a NewsWidget, and a click on the row opens that row's News.
        mAdapter = new GenericRecyclerAdapter<News>(this) {

            @Override
            public GenericWidgetView<News> getItemView(ViewGroup parent, int viewType) {
                return new NewsWidget(getContext());
            }

            @Override
            public void manageClickListeners(final News data, View view, int position) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openNewsActivity(data);
                        ((NewsWidget) view).setParentBackgroundResource(R.drawable.background_selector_default);
                    }
                });
            }
        };

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The theme is reapplied each time the scroll state changes (dragging, settling,
                // idle), so rows that scrolled into view get themed too.
                ColorManager.themeRecyclerView(mRecycler);
            }
        });

        mRecycler.setAdapter(mAdapter);

        loadData();

        // Visibility is set only here, after the first load; later loadData calls do not update
        // it.
        mEmptyListText.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openNewsActivity(News news) {
        // The item is recorded as seen before navigating, whichever path led here (row tap or the
        // key from the launch intent).
        mDatabaseManager.setNewsSeen(news.getKey());

        Logg.i(TAG,"openNewsActivity EXTRA_NEWS_KEY "+getIntent().getStringExtra("EXTRA_NEWS_KEY"));
        Intent intent = new Intent(this, NewsDetailsActivity.class);
        intent.putExtra("EXTRA_NEWS_KEY", news);
        // Dropping the key from the launch intent means later checks of that intent, like the one
        // in postLoadData, no longer find it.
        getIntent().removeExtra("EXTRA_NEWS_KEY");
        startActivity(intent);
    }

    private void postLoadData() {
        // If the key matches no loaded item, nothing opens, but the list is still reloaded below.
        if (getIntent().hasExtra("EXTRA_NEWS_KEY")) {
            String key = getIntent().getStringExtra("EXTRA_NEWS_KEY");
            for (News i : mAdapter.getData()) {
                if (i.getKey().equals(key)) {
                    openNewsActivity(i);
                    // Only the first item with a matching key is opened.
                    break;
                }
            }
            //reload data
            loadData();
        }
    }

    private void loadData() {
        // Clearing before addAll replaces the whole list rather than appending, and
        // notifyDataSetChanged redraws every row.
        mAdapter.clear();
        mAdapter.addAll(mDatabaseManager.getNewsCategory(mCategoryKey).getEvent());
        mAdapter.notifyDataSetChanged();

        Logg.i(TAG,"news loadData "+mAdapter.getData());
    }

}
