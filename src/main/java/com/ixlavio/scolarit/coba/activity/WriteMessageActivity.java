/*
 * Composes an inbox message and sends it, with To, Cc and Cci receivers, attachments, a subject, a
 * rich-text body and an urgent flag. onCreate binds the views, colours them, then fills the form
 * from the intent; a stored message can prefill it as a reply, a forward or a draft. The receiver
 * and attachment lists live here. They are replaced whole by results from the contact picker and
 * the attachment manager, and each change is followed by a refresh of the matching text.
 * sendMessage checks the form, sends the receiver ids over the network, and on success removes a
 * sent draft's local copy and closes with RESULT_OK.
 */
package com.ixlavio.scolarit.coba.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.InboxAttachmentFile;
import com.ixlavio.scolarit.coba.model.InboxMessage;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.views.WTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Composes and sends an inbox message. Without extras it starts empty; "EXTRA_LIST_INBOX_RECEIVER"
 * prefills the To list, and "EXTRA_INBOX_MESSAGE_KEY" with "EXTRA_INBOX_MODE" (a
 * Constants.INBOX_MODE name) replies to, forwards or edits a stored message.
 */
public class WriteMessageActivity extends BaseActivity {

    /**
     * The four request codes let onActivityResult tell which list a returning result replaces.
     */
    private static final int REQUEST_TO = 201;
    private static final int REQUEST_CC = 202;
    private static final int REQUEST_CCI = 203;
    private static final int REQUEST_ATTACHMENT = 204;

    @BindView(R.id.to_layout)
    TextView mToLayout;
    @BindView(R.id.cc_layout)
    TextView mCcLayout;
    @BindView(R.id.cci_layout)
    TextView mCciLayout;
    @BindView(R.id.subject_text)
    AppCompatEditText mSubjectText;
    @BindView(R.id.message_text)
    RichEditor mMessageText;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.all_option_layout)
    ViewGroup mAllOptionLayout;
    @BindView(R.id.full_option_button)
    ImageView mShowFullOptionButton;
    @BindView(R.id.attachment_image)
    ImageView mAttachmentImage;
    @BindView(R.id.attachment_text)
    WTextView mAttachmentText;
    @BindView(R.id.urgent_checkbox)
    AppCompatCheckBox mCheckBox;
    @BindView(R.id.action_txt_color)
    ImageView mTxtColorButton;
    @BindView(R.id.action_bg_color)
    ImageView mBgColorButton;
    @BindView(R.id.action_bold)
    ImageView mBoldButton;
    @BindView(R.id.action_underline)
    ImageView mUnderlineButton;
    @BindView(R.id.action_italic)
    ImageView mItalicButton;
    @BindView(R.id.action_undo)
    ImageView mUndoButton;
    @BindView(R.id.action_redo)
    ImageView mRedoButton;
    @BindView(R.id.action_insert_link)
    ImageView mLinkButton;
    @BindView(R.id.action_insert_checkbox)
    ImageView mCheckboxButton;
    @BindView(R.id.option_viewgroup)
    ViewGroup mOptionViewGroup;

    /**
     * The names are shown on screen, and only the ids are sent (see receiverIds). Picker results
     * replace these lists rather than adding to them.
     */
    private ArrayList<InboxReceiver> mToList = new ArrayList<>();
    private ArrayList<InboxReceiver> mCcList = new ArrayList<>();
    private ArrayList<InboxReceiver> mCciList = new ArrayList<>();
    /**
     * Content Uris passed to the sender as they are; filled from a forwarded message or draft, or
     * from the attachment manager.
     */
    private ArrayList<Uri> mAttachmentList = new ArrayList<>();

    /**
     * Key of the message replied to, forwarded or edited; empty for a new message.
     */
    private String mObjectKey = "";

    /**
     * The last colours picked. Each picker opens on its colour; they start as white and black in
     * onCreate.
     */
    private int mCurrentBgColor;
    private int mCurrentTextColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_message);
        // Must come before initColors and initData, which both use bound views.
        ButterKnife.bind(this);

        setTitle(mLangUtils.getString(R.string.sidebar_send_message));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mCurrentBgColor = getResources().getColor(R.color.white);
        mCurrentTextColor = getResources().getColor(R.color.black);

        initColors();
        initData();
        // Runs after initData because it only registers a listener for the first layout pass.
        measureMessageText();
    }

    /**
     * Fills the form from the extras: prefilled receivers, then the stored message for a reply,
     * a forward or a draft.
     */
    private void initData() {
        ArrayList<InboxReceiver> receivers = getIntent().getParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER");
        if (receivers != null) {
            mToList.addAll(receivers);
        }

        // valueOf throws IllegalArgumentException for a name that is not an INBOX_MODE constant.
        // No extra means NORMAL.
        String modeName = getIntent().getStringExtra("EXTRA_INBOX_MODE");
        Constants.INBOX_MODE mode = modeName != null ? Constants.INBOX_MODE.valueOf(modeName) : Constants.INBOX_MODE.NORMAL;
        String messageKey = getIntent().getStringExtra("EXTRA_INBOX_MESSAGE_KEY");
        // With a mode but no message key, message is null and the form starts as a new message.
        InboxMessage message = messageKey != null ? mDatabaseManager.getInboxMessage(messageKey) : null;

        // Two line breaks always come before the stored signature, so an unset signature still
        // leaves an empty first paragraph to type in.
        String signature = "<br/><br/>" + Prefs.getString("PREF_USER_INBOX_SIGN", "");
        String body = signature;

        // NORMAL with a message adds nothing and leaves mObjectKey empty, so the send counts as a
        // new message.
        if (message != null && mode != Constants.INBOX_MODE.NORMAL) {
            mObjectKey = message.getKey();
            String subject = message.getSubject() != null ? message.getSubject() : "";

            switch (mode) {
                case REPLY:
                    InboxReceiver sender = new InboxReceiver();
                    sender.setId(message.getSenderId());
                    // The sender id is used as both id and key, since the message holds no
                    // separate sender key.
                    sender.setKey(message.getSenderId());
                    sender.setName(message.getSenderName());
                    mToList.add(sender);
                    // The prefix is added only when missing: "Math" becomes "RE: Math", while "RE:
                    // Math" stays as it is.
                    mSubjectText.setText(subject.startsWith("RE: ") ? subject : "RE: " + subject);
                    body = signature + quote(message);
                    break;
                case FORWARD:
                    mSubjectText.setText(subject.startsWith("TR: ") ? subject : "TR: " + subject);
                    body = signature + quote(message);
                    addLocalAttachments(message);
                    break;
                case EDIT_DRAFT:
                    mToList.addAll(message.getInboxRecipientToList());
                    mCcList.addAll(message.getInboxRecipientCcList());
                    mCciList.addAll(message.getInboxRecipientCciList());
                    mSubjectText.setText(subject);
                    mCheckBox.setChecked(message.isUrgent());
                    // A draft's body is taken as stored, without signature or quote, with CRLF
                    // line breaks turned into HTML breaks.
                    body = message.getMessage() != null ? message.getMessage().replace("\r\n", "<br/>") : "";
                    addLocalAttachments(message);
                    break;
                default:
                    break;
            }
        }

        // Set once here. The editor's HTML is read back only in sendMessage.
        mMessageText.setHtml(body);

        // Cc and Cci stay folded away unless the message already has such receivers.
        mAllOptionLayout.setVisibility(mCcList.isEmpty() && mCciList.isEmpty() ? View.GONE : View.VISIBLE);

        refreshReceivers();
        refreshAttachments();
    }

    /**
     * @return the original message under a separator, with its sender, receivers, date and subject
     */
    private String quote(InboxMessage message) {
        // CRLF becomes an HTML break, so a plain-text original keeps its lines inside the HTML
        // blockquote.
        String original = message.getMessage() != null ? message.getMessage().replace("\r\n", "<br/>") : "";
        return "<br/><br/><hr/>"
                + mLangUtils.getString(R.string.inbox_send_by, message.getSenderName()) + "<br/>"
                + mLangUtils.getString(R.string.inbox_send_to, message.getInboxRecipientListAsString(Constants.INBOX_RECIPIENT_TYPE.TO.getId(), 5)) + "<br/>"
                + (message.getDate() != null ? DateUtils.formatDateInboxFormat(message.getDate()) + "<br/>" : "")
                + (message.getSubject() != null ? message.getSubject() : "") + "<br/><br/>"
                + "<blockquote>" + original + "</blockquote>";
    }

    /**
     * Only attachments already downloaded to the device can be sent again.
     */
    private void addLocalAttachments(InboxMessage message) {
        // A message with no attachment list adds nothing.
        if (message.getInboxAttachmentList() == null) {
            return;
        }
        for (InboxAttachmentFile file : message.getInboxAttachmentList()) {
            // Files that were never downloaded, or whose local copy is gone, are skipped without
            // notice.
            if (file.getLocalPath() != null && new File(file.getLocalPath()).exists()) {
                // The same content Uri as the file picker gives, which the sending code decodes
                mAttachmentList.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(file.getLocalPath())));
            }
        }
    }

    /**
     * Called after any change to the three receiver lists, so the labels always match them.
     */
    private void refreshReceivers() {
        mToLayout.setText(receiverNames(mToList));
        mCcLayout.setText(receiverNames(mCcList));
        mCciLayout.setText(receiverNames(mCciList));
    }

    /**
     * Joins names with "; " between them. [Anna, Ben] gives "Anna; Ben", and a null name adds an
     * empty segment, so [Anna, null] gives "Anna; ".
     */
    private static String receiverNames(List<InboxReceiver> receivers) {
        StringBuilder builder = new StringBuilder();
        for (InboxReceiver receiver : receivers) {
            if (builder.length() > 0) {
                builder.append("; ");
            }
            builder.append(receiver.getName() != null ? receiver.getName().trim() : "");
        }
        return builder.toString();
    }

    /**
     * Keeps list order, so ids line up with the names shown. A null id is added as null.
     */
    private static List<String> receiverIds(List<InboxReceiver> receivers) {
        List<String> ids = new ArrayList<>();
        for (InboxReceiver receiver : receivers) {
            ids.add(receiver.getId());
        }
        return ids;
    }

    /**
     * Shows the count after the label, as in "label (2)". The icon is tinted with the primary
     * colour only while the list is not empty.
     */
    private void refreshAttachments() {
        mAttachmentText.setText(mLangUtils.getString(R.string.inbox_attachment_activity) + " (" + mAttachmentList.size() + ")");
        if (mAttachmentList.isEmpty()) {
            mAttachmentImage.clearColorFilter();
        } else {
            mAttachmentImage.setColorFilter(ColorManager.getPrimaryColor());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result leaves all lists as they were.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TO:
            case REQUEST_CC:
            case REQUEST_CCI:
                ArrayList<InboxReceiver> receivers = data.getParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER");
                // Picks the target list from the request code, so one block serves all three
                // receiver fields.
                ArrayList<InboxReceiver> list = requestCode == REQUEST_TO ? mToList : requestCode == REQUEST_CC ? mCcList : mCciList;
                // The result replaces the list entirely. A result without the extra leaves the
                // list empty.
                list.clear();
                if (receivers != null) {
                    list.addAll(receivers);
                }
                refreshReceivers();
                break;
            case REQUEST_ATTACHMENT:
                ArrayList<Uri> attachments = data.getParcelableArrayListExtra("EXTRA_INBOX_ATTACHMENT_LIST");
                // Replaced entirely, like the receivers; the attachment manager returns the full
                // list, not only new items.
                mAttachmentList.clear();
                if (attachments != null) {
                    mAttachmentList.addAll(attachments);
                }
                refreshAttachments();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current list so the contact screen starts with the existing choice. Its reply
     * comes back in onActivityResult under the given request code.
     */
    private void openContacts(ArrayList<InboxReceiver> receivers, int requestCode) {
        Intent intent = new Intent(this, InboxContactActivity.class);
        intent.putParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER", receivers);
        startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.to_button)
    void onToClick() {
        openContacts(mToList, REQUEST_TO);
    }

    @OnClick(R.id.cc_button)
    void onCcClick() {
        openContacts(mCcList, REQUEST_CC);
    }

    @OnClick(R.id.cci_button)
    void onCciClick() {
        openContacts(mCciList, REQUEST_CCI);
    }

    @OnClick(R.id.add_attachment_layout)
    void onAddAttachmentClick() {
        Intent intent = new Intent(this, InboxAttachmentManagerActivity.class);
        intent.putParcelableArrayListExtra("EXTRA_INBOX_ATTACHMENT_LIST", mAttachmentList);
        startActivityForResult(intent, REQUEST_ATTACHMENT);
    }

    @OnClick(R.id.full_option_button)
    void onShowFullOptionsClick() {
        // Toggles the Cc and Cci area. The 180 degree turn flips the arrow icon while the area is
        // open.
        boolean show = mAllOptionLayout.getVisibility() != View.VISIBLE;
        mAllOptionLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mShowFullOptionButton.setRotation(show ? 180 : 0);
    }

    /**
     * Needs a receiver and a subject; on success the screen closes with RESULT_OK.
     */
    @OnClick(R.id.fab)
    void sendMessage() {
        // An unset editable counts as an empty subject, and a subject of only spaces also fails
        // the check.
        String subject = mSubjectText.getText() != null ? mSubjectText.getText().toString().trim() : "";
        // One receiver in any of the three lists is enough.
        if ((mToList.isEmpty() && mCcList.isEmpty() && mCciList.isEmpty()) || subject.isEmpty()) {
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.agenda_compose_error_form), R.string.general_ok, null);
            return;
        }
        String body = mMessageText.getHtml() != null ? mMessageText.getHtml() : "";

        // The progress dialog stays up until one of the two callbacks hides it.
        showProgressDialog();
        // mObjectKey ties the send to the message replied to, forwarded or edited. Each list is
        // turned into ids just before sending.
        mNetworkManager.sendInboxMessage(receiverIds(mToList), receiverIds(mCcList), receiverIds(mCciList), mAttachmentList, subject, body,
                mCheckBox.isChecked(), mObjectKey, new GenericNetworkCallback<NetworkGenericResponse>() {
                    @Override
                    public void onNetworkResult(NetworkGenericResponse result) {
                        hideProgressDialog();
                        // A sent draft leaves the Draft folder on the server: its local copy goes too
                        InboxMessage draft = mDatabaseManager.getInboxMessage(mObjectKey);
                        // Only messages in the Draft folder are removed, so replying to or
                        // forwarding a received message keeps it.
                        if (draft != null && draft.getInboxFolder().getId() == Constants.INBOX_FOLDER.DRAFT.getId()) {
                            mDatabaseManager.removeInboxMessage(draft);
                        }
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onNetworkError(NetworkError error) {
                        hideProgressDialog();
                        // The generic alert is shown only when handleServiceNotAvailable reports
                        // that it did not handle the error itself.
                        if (!handleServiceNotAvailable(error)) {
                            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred), R.string.general_ok, null);
                        }
                    }
                });
    }

    /**
     * Gives the editor the height it has after the first layout.
     */
    private void measureMessageText() {
        // The editor's height is known only after the first layout, so it is set from a one-time
        // layout listener.
        mMessageText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mMessageText.setEditorHeight(mMessageText.getHeight());
                        // Removed on its first call, so later layouts do not resize the editor
                        // again.
                        mMessageText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
        );
    }

    @OnClick(R.id.action_undo)
    void onEditorUndo() {
        mMessageText.undo();
    }

    @OnClick(R.id.action_redo)
    void onEditorRedo() {
        mMessageText.redo();
    }

    @OnClick(R.id.action_bold)
    void onEditorBold() {
        mMessageText.setBold();
    }

    @OnClick(R.id.action_italic)
    void onEditorItalic() {
        mMessageText.setItalic();
    }

    @OnClick(R.id.action_underline)
    void onEditorUnderline() {
        mMessageText.setUnderline();
    }

    @OnClick(R.id.action_bg_color)
    void onEditorBgColor() {
        // Opens on the last chosen background colour. OK applies it to the editor and stores it
        // for next time; Cancel changes nothing.
        ColorPickerDialogBuilder.with(this)
                .setTitle(mLangUtils.getString(R.string.write_message_choose_color))
                .initialColor(mCurrentBgColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(mLangUtils.getString(R.string.general_ok), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        mCurrentBgColor = selectedColor;
                        mMessageText.setTextBackgroundColor(selectedColor);
                    }
                })
                .setNegativeButton(mLangUtils.getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                })
                .build()
                .show();
    }

    @OnClick(R.id.action_txt_color)
    void onEditorTextColor() {
        // Works like onEditorBgColor but for the text colour and mCurrentTextColor.
        ColorPickerDialogBuilder.with(this)
                .setTitle(mLangUtils.getString(R.string.write_message_choose_color))
                .initialColor(mCurrentTextColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton(mLangUtils.getString(R.string.general_ok), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        mCurrentTextColor = selectedColor;
                        mMessageText.setTextColor(selectedColor);
                    }
                })
                .setNegativeButton(mLangUtils.getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                })
                .build()
                .show();
    }

    @OnClick(R.id.action_insert_link)
    void onEditorAddLink() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WriteMessageActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_add_link, null);

        builder.setView(view);
        builder.setTitle(mLangUtils.getString(R.string.write_message_add_link));

        final EditText linkText = (EditText) view.findViewById(R.id.link_edit_text);
        final EditText textText = (EditText) view.findViewById(R.id.text_edit_text);

        builder.setPositiveButton(mLangUtils.getString(R.string.general_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both fields go to the editor as typed, empty ones included.
                mMessageText.insertLink(linkText.getText().toString(), textText.getText().toString());
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(mLangUtils.getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @OnClick(R.id.action_insert_checkbox)
    void onEditorAddCheckbox() {
        mMessageText.insertTodo();
    }

    /**
     * Colours the option bar, the editor buttons and the urgent checkbox with the primary colour.
     */
    private void initColors() {
        mOptionViewGroup.setBackgroundColor(ColorManager.getPrimaryColor());
        mCheckBox.setSupportButtonTintList(ColorStateList.valueOf(ColorManager.getPrimaryColor()));
        ImageView[] buttons = {mTxtColorButton, mBgColorButton, mBoldButton, mUnderlineButton, mItalicButton, mUndoButton, mRedoButton,
                mLinkButton, mCheckboxButton};
        for (ImageView button : buttons) {
            // setBackground exists only from API 16 on. Older versions get a flat primary colour
            // instead of the selector drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                button.setBackground(mColorManager.getPrimarySelector());
            } else {
                button.setBackgroundColor(ColorManager.getPrimaryColor());
            }
        }
    }
}
