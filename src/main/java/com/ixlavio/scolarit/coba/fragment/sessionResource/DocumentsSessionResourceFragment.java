/*
 * Shows a session's attached documents and opens the one tapped, downloading it first when no
 * local copy is recorded. newInstance stores the session key that the base class reads, and
 * onViewCreated records a tracking event once the list is set up. open either opens the stored
 * file or runs a two-step fetch: the network manager returns a URL, FileDownloader saves the file,
 * the database records its path, and FileHelper opens it. A progress dialog covers the fetch and
 * is hidden in every callback, and failures end in an alert or a snackbar.
 */
package com.ixlavio.scolarit.coba.fragment.sessionResource;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.koushikdutta.async.future.FutureCallback;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseApplication;
import com.ixlavio.scolarit.coba.cache.FileDownloader;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.SessionResource;
import com.ixlavio.scolarit.coba.model.network.NetworkDownloadAttachment;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.utils.FileHelper;
import com.ixlavio.scolarit.coba.utils.Logg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocumentsSessionResourceFragment extends BaseSessionResourceFragment {

    private static final String TAG = DocumentsSessionResourceFragment.class.getCanonicalName();

    public static DocumentsSessionResourceFragment newInstance(String sessionKey) {
        DocumentsSessionResourceFragment fragment = new DocumentsSessionResourceFragment();
        Bundle bundle = new Bundle();
        // Stored under the same argument name that BaseSessionResourceFragment.initData reads.
        bundle.putString("EXTRA_SESSION_KEY", sessionKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the list has already been filled when the event is recorded.
        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter les pi\u00e8ces jointe d'un cours");
    }

    @Override
    protected List<SessionResource> loadData() {
        // If the session object is no longer valid, initData looks it up again by key before its
        // document list is read.
        if (!mSession.isValid()) {
            initData();
        }
        Logg.d(TAG, "mSession " + mSession);
        Logg.d(TAG, "loadData " + mSession.getDocumentList());
        // A new list is returned because the base class sorts it in place, which leaves the
        // session's own list in its original order.
        return new ArrayList<>(mSession.getDocumentList());
    }

    @Override
    protected void open(final SessionResource sessionResource) {
        Logg.d(TAG, "open " + sessionResource);

        // A null or empty local path means the file was never downloaded; any other path is opened
        // directly.
        if ((sessionResource.getLocalPath() == null) || sessionResource.getLocalPath().isEmpty()) {
            showProgressDialog();
            mNetworkManager.downloadDocument(sessionResource.getKey(), new GenericNetworkCallback<NetworkDownloadAttachment>() {
                @Override
                public void onNetworkResult(NetworkDownloadAttachment result) {
                    Logg.d(TAG, "download end " + result);

                        // The filename is the text after the last slash, so ".../files/report.pdf"
                        // gives "report.pdf"; a URL with no slash gives lastIndexOf -1, plus 1 is
                        // 0, so the whole URL is used.
                        String filename = result.getUrl().substring(result.getUrl().lastIndexOf('/') + 1);
                        FileDownloader.downloadAttachmentFile(BaseApplication.getAppContext(), result.getUrl(), filename, new FutureCallback<File>() {
                            @Override
                            public void onCompleted(Exception e, File result) {
                                Logg.i(TAG, "download end e=" + e);
                                // Hidden for both success and failure, before any dialog is shown.
                                hideProgressDialog();
                                if (e == null) {
                                    Logg.d(TAG, "download end result.getPath() " + result.getPath());
                                    // Once the path is recorded, the next open of this resource
                                    // skips the download.
                                    mDatabaseManager.updateDocumentLocalPath(sessionResource, result.getPath());

                                    // If the saved file cannot be opened, the same generic alert
                                    // appears as for a failed download.
                                    if (!FileHelper.openDocumentFile(sessionResource)) {
                                        showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred),
                                                R.string.general_ok, null);
                                    }
                                } else {
                                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred),
                                            R.string.general_ok, null);
                                }
                            }
                        });

                }

                @Override
                public void onNetworkError(NetworkError error) {
                    hideProgressDialog();
                    // The generic update-error snackbar appears only when
                    // handleServiceNotAvailable returns false.
                    if (!handleServiceNotAvailable(error)) {
                        showSnackBar(mLangUtils.getString(R.string.general_update_error));
                    }
                    Logg.d(TAG, "download error " + error);
                }
            });
        } else if (!FileHelper.openDocumentFile(sessionResource)) {
                showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_error_occurred),
                        R.string.general_ok, null);
        }
    }
}
