/*
 * Fills one message-list row from an InboxMessage. bind sets the date, raw body and subject, then
 * chooses the name line by folder: sent and draft messages show recipients, and other folders show
 * the sender. Icons, name color and text style follow from read state, folder, urgency and
 * attachments. Each of these is set on both sides of its test, so a row that is bound again keeps
 * nothing from the earlier message.
 */
package com.ixlavio.scolarit.coba.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.model.InboxMessage;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;

/***
 * création du widget pour la messagerie
 */
public class MessageWidget extends GenericWidgetView<InboxMessage> {

    // Liaison et construction des objets
    @BindView(R.id.date)
    TextView mDateText;
    @BindView(R.id.subject)
    TextView mSubjectText;
    @BindView(R.id.message)
    TextView mMessageText;
    @BindView(R.id.username)
    TextView mUsernameText;
    @BindView(R.id.warning_image)
    ImageView mWarningImage;
    @BindView(R.id.read_state_image)
    ImageView mStateImage;
    @BindView(R.id.attachment_image)
    ImageView mAttachmentImage;
    @BindView(R.id.background)
    ViewGroup mBackgroundLayout;

    public MessageWidget(Context context) {
        super(context);
        init();
    }

    public MessageWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * création et liaison du widget pour la messagerie.
     */
    private void init() {
        // Inflation must come before ButterKnife.bind, because every bound id is looked up in the
        // views inflated here.
        inflate(getContext(), R.layout.widget_message, this);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    /**
     * Affichage des informations du message
     * @param value
     *          InboxMessage du message à affichier
     */
    @Override
    public void bind(InboxMessage value) {
        //gestion de l'affichage de la date
        // setText pour afficher la date
        mDateText.setText(DateUtils.formatDateInboxFormat(value.getDate()));
        // The plain text form of the body, not formatted content.
        mMessageText.setText(value.getMessageBrut());
        mSubjectText.setText(value.getSubject());
        // Folders are compared by id with the SENT and DRAFT constants; the same tests are
        // repeated below as isDraft and isSent.
        if (value.getInboxFolder().getId() == Constants.INBOX_FOLDER.SENT.getId()
                || value.getInboxFolder().getId() == Constants.INBOX_FOLDER.DRAFT.getId()) {
            StringBuilder stringBuilder = new StringBuilder();
            int recipientCount = value.getInboxRecipientToList().size();
            // gestion de l'affichage du receveur dans la liste
            if (recipientCount > 0) {
                stringBuilder.append(value.getInboxRecipientToList().get(0).getName());
                if (recipientCount > 1) {
                    stringBuilder.append(" +");
                    stringBuilder.append(recipientCount - 1);
                }
            }
            mUsernameText.setText(stringBuilder.toString());
        } else {
            mUsernameText.setText(value.getSenderName());
        }
        // GONE removes the warning icon's space for messages that are not urgent.
        mWarningImage.setVisibility(value.isUrgent() ? View.VISIBLE : View.GONE);
        boolean isDraft = value.getInboxFolder().getId() == Constants.INBOX_FOLDER.DRAFT.getId();
        boolean isSent = value.getInboxFolder().getId() == Constants.INBOX_FOLDER.SENT.getId();

        // Read messages get the read icon and a light name. Drafts and sent messages are
        // always shown the same way as read messages.
        if (value.isRead() || isDraft || isSent) {
            mStateImage.setImageResource(R.drawable.ic_mail_read);
            // Read, draft and sent rows get a light grey name; unread rows below get dark grey and
            // an icon tinted with the primary color, so they stand out.
            mUsernameText.setTextColor(getResources().getColor(R.color.light_grey));
        } else {
            Drawable unreadMailDrawable = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_mail_unread, ColorManager.getPrimaryColor());
            mStateImage.setImageDrawable(unreadMailDrawable);
            mUsernameText.setTextColor(getResources().getColor(R.color.dark_grey));
        }

        // si piece jointe alors on l affiche
        if (!value.getInboxAttachmentList().isEmpty()) {
            mAttachmentImage.setVisibility(View.VISIBLE);
            Drawable attachmentDrawable = ImageUtils.changeDrawableColor(getContext(), R.drawable.ic_attachment, ColorManager.getPrimaryColor());
            mAttachmentImage.setImageDrawable(attachmentDrawable);
        } else {
            mAttachmentImage.setVisibility(View.GONE);
        }

        // mettre en italique le message dans le brouillon
        mMessageText.setTypeface(null, isDraft ? Typeface.ITALIC : Typeface.NORMAL);
        mUsernameText.setTypeface(null, isDraft ? Typeface.ITALIC : Typeface.NORMAL);
        mSubjectText.setTypeface(null, isDraft ? Typeface.ITALIC : Typeface.NORMAL);
    }

}
