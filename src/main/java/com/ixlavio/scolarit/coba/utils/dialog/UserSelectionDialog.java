/*
 * Lists the students the current user may switch to for a given feature, plus an entry for the
 * user themself, and records the tapped entry as the selected user before closing. The caller sets
 * the feature with setFeature before showing. loadData filters stored students with
 * NavigationManager.enabledForUser for that feature and adds the self entry only when
 * NavigationManager.enabled allows it. onCreate builds the adapter first and then fills it, since
 * loadData writes into mAdapter.
 */
package com.ixlavio.scolarit.coba.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pixplicity.easyprefs.library.Prefs;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.model.InfoStudent;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WTextView;
import com.ixlavio.scolarit.coba.widget.UserSelectionWidget;

import java.util.List;

public class UserSelectionDialog extends Dialog {

    private static final String TAG = UserSelectionDialog.class.getName();
    public Activity activity;
    private RecyclerView mRecycler;
    private GenericRecyclerAdapter<InfoStudent> mAdapter;
    /**
     * Read by loadData during onCreate, so it must be set before show().
     */
    private Constants.FEATURE mFeature;

    public UserSelectionDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_selection);

        // Views
        final WTextView mTitleText = (WTextView) findViewById(R.id.title_text);
        mRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        // Header
        final ViewGroup mHeader = (ViewGroup) findViewById(R.id.header);
        mHeader.setBackgroundColor(ColorManager.getPrimaryColor());
        // Initialize
        initRecyclerView();
        loadData();

        mTitleText.setTranslateText(R.string.dialog_user_selection_title);
    }

    private void loadData() {
        // The self entry takes its key and picture from preferences, each falling back to an empty
        // string, and an empty surname so only the translated first name shows.
        final List<InfoStudent> dbStudents = DatabaseManager.getInstance().getInfoStudents();
        // Create fake student to represent me
        final InfoStudent me = new InfoStudent();
        me.setKey(Prefs.getString("PREF_USER_ID", ""));
        me.setFirstname(LangUtils.getInstance().getString(R.string.home_fragment_me));
        me.setName("");
        me.setPhoto(Prefs.getString("PREF_USER_PICTURE_URL", ""));

        // Clearing first makes each call rebuild the list. Stored students come first in database
        // order, and the self entry, when allowed, is last.
        mAdapter.clear();
        for (InfoStudent student : dbStudents) {
            if (NavigationManager.enabledForUser(mFeature, student.getKey())) {
                mAdapter.add(student);
            }
        }
        // Add the "me" student if feature activated
        if (NavigationManager.enabled(mFeature)) {
            mAdapter.add(me);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Initialise the recycler view
     */
    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        // Use linear layout
        mRecycler.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new GenericRecyclerAdapter<InfoStudent>(activity) {

            @Override
            public GenericWidgetView<InfoStudent> getItemView(ViewGroup parent, int viewType) {
                return new UserSelectionWidget(UserSelectionDialog.this.activity);
            }

            @Override
            public void manageClickListeners(final InfoStudent data, View itemView, final int position) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row stores its key through UserHelper and closes the dialog;
                        // for the self row that key is the stored user id.
                        UserHelper.setSelectedUser(data.getKey());
                        UserSelectionDialog.this.dismiss();
                    }
                });
            }
        };
        mRecycler.setAdapter(mAdapter);
    }

    public Constants.FEATURE getFeature() {
        return mFeature;
    }

    public void setFeature(Constants.FEATURE mFeature) {
        this.mFeature = mFeature;
    }
}
