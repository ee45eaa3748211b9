/*
 * Hosts a SessionsFragment for the student key passed in EXTRA_STUDENT_KEY, under an action bar
 * with up navigation and a title from mLangUtils. Back reports RESULT_CANCELED to the caller.
 */
package com.ixlavio.scolarit.coba.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.fragment.SessionsFragment;
import com.ixlavio.scolarit.coba.utils.Logg;

public class SessionActivity extends BaseActivity {

    private static final String TAG = SessionActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout);
        ButterKnife.bind(this);

        setTitle(mLangUtils.getString(R.string.sidebar_session));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Null when the extra is absent; it is logged and passed on unchanged.
        String studentKey = getIntent().getStringExtra("EXTRA_STUDENT_KEY");
        Logg.d(TAG, "SessionActivity studentKey=" + studentKey);

        SessionsFragment sessionsFragment = SessionsFragment.newInstance(studentKey);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // replace rather than add keeps a single fragment in content_layout each time onCreate
        // runs.
        trans.replace(R.id.content_layout, sessionsFragment);
        // Does not throw if the activity state was already saved. In that case the transaction can
        // be lost when the activity is restored.
        trans.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity, so the caller receives this result.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

}
