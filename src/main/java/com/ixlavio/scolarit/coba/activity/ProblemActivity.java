/*
 * Shows a problem page tinted with the primary color and records a screen view; its end button
 * returns the user to SplashscreenActivity.
 */
package com.ixlavio.scolarit.coba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.utils.ColorManager;

public class ProblemActivity extends BaseActivity {

    @BindView(R.id.parent)
    ViewGroup mParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate runs. The other
        // activities here call super first.
        setContentView(R.layout.activity_problem);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        trackGA(R.string.ga_screen_fragment_problem);

        initColor();
    }

    private void initColor() {
        mParent.setBackgroundColor(ColorManager.getInstance().getPrimaryColor());
    }

    @OnClick(R.id.end_button)
    void onQuitClick() {
        // finish removes this screen, so Back from the splash screen does not return here.
        Intent intent = new Intent(this, SplashscreenActivity.class);
        startActivity(intent);
        finish();
    }
}
