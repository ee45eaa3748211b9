/*
 * Displays the user's identity card from values stored in preferences: the school logo, a barcode
 * image, the names, six text lines and, for students only, an avatar. Picasso loads each image
 * from a local file path saved in preferences. A countdown timer rewrites a clock line every
 * second and flips its color between the primary and accent colors. onDestroy cancels that timer.
 * Automatic screen rotation is turned off for this screen.
 */
package com.ixlavio.scolarit.coba.activity;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Picasso;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.base.BaseActivity;
import com.ixlavio.scolarit.coba.utils.ColorManager;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.Utils;

import java.io.File;
import java.util.Calendar;

/**
 * Permet d'affiche la carte d'identité de l'élève
 */
public class IdCardActivity extends BaseActivity {

    private static final String TAG = IdCardActivity.class.getName();

    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.text_clock)
    AppCompatTextView mTextClock;
    /**
     * Color toggle for the clock; false means the next tick uses the accent color.
     */
    private boolean mTextColorDark = false;
    /**
     * Kept so onDestroy can stop the ticks.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);
        ButterKnife.bind(this);

        setTitle(mLangUtils.getString(R.string.sidebar_id_card));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            Drawable navigationDrawable;
            // getDrawable with a theme argument exists from Lollipop on; older versions use the
            // single-argument call.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                navigationDrawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp, null);
            } else {
                navigationDrawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
            }
                // SRC_ATOP tints only the arrow's drawn pixels, turning it black while leaving
                // transparent areas clear.
                navigationDrawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(navigationDrawable);
        }

        // Path of a locally saved logo file; when no path is stored, the logo view keeps what the
        // layout gives it.
        String logoPath = Prefs.getString("PREF_LOCAL_SCHOOL_LOGO_TOOLBAR", null);
        if (logoPath != null) {
            File filePath = new File(logoPath);
            // fit and centerCrop scale the image to fill the view bounds and crop the overflow.
            Picasso.get().load(filePath).fit().centerCrop().into(mLogo);
        }
        ImageView barCode = (ImageView) findViewById(R.id.barcode_image);
        TextView firstName = (TextView) findViewById(R.id.firstname_text);
        TextView lastName = (TextView) findViewById(R.id.lastname_text);
        ImageView avatar = (ImageView) findViewById(R.id.user_avatar);
        TextView textView1 = (TextView) findViewById(R.id.text1);
        TextView textView2 = (TextView) findViewById(R.id.text2);
        TextView textView3 = (TextView) findViewById(R.id.text3);
        TextView textView4 = (TextView) findViewById(R.id.text4);
        TextView textView5 = (TextView) findViewById(R.id.text5);
        TextView textView6 = (TextView) findViewById(R.id.text6);

        String barCodeUrlLocal = Prefs.getString("PREF_USER_BARCODE_URL_LOCAL", null);
        Log.i(TAG,"barCodeUrl"+barCodeUrlLocal);
        // The barcode loads only for a non-null, non-empty path; the preference is read again
        // below with an empty default, which returns the same stored value.
        if (barCode != null && barCodeUrlLocal != null && !barCodeUrlLocal.isEmpty()) {
            // RGB_565 uses two bytes per pixel and no alpha, half the memory of ARGB_8888.
            Picasso.get().load(new File(Prefs.getString("PREF_USER_BARCODE_URL_LOCAL", "")))
                    .config(Bitmap.Config.RGB_565)
                    .fit().centerInside()
                    .into(barCode);
        }
        // The text fields are filled only when all eight text views exist in the inflated layout;
        // the avatar is handled inside the same block.
        if (firstName != null && lastName != null && textView1 != null && textView2 != null && textView3 != null && textView4 != null
        && textView5 != null && textView6 != null){
            // Missing preferences give empty strings, so those lines show blank.
            String value1 = Prefs.getString("PREF_USER_CARD_VALUE1", "");
            String value2 = Prefs.getString("PREF_USER_CARD_VALUE2", "");
            String value3 = Prefs.getString("PREF_USER_CARD_VALUE3", "");
            String value4 = Prefs.getString("PREF_USER_CARD_VALUE4", "");
            String value5 = Prefs.getString("PREF_USER_CARD_VALUE5", "");
            String value6 = Prefs.getString("PREF_USER_CARD_VALUE6", "");

            firstName.setText(Prefs.getString("PREF_USER_FIRSTNAME", ""));
            lastName.setText(Prefs.getString("PREF_USER_LASTNAME", ""));
            textView1.setText(value1);
            textView2.setText(value2);
            textView3.setText(value3);
            textView4.setText(value4);
            textView5.setText(value5);
            textView6.setText(value6);

            //Affichage d'avatar
            if (Utils.getUserType() == Utils.USER_TYPE.STUDENT){
                // The avatar is shown only for the student user type and is set to GONE, taking no
                // space, for every other type.
                avatar.setVisibility(View.VISIBLE);
            }else {
                avatar.setVisibility(View.GONE);
            }
            //Set link avatar
            String urlAvatar = Prefs.getString("PREF_USER_PICTURE_URL_LOCAL", "");
            // An empty or unreadable file path ends on the error drawable; the placeholder shows
            // while loading.
            Picasso.get().load(new File(urlAvatar)).error(R.drawable.ic_avatar_empty_70dp)
                    .placeholder(R.drawable.ic_avatar_empty_70dp)
                    .config(Bitmap.Config.RGB_565).into(avatar);
        }
        // Started after the views are ready, because each tick writes to mTextClock.
        startTextClock();

        initPiwik();
    }

    /**
     * Permet de tracker via piwik une action spécifique.
     */
    private void initPiwik() {
        trackPiwikEvent("Consulter ma carte d'identité");
    }

    /**
     * Démarre l'horloge chargée de la mise à jour toutes les secondes.
     */
    private void startTextClock() {
        // Color shown before the first tick.
        mTextClock.setTextColor(ColorManager.getPrimaryColor());

        // Runs for 1,000,000,000 ms in total, about 11.6 days, with one tick every 1000 ms.
        CountDownTimer countDownTimer = new CountDownTimer(1000000000, 1000) {
            public void onTick(long millisUntilFinished) {
                Calendar cal = Calendar.getInstance();
                mTextClock.setText(DateUtils.formatIdCardDate(cal.getTime()));
                // Example: starting from false, the first tick shows the accent color and sets the
                // flag, the second shows primary and clears it, and the colors alternate each
                // second after that.
                mTextClock.setTextColor(mTextColorDark? ColorManager.getPrimaryColor() : ColorManager.getAccentColor());
                mTextColorDark = !mTextColorDark;
            }

            public void onFinish() {
                // This method is currently ignored
            }
        };
        countDownTimer.start();
        // Stored so onDestroy can cancel it.
        mCountDownTimer = countDownTimer;
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Cancelled before super.onDestroy, so no further tick writes to the clock view of the
            // destroyed activity.
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * @return {@code false} : la rotation de l'écran n'est pas automatique
     */
    @Override
    protected boolean isRotationShouldBeAutomatic() {
        return false;
    }
}
