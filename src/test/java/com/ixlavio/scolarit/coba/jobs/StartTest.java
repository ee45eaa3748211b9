package com.ixlavio.scolarit.coba.jobs;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlavio.scolarit.coba.AppTestCase;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.ChooseSchoolActivity;
import com.ixlavio.scolarit.coba.activity.ChooseTypeActivity;
import com.ixlavio.scolarit.coba.activity.LoginActivity;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.activity.SplashscreenActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void chooseSchoolThenSignInReachesMainWithTheUsersName() {
        SplashscreenActivity splash = launch(SplashscreenActivity.class, new Intent());
        final ChooseSchoolActivity choose = follow(splash, ChooseSchoolActivity.class);
        waitFor("the school list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return choose.findViewById(R.id.next_button).isShown();
            }
        });
        System.out.println("choose school: " + texts(choose));
        view(choose, R.id.next_button).performClick();
        SplashscreenActivity splash2 = follow(choose, SplashscreenActivity.class);
        ChooseTypeActivity type = follow(splash2, ChooseTypeActivity.class);
        System.out.println("choose type: " + texts(type));
        view(type, R.id.login_button).performClick();
        LoginActivity login = follow(type, LoginActivity.class);
        ((EditText) view(login, R.id.login_text)).setText("prof");
        ((EditText) view(login, R.id.password_text)).setText("prof123");
        view(login, R.id.validate_button).performClick();
        MainActivity main = follow(login, MainActivity.class);
        settle();
        TextView name = ((NavigationView) view(main, R.id.nav_view)).getHeaderView(0).findViewById(R.id.user_name_text);
        System.out.println("main: " + texts(main) + " drawer: " + name.getText());
        assertTrue(name.getText().toString(), name.getText().toString().contains("Claire"));
    }
}
