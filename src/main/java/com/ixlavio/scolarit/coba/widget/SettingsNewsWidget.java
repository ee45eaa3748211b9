/*
 * Displays one NewsCategory as a row with a title and a checkbox, and lets a click anywhere on the
 * row toggle that box. bind copies the category's description and selection state into the views
 * and keeps the category so check changes can report it. The change listener is attached only by
 * setChecked when its second argument is false. After that, each toggle, whether from a row click
 * or a direct tap, calls the GenericCheckListener with the stored category and the new state.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.GenericCheckListener;
import com.ixlavio.scolarit.coba.model.NewsCategory;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

public class SettingsNewsWidget extends GenericWidgetView<NewsCategory> {

    private GenericCheckListener<NewsCategory> mListener;
    /**
     * Category from the most recent bind; passed to the listener on each check change, so it
     * reflects whichever item this recycled row last showed.
     */
    private NewsCategory mNewsCategory;

    private static final String TAG = SessionWidget.class.getName();

    @BindView(R.id.title_title) TextView mTitleText;
    @BindView(R.id.checkbox) AppCompatCheckBox mCheckbox;

    @BindView(R.id.parent) ViewGroup mParent;

    public SettingsNewsWidget(Context context) {
        super(context);
        init();
    }

    public SettingsNewsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingsNewsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the row layout into this view before ButterKnife.bind, because binding looks up the
     * child ids and fails if they are not yet present. The layout params make the row full width
     * and as tall as its content.
     */
    private void init() {
        inflate(getContext(), R.layout.widget_settings_news, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @Override
    public void bind(NewsCategory newsCategory) {

        mNewsCategory = newsCategory;
        mTitleText.setText(newsCategory.getDescription());
        mCheckbox.setChecked(newsCategory.isSelect());

    }

    public void setDarkBackground(boolean dark) {
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }

    /**
     * Toggles through the checkbox rather than changing state directly, so a registered change
     * listener fires exactly as it would for a tap on the box; a disabled box ignores row clicks.
     */
    @OnClick(R.id.parent)
    public void onParentClick() {
        if(mCheckbox.isEnabled()) {
            mCheckbox.toggle();
        }
    }

    /**
     * When listener is false, the change listener is detached before the state changes and
     * attached again afterwards, so no onCheck is sent: setChecked(true, false) on an unchecked
     * box only updates the view. When listener is true, whatever listener is already attached sees
     * the change.
     */
    public void setChecked(boolean checked, boolean listener) {
        if(!listener) {
            mCheckbox.setOnCheckedChangeListener(null);
        }
        mCheckbox.setChecked(checked);
        if(!listener) {
            registerCheckboxListener();
        }
    }

    /**
     * The callback dereferences mListener, so setListener must be called before any check change
     * reaches it.
     */
    private void registerCheckboxListener() {
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListener.onCheck(mNewsCategory, isChecked);
            }
        });
    }

    public GenericCheckListener<NewsCategory> getListener() {
        return mListener;
    }

    public void setListener(GenericCheckListener<NewsCategory> mListener) {
        this.mListener = mListener;
    }
}
