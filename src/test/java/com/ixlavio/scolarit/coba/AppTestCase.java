package com.ixlavio.scolarit.coba;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixlavio.scolarit.coba.activity.ChooseSchoolActivity;
import com.ixlavio.scolarit.coba.activity.ChooseTypeActivity;
import com.ixlavio.scolarit.coba.activity.LoginActivity;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.activity.SplashscreenActivity;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stand-in back end per test, as a user would:
 * activities are started from the intents the app fires, the main looper runs until what the
 * test waits for has arrived from the back end.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The screens this test started; they are closed after it, so none outlives it on the app's event bus. */
    private static final List<ActivityController<?>> sScreens = new ArrayList<>();

    protected BackendServer backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric doesn't create the manifest's content providers; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // The push client keeps the central URL it was built with; the singleton outlives a test.
        NetworkManager.getInstance().initPush();
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> screen : sScreens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed by the app, or its screen can't close without it
            }
        }
        sScreens.clear();
        backend.stop();
    }

    /** The stand-in back end's data of a school, to give it input before the app asks for it. */
    protected JsonObject backendData(String school) throws Exception {
        Field schools = backend.getClass().getDeclaredField("mSchools");
        schools.setAccessible(true);
        Object api = ((Map<?, ?>) schools.get(backend)).get(school);
        Field data = api.getClass().getDeclaredField("mData");
        data.setAccessible(true);
        return (JsonObject) data.get(api);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending network answers arrive for a short while. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        sScreens.add(controller);
        return controller.get();
    }

    /** Waits for the activity to start another one, and starts that one as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(final Activity from, Class<T> expected) {
        final Intent[] next = new Intent[1];
        waitFor("an activity started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return launch(expected, next[0]);
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Starts the app and goes through the first school of the list and the sign-in screen, as a
     * user does; returns the main screen once it shows.
     */
    protected static MainActivity signIn(String login, String password) {
        SplashscreenActivity splash = launch(SplashscreenActivity.class, new Intent());
        final ChooseSchoolActivity choose = follow(splash, ChooseSchoolActivity.class);
        waitFor("the school list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return choose.findViewById(R.id.next_button).isShown();
            }
        });
        view(choose, R.id.next_button).performClick();
        ChooseTypeActivity type = follow(follow(choose, SplashscreenActivity.class), ChooseTypeActivity.class);
        view(type, R.id.login_button).performClick();
        LoginActivity loginScreen = follow(type, LoginActivity.class);
        ((EditText) view(loginScreen, R.id.login_text)).setText(login);
        ((EditText) view(loginScreen, R.id.password_text)).setText(password);
        view(loginScreen, R.id.validate_button).performClick();
        MainActivity main = follow(loginScreen, MainActivity.class);
        settle();
        return main;
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }
}
