/*
 * Shows one teacher's name, place and availability slots in a scrolling list, or an empty-list
 * message when the teacher cannot be found. onCreate binds the views, then sets up the
 * RecyclerView and its adapter before calling initData, because initData fills that adapter
 * directly. initData looks up the teacher by id in the session whose key arrives in the intent.
 * The adapter then draws each TeacherAvailability with its own widget and alternating row shading.
 */
package com.ixlavio.scolarit.coba.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.model.Teacher;
import com.ixlavio.scolarit.coba.model.TeacherAvailability;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WTextView;
import com.ixlavio.scolarit.coba.widget.TeacherAvailabilityWidget;

public class TeacherAvailabilitiesActivity extends BaseActivity {

    @BindView(R.id.recycler_view) RecyclerView mRecycler;
    @BindView(R.id.empty_list) TextView mEmptyListText;

    @BindView(R.id.teacher_name) TextView mTeacherName;
    @BindView(R.id.teacher_local) WTextView mTeacherLocal;

    /**
     * Created in initRecyclerView and filled once in initData; null until initRecyclerView has
     * run.
     */
    private GenericRecyclerAdapter<TeacherAvailability> mAdapter;
    /**
     * Stays null when no teacher in the session has the requested id, which switches the screen to
     * its empty state.
     */
    private Teacher mTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_teacher_availabilities);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        initRecyclerView();
        initData();
        initPiwik();
    }

    private void initPiwik() {
        // Records one analytics event every time onCreate runs, so a recreated activity logs it
        // again.
        trackPiwikEvent("Consulter la disponibilit\u00e9 des enseignants");
    }

    private void initData() {
        String sessionKey = getIntent().getStringExtra("EXTRA_SESSION_KEY");
        String userId = getIntent().getStringExtra("EXTRA_DATA");

        // A linear scan keeps the first teacher whose id equals the extra; a null or unmatched id
        // leaves mTeacher null.
        for (Teacher teacher : mDatabaseManager.getSessionByKey(sessionKey).getTeacherList()) {
            if (teacher.getId().equals(userId)) {
                mTeacher = teacher;
                break;
            }
        }

        // The empty-list text is shown only when no teacher matched; a matched teacher with no
        // availabilities keeps the list visible with zero rows.
        if (mTeacher != null) {
            mTeacherName.setText(mTeacher.getName());
            mTeacherLocal.setTranslateText(R.string.session_widget_place_placeholder, mTeacher.getPlace());

            mAdapter.addAll(mTeacher.getTeacherAvailabilityList());
        }
        else {
            mEmptyListText.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new GenericRecyclerAdapter<TeacherAvailability>(this) {
            @Override
            public GenericWidgetView<TeacherAvailability> getItemView(ViewGroup parent, int viewType) {
                return new TeacherAvailabilityWidget(TeacherAvailabilitiesActivity.this);
            }

            // Even positions get the dark background, so rows 0, 2 and 4 are dark and rows 1, 3
            // and 5 are light.
            @Override
            public void manageView(TeacherAvailability item, GenericRecyclerAdapter.ViewHolder holder, int position) {
                ((TeacherAvailabilityWidget) holder.widgetView).setDarkBackground(position % 2 == 0);
            }
        };

        // Re-applies the theme to the list on every scroll state change, both when scrolling
        // starts and when it settles.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ColorManager.themeRecyclerView(mRecycler);
            }
        });

        mRecycler.setAdapter(mAdapter);
    }
}
