/*
 * Shows one InboxReceiver as a checkbox row and reports each change of the check, with the bound
 * receiver, to an InboxContactCheckListener. init() inflates the layout, binds the views and
 * attaches the checkbox listener once. bind() sets the label and indents parent receivers by
 * margin_big. A tap anywhere on the row toggles the checkbox and reaches the listener the same
 * way, and setCheck() lets callers change the state with or without that report.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.InboxContactCheckListener;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

public class InboxContactWidget extends GenericWidgetView<InboxReceiver> {

    @BindView(R.id.parent)
    ViewGroup mParent;

    @BindView(R.id.checkbox)
    AppCompatCheckBox mCheckbox;

    private InboxContactCheckListener mListener;
    /**
     * Read by the checkbox listener when the change happens, so it always names the receiver bound
     * last.
     */
    private InboxReceiver mInboxReceiver;

    public InboxContactWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public InboxContactWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public InboxContactWidget(Context context) {
        super(context);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_inbox_contact, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);

        registerCheckboxListener();
    }

    private void registerCheckboxListener() {
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs for direct taps, for toggles from onParentClick() and for setChecked();
                // mListener must be set before any of these happen.
                mListener.onCheck(mInboxReceiver, isChecked);
            }
        });
    }

    @Override
    public void bind(InboxReceiver inboxReceiver) {
        mInboxReceiver = inboxReceiver;

        // Parent receivers get a label built from inbox_contact_cell_parent and the name; other
        // receivers show the name alone.
        if (inboxReceiver.isParent()) {
            mCheckbox.setText(mLangUtils.getString(R.string.inbox_contact_cell_parent, inboxReceiver.getName()));
        } else {
            mCheckbox.setText(inboxReceiver.getName());
        }

        // getDimension returns pixels as a float, and the cast truncates it, so 24.75 becomes 24.
        int parentPadding = (int) getResources().getDimension(R.dimen.margin_big);

        // New params on each bind replace the previous margin, so a reused row does not keep an
        // indent from an earlier parent receiver.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(inboxReceiver.isParent() ? parentPadding : 0, 0, 0, 0);

        mCheckbox.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.parent)
    public void onParentClick() {
        mCheckbox.toggle();
    }

    /**
     * With keepListener false, the listener is detached around setChecked(), so the change
     * is not reported to mListener. With true, it is reported.
     */
    public void setCheck(boolean check, boolean keepListener) {
        if (!keepListener)
            mCheckbox.setOnCheckedChangeListener(null);

        mCheckbox.setChecked(check);

        // A new listener object is attached here, and it behaves the same as the one from init().
        if (!keepListener)
            registerCheckboxListener();
    }

    public void setDarkBackground(boolean dark) {
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }

    public void setCheckListener(InboxContactCheckListener listener) {
        mListener = listener;
    }
}
