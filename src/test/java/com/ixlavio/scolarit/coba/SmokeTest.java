package com.ixlavio.scolarit.coba;

import android.widget.TextView;

import com.ixlavio.scolarit.coba.activity.ChooseTypeActivity;
import com.ixlavio.scolarit.coba.activity.SplashscreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashAndChooseTypeOpen() {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.parent));
        ChooseTypeActivity chooseType = Robolectric.buildActivity(ChooseTypeActivity.class).setup().get();
        assertNotNull(chooseType.findViewById(R.id.login_button));
    }
}
