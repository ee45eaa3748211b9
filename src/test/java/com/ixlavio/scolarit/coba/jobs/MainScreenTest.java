/*
 * Robolectric tests that drive the app's main screen against a running back end. They cover the
 * home tabs per user with the service tiles the server allows, the side drawer, switching the
 * selected child, and the notification history. Each test signs in, acts on real views, and waits
 * for network results before asserting on visible texts, the fragment in the main container and
 * the selected user key. The private helpers do three jobs: they find tabs, pages and tiles in the
 * view tree; they simulate drawer frames and finger swipes by advancing the main looper; and they
 * restart the back end from an edited copy of the JSON seed, which has to happen before signing in
 * so the client reads the new data.
 */
package com.ixlavio.scolarit.coba.jobs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlavio.scolarit.coba.AppTestCase;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.activity.NotificationsActivity;
import com.ixlavio.scolarit.coba.activity.SettingsActivity;
import com.ixlavio.scolarit.coba.activity.news.NewsCategoryListActivity;
import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.fragment.FollowUpFragment;
import com.ixlavio.scolarit.coba.fragment.SearchFragment;
import com.ixlavio.scolarit.coba.fragment.home.HomeFragment;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.push.IxlavioServerHelper;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.ixlavio.scolarit.coba.widget.HomeButtonWidget;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import backend.BackendServer;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    @Test
    public void homeShowsATabPerUserWithTheServicesTheServerEnables() throws Exception {
        // Tom may see two services only; the absences are blocked with a message.
        JsonObject seed = seed();
        // The returned object is the live node inside seed, so the edits below land in what
        // restartBackend writes; Tom's tab is later expected to hold exactly two tiles.
        JsonObject tom = user(seed, "S2");
        tom.add("ServicesAffiches", new Gson().toJsonTree(Arrays.asList("SUIVI", "AGENDA")));
        JsonObject blocked = new JsonObject();
        blocked.addProperty("Service", "ABSENCES");
        blocked.addProperty("Message", "Absences fermées jusqu'à lundi.");
        JsonArray blockedList = new JsonArray();
        blockedList.add(blocked);
        // The block is attached to P1, and the test later expects the absence tile on tab 0 to
        // show this message.
        user(seed, "P1").add("ServicesBloques", blockedList);
        // Must run before signIn, otherwise the session would be built from the unedited seed.
        restartBackend(seed);

        MainActivity main = signIn("parent", "parent123");
        TabLayout tabs = view(main, R.id.tabs);
        assertEquals(Arrays.asList(string(R.string.home_fragment_me), "Léa", "Tom"), tabTitles(tabs));

        ViewPager pager = view(main, R.id.viewpager);
        tabs.getTabAt(2).select();
        settle();
        // The expected order is agenda then follow-up, which is not the order of the seed list.
        assertEquals(Arrays.asList(string(R.string.sidebar_agenda_linebreak), string(R.string.sidebar_followup_linebreak)),
                tileTexts(pageView(pager, 2)));

        tabs.getTabAt(0).select();
        settle();
        List<String> mine = tileTexts(pageView(pager, 0));
        // Tab 0 must still hold more than Tom's two tiles, showing the block keeps the absence
        // tile visible; the list is the failure message.
        assertTrue(mine.toString(), mine.size() > 2);
        tile(pageView(pager, 0), string(R.string.sidebar_absence_linebreak)).performClick();
        settle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Absences fermées jusqu'à lundi."));
        // A blocked service only shows the dialog; the main container stays on the home screen.
        assertTrue(current(main) instanceof HomeFragment);

        tabs.getTabAt(1).select();
        settle();
        tile(pageView(pager, 1), string(R.string.sidebar_followup_linebreak)).performClick();
        waitFor("Léa's follow-ups", () -> texts(main).contains("Bavardage"));
        assertTrue(current(main) instanceof FollowUpFragment);
        // Opening a tile from Léa's tab makes her key S1 the selected user.
        assertEquals("S1", UserHelper.getSelectedUserKey());
    }

    @Test
    public void drawerFollowsTheGatingOpensScreensRefreshesTheProfileAndOpensHelp() throws Exception {
        MainActivity main = signIn("prof", "prof123");
        NavigationView nav = view(main, R.id.nav_view);
        // The teacher has no ID card on the server, but the search.
        assertFalse(nav.getMenu().findItem(R.id.nav_id_card).isVisible());
        assertTrue(nav.getMenu().findItem(R.id.nav_search).isVisible());

        tapDrawer(main, R.id.nav_search);
        assertTrue(current(main) instanceof SearchFragment);
        assertEquals(string(R.string.sidebar_search), ((TextView) view(main, R.id.toolbar_title)).getText().toString());
        tapDrawer(main, R.id.nav_settings);
        // Settings opens as its own activity, not a fragment; reading the next started activity
        // also removes it from the shadow's queue.
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A stale value is written first so the wait below can only end once the refresh stores
        // the server's email.
        Prefs.putString("PREF_USER_EMAIL", "old@mail.example");
        tapDrawer(main, R.id.nav_refresh);
        waitFor("the refreshed profile", () -> "claire.martin@coba.example".equals(Prefs.getString("PREF_USER_EMAIL", null)));
        settle();
        assertTrue(texts(main).contains(string(R.string.general_update_done)));

        // FileProvider is registered by hand under the package name plus ".provider"; it requires
        // grantUriPermissions, and without it the content URI in the help intent could not be
        // opened below.
        ProviderInfo files = new ProviderInfo();
        files.authority = app.getPackageName() + ".provider";
        files.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(files);
        tapDrawer(main, R.id.nav_help);
        Intent[] viewer = new Intent[1];
        // The viewer is started from the application context, so it is read from the app's shadow;
        // the one-slot array lets the lambda keep the intent.
        waitFor("the help file", () -> (viewer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        // The \A delimiter makes Scanner return the whole stream as a single token.
        String help = new Scanner(app.getContentResolver().openInputStream(viewer[0].getData()), "UTF-8").useDelimiter("\\A").next();
        assertTrue(help, help.contains("Choisissez un service dans le menu."));
    }

    @Test
    public void choosingAChildSwitchesTheOpenScreensData() {
        MainActivity main = signIn("parent", "parent123");
        TabLayout tabs = view(main, R.id.tabs);
        tabs.getTabAt(2).select();
        settle();
        // Tom's follow-ups are opened first so the switch to Léa can be checked by the texts
        // changing.
        tile(pageView(view(main, R.id.viewpager), 2), string(R.string.sidebar_followup_linebreak)).performClick();
        waitFor("Tom's follow-ups", () -> texts(main).contains("Aide un camarade"));
        assertTrue(current(main) instanceof FollowUpFragment);
        assertFalse(texts(main).contains("Bavardage"));

        view(main, R.id.profile_image).performClick();
        settle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView users = chooser.findViewById(R.id.recycler_view);
        View lea = null;
        // Rows are matched by their text; if several matched, the last one would win.
        for (int i = 0; i < users.getChildCount(); i++) {
            if (texts(users.getChildAt(i)).contains("Dubois, Léa")) {
                lea = users.getChildAt(i);
            }
        }
        assertNotNull(texts(users).toString(), lea);
        lea.performClick();
        waitFor("Léa's follow-ups", () -> texts(main).contains("Bavardage"));
        assertFalse(texts(main).contains("Aide un camarade"));
        // Choosing a user also closes the chooser.
        assertFalse(chooser.isShowing());
        assertEquals("S1", UserHelper.getSelectedUserKey());
    }

    @Test
    public void notificationsShowTheHistoryDeleteAndOpenTheirTarget() {
        MainActivity main = signIn("parent", "parent123");
        TextView bell = view(main, R.id.notification_text);
        // Right after sign-in no unread count is shown.
        assertEquals(View.GONE, bell.getVisibility());
        // History stored while the main screen was away (unread) shows on the bell when it comes back.
        boolean[] fetched = new boolean[1];
        // onError leaves the flag false, so a failed fetch makes the wait below never succeed.
        IxlavioServerHelper.getHistory(new GenericCallback() {
            @Override
            public void onSuccess() {
                fetched[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        waitFor("the history", () -> fetched[0]);
        // Pausing and resuming makes the screen read the stored history again, which puts the
        // unread count of 2 on the bell.
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        assertEquals("2", bell.getText().toString());
        assertEquals(View.VISIBLE, bell.getVisibility());

        NotificationsActivity list = openNotifications(main);
        assertTrue(texts(page(list, 0)).contains("Nouveau message"));
        assertFalse(texts(page(list, 0)).contains("Journée portes ouvertes"));
        assertTrue(texts(page(list, 1)).contains("Journée portes ouvertes"));
        // Swiping the only row of tab 0 removes it, leaving the empty-list text.
        swipeLeft(page(list, 0).findViewById(R.id.recycler_view), 0);
        assertTrue(texts(page(list, 0)).contains(string(R.string.general_empty_list)));
        list.onBackPressed();

        // The swiped one stays deleted when the history is fetched again; tapping a row opens its target.
        list = openNotifications(main);
        assertFalse(texts(page(list, 0)).contains("Nouveau message"));
        ((RecyclerView) page(list, 1).findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        // The result is handed back to the main screen by hand, since the shadow does not deliver
        // it on its own; the main screen then clears the bell and starts the news activity.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        settle();
        assertEquals(View.GONE, bell.getVisibility());
        assertEquals(NewsCategoryListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        list = openNotifications(main);
        view(list, R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(texts(page(list, 0)).contains(string(R.string.general_empty_list)));
        assertTrue(texts(page(list, 1)).contains(string(R.string.general_empty_list)));
        assertFalse(texts(list).contains("Journée portes ouvertes"));
    }

    // ---- helpers ----

    private static String string(int id) {
        // Expected texts are resolved through LangUtils, so they match the app's lookup for an id.
        return LangUtils.getInstance().getString(id);
    }

    private static JsonObject seed() throws Exception {
        // The path is relative, so it resolves against the test run's working directory.
        return new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/data/backend-seed.json")), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static JsonObject user(JsonObject seed, String key) {
        // Only the first school's users are searched; a key that is not there fails the test with
        // an AssertionError naming it.
        for (Object o : seed.getAsJsonArray("schools").get(0).getAsJsonObject().getAsJsonArray("users")) {
            JsonObject user = (JsonObject) o;
            if (key.equals(user.get("CleUnique").getAsString())) {
                return user;
            }
        }
        throw new AssertionError(key);
    }

    /** Runs the test on a back end seeded with a changed copy of the seed. */
    private void restartBackend(JsonObject seed) throws Exception {
        // The edited seed goes to a temporary file that is deleted when the JVM exits.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        backend.stop();
        // The field is replaced so later code talks to the new server; afterwards the push setup
        // in NetworkManager runs again.
        backend = BackendServer.start(file.getPath());
        NetworkManager.getInstance().initPush();
    }

    /** Opens the drawer with the burger and taps an entry; the drawer closes before it opens. */
    private static void tapDrawer(MainActivity main, int item) {
        view(main, R.id.burger).performClick();
        frames(main);
        // Fails early if the drawer has not fully slid open before the entry is tapped.
        assertTrue(((DrawerLayout) view(main, R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        NavigationView nav = view(main, R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        frames(main);
    }

    /** Lets a second of frames be drawn, so the drawer's slide runs to its end. */
    private static void frames(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        // The bitmap needs the decor's real size; a zero width or height makes Bitmap.createBitmap
        // throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms come to 960 ms of looper time, each followed by a draw so that
        // animations advanced during drawing also move on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** Taps the bell and waits for the history from the central server. */
    private static NotificationsActivity openNotifications(MainActivity main) {
        view(main, R.id.notification_layout).performClick();
        NotificationsActivity list = follow(main, NotificationsActivity.class);
        // The pager gets its adapter only once the history has arrived, so this wait stands for
        // the fetch.
        waitFor("the notification tabs", () -> ((ViewPager) view(list, R.id.viewpager)).getAdapter() != null);
        settle();
        return list;
    }

    private static View page(NotificationsActivity list, int position) {
        // Unlike pageView, a page whose view is not created returns null here rather than failing
        // with a message.
        return ((FragmentPagerAdapter) ((ViewPager) view(list, R.id.viewpager)).getAdapter()).getItem(position).getView();
    }

    /** Drags a row of the list leftwards across its width, as a finger does. */
    private static void swipeLeft(RecyclerView recycler, int row) {
        // row is an index among the RecyclerView's current children, not an adapter position.
        View item = recycler.getChildAt(row);
        float y = item.getTop() + item.getHeight() / 2f;
        float width = recycler.getWidth();
        long down = SystemClock.uptimeMillis();
        // The finger goes down at 90 % of the width.
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Ten moves of 8 % each, 10 ms apart, go from 90 % down to 10 % (0.9 minus 0.08 times
            // 10).
            recycler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, width * (0.9f - 0.08f * i), y, 0));
        }
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, width * 0.1f, y, 0));
        // One second of idle time lets the swipe-away animation and the removal finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Fragment current(MainActivity main) {
        // The fragment currently shown in the main container, or null if none is there.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }

    private static View pageView(ViewPager pager, int position) {
        // Fails with the position if the page's fragment has no view yet, for example a tab that
        // has not been shown.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        assertNotNull("page " + position, page);
        return page;
    }

    private static List<HomeButtonWidget> tiles(View page) {
        List<HomeButtonWidget> out = new ArrayList<>();
        // Tiles are collected from line1 and then line2, which gives the order the tests compare
        // against.
        for (int line : new int[]{R.id.line1, R.id.line2}) {
            ViewGroup group = page.findViewById(line);
            for (int i = 0; i < group.getChildCount(); i++) {
                // Any child that is not a HomeButtonWidget makes this cast throw.
                out.add((HomeButtonWidget) group.getChildAt(i));
            }
        }
        return out;
    }

    private static List<String> tileTexts(View page) {
        List<String> out = new ArrayList<>();
        for (HomeButtonWidget tile : tiles(page)) {
            // All texts inside a tile are joined with single spaces to form one label.
            out.add(String.join(" ", texts(tile)));
        }
        return out;
    }

    private static HomeButtonWidget tile(View page, String text) {
        for (HomeButtonWidget tile : tiles(page)) {
            // The match is exact against the joined label; when nothing matches, the error lists
            // every label on the page.
            if (String.join(" ", texts(tile)).equals(text)) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + text + " in " + tileTexts(page));
    }
}
