/*
 * Hosts a FollowUpFragment full-screen. The activity inflates a frame layout, sets its title and
 * up arrow, and swaps the fragment into content_layout, passing the student key and school key
 * from its launch intent.
 */
package com.ixlavio.scolarit.coba.activity.followUp;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.fragment.FollowUpFragment;

public class FollowUpActivity extends BaseActivity {

    @BindView(R.id.content_layout)
    ViewGroup mContentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_framelayout);
        ButterKnife.bind(this);

        setTitle(mLangUtils.getString(R.string.sidebar_followup));

        // Set the toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Insert the fragment inside our content layout

        FollowUpFragment fragment = FollowUpFragment.newInstance(getIntent().getStringExtra("EXTRA_STUDENT_KEY"), getIntent().getIntExtra("EXTRA_STUDENT_SCHOOL_KEY", 0));
        // With the extras missing, the student key is null and the school key is 0.
        // commitAllowingStateLoss does not throw once state has been saved, but the transaction
        // may then be lost on restore.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_layout, fragment);
        ft.commitAllowingStateLoss();
    }
}
