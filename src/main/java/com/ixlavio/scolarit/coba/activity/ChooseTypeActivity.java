/*
 * Shows the selected school's login logo on its primary color and offers three paths: login,
 * visitor information, or choosing another school when Constants.isGeneric() is true. Login and
 * changing school finish this screen, while the visitor path keeps it on the back stack. Changing
 * school clears the stored school settings before returning to ChooseSchoolActivity.
 */
package com.ixlavio.scolarit.coba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.Constants;

import java.io.File;

/**
 * {@link ChooseTypeActivity} is responsible for the logic behind the screen where
 * the user has to choose if he wants to log in or if he is a visitor.
 */
public class ChooseTypeActivity extends BaseActivity {

    @BindView(R.id.home_image)
    ImageView mHomeImage;
    @BindView(R.id.change_college_button)
    TextView mChangeCollegeText;
    @BindView(R.id.background_linear)
    LinearLayout mBackgroundLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_type);
        ButterKnife.bind(this);

        trackGA(R.string.ga_screen_activity_choose_type);

        mChangeCollegeText.setVisibility(Constants.isGeneric() ? View.VISIBLE : View.GONE);

        loadImages();
        loadColor();

        initPiwik();
    }

    private void initPiwik() {
        trackPiwikEvent("Page de choix de connexion / information");
    }

    private void loadColor() {
        mBackgroundLinear.setBackgroundColor(ColorManager.getPrimaryColor());
    }

    private void loadImages() {
        // With a null default, no logo is loaded until a login logo path has been stored, and the
        // ImageView keeps what the layout gives it.
        final String imagePath =
                Prefs.getString("PREF_LOCAL_SCHOOL_LOGO_LOGIN", null);

        if (imagePath != null) {
            File img = new File(imagePath);
            // fit waits for the view's size, and centerInside scales the file to lie wholly inside
            // it, keeping its aspect ratio.
            Picasso.get()
                    .load(img)
                    .fit()
                    .centerInside()
                    .into(mHomeImage);
        }
    }

    @OnClick(R.id.login_button)
    void onLoginClick() {
        final Intent intent = new Intent(ChooseTypeActivity.this, LoginActivity.class);
        startActivity(intent);
        // finish drops this screen, so pressing back from LoginActivity does not return here.
        finish();
    }

    @OnClick(R.id.visitor_button)
    void onVisitorClick() {
        final Intent intent = new Intent(ChooseTypeActivity.this, InformationsActivity.class);
        // There is no finish here, so pressing back from InformationsActivity returns to this
        // choice.
        startActivity(intent);
    }

    @OnClick(R.id.change_college_button)
    void onChangeCollegeClick() {
        // Removes the stored school's name, colors, webservice URL and refresh times before
        // returning to ChooseSchoolActivity, so the new school's ones are fetched.
        Prefs.remove("EXTRA_SELECTED_SCHOOL_NAME");
        Prefs.remove("EXTRA_SELECTED_SCHOOL_COLOR_PRIMARY");
        Prefs.remove("EXTRA_SELECTED_SCHOOL_COLOR_PRIMARY_DARK");
        // The URL is overwritten with null rather than removed like the keys above.
        Prefs.putString("WEBSERVICE_URL", null);
        UpdateManager.resetAll();
        Intent launcherIntent = new Intent(ChooseTypeActivity.this, ChooseSchoolActivity.class);
        startActivity(launcherIntent);
        // Finishing closes this screen for the old school, so pressing back cannot return to it.
        finish();
    }
}
