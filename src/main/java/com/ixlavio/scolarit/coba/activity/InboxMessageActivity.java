/*
 * Shows one stored inbox message and lets the user act on it. onCreate reads a message key from
 * the launching intent. initData loads the message from the local database and fills the header
 * views and a WebView, and onCreate then reports the read state to the server. The options menu
 * exists only when the message has attachments; picking one asks the server for a URL, downloads
 * that file through FileDownloader, records its local path and opens it. The floating buttons
 * delete, move, forward or reply; delete and move call the server first and remove the local copy
 * only in the success callback.
 */
package com.ixlavio.scolarit.coba.activity;

import android.Manifest.permission;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.koushikdutta.async.future.FutureCallback;
import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.cache.FileDownloader;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.InboxAttachmentFile;
import com.ixlavio.scolarit.coba.model.InboxFolder;
import com.ixlavio.scolarit.coba.model.InboxMessage;
import com.ixlavio.scolarit.coba.model.network.NetworkDownloadAttachment;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.FileHelper;
import com.ixlavio.scolarit.coba.utils.Logg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InboxMessageActivity extends BaseActivity {
    private static final String TAG = InboxMessageActivity.class.getName();

    @BindView(R.id.subject_text)
    TextView mSubjectText;
    @BindView(R.id.sent_by_text)
    TextView mSentByText;
    @BindView(R.id.sent_to_text)
    TextView mSentToText;
    @BindView(R.id.sent_cc_text)
    TextView mSentCcText;
    @BindView(R.id.sent_cci_text)
    TextView mSentCciText;
    @BindView(R.id.date_text)
    TextView mDateText;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.warning_image)
    ImageView mWarningImage;

    @BindView(R.id.right_labels)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.delete_fab)
    FloatingActionButton mDeleteFab;
    @BindView(R.id.move_fab)
    FloatingActionButton mMoveFab;
    @BindView(R.id.forward_fab)
    FloatingActionButton mForwardFab;
    @BindView(R.id.reply_fab)
    FloatingActionButton mReplyFab;

    /**
     * Loaded once in initData and null when the key matches no stored message; in that case
     * onCreate skips the read-state call and onCreateOptionsMenu shows no menu.
     */
    private InboxMessage mInboxMessage;
    /**
     * Taken from the EXTRA_INBOX_MESSAGE_KEY extra; used for the database lookup and passed
     * unchanged to WriteMessageActivity for forward and reply.
     */
    private String mMessageKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_message);
        ButterKnife.bind(this);

        setTitle(R.string.inbox_message_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mMessageKey = getIntent().getStringExtra("EXTRA_INBOX_MESSAGE_KEY");

        // initData sets mInboxMessage, so it has to run before the null check below.
        initData();
        // the message may be missing, in which case the activity is closing
        if (mInboxMessage != null) {
            sendMessageReadStateToServer();
        }
        initFab();

        // Requests external-storage write access with request code 101 when it is not yet granted;
        // in either case the only other effect here is a log line.
        checkPermissions();

        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter un message");
    }

    private void checkPermissions() {
        int checkPermission = ActivityCompat.checkSelfPermission(InboxMessageActivity.this, permission.WRITE_EXTERNAL_STORAGE);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    InboxMessageActivity.this,
                    new String[]{permission.WRITE_EXTERNAL_STORAGE},
                    101);
            Logg.e(TAG, " permission denied for WRITE_EXTERNAL_STORAGE");
        } else {
            Logg.e(TAG, " permission accepted for WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (mInboxMessage == null || mInboxMessage.getInboxAttachmentList().isEmpty()) {
            return false;
        } else {
            getMenuInflater().inflate(R.menu.inbox_message, menu);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The action bar's up arrow behaves exactly like the back button.
                onBackPressed();
                return true;
            case R.id.attachments:
                showAttachmentFiles();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showAttachmentFiles() {
        // Labels are built in attachment-list order, so the index the user taps (which) refers to
        // the same element of the list in the click handler.
        CharSequence[] items = new CharSequence[mInboxMessage.getInboxAttachmentList().size()];

        int i = 0;
        for (InboxAttachmentFile attachmentFile : mInboxMessage.getInboxAttachmentList()) {
            items[i] = attachmentFile.getName();
            i++;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.inbox_attachment_activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        downloadAttachment(mInboxMessage.getInboxAttachmentList().get(which));
                    }
                });

        builder.show();
    }

    /**
     * Two-step download: the network manager sends folder id, message number and attachment number
     * and gets back a URL, then FileDownloader fetches that URL into a file. The progress dialog
     * shown here stays up across both steps and is hidden in whichever final callback runs,
     * onCompleted or onNetworkError.
     */
    private void downloadAttachment(final InboxAttachmentFile file) {
        showProgressDialog();

        Logg.d(TAG, "will download attachment : " + file);
        mNetworkManager.downloadAttachment(mInboxMessage.getInboxFolder().getId(),
                mInboxMessage.getMessageNumber(), file.getNumber(),
                new GenericNetworkCallback<NetworkDownloadAttachment>() {
                    @Override
                    public void onNetworkResult(NetworkDownloadAttachment data) {
                        Logg.d(TAG, "download end " + data);

                        String filename = data.getUrl().substring(data.getUrl().lastIndexOf('/') + 1);
                        FileDownloader.downloadAttachmentFile(BaseApplication.getAppContext(),
                                data.getUrl(), filename,
                                new FutureCallback<File>() {
                                    @Override
                                    public void onCompleted(Exception e, File result) {
                                        Logg.d(TAG, "download end e=" + e);
                                        hideProgressDialog();
                                        // Only when the download reports no exception is the local
                                        // path stored, and it is stored before
                                        // FileHelper.openAttachmentFile runs.
                                        if (e == null) {
                                            Logg.d(TAG, "download end result.getPath() " + result.getPath());
                                            mDatabaseManager.updateAttachmentLocalPath(file, result.getPath());
                                            FileHelper.openAttachmentFile(file);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onNetworkError(NetworkError error) {
                        hideProgressDialog();
                        // When handleServiceNotAvailable returns false the generic update-error
                        // dialog is shown; when it returns true nothing more happens here.
                        if (!handleServiceNotAvailable(error)) {
                            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_update_error), R.string.general_cancel, null);
                        }
                        Logg.d(TAG, "download error " + error);
                    }
                });
    }

    /**
     * Labels the four action buttons with localized strings and tints them with the primary
     * colour, using the dark variant for the pressed state.
     */
    private void initFab() {
        mDeleteFab.setTitle(mLangUtils.getString(R.string.inbox_message_action_delete));
        mMoveFab.setTitle(mLangUtils.getString(R.string.inbox_message_action_move_folder));
        mForwardFab.setTitle(mLangUtils.getString(R.string.inbox_message_action_forward));
        mReplyFab.setTitle(mLangUtils.getString(R.string.inbox_message_action_reply));

        mFabMenu.setDrawingCacheBackgroundColor(ColorManager.getPrimaryColor());
        mDeleteFab.setColorNormal(ColorManager.getPrimaryColor());
        mDeleteFab.setColorPressed(ColorManager.getPrimaryDarkColor());
        mMoveFab.setColorNormal(ColorManager.getPrimaryColor());
        mMoveFab.setColorPressed(ColorManager.getPrimaryDarkColor());
        mForwardFab.setColorNormal(ColorManager.getPrimaryColor());
        mForwardFab.setColorPressed(ColorManager.getPrimaryDarkColor());
        mReplyFab.setColorNormal(ColorManager.getPrimaryColor());
        mReplyFab.setColorPressed(ColorManager.getPrimaryDarkColor());
    }

    /**
     * Marks the message as read on the server using its folder id and message number; success
     * needs no local change and a failure is only logged, so the screen behaves the same either
     * way.
     */
    private void sendMessageReadStateToServer() {
        mNetworkManager.sendMessageReadState(mInboxMessage.getInboxFolder().getId(),
                mInboxMessage.getMessageNumber(),
                new GenericNetworkCallback<NetworkGenericResponse>() {
                    @Override
                    public void onNetworkResult(NetworkGenericResponse data) {
                    }

                    @Override
                    public void onNetworkError(NetworkError error) {
                        Logg.e(TAG, "sendMessageReadStateToServer onNetworkError " + error);
                    }
                });
    }

    /**
     * Loads the message and fills every header view and the body. When no message matches the key
     * it shows an error dialog whose close button finishes the activity, and returns early,
     * leaving the views unfilled.
     */
    private void initData() {
        mInboxMessage = mDatabaseManager.getInboxMessage(mMessageKey);

        if (mInboxMessage == null) {
            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_update_error), R.string.general_close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return;
        }

        // The warning icon takes no space at all for non-urgent messages, because GONE is used
        // instead of INVISIBLE.
        mWarningImage.setVisibility(mInboxMessage.isUrgent() ? View.VISIBLE : View.GONE);

        mSentByText.setText(mLangUtils.getString(R.string.inbox_send_by, mInboxMessage.getSenderName()));

        String toRecipients = mInboxMessage.getInboxRecipientListAsString(Constants.INBOX_RECIPIENT_TYPE.TO.getId(), 5);
        String ccString = mInboxMessage.getInboxRecipientListAsString(Constants.INBOX_RECIPIENT_TYPE.CC.getId(), 5);
        String cciString = mInboxMessage.getInboxRecipientListAsString(Constants.INBOX_RECIPIENT_TYPE.CCI.getId(), 5);

        mSentToText.setText(mLangUtils.getString(R.string.inbox_send_to, toRecipients));
        mSentCcText.setText(mLangUtils.getString(R.string.inbox_send_cc, ccString));
        mSentCciText.setText(mLangUtils.getString(R.string.inbox_send_cci, cciString));

        // The To line always stays visible, while the Cc and Cci lines are hidden when their
        // recipient string is empty.
        if (ccString.isEmpty()) {
            mSentCcText.setVisibility(View.GONE);
        }
        if (cciString.isEmpty()) {
            mSentCciText.setVisibility(View.GONE);
        }

        mSubjectText.setText(mInboxMessage.getSubject());

        mDateText.setText(DateUtils.formatDateInboxFormat(mInboxMessage.getDate()));

        Logg.i(TAG, "message = " + mInboxMessage.getMessage());
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript stays off for message HTML; the colour 0x00000000 has alpha 0, so the layout
        // behind the WebView shows through.
        webSettings.setJavaScriptEnabled(false);
        mWebView.setBackgroundColor(0x00000000);
        // CRLF pairs become HTML breaks before wrapping, e.g. Hello\r\nBye is loaded as
        // <html>Hello<br/>Bye</html>; a lone \n is left as is and renders as plain whitespace.
        mWebView.loadDataWithBaseURL("", "<html>" + mInboxMessage.getMessage().replace("\r\n", "<br/>") + "</html>", "text/html", "UTF-8", "");
    }

    /**
     * What OK does depends on the current folder: in the trash folder it permanently deletes the
     * message on the server, anywhere else it moves the message to the trash through
     * performChangeFolder. The same flag picks the confirmation text.
     */
    @OnClick(R.id.delete_fab)
    public void onDeleteClick() {
        final boolean isCurrentFolderTrash = mInboxMessage.getInboxFolder().getId() == Constants.INBOX_FOLDER.TRASH.getId();

        showAlertDialog(R.string.general_delete, mLangUtils.getString(isCurrentFolderTrash ? R.string.inbox_message_action_delete_confirmation : R.string.inbox_message_action_move_trash_confirmation),
                R.string.general_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isCurrentFolderTrash) {
                            dialog.dismiss();
                            showProgressDialog();
                            mNetworkManager.deleteMessage(mInboxMessage.getMessageNumber(),
                                    new GenericNetworkCallback<NetworkGenericResponse>() {
                                        @Override
                                        public void onNetworkResult(NetworkGenericResponse data) {

                                            // The local copy goes away only after the server
                                            // confirms, and the screen then closes because the
                                            // message no longer exists locally.
                                            mDatabaseManager.removeInboxMessage(mInboxMessage);

                                            hideProgressDialog();
                                            finish();
                                        }

                                        @Override
                                        public void onNetworkError(NetworkError error) {
                                            hideProgressDialog();
                                            if (!handleServiceNotAvailable(error)) {
                                                showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.inbox_move_folder_message_error), R.string.general_ok, null);
                                            }
                                        }
                                    });
                        } else {
                            performChangeFolder(Constants.INBOX_FOLDER.TRASH.getId());
                        }
                    }
                },
                R.string.general_cancel, null);
    }

    /**
     * Offers every known folder except the message's current folder, drafts and sent as move
     * targets. folderNameList and folderIdList are appended in the same step, so a row position in
     * the dialog indexes both lists alike.
     */
    @OnClick(R.id.move_fab)
    public void onMoveClick() {
        List<InboxFolder> folderList = mDatabaseManager.getInboxFolders();

        final List<String> folderNameList = new ArrayList<>();
        final List<Integer> folderIdList = new ArrayList<>();

        int i = 0;
        int currentItem = 0;

        for (InboxFolder folder : folderList) {
            if (folder.getId() != mInboxMessage.getInboxFolder().getId() &&
                    folder.getId() != Constants.INBOX_FOLDER.DRAFT.getId() &&
                    folder.getId() != Constants.INBOX_FOLDER.SENT.getId()) {
                if (folder.getId() == mInboxMessage.getInboxFolder().getId()) {
                    currentItem = i;
                }
                folderNameList.add(folder.getName());
                folderIdList.add(folder.getId());
                i++;
            }
        }
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(folderNameList.toArray(new String[folderNameList.size()]), currentItem, null)
                .setPositiveButton(R.string.general_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        // The id argument identifies the pressed button, not a list row; with
                        // setSingleChoiceItems and a null listener, the chosen row is read from
                        // the dialog's list view instead.
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        performChangeFolder(folderIdList.get(selectedPosition));
                    }
                })
                .setNegativeButton(R.string.general_cancel, null)
                .show();
    }

    /**
     * Asks the server to move the message from its current folder to folderId. On success it
     * zeroes the last-refresh timestamps of both folders, removes the local copy and closes the
     * screen once the user acknowledges the dialog.
     */
    private void performChangeFolder(final int folderId) {
        showProgressDialog();
        mNetworkManager.changeMessageFolder(mInboxMessage.getInboxFolder().getId(),
                mInboxMessage.getMessageNumber(), folderId,
                new GenericNetworkCallback<NetworkGenericResponse>() {
                    @Override
                    public void onNetworkResult(NetworkGenericResponse data) {
                        Logg.d(TAG, "move folder = " + mInboxMessage + " folderId=" + folderId);
                        //clear the cache to refresh the inbox
                        Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.INBOX_MESSAGE + mInboxMessage.getInboxFolder().getId() + "-1", 0L);
                        Prefs.putLong("PREF_LAST_REFRESH" + UpdateManager.FEATURE.INBOX_MESSAGE + folderId + "-1", 0L);

                        // Runs only in the success callback, so a failed move leaves the local
                        // copy and the screen untouched.
                        mDatabaseManager.removeInboxMessage(mInboxMessage);

                        hideProgressDialog();
                        showAlertDialog(R.string.inbox_move_folder_title, mLangUtils.getString(R.string.inbox_move_folder_message), R.string.general_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onNetworkError(NetworkError error) {
                        hideProgressDialog();
                        if (!handleServiceNotAvailable(error)) {
                            showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.inbox_move_folder_message_error), R.string.general_ok, null);
                        }
                    }
                });
    }

    /**
     * Hands over the key rather than the message object, so WriteMessageActivity loads the message
     * itself; the mode travels as the enum constant's name.
     */
    @OnClick(R.id.forward_fab)
    public void onForwardClick() {
        Intent intent = new Intent(this, WriteMessageActivity.class);
        intent.putExtra("EXTRA_INBOX_MESSAGE_KEY", mMessageKey);
        intent.putExtra("EXTRA_INBOX_MODE", Constants.INBOX_MODE.FORWARD.name());
        startActivity(intent);
    }

    /**
     * Same hand-over as forward, differing only in the REPLY mode name.
     */
    @OnClick(R.id.reply_fab)
    public void onReplyClick() {
        Intent intent = new Intent(this, WriteMessageActivity.class);
        intent.putExtra("EXTRA_INBOX_MESSAGE_KEY", mMessageKey);
        intent.putExtra("EXTRA_INBOX_MODE", Constants.INBOX_MODE.REPLY.name());
        startActivity(intent);
    }
}
