/*
 * Shows the lessons of one session, filtered by a chosen step and skill, with the session's title,
 * colour and optionally a student's name above them. onCreate reads the session and student keys
 * from the intent, loads the session from the database, and builds the list and the two spinners
 * before the first fill. initData rebuilds the whole list from mSession each time it runs, and
 * both spinners' selection listeners call it, so changing either filter refreshes the screen.
 * initRecyclerView must run before initSpinners and initData, because both of them end up using
 * mAdapter.
 */
package com.ixlavio.scolarit.coba.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.model.Session;
import com.ixlavio.scolarit.coba.model.SessionLesson;
import com.ixlavio.scolarit.coba.model.SessionSkill;
import com.ixlavio.scolarit.coba.model.Step;
import com.ixlavio.scolarit.coba.model.Student;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.views.WTextView;
import com.ixlavio.scolarit.coba.widget.SessionLessonWidget;

import java.util.ArrayList;
import java.util.List;

public class LessonsActivity extends BaseActivity {
    private static final String TAG = LessonsActivity.class.getName();

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.empty_list)
    WTextView mEmptyListText;
    @BindView(R.id.session_title_text)
    TextView mSessionTitleText;
    @BindView(R.id.student_name_text)
    TextView mStudentNameText;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.circle_color)
    View mCircleColor;
    @BindView(R.id.step_spinner)
    AppCompatSpinner mStepSpinner;
    @BindView(R.id.skill_spinner)
    AppCompatSpinner mSkillSpinner;

    /**
     * Session loaded by mSessionKey; initData reloads it when it is no longer valid.
     */
    private Session mSession;
    /**
     * Both keys come from intent extras and are null when the extra is absent.
     */
    private String mSessionKey;
    private String mStudentKey;

    private GenericRecyclerAdapter<SessionLesson> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons);
        ButterKnife.bind(this);

        setTitle(R.string.lessons_activity);

        trackGA(R.string.ga_screen_activity_lessons);

        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The session key must be read before loadSession, which looks the session up by it.
        mSessionKey = getIntent().getStringExtra("EXTRA_SESSION_KEY");
        mStudentKey = getIntent().getStringExtra("EXTRA_STUDENT_KEY");
        loadSession();

        // Order matters: the adapter created here is used by initData, which the spinner listeners
        // set up next also call.
        initRecyclerView();
        initSpinners();
        initData();

        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Consulter les le\u00e7ons");
    }

    private void loadSession() {
        mSession = mDatabaseManager.getSessionByKey(mSessionKey);
    }

    private void initSpinners() {
        final List<String> steps = new ArrayList<>();
        final List<String> skills = new ArrayList<>();

        //current step -> this is used to select the current step on the spinner
        final int selectedStep = mSession.getCurrentStep() - 1;

        // Step labels follow getStepList order, one per step.
        for(Step s : mSession.getStepList()){
            steps.add(mLangUtils.getString(R.string.session_step, s.getId()));
        }

        Logg.d(TAG, "lessons stepSelection : " + selectedStep);

        if(mSession != null && mSession.getSkillList() != null){
            // Skill labels are added in getSkillList order, so a skill spinner position indexes
            // the same skill in initData.
            for(SessionSkill s : mSession.getSkillList()){
                skills.add(s.getTitle());
            }
        }

        //step spinner
        final ArrayAdapter<String> stepAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, steps);

        stepAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mStepSpinner.setAdapter(stepAdapter);
        mStepSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any step change rebuilds the list for the new step and the current skill.
                initData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //skill spinner
        final ArrayAdapter<String> skillAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, skills);

        skillAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSkillSpinner.setAdapter(skillAdapter);
        mSkillSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any skill change rebuilds the list the same way.
                initData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //this needs to be initialized after stepAdapter
        mStepSpinner.setSelection(selectedStep);
    }

    private void initRecyclerView() {
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecycler.setHasFixedSize(true);

        // use a linear layout manager
        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new GenericRecyclerAdapter<SessionLesson>(this) {
            @Override
            public GenericWidgetView<SessionLesson> getItemView(ViewGroup parent, int viewType) {
                return new SessionLessonWidget(LessonsActivity.this);
            }

            @Override
            public void manageView(SessionLesson sessionLesson, final ViewHolder holder, int position) {
                // alternate row backgrounds
                final SessionLessonWidget w = (SessionLessonWidget) holder.widgetView;
                // Even positions (0, 2, 4...) get the dark background and odd ones the light one,
                // giving striped rows.
                w.setDarkBackground(position % 2 == 0);
            }
        };

        // Reapplies ColorManager.themeRecyclerView to the list on every scroll state change.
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
        final List<SessionLesson> sessionLessonList = new ArrayList<>();

        final Session session;

        // If the cached session is no longer valid, it is fetched again by key before use.
        if(!mSession.isValid()){
            loadSession();
        }

        session = mSession;
        if(session != null && session.isValid()){
            //current selected step
            final int currentStep = mStepSpinner.getSelectedItemPosition() + 1;
            String currentSkillKey = "";
            // A skill key is taken only when the session has skills and the skill spinner has a
            // selection, since getSelectedItemPosition is negative when nothing is selected.
            if(session.getSkillList() != null && session.getSkillList().size() > 0 && mSkillSpinner.getSelectedItemPosition() >= 0)
                currentSkillKey = session.getSkillList().get(mSkillSpinner.getSelectedItemPosition()).getKey();

            Logg.e(TAG, "currentStep=" + currentStep + " currentSkillKey=" + currentSkillKey);

            for(SessionLesson sl : session.getLessonList()){
                Logg.w(TAG, "lesson=" + sl);
                // A lesson is kept only if it matches both filters: the selected step number and
                // the selected skill's key.
                if(sl.getStep() == currentStep && sl.getSkill().equals(currentSkillKey))
                    sessionLessonList.add(sl);
            }

            showEmptyText(sessionLessonList.isEmpty());

            // With a student key, the name is filled in only if the student is found; otherwise
            // the text is left as it was. Without a key the view is hidden.
            if (null != mStudentKey) {
                final Student student = mDatabaseManager.getStudent(mStudentKey);
                if (null != student) {
                    mStudentNameText.setText(getString(R.string.student_list_name_formatter, student.getLastname(), student.getFirstname()));
                }
            } else {
                mStudentNameText.setVisibility(View.GONE);
            }

            mSessionTitleText.setText(session.getTitle());

            final int sessionColor = session.getColor();

            mSessionTitleText.setTextColor(sessionColor);
            final Drawable drawable = ImageUtils.changeDrawableColor(this, R.drawable.circle_white, sessionColor);

            // setBackground exists from API 16; older versions need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mCircleColor.setBackground(drawable);
            } else {
                //noinspection deprecation
                mCircleColor.setBackgroundDrawable(drawable);
            }

            // Replaces the adapter's contents with the filtered lessons, so repeated calls do not
            // add rows twice.
            mAdapter.clear();
            mAdapter.addAll(sessionLessonList);
            mAdapter.notifyDataSetChanged();
        } else {
            //error
            mEmptyListText.setTranslateText(R.string.general_error_occurred);
            showEmptyText(true);
        }
    }

    private void showEmptyText(final boolean show) {
        // The empty text and the list are shown alternately: one is visible, the other gone.
        mEmptyListText.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
