/*
 * Hosts a FollowUpFragment for one student inside a plain frame layout. onCreate sets the title
 * and up navigation. It then builds the fragment from the student key and school key carried by
 * the intent and puts it in the content container.
 */
package com.ixlavio.scolarit.coba.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.fragment.FollowUpFragment;

/**
 * Permet de consulter la liste des évaluations annulées.
 */
public class FollowUpActivity extends BaseActivity {

    @BindView(R.id.content_layout)
    ViewGroup mContentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_framelayout);
        ButterKnife.bind(this);

        setTitle(mLangUtils.getString(R.string.sidebar_canceled_sessions_teacher_linebreak));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The school key falls back to 0 when the extra is missing; the student key may be null.
        FollowUpFragment followUpFragment = FollowUpFragment.newInstance(
                getIntent().getStringExtra("EXTRA_STUDENT_KEY"),
                getIntent().getIntExtra("EXTRA_STUDENT_SCHOOL_KEY", 0));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace rather than add, so recreating the activity swaps in a new fragment instead of
        // stacking a second copy over a restored one.
        transaction.replace(R.id.content_layout, followUpFragment);
        // Allows the commit even after instance state was saved, at the cost of losing this
        // transaction if that saved state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
