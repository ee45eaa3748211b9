/*
 * Lets the user pick which news categories they want, each shown as a checkable row. Categories
 * load from the local database first; if UpdateManager allows it, they are fetched from the server
 * and the list is reloaded from the database afterwards. Checking a row updates the matching
 * in-memory copy and sets a change flag. Leaving by back or up either just closes the screen, or,
 * if anything changed, sends the selected keys joined by '~' to the server and closes only once
 * that succeeds.
 */
package com.ixlavio.scolarit.coba.activity.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericCheckListener;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.NewsCategory;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.model.network.NetworkNewsCategory;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.SettingsNewsWidget;

import java.util.List;

public class NewsPreferenceActivity extends BaseActivity implements GenericCheckListener<NewsCategory> {

    private static final String TAG = NewsPreferenceActivity.class.getName();

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    private GenericRecyclerAdapter<NewsCategory> mAdapter;

    /**
     * Set by any onCheck call, even one that toggles a row back to its first state, and never
     * reset; it decides whether leaving goes through sendToServer.
     */
    private boolean mHasChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_preferences);
        ButterKnife.bind(this);

        setTitle(R.string.preference_notification_news_activity);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        initRecyclerView();
        initData();
    }

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new GenericRecyclerAdapter<NewsCategory>(this) {

            @Override
            public GenericWidgetView<NewsCategory> getItemView(ViewGroup parent, int viewType) {
                return new SettingsNewsWidget(NewsPreferenceActivity.this);
            }

            @Override
            public void manageView(NewsCategory object, ViewHolder holder, int currentPosition) {
                SettingsNewsWidget view = (SettingsNewsWidget) holder.widgetView;
                // The activity is the listener, so toggling a row calls onCheck below.
                view.setListener(NewsPreferenceActivity.this);
                // The checked state comes from the model each time a row is bound, because
                // recycled rows still show the state of the item they held before.
                view.setChecked(object.isSelect(), false);
            }
        };

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ColorManager.themeRecyclerView(mRecycler);
            }
        });

        mRecycler.setAdapter(mAdapter);
    }

    private void initData() {
        loadLocalData();

        //if we have allow to update the local data from server
        if (UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.NEWS, false)) {

            showProgressDialog();
            mNetworkManager.getNewsCategories(new GenericNetworkCallback<List<NetworkNewsCategory>>() {

                @Override
                public void onNetworkResult(List<NetworkNewsCategory> result) {
                    hideProgressDialog();
                    // The result argument goes unused; the list is rebuilt from the database
                    // instead.
                    loadLocalData();
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    hideProgressDialog();

                    // Only when handleServiceNotAvailable returns false is the general
                    // update-error alert shown; the local list stays as loaded.
                    if (!handleServiceNotAvailable(error)) {
                        showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_update_error),
                                R.string.general_cancel, null);
                    }
                }
            });
        }
    }

    private void loadLocalData() {
        // The adapter is set again on every load, not only the first.
        mRecycler.setAdapter(mAdapter);
        mAdapter.clear();

        // copyFromRealm returns unmanaged copies, so setSelect in onCheck changes only these
        // in-memory objects, not the stored categories; the selection leaves the screen only
        // through sendToServer.
        mAdapter.addAll(mDatabaseManager.getRealm().copyFromRealm(mDatabaseManager.getAllNewsCategory()));
        Log.d(TAG, "loadLocalData " + mAdapter.getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheck(NewsCategory item, boolean isChecked) {
        //find item in mAdapter
        for (NewsCategory i : mAdapter.getData()) {
            // The row's item is matched by key against the adapter's copies, and the first match
            // is updated.
            if (i.getKey().equals(item.getKey())) {
                //when we find the one that has the same key, we set the new value
                i.setSelect(isChecked);
                break;
            }
        }
        mHasChanges = true;
    }

    @Override
    public void onBackPressed() {

        //check if any change was made
        if (!mHasChanges) {
            super.onBackPressed();
        }
        else {
            // With changes pending the screen stays open; it is closed by finish() in the success
            // callback, and after an error mHasChanges is still true, so the next back press sends
            // again.
            sendToServer();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow takes the same path as back, so pending changes are sent through it
                // as well.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void sendToServer() {
        showProgressDialog();
        StringBuilder categoryWantedKey = new StringBuilder();
        for (NewsCategory i : mAdapter.getData()) {
            if (i.isSelect()) {
                // Each selected key is followed by '~'; selecting keys a and c gives "a~c~".
                categoryWantedKey.append(i.getKey()).append("~");
            }
        }

        String selectedKeys = categoryWantedKey.toString();
        //remove the last value char '~'
        if (!selectedKeys.isEmpty() && selectedKeys.toCharArray()[selectedKeys.length() - 1] == '~') {
            selectedKeys = selectedKeys.substring(0, selectedKeys.length() - 1);
        }

        mNetworkManager.sendNewsCategorySelection(selectedKeys, new GenericNetworkCallback<NetworkGenericResponse>() {

            @Override
            public void onNetworkResult(NetworkGenericResponse result) {
                trackPiwikEvent("Modifier un paramètre des actualités");
                //mark the news as not updated so they are reloaded next time
                UpdateManager.setNotUpdated(UpdateManager.FEATURE.NEWS);
                hideProgressDialog();
                // Finishing here rather than calling super.onBackPressed() closes the screen after
                // the save has gone through.
                finish();
            }

            @Override
            public void onNetworkError(NetworkError error) {
                hideProgressDialog();

                // Errors leave the screen open with the progress dialog hidden; only when
                // handleServiceNotAvailable returns false is the cannot-save alert shown.
                if (!handleServiceNotAvailable(error)) {
                    showAlertDialog(R.string.general_error, mLangUtils.getString(R.string.general_cant_save),
                            R.string.general_ok, null);
                }
            }
        });
    }
}
