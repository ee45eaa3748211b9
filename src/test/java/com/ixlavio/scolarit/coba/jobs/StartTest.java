package com.ixlavio.scolarit.coba.jobs;

import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.ixlavio.scolarit.coba.AppTestCase;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestCase {

    @Test
    public void chooseSchoolThenSignInReachesMainWithTheUsersName() {
        MainActivity main = signIn("prof", "prof123");
        TextView name = ((NavigationView) view(main, R.id.nav_view)).getHeaderView(0).findViewById(R.id.user_name_text);
        assertEquals("Claire Martin", name.getText().toString());
    }
}
