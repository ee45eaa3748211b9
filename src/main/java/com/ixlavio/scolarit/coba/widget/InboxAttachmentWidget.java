/*
 * Shows one InboxAttachment as a row with an attachment icon, the file name and a delete control.
 * bind() stores the attachment and fills the views, and a tap on the delete button passes the
 * stored attachment to the listener. setDarkBackground() switches between two fixed message
 * background colors. init() must inflate the layout before ButterKnife.bind so that the views
 * exist.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.callbacks.InboxAttachmentWidgetListener;
import com.ixlavio.scolarit.coba.model.InboxAttachment;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

public class InboxAttachmentWidget extends GenericWidgetView<InboxAttachment> {

    @BindView(R.id.parent)
    ViewGroup mParent;

    @BindView(R.id.file_text)
    TextView mFileText;

    @BindView(R.id.attachment_image)
    ImageView mAttachmentImage;

    private InboxAttachmentWidgetListener mListener;
    /**
     * Set by bind(); onDeleteClick reports this attachment.
     */
    private InboxAttachment mInboxAttachment;

    public InboxAttachmentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public InboxAttachmentWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public InboxAttachmentWidget(Context context) {
        super(context);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_inbox_attachment, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);
    }

    @Override
    public void bind(InboxAttachment inboxAttachment) {
        mInboxAttachment = inboxAttachment;

        // The icon is rebuilt on each bind from ic_attachment and the primary color as read at
        // that moment.
        Drawable attachmentDrawable = ImageUtils.changeDrawableColor(getContext(),
                R.drawable.ic_attachment,
                ColorManager.getInstance().getPrimaryColor());

        // setBackground exists only from API 16 (Jelly Bean) onward; older devices need
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mAttachmentImage.setBackground(attachmentDrawable);
        else
            mAttachmentImage.setBackgroundDrawable(attachmentDrawable);

        mFileText.setText(mInboxAttachment.getFilename());
    }

    @OnClick(R.id.delete_button)
    public void onDeleteClick() {
        // mListener must be set through setListener before the first tap, or it is null here.
        mListener.onDeleteClick(mInboxAttachment);
    }

    public void setDarkBackground(boolean dark) {
        mParent.setBackgroundColor(getContext().getResources().getColor(dark ? R.color.message_dark_background : R.color.message_light_background));
    }

    public void setListener(InboxAttachmentWidgetListener listener) {
        mListener = listener;
    }
}
