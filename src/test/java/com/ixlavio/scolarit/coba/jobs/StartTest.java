/*
 * Drives the app's start path under Robolectric against the test back end held in `backend`. The
 * path covers the splash screen, the school list, the type choice, sign-in, the hidden environment
 * switch, the problem screen, logout and a refused token. Each test reaches its screen through the
 * private step helpers at the end, which chain the started activities (Splash, then the school
 * list or type choice, then login). Later steps therefore rely on earlier ones having stored the
 * school in Prefs. Assertions read the same Prefs keys and the back end's push registrations, so
 * state written by one screen is checked as the next screen would find it.
 */
package com.ixlavio.scolarit.coba.jobs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlavio.scolarit.coba.AppTestCase;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.ChooseSchoolActivity;
import com.ixlavio.scolarit.coba.activity.ChooseTypeActivity;
import com.ixlavio.scolarit.coba.activity.InformationsActivity;
import com.ixlavio.scolarit.coba.activity.LoginActivity;
import com.ixlavio.scolarit.coba.activity.LoginActivityNew;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.activity.ProblemActivity;
import com.ixlavio.scolarit.coba.activity.SplashscreenActivity;
import com.ixlavio.scolarit.coba.activity.news.NewsCategoryListActivity;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.push.IxlavioServerHelper;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    /**
     * The sign-in helper returns the main screen; the name is looked up in the first header view
     * of the navigation drawer, so moving user_name_text out of that header breaks the lookup.
     */
    @Test
    public void chooseSchoolThenSignInReachesMainWithTheUsersName() {
        MainActivity main = signIn("prof", "prof123");
        TextView name = ((NavigationView) view(main, R.id.nav_view)).getHeaderView(0).findViewById(R.id.user_name_text);
        assertEquals("Claire Martin", name.getText().toString());
    }

    /**
     * A change of school lists the schools again; the second one, of the other type, is
     * stored with its colours, images and own web service, and the app restarts through Splash.
     */
    @Test
    public void theSecondSchoolOfTheOtherTypeIsStoredAndTheAppRestarts() {
        ChooseTypeActivity first = chooseFirstSchool();
        // The school chosen by the step helpers is the back end's coba school, so its web service
        // URL is what Splash stored.
        assertEquals(backend.getSchoolUrl("coba"), Prefs.getString("WEBSERVICE_URL", null));
        view(first, R.id.change_college_button).performClick();
        final ChooseSchoolActivity choose = follow(first, ChooseSchoolActivity.class);
        // The list is awaited rather than read at once; next_button shows only when the school
        // spinner has entries, as the next test checks.
        waitFor("the school list", () -> choose.findViewById(R.id.next_button).isShown());
        ((Spinner) view(choose, R.id.type_spinner)).setSelection(1);
        // Settling after the type selection lets the school spinner be refilled for type index 1
        // before it is counted.
        settle();
        Spinner schools = view(choose, R.id.school_spinner);
        // Type index 1 lists a single school; the Prefs check below stores it under the code
        // demo2.
        assertEquals(1, schools.getCount());
        assertEquals("École Deux-Rives", schools.getSelectedItem());
        view(choose, R.id.next_button).performClick();
        // Choosing a school restarts through Splash, which then opens the type choice; both hops
        // are followed so the Prefs below are read after Splash has stored the new school.
        ChooseTypeActivity type = follow(follow(choose, SplashscreenActivity.class), ChooseTypeActivity.class);

        assertEquals("demo2", Prefs.getString("EXTRA_SELECTED_SCHOOL_NAME", null));
        assertEquals(backend.getSchoolUrl("demo2"), Prefs.getString("WEBSERVICE_URL", null));
        // The type screen's background carries the new school's colour, showing the colours were
        // applied and not only stored.
        assertEquals(Color.parseColor("#2E7D32"), ((ColorDrawable) view(type, R.id.background_linear).getBackground()).getColor());
        for (String image : new String[]{"LOGO_LOGIN", "LOGO_TOOLBAR", "PHOTO_HOME", "PHOTO_INFO"}) {
            // Each of the four images must exist as a local file whose path is saved under
            // PREF_LOCAL_SCHOOL_ followed by the image's name.
            assertTrue(image, new File(Prefs.getString("PREF_LOCAL_SCHOOL_" + image, "")).isFile());
        }
    }

    /** With no school of the first type the list offers none, until the user picks the other type. */
    @Test
    public void aTypeWithoutSchoolsOffersNoneUntilTheOtherTypeIsPicked() throws Exception {
        // Moving coba to type 1 leaves type index 0 with no school; it is changed before Splash is
        // launched, which is when the app reads the list from the back end.
        backendData("coba").getAsJsonObject("app").addProperty("type", 1);
        final ChooseSchoolActivity choose = follow(launch(SplashscreenActivity.class, new Intent()), ChooseSchoolActivity.class);
        // The wait uses the type spinner, not next_button, because next_button stays hidden while
        // the school spinner is empty.
        waitFor("the school list", () -> choose.findViewById(R.id.type_spinner).isShown());
        assertEquals(0, ((Spinner) view(choose, R.id.school_spinner)).getCount());
        assertFalse(view(choose, R.id.next_button).isShown());
        ((Spinner) view(choose, R.id.type_spinner)).setSelection(1);
        settle();
        // Type 1 now holds coba plus the single school listed for it in the test above, giving 2
        // entries.
        assertEquals(2, ((Spinner) view(choose, R.id.school_spinner)).getCount());
        assertTrue(view(choose, R.id.next_button).isShown());
    }

    /** A wrong password shows the server's message and keeps the sign-in screen. */
    @Test
    public void aWrongPasswordShowsTheErrorAndStaysOnLogin() {
        LoginActivity login = loginScreen();
        type(login, "prof", "wrong");
        view(login, R.id.validate_button).performClick();
        Dialog dialog = waitForDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Invalid user name or password"));
        // Together these three checks show that the failed sign-in neither closed the login screen
        // nor started another one.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(view(login, R.id.validate_button).isShown());
    }

    /** The hidden pairs switch environment or server and restart through Splash instead of signing in. */
    @Test
    public void theHiddenSwitchChangesEnvironmentAndRestarts() {
        LoginActivity login = loginScreen();
        type(login, "testenv", "testenv4!");
        // The confirmation is a support-library AlertDialog, so waitForDialog's result is cast to
        // that class to reach its positive button.
        view(login, R.id.validate_button).performClick();
        ((AlertDialog) waitForDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("test", Prefs.getString("CURRENT_ENV", null));
        assertNull(Prefs.getString("WEBSERVICE_URL", null));
        // The restarted app fetches the school's URL again and lands on the type choice.
        ChooseTypeActivity type = follow(follow(login, SplashscreenActivity.class), ChooseTypeActivity.class);
        assertNotNull(Prefs.getString("WEBSERVICE_URL", null));

        // From the restarted type screen a second sign-in screen is opened to try the other hidden
        // pair.
        view(type, R.id.login_button).performClick();
        LoginActivity again = follow(type, LoginActivity.class);
        type(again, "testserver", "testserver4!");
        view(again, R.id.validate_button).performClick();
        ((AlertDialog) waitForDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second pair sets CURRENT_ENV back to prod and CURRENT_SERVER to test, so environment
        // and server are kept under separate keys.
        assertEquals("prod", Prefs.getString("CURRENT_ENV", null));
        assertEquals("test", Prefs.getString("CURRENT_SERVER", null));
        // Only the restart through Splash is checked here; the test ends before Splash uses the
        // new server.
        follow(again, SplashscreenActivity.class);
    }

    /** Without the school's URL the problem screen shows, and Quit starts over from Splash. */
    @Test
    public void withoutTheSchoolUrlTheProblemScreenShowsAndQuitRestarts() {
        ChooseSchoolActivity choose = schoolList();
        view(choose, R.id.next_button).performClick();
        // nextStarted takes the Intent that Next sent toward Splash, so Splash can be relaunched
        // with it after the back end is down.
        Intent restart = nextStarted(choose);
        // Stopping here, after the school list was served but before Splash asks for the school
        // URL, makes that request fail.
        backend.stop();
        ProblemActivity problem = follow(launch(SplashscreenActivity.class, restart), ProblemActivity.class);
        view(problem, R.id.end_button).performClick();
        follow(problem, SplashscreenActivity.class);
        // Quit must also finish the problem screen, not just start Splash on top of it.
        assertTrue(problem.isFinishing());
    }

    /** The visitor sees the school's information tabs. */
    @Test
    public void theVisitorSeesTheSchoolsInformationTabs() {
        ChooseTypeActivity type = chooseFirstSchool();
        view(type, R.id.visitor_button).performClick();
        final InformationsActivity info = follow(type, InformationsActivity.class);
        final TabLayout tabs = view(info, R.id.tabs);
        // The tabs are filled after the information loads, so their count is awaited rather than
        // read at once.
        waitFor("the information tabs", () -> tabs.getTabCount() == 2);
        assertEquals("Schedule", tabs.getTabAt(0).getText().toString());
        assertEquals("Contacts", tabs.getTabAt(1).getText().toString());
        assertFalse(info.isFinishing());
    }

    /** The drawer's logout unregisters push, clears the session and goes back to the type choice. */
    @Test
    public void logoutUnregistersPushAndReturnsToTheTypeChoice() {
        MainActivity main = signIn("eleve", "eleve123");
        final String pushToken = IxlavioServerHelper.getPushToken();
        assertNotNull(pushToken);
        // After sign-in the app's push token must already be registered with the back end.
        assertTrue(backend.getRegistrations().containsKey(pushToken));

        ((NavigationView) view(main, R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((android.app.AlertDialog) waitForDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the logout dialog returns to the type choice; that dialog is a platform
        // android.app.AlertDialog, unlike the support-library one on the login screen, hence the
        // different cast.
        follow(main, ChooseTypeActivity.class);
        assertFalse(backend.getRegistrations().containsKey(pushToken));
        assertNull(IxlavioServerHelper.getPushToken());
        // PREF_TOKEN is emptied rather than removed, so the null default is not returned.
        assertEquals("", Prefs.getString("PREF_TOKEN", null));
    }

    /** A token that the school refuses later (401) logs the user out as well. */
    @Test
    public void aRefusedTokenLogsOut() {
        MainActivity main = signIn("parent", "parent123");
        // Swapping in a token the back end never issued makes the next school call be refused.
        Prefs.putString("PREF_TOKEN", "revoked-by-the-school");
        // A quarter of an hour later the news are due for a refresh.
        UpdateManager.setNotUpdated(UpdateManager.FEATURE.NEWS);
        // Marking news as not updated makes opening the news screen call the server, so the
        // replaced token is actually sent.
        view(main, R.id.news_button).performClick();
        NewsCategoryListActivity news = follow(main, NewsCategoryListActivity.class);
        // It is the news screen, not main, that leads back to the type choice after the refusal.
        follow(news, ChooseTypeActivity.class);
        assertEquals("", Prefs.getString("PREF_TOKEN", null));
        // The stored validity is reset to 0 along with the token.
        assertEquals(0L, Prefs.getLong("PREF_TOKEN_VALIDITY", -1));
    }

    /** The school-account screen signs in and out through the sign-in library. */
    @Test
    public void theSchoolAccountScreenSignsInAndOut() {
        // This screen is launched directly with an empty Intent, outside the school start path.
        final LoginActivityNew login = launch(LoginActivityNew.class, new Intent());
        settle();
        assertTrue(view(login, R.id.validate_button).isShown());
        view(login, R.id.validate_button).performClick();
        // Sign-in completes asynchronously; the logout button appearing marks it done.
        waitFor("signed in", () -> view(login, R.id.logout_button).isShown());
        assertFalse(view(login, R.id.validate_button).isShown());
        assertTrue(view(login, R.id.refresh_button).isShown());
        view(login, R.id.logout_button).performClick();
        waitFor("signed out", () -> view(login, R.id.validate_button).isShown());
        assertFalse(view(login, R.id.logout_button).isShown());
    }

    // ---- steps of the start path ----

    private static ChooseSchoolActivity schoolList() {
        // Returns only once next_button is shown, that is once the school spinner has entries.
        final ChooseSchoolActivity choose = follow(launch(SplashscreenActivity.class, new Intent()), ChooseSchoolActivity.class);
        waitFor("the school list", () -> choose.findViewById(R.id.next_button).isShown());
        return choose;
    }

    private static ChooseTypeActivity chooseFirstSchool() {
        ChooseSchoolActivity choose = schoolList();
        // Next accepts the school spinner's default selection, which the second test shows is the
        // coba school.
        view(choose, R.id.next_button).performClick();
        // Splash runs again between the school choice and the type screen.
        return follow(follow(choose, SplashscreenActivity.class), ChooseTypeActivity.class);
    }

    private static LoginActivity loginScreen() {
        ChooseTypeActivity type = chooseFirstSchool();
        view(type, R.id.login_button).performClick();
        return follow(type, LoginActivity.class);
    }

    /**
     * Fills both fields without submitting; callers click validate_button themselves.
     */
    private static void type(LoginActivity login, String user, String password) {
        ((EditText) view(login, R.id.login_text)).setText(user);
        ((EditText) view(login, R.id.password_text)).setText(password);
    }

    private static Intent nextStarted(final android.app.Activity from) {
        // A one-element array carries the Intent out of the lambda, which may only capture
        // effectively final locals.
        final Intent[] next = new Intent[1];
        // Robolectric's getNextStartedActivity removes the Intent it returns, so the first
        // non-null one is kept here.
        waitFor("an activity started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Dialog waitForDialog() {
        // Requiring isShowing skips a dismissed dialog that Robolectric may still report as the
        // latest one.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
