/*
 * Walks the app from its launcher to the main screen the same way signIn does, but prints each
 * screen's title and visible texts along the way, so running this single test shows the first
 * screens on the console against the test back end. The login and password come from system
 * properties and fall back to the teacher account. Each follow waits for the intent a screen fires
 * and launches its target, so the steps must run in this order.
 */
package com.ixlavio.scolarit.coba;

import android.content.Intent;
import android.widget.EditText;

import com.ixlavio.scolarit.coba.activity.ChooseSchoolActivity;
import com.ixlavio.scolarit.coba.activity.ChooseTypeActivity;
import com.ixlavio.scolarit.coba.activity.LoginActivity;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.activity.SplashscreenActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * The README's start command: starts the stand-in back end, then the app from its launcher under
 * Robolectric, and prints what each screen shows on the way to the main screen. Sign in with
 * -Dlogin=... -Dpassword=... (default: the seeded teacher).
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() {
        System.out.println("Back end: " + backend.getCentralUrl());
        SplashscreenActivity splash = launch(SplashscreenActivity.class, new Intent());
        show(splash);
        final ChooseSchoolActivity choose = follow(splash, ChooseSchoolActivity.class);
        waitFor("the school list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return choose.findViewById(R.id.next_button).isShown();
            }
        });
        show(choose);
        view(choose, R.id.next_button).performClick();
        // Choosing a school sends the app back through the splash screen before the type choice,
        // so two follows are needed.
        ChooseTypeActivity type = follow(follow(choose, SplashscreenActivity.class), ChooseTypeActivity.class);
        show(type);
        view(type, R.id.login_button).performClick();
        LoginActivity login = follow(type, LoginActivity.class);
        ((EditText) view(login, R.id.login_text)).setText(System.getProperty("login", "prof"));
        ((EditText) view(login, R.id.password_text)).setText(System.getProperty("password", "prof123"));
        show(login);
        view(login, R.id.validate_button).performClick();
        MainActivity main = follow(login, MainActivity.class);
        settle();
        show(main);
    }

    /**
     * The texts are joined with " | " and any newline inside a text becomes a space, so each
     * screen prints as a title line and one indented line.
     */
    private static void show(android.app.Activity activity) {
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + activity.getTitle()
                + "\n    " + String.join(" | ", texts(activity)).replace("\n", " "));
    }
}
