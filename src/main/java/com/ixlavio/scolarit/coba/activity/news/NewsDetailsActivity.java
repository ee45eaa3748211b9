/*
 * Shows one news item passed as a Parcelable under EXTRA_NEWS_KEY: its photo, title, optional
 * date, description and a link row that opens the item's URL. onCreate binds the views, sets the
 * title and up navigation, reads the item, and then init fills the views. With no item, the views
 * stay as laid out.
 */
package com.ixlavio.scolarit.coba.activity.news;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.model.News;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.NavigationManager;

import java.util.Date;

public class NewsDetailsActivity extends BaseActivity {

    private static final String TAG = NewsCategoryListActivity.class.getName();

    @BindView(R.id.image_news)
    ImageView mImageNews;

    @BindView(R.id.title_news)
    TextView mTitleNews;

    @BindView(R.id.date_news)
    TextView mDateNews;

    @BindView(R.id.description_news)
    TextView mDescriptionNews;

    @BindView(R.id.url_news)
    TextView mUrlNews;

    @BindView(R.id.open_link_layout)
    ViewGroup mOpenLinkLayout;

    private News mNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);

        setTitle(getString(R.string.home_news));

        // Log an event to Google Analytics
        trackGA(R.string.ga_screen_activity_news);

        // Set the toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // getParcelableExtra returns null when the extra is absent, and init then fills nothing.
        mNews = getIntent().getParcelableExtra("EXTRA_NEWS_KEY");

        init();

        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Afficher le détail d'une actualité");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        if (mNews != null) {
            // The photo is fetched only for a non-null, non-empty URL. The avatar drawable shows
            // while loading and on failure. RGB_565 uses 2 bytes per pixel instead of 4 but drops
            // alpha.
            if (mNews.getUrlPhotoEvent() != null && !mNews.getUrlPhotoEvent().isEmpty()) {
                Picasso.get().load(mNews.getUrlPhotoEvent()).error(R.drawable.ic_avatar_empty_70dp)
                        .placeholder(R.drawable.ic_avatar_empty_70dp).fit().centerCrop().config(Bitmap.Config.RGB_565).into(mImageNews);
            }
            mTitleNews.setText(mNews.getTitleEvent());

            if (mNews.getDate() != null) {
                mDateNews.setVisibility(View.VISIBLE);
                // The raw webservice date string is parsed to a Date, then formatted with the
                // app's default pattern.
                Date date = DateUtils.parseWebserviceDate(mNews.getDate());
                mDateNews.setText(DateUtils.parseDateToDefaultFormat(date));
            } else {
                mDateNews.setVisibility(View.GONE);
            }
            mDescriptionNews.setText(mNews.getDescriptionEvent());

            // The link row is hidden when the link URL is an empty string.
            mOpenLinkLayout.setVisibility((mNews.getUrlLinkEvent().isEmpty() ? View.GONE : View.VISIBLE));
        }
    }

    @OnClick(R.id.open_link_layout)
    public void onOpenLink() {
        // Reached through the link row, which init shows only for a non-empty URL.
        NavigationManager.openURL(this, mNews.getUrlLinkEvent());
    }


}
