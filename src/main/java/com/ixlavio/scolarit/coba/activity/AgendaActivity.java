package com.ixlavio.scolarit.coba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.callbacks.AgendaListener;
import com.ixlavio.scolarit.coba.fragment.AgendaFragment;
import com.ixlavio.scolarit.coba.model.AgendaBase;

import java.util.Calendar;

/**
 * Shows an agenda: the one of the student in "EXTRA_STUDENT_KEY", or the selected user's. With
 * "EXTRA_NEED_SELECTION" a tap on an item returns its id in "EXTRA_AGENDA_ID" with RESULT_OK
 * instead of opening it.
 */
public class AgendaActivity extends BaseActivity {

    private static final double START_HOUR = 8.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout);

        setTitle(mLangUtils.getString(R.string.sidebar_agenda));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        String studentKey = getIntent().getStringExtra("EXTRA_STUDENT_KEY");
        boolean needSelection = getIntent().getBooleanExtra("EXTRA_NEED_SELECTION", false);

        // After a re-creation the fragment manager restores the fragment; only its listener is lost.
        AgendaFragment fragment = (AgendaFragment) getSupportFragmentManager().findFragmentById(R.id.content_layout);
        if (fragment == null) {
            fragment = AgendaFragment.newInstance(Calendar.getInstance(), mIsTablet ? AgendaFragment.DISPLAY.WEEK : AgendaFragment.DISPLAY.DAY,
                    START_HOUR, 0, studentKey);
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.content_layout, fragment);
            trans.commitAllowingStateLoss();
        }

        if (needSelection) {
            fragment.setAgendaListener(new AgendaListener() {
                @Override
                public void onAgendaClick(AgendaBase agenda) {
                    Intent data = new Intent();
                    data.putExtra("EXTRA_AGENDA_ID", agenda.getId());
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
    }
}
