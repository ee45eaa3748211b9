/*
 * Shows one evaluation of a session for the chosen step and skill, optionally for one student:
 * category header rows, each followed by its work rows, plus a points total and a session colour
 * header. onCreate reads the session, student and evaluation keys from intent extras, then loads
 * the session, sets up the list and the spinners, and renders; this order matters because the
 * spinners are filled from the session and initData reads the spinner positions. initData always
 * renders from the local database and may start a network fetch through startUpdate. The network
 * result calls initData again, so fresh data shows up through the database. Spinner selections and
 * swipe to refresh lead back into the same path.
 */
package com.ixlavio.scolarit.coba.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.factory.ScolarITFactory;
import com.ixlavio.scolarit.coba.model.Evaluation;
import com.ixlavio.scolarit.coba.model.EvaluationCategory;
import com.ixlavio.scolarit.coba.model.EvaluationWork;
import com.ixlavio.scolarit.coba.model.EvaluationWrapper;
import com.ixlavio.scolarit.coba.model.Session;
import com.ixlavio.scolarit.coba.model.SessionSkill;
import com.ixlavio.scolarit.coba.model.Step;
import com.ixlavio.scolarit.coba.model.Student;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkEvaluation;
import com.ixlavio.scolarit.coba.model.network.NetworkEvaluationSee;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ImageUtils;
import com.ixlavio.scolarit.coba.utils.Logg;
import com.ixlavio.scolarit.coba.utils.NumberUtils;
import com.ixlavio.scolarit.coba.utils.dialog.EvaluationDetailDialog;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericRecyclerAdapter;
import com.ixlavio.scolarit.coba.utils.recyclerview.GenericWidgetView;
import com.ixlavio.scolarit.coba.widget.EvaluationCategoryWidget;
import com.ixlavio.scolarit.coba.widget.EvaluationWorkWidget;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, GenericNetworkCallback<NetworkEvaluation> {

	/**
	 * Log tag for every Logg call in this class.
	 */
	private static final String TAG = EvaluationActivity.class.getName();

	@BindView(R.id.coordinator_layout) CoordinatorLayout mCoordinatorLayout;
	@BindView(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.recycler_view) RecyclerView mRecycler;
	@BindView(R.id.session_title_text) TextView mSessionTitleText;
	@BindView(R.id.circle_color) View mCircleColor;
	@BindView(R.id.step_spinner) AppCompatSpinner mStepSpinner;
	@BindView(R.id.skill_spinner) AppCompatSpinner mSkillSpinner;
	@BindView(R.id.points_text) TextView mPointsText;
	@BindView(R.id.points_max_text) TextView mPointsMaxText;
	/**
	 * Looked up with findViewById rather than bound, so it can be null; every use checks for null,
	 * and without it initData calls initCharts when there are rows.
	 */
	ImageView mPieChartImage;
	@BindView(R.id.empty_list) TextView mEmptyListText;
	@BindView(R.id.student_name_text) TextView mStudentNameText;

	private GenericRecyclerAdapter<EvaluationWrapper> mAdapter;
	/**
	 * All three come from intent extras; mStudentKey may be null, in which case no student name is
	 * shown.
	 */
	private String mSessionKey, mEvaluationKey, mStudentKey;
	/**
	 * Loaded from the database by mSessionKey and may be null; when isValid() is false it is
	 * fetched again with loadSession.
	 */
	private Session mSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);
		// Binding must follow setContentView so the annotated ids exist in the hierarchy.
		ButterKnife.bind(this);

		trackGA(R.string.ga_screen_activity_evaluation);

		if(getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}

		// The chart screen gets the current step and skill, so it matches what the list shows.
		mPieChartImage = (ImageView) findViewById(R.id.pie_chart_image);
		if(mPieChartImage != null) {
			mPieChartImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(EvaluationActivity.this, EvaluationChartActivity.class);
					i.putExtra("EXTRA_EVALUATION_KEY", mEvaluationKey);
					i.putExtra("EXTRA_EVALUATION_STEP", getSelectedStep());
					i.putExtra("EXTRA_EVALUATION_SKILL", getSkillKey());
					i.putExtra("EXTRA_STUDENT_KEY", mStudentKey);
					startActivity(i);
				}
			});
		}


		mSessionKey = getIntent().getStringExtra("EXTRA_SESSION_KEY");
		mStudentKey = getIntent().getStringExtra("EXTRA_STUDENT_KEY");
		mEvaluationKey = getIntent().getStringExtra("EXTRA_EVALUATION_KEY");

		// The title is chosen from the student key alone, so it differs depending on whether a
		// student extra was passed.
		setTitle(ScolarITFactory.getSessionButtonString(mStudentKey));

		Logg.e(TAG, "open evaluation activity with mSessionKey="+mSessionKey + " mStudentKey="+mStudentKey +" mEvaluationKey=" + mEvaluationKey);

		mSwipeRefreshLayout.setOnRefreshListener(this);

		// Hidden spinners still hold a selection, so the queries keep using their positions even
		// when the user cannot change them.
		setVisibilities();

		//get Session and manage evaluation
		loadSession();

		//set recycler view
		initRecyclerView();

		//init spinners
		initSpinners();

		//get data
    	initData();

		initPiwik();
	}

	private void initPiwik() {
		trackPiwikEvent("Consulter les évaluations (travaux)");
	}

	/**
	 * Hides the step and skill spinners and the point totals according to the flags read from
	 * ScolarITFactory.
	 */
	private void setVisibilities() {
		if(!ScolarITFactory.isEvaluationStepVisible()) {
			mStepSpinner.setVisibility(View.GONE);
			mSkillSpinner.setVisibility(View.GONE);
		}

		if(!ScolarITFactory.isEvaluationTotalNoteVisible()) {
			mPointsText.setVisibility(View.GONE);
			mPointsMaxText.setVisibility(View.GONE);
		}
	}

	private void loadSession() {
		// Replaces mSession, possibly with null if the key is unknown.
		mSession = mDatabaseManager.getSession(mSessionKey);
	}

	/**
	 * Returns early when there is no session, leaving both spinners without adapters, so
	 * getSelectedStep then yields "0" and getSkillKey yields "".
	 */
	private void initSpinners() {

		if(mSession == null) {
			Logg.e(TAG, "session is null");
			return;
		}
		if(!mSession.isValid()) {
			loadSession();
		}

		List<String> steps = new ArrayList<>();
		List<String> skills = new ArrayList<>();

		// Session steps start at 1 and spinner positions at 0, so current step 3 selects position
		// 2. getSelectedStep reverses this.
		int stepSelection = mSession.getCurrentStep() -1 ;

		// One label per step, built from the step's id, in the same order as the session's step
		// list.
		for (Step step : mSession.getStepList()) {
			steps.add(mLangUtils.getString(R.string.session_step, step.getId()));
		}

		Logg.d(TAG, "evaluation stepSelection : "+ stepSelection);
		Logg.w(TAG, "mSession.getSkillList()="+mSession.getSkillList());
		// A null or empty skill list leaves the skill spinner empty, and getSkillKey then returns
		// "".
		if(mSession != null && mSession.getSkillList() != null) {
			for(SessionSkill sessionSkill : mSession.getSkillList()) {
				Logg.w(TAG, "sessionSkill="+sessionSkill);
				skills.add(sessionSkill.getTitle());
			}
		}

		//set adapters for spinners
		ArrayAdapter<String> stepAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, steps);
		stepAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mStepSpinner.setAdapter(stepAdapter);
		// Any new step selection, including the setSelection call below when it changes the
		// position, reloads the list through initData.
		mStepSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				initData();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		ArrayAdapter<String> skillAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, skills);
		skillAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSkillSpinner.setAdapter(skillAdapter);
		// Skill changes reload the list the same way.
		mSkillSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				initData();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Done after the listeners are attached so that selecting the session's current step also
		// refreshes the data.
		mStepSpinner.setSelection(stepSelection);
	}


	/**
	 * init recycler view
	 */
	private void initRecyclerView() {
		mRecycler.setHasFixedSize(true);
		mRecycler.setLayoutManager(new LinearLayoutManager(this));

		// View type 0 builds a category widget and any other type a work widget; the type comes
		// from the wrapper's TYPE integer.
		mAdapter = new GenericRecyclerAdapter<EvaluationWrapper>(this) {
			@Override
			public GenericWidgetView<EvaluationWrapper> getItemView(ViewGroup parent, int viewType) {
				return viewType == 0 ? new EvaluationCategoryWidget(EvaluationActivity.this) : new EvaluationWorkWidget(EvaluationActivity.this);
			}

			@Override
			public int getItemViewType(int position) {
				return get(position).getType().getAsInteger();
			}

			@Override
			public void manageView(EvaluationWrapper data, ViewHolder holder, int position) {
				// Alternation uses the adapter position, which also counts header rows: with a
				// header at 0 and works at 1 and 2, only the work at 2 gets the dark background.
				if(getItemViewType(position) == EvaluationWrapper.TYPE.WORK.getAsInteger()) {
					((EvaluationWorkWidget) holder.widgetView).setDarkBackground(position % 2 == 0);
				}
			}

			@Override
			public void manageClickListeners(final EvaluationWrapper data, View v, int position) {
				// Only work rows are clickable; each opens a detail dialog for that row's
				// EvaluationWork.
				if(getItemViewType(position) == EvaluationWrapper.TYPE.WORK.getAsInteger()) {
					v.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							trackPiwikEvent("Consulter le détail d'une évaluation (travaux)");
							EvaluationDetailDialog dialog = new EvaluationDetailDialog(EvaluationActivity.this);
							dialog.setData(data.getWork());
							dialog.show();
						}
					});
				}
			}
		};
		mRecycler.setAdapter(mAdapter);
	}

	/**
	 * Get data from db and populate recycler
	 */
	private void initData() {

		Logg.d(TAG, "initData for mSessionKey="+mSessionKey + " getSelectedStep()=" + getSelectedStep() + " getSkillKey()=" + getSkillKey());

		//get saved data from db
		Evaluation evaluation = mDatabaseManager.getEvaluation(mEvaluationKey, getSelectedStep(), getSkillKey(), mStudentKey);
		Logg.d(TAG, "data for evaluationKey=" + mEvaluationKey + " data="+ evaluation);

		// The remote "seen" flag is only sent when local data for this selection exists.
		if(evaluation != null) {
			//data have been retrieved, so it is not empty
			showEmptyText(false);

			//set the webservice call on flag "see" for this session / step / skill
			setEvaluationSee();
		}

		//convert evaluation in recycler wrappers
		List<EvaluationWrapper> datas = new ArrayList<>();
		// Flattens categories into rows: two categories with 3 and 1 works give 2 header rows plus
		// 4 work rows, 6 in all.
		if(evaluation != null) {
			for (EvaluationCategory evaluationCategory : evaluation.getCategoryList()) {
				datas.add(new EvaluationWrapper(EvaluationWrapper.TYPE.CATEGORY, evaluationCategory, null));
				for (EvaluationWork evaluationWork : evaluationCategory.getEvaluationWorkList()) {
					datas.add(new EvaluationWrapper(EvaluationWrapper.TYPE.WORK, null, evaluationWork));
				}
			}

			// The totals are set only when an evaluation exists; otherwise the previous text
			// stays.
			mPointsText.setText(NumberUtils.formatDouble(evaluation.getPoints()));
			mPointsMaxText.setText(mLangUtils.getString(R.string.evaluation_max_points_format, NumberUtils.formatDouble(evaluation.getMaxPoints())));
		}

		//manage session data
		if(mSession != null) {
			mSessionTitleText.setText(mSession.getTitle());
			int color = mSession.getColor();
			mSessionTitleText.setTextColor(color);
			Drawable drawable = ImageUtils.changeDrawableColor(this, R.drawable.circle_white, color);
			// setBackground exists from API 16; older devices use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				mCircleColor.setBackground(drawable);
			} else {
				mCircleColor.setBackgroundDrawable(drawable);
			}
			if(mPieChartImage != null) {
				mPieChartImage.setImageDrawable(ImageUtils.changeDrawableColor(this, R.drawable.ic_pie_chart, color));
			}

			//set student name
			mStudentNameText.setVisibility(View.GONE);
			if(mStudentKey != null) {
				Student student = mDatabaseManager.getStudent(mStudentKey);
				if(student != null) {
					mStudentNameText.setText(getString(R.string.student_list_name_formatter, student.getLastname(), student.getFirstname()));
					mStudentNameText.setVisibility(View.VISIBLE);
				}
			}
		}

		//set recycler datas
		mAdapter.clear();
		mAdapter.addAll(datas);
		mAdapter.notifyDataSetChanged();

		if(mPieChartImage == null && !datas.isEmpty()) {
			initCharts();
		}

		// The force-update extra is removed only when an update actually starts, so later initData
		// calls from spinners or the network result are not forced again.
		if(startUpdate(getIntent().getBooleanExtra("EXTRA_FORCE_UPDATE", false))) {
			getIntent().removeExtra("EXTRA_FORCE_UPDATE");
			showProgressBar(true);
			// With nothing cached, the empty text reads "updating" while a fetch runs, and the
			// plain empty message otherwise.
			if(datas.isEmpty()) {
				showEmptyText(true);
				mEmptyListText.setText(mLangUtils.getString(R.string.general_updating));
			}
		} else {
			//do not update instantaneously
			if(datas.isEmpty()) {
				showEmptyText(true);
				mEmptyListText.setText(mLangUtils.getString(R.string.general_empty_list));
			}
		}
	}

	/**
	 * Update the flag "see" for evaluation
	 */
	private void setEvaluationSee() {
		// Step, skill and student are read when the result arrives, not when the request is sent,
		// so a selection changed in between marks that newer selection as seen.
		mNetworkManager.evaluationsSee(mEvaluationKey, new GenericNetworkCallback<NetworkEvaluationSee>() {
			@Override
			public void onNetworkResult(NetworkEvaluationSee object) {
				mDatabaseManager.setEvaluationSeen(mEvaluationKey, getSelectedStep(), getSkillKey(), mStudentKey);
			}

			@Override
			public void onNetworkError(NetworkError networkError) {
				// Failures here are only logged; no message is shown to the user.
				Logg.e(TAG, "silent error for evaluation see");
			}
		});
	}

	/**
	 * Manage visibility for "no datas" textview
	 * @param show
	 */
	private void showEmptyText(boolean show) {
		// The empty text and the list (with the pie chart, if present) are shown alternately,
		// never together.
		mEmptyListText.setVisibility(show ? View.VISIBLE : View.GONE);
		mRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
		if(mPieChartImage != null) {
			mPieChartImage.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Swipe to refresh spinner
	 * @param show
	 */
	private void showProgressBar(boolean show) {
		mSwipeRefreshLayout.setRefreshing(show);
	}

	/**
	 * Update evaluations by webservice
	 */
	private boolean startUpdate(boolean isUserAction) {

		// Read before the session is possibly reloaded; getSkillKey itself also reloads a stale
		// session.
		String step = getSelectedStep();
		String skillKey = getSkillKey();

		if(mSession != null && !mSession.isValid()) {
			loadSession();
		}

		// UpdateManager decides, by feature, keys, step, skill and whether the user asked, if a
		// fetch may start; when it may, this activity receives the result.
		if(UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.EVALUATION, isUserAction, mEvaluationKey, mStudentKey, step, skillKey)) {
			mNetworkManager.getEvaluation(mEvaluationKey, mStudentKey, step, skillKey, this);
			showProgressBar(true);
			return true;
		}

		return false;
	}

	/**
	 * get current step considering the current step spinner value
	 * @return
	 */
	private String getSelectedStep() {
		// Reverses the offset set in initSpinners: position 2 gives "3", and no selection (-1)
		// gives "0".
		return String.valueOf(mStepSpinner.getSelectedItemPosition() + 1);
	}

	/**
	 * get current skill key
	 */
	private String getSkillKey() {
		if(mSession != null && !mSession.isValid()) {
			loadSession();
		}

		// The skill spinner's positions index getSkillList directly because initSpinners built the
		// spinner from that list in the same order.
		if(mSession != null && mSession.getSkillList() != null && mSession.getSkillList().size() > 0 && mSkillSpinner.getSelectedItemPosition() >= 0) {
			SessionSkill sessionSkill = mSession.getSkillList().get(mSkillSpinner.getSelectedItemPosition());
			return sessionSkill.getKey();
		} else {
			return "";
		}
	}

	@Override
	public void onRefresh() {
		// A pull to refresh is passed on as a user action.
		startUpdate(true);
	}

	private void initCharts() {
	}

	@Override
	public void onNetworkResult(NetworkEvaluation data) {
		// The received object is not read here; initData re-reads the database to render.
		showProgressBar(false);

		//update view
		initData();
	}

	@Override
	public void onNetworkError(NetworkError networkError) {
		showProgressBar(false);
		// The empty text is hidden even when the list has no rows, and a snack bar shows unless
		// handleServiceNotAvailable has already dealt with the error.
		showEmptyText(false);

		if (!handleServiceNotAvailable(networkError)) {
			showSnackBar(mCoordinatorLayout, mLangUtils.getString(R.string.general_update_error));
		}
	}

}
