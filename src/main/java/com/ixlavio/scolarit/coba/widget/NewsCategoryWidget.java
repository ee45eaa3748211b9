/*
 * Shows one news category as a tile. bind widens the tile to the screen width less two margins and
 * loads the category photo through Picasso when a URL is given. It then sets the description as
 * the title and shows a badge counting the category's unseen news.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.News;
import com.ixlavio.scolarit.coba.model.NewsCategory;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WTextView;

/**
 * Tile for one news category, showing its photo, its description as the title, and a badge with the number
 * of unseen news.
 */
public class NewsCategoryWidget extends GenericWidgetView<NewsCategory> {

    @BindView(R.id.widget_layout)
    ViewGroup mWidgetLayout;
    @BindView(R.id.photo_news_category)
    ImageView mPhotoNews;
    @BindView(R.id.title_news_category)
    WTextView mTitleNews;
    @BindView(R.id.count_text)
    TextView mCountText;

    public NewsCategoryWidget(Context context) {
        super(context);
        init();
    }

    public NewsCategoryWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsCategoryWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void bind(NewsCategory value) {
        // The default display's width minus the margin dimension taken twice: a 1080 px screen
        // with a 16 px margin gives 1048 px.
        int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()
                - getResources().getDimensionPixelSize(R.dimen.news_category_widget_margin) - getResources().getDimensionPixelSize(R.dimen.news_category_widget_margin);

        // This is a minimum, so the tile can still grow wider than the computed width.
        mWidgetLayout.setMinimumWidth(width);
        // Both tests are true only for a non-empty URL; when loading is skipped, the image view
        // keeps whatever it showed before.
        if (!value.getUrlPhotoCategorie().equals("") ||!value.getUrlPhotoCategorie().isEmpty()) {
            Picasso.get().load(value.getUrlPhotoCategorie()).fit().centerCrop().into(mPhotoNews);
        }
        mTitleNews.setText(value.getDescription());
        // Counts news not yet seen: seen, unseen, unseen gives 2, and a count of 0 hides the badge
        // with GONE.
        int count = 0;
        for (News news : value.getNewsList()) {
            count += news.isSeen() ? 0 : 1;
        }
        mCountText.setText(String.valueOf(count));
        mCountText.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    private void init() {
        inflate(getContext(), R.layout.widget_news_category, this);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }
}
