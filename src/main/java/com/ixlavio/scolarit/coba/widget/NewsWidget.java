/*
 * Shows one news item in a row. bind loads the photo through Picasso when a URL is present and
 * sets the title and description. It parses the date from the web-service format and formats it
 * again for display, and it picks a background that marks unseen items.
 * setParentBackgroundResource lets callers replace that background after bind.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.News;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WTextView;

import java.util.Date;

/**
 * Widget pour chaque evenement affiché.
 */
public class NewsWidget extends GenericWidgetView<News> {

    /**
     * Tag for the Logg call in bind, built from the class's canonical name.
     */
    private static final String TAG = NewsWidget.class.getCanonicalName();

    @BindView(R.id.photo_news)
    ImageView mPhotoNews;
    @BindView(R.id.title_news)
    WTextView mTitleNews;
    @BindView(R.id.desciption_news)
    WTextView mDescriptionNews;
    @BindView(R.id.date_news)
    WTextView mDateNews;
    @BindView(R.id.parent)
    ViewGroup mParent;

    public NewsWidget(Context context) {
        super(context);
        init();
    }

    public NewsWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Méthode privé qui initialise le widget. Binding et configuration
     */
    private void init() {
        // Inflation must come before ButterKnife.bind so the bound ids exist among the children.
        inflate(getContext(), R.layout.widget_news, this);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    /**
     * Surcharge de cette méthode qui permet de mettre à jour les informations dans le widget.
     * La photo, le titre, la date, la description.
     * @param value l'evenement qui est a afficher.
     */
    @Override
    public void bind(News value) {
        // Logs the whole item on every bind, using its string form.
        Logg.i(TAG, "news = " + value);
        // A null or empty URL skips loading, so the image view keeps its previous picture.
        if (value.getUrlPhotoEvent() != null && !value.getUrlPhotoEvent().isEmpty()) {
            Picasso.get()
                    .load(value.getUrlPhotoEvent())
                    .fit()
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565)
                    .into(mPhotoNews);
        }
        mTitleNews.setText(value.getTitleEvent());
        // VISIBLE is set again here because a previous item without a date may have hidden this
        // view.
        if (value.getDate() != null) {
            mDateNews.setVisibility(View.VISIBLE);
            Date date = DateUtils.parseWebserviceDate(value.getDate());
            mDateNews.setText(DateUtils.parseDateToDefaultFormat(date));
        } else {
            mDateNews.setVisibility(View.GONE);
        }
        // Seen items get the default selector drawable; unseen items get a plain color resource as
        // background.
        mParent.setBackgroundResource(value.isSeen() ? R.drawable.background_selector_default : R.color.news_not_seen_background);
        mDescriptionNews.setText(value.getDescriptionEvent());
    }

    /**
     * bind sets this background again, so a value set here lasts only until the next bind.
     */
    public void setParentBackgroundResource(@DrawableRes int resId) {
        mParent.setBackgroundResource(resId);
    }

}
