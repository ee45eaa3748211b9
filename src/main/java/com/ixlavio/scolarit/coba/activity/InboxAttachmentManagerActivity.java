/*
 * Lets the user build a list of files to attach and returns that list to the caller. The starting
 * list comes from the URIs in the intent's EXTRA_INBOX_ATTACHMENT_LIST. More files are picked
 * through an external file picker, whose result feeds addFileToList. Each row's delete callback
 * removes its item from the adapter. The add button is shown only once write storage permission is
 * granted, either already or through the permission dialog. Tapping done returns the adapter's
 * URIs in list order under the same extra key.
 */
package com.ixlavio.scolarit.coba.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nononsenseapps.filepicker.FilePickerActivity;
import com.nononsenseapps.filepicker.Utils;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.InboxAttachmentWidgetListener;
import com.ixlavio.scolarit.coba.model.InboxAttachment;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.InboxAttachmentWidget;

import java.util.ArrayList;

/**
 * Permet à l'utilisateur de mettre en pièce jointe des fichiers
 */
public class InboxAttachmentManagerActivity extends BaseActivity implements InboxAttachmentWidgetListener {

    private static final String TAG = InboxAttachmentManagerActivity.class.getName();
    /**
     * Request code that ties the file picker launch in onAddLayoutClick to its result in
     * onActivityResult.
     */
    private static final int PICK_FILE_CODE = 100;

    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.empty_list)
    TextView mEmptyListText;
    @BindView(R.id.add_button)
    ImageView mAddButton;

    /**
     * Holds the attachments shown on screen; it is the only source of the list returned by
     * onDoneClick.
     */
    private GenericRecyclerAdapter<InboxAttachment> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inbox_attachment);
        ButterKnife.bind(this);

        trackGA(R.string.ga_screen_activity_attachment);

        setTitle(mLangUtils.getString(R.string.inbox_attachment_activity));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(ColorManager.getPrimaryColor()));
        }

        //On vérifie la permission d'écriture afin d'afficher le bouton ajout (le déclenchement visuelemnt du dialog Android nous permet d'afficher l'alerte de demande de permission)
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
            // The button stays hidden until onRequestPermissionsResult reports a grant for request
            // code 101.
            showAddButton(false);
            Logg.e(TAG, " permission denied for location");
        } else {
            showAddButton(true);
        }

        // The adapter must exist before the intent's URIs are added to it below.
        initRecyclerView();

        // The extra is optional; without it the list starts empty.
        if (getIntent() != null && getIntent().hasExtra("EXTRA_INBOX_ATTACHMENT_LIST")) {
            for (Uri uri : getIntent().<Uri>getParcelableArrayListExtra("EXTRA_INBOX_ATTACHMENT_LIST")) {
                addFileToList(uri);
            }
        }

        // After the initial fill, the empty text shows only if the intent brought no files.
        showEmptyText(mAdapter.getItemCount() == 0);

        initColors();

        initPiwik();
    }

    /**
     * Permet de tracker via piwik une action spécifique.
     */
    private void initPiwik() {
        trackPiwikEvent("Consulter la liste des pièces jointes");
    }

    /**
     * Màj des couleurs
     */

    private void initColors(){
        // The button takes the current primary color from ColorManager, and its ripple takes the
        // darker variant.
        mFab.setBackgroundTintList(ColorStateList.valueOf(ColorManager.getPrimaryColor()));
        mFab.setRippleColor(ColorManager.getPrimaryDarkColor());
    }

    /**
     * Permet de rendre visible ou non le bouton d'ajout de fichier à joindre.
     *
     * @param visible true ayant pour effet de l'afficher si nous possédons les droits fichiers
     */
    private void showAddButton(boolean visible) {
        mAddButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logg.d(TAG, "onActivityResult requestCode=" + requestCode + " result=" + resultCode);
        // Only picker results are handled; other request codes are ignored.
        switch (requestCode) {
            case PICK_FILE_CODE:
                if (resultCode == RESULT_OK) {
                    // The picker allows multiple selection, so several URIs may come back, and
                    // each becomes a row.
                    for (Uri uri : Utils.getSelectedFilesFromResult(data)) {
                        addFileToList(uri);
                    }

                    // Tracked once per successful pick, however many files were chosen.
                    trackPiwikEvent("Ajouter une pièce jointe");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the write storage permission is requested under code 101, so its result
                    // is the first entry; an empty array means the dialog was cancelled, and that
                    // case falls to the else branch.
                    showAddButton(true);
                } else {
                    showAddButton(false);
                    // A snackbar tells the user why the add button stays hidden.
                    Snackbar.make(mCoordinatorLayout, mLangUtils.getString(R.string.inbox_attachment_permission_denied_write_storage), Snackbar.LENGTH_LONG).show();
                }
                break;
            default:
                // If request is unknow, the default method of the super class is called
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Gére le clic sur le bouton terminée.
     */
    @OnClick(R.id.done_button)
    public void onDoneClick() {
        // URIs are copied in adapter order, so the caller receives the list as displayed,
        // including any starting URIs the user did not remove.
        ArrayList<Uri> result = new ArrayList<>();
        for (InboxAttachment a : mAdapter.getData()) {
            result.add(a.getUri());
        }

        Intent resultIntent = new Intent();
        // Uses the same key as the input extra, so the caller can pass the result back in on a
        // later launch.
        resultIntent.putParcelableArrayListExtra("EXTRA_INBOX_ATTACHMENT_LIST", result);
        setResult(RESULT_OK, resultIntent);

        finish();
    }


    /**
     * Permet d'ajouter un élément dans le {@link #mAdapter}
     *
     * @param uri lien vers le fichier
     */
    private void addFileToList(Uri uri) {
        // Resolves the URI to a File with the picker's helper, to take its name for display.
        String fileName = Utils.getFileForUri(uri).getName();

        Logg.d(TAG, "addFileToList fileName=" + fileName);
        InboxAttachment attachment = new InboxAttachment();
        attachment.setFilename(fileName);
        attachment.setUri(uri);

        // Hidden before adding, since the list can no longer be empty.
        showEmptyText(false);
        mAdapter.add(attachment);
        // The new item is last, so its position is the count minus one: with two items already
        // present, the count becomes 3 and position 2 is notified.
        mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
    }

    /**
     * Permet de créér et charger les données dans le RecyclerView
     */
    private void initRecyclerView() {
        // A fixed size lets the RecyclerView skip relaying itself out when item changes leave its
        // own size unchanged.
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new GenericRecyclerAdapter<InboxAttachment>(this) {

            @Override
            public GenericWidgetView<InboxAttachment> getItemView(ViewGroup parent, int viewType) {
                // Each row is an InboxAttachmentWidget created from the adapter's context.
                return new InboxAttachmentWidget(getContext());
            }

            // On each bind the row's listener is set to this activity, so its delete action
            // reaches onDeleteClick with that row's item; the cast relies on getItemView always
            // returning an InboxAttachmentWidget.
            @Override
            public void manageView(InboxAttachment item, ViewHolder holder, int position) {
                ((InboxAttachmentWidget)holder.widgetView).setListener(InboxAttachmentManagerActivity.this);
            }
        };

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reapplies the theme whenever the scroll state changes, such as when a scroll
                // starts and when it ends.
                ColorManager.themeRecyclerView(mRecycler);
            }
        });

        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Gére le clic sur le bouton d'ajout.
     */
    @OnClick(R.id.add_layout)
    public void onAddLayoutClick() {
        Intent i = new Intent(this, FilePickerActivity.class);
        // Multiple selection, no folder creation, files only, starting at the external storage
        // root; the chosen files come back through PICK_FILE_CODE.
        i.putExtra(FilePickerActivity.EXTRA_ALLOW_MULTIPLE, true);
        i.putExtra(FilePickerActivity.EXTRA_ALLOW_CREATE_DIR, false);
        i.putExtra(FilePickerActivity.EXTRA_MODE, FilePickerActivity.MODE_FILE);
        i.putExtra(FilePickerActivity.EXTRA_START_PATH, Environment.getExternalStorageDirectory().getPath());

        startActivityForResult(i, PICK_FILE_CODE);
    }

    /**
     * Permet d'afficher le texte si la liste des pièces jointes est vides
     *
     * @param visible true ayant pour effet de l'afficher si la liste est vide
     */
    private void showEmptyText(boolean visible) {
        mEmptyListText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteClick(InboxAttachment item) {
        // remove reports the item's former position, or -1 when the item was not in the list.
        int position = mAdapter.remove(item);

        if (position > -1){
            // Notifying only a real position keeps the adapter from animating a removal that did
            // not happen.
            mAdapter.notifyItemRemoved(position);
        }
    }
}
