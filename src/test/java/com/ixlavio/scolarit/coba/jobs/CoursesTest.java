/*
 * Robolectric tests of the course screens for the parent, student and teacher accounts. Each test
 * signs in, taps the "Mes cours" tile on the home page, and then uses a course row's buttons to
 * reach lessons, documents, links, availabilities, the class list, evaluations and charts, or uses
 * the period chooser to download the report card. The helpers drive the paused main looper through
 * frames() so that layout and posted work run with the clock moving. They find rows by their texts
 * and take intents from the application's queue of started activities. The tall-screen qualifier
 * matters because rows() counts only laid-out children.
 */
package com.ixlavio.scolarit.coba.jobs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixlavio.scolarit.coba.AppTestCase;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.EvaluationActivity;
import com.ixlavio.scolarit.coba.activity.EvaluationChartActivity;
import com.ixlavio.scolarit.coba.activity.followUp.FollowUpActivity;
import com.ixlavio.scolarit.coba.activity.LessonsActivity;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.activity.SessionResourceActivity;
import com.ixlavio.scolarit.coba.activity.StudentListActivity;
import com.ixlavio.scolarit.coba.activity.TeacherAvailabilitiesActivity;
import com.ixlavio.scolarit.coba.activity.WebViewActivity;
import com.ixlavio.scolarit.coba.activity.WriteMessageActivity;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.widget.HomeButtonWidget;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen is tall enough to show every row of the lists used here. */
@Config(qualifiers = "h2000dp")
public class CoursesTest extends AppTestCase {

    /** Runs the main looper with the clock moving, so layout passes and animations happen. */
    private static void frames() {
        // idleFor moves the main looper's clock forward 100 ms and runs everything that falls due
        // in that window. A plain idle() would run only tasks already due, so delayed posts and
        // animation steps would never fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** On the home page of the given tab (null: the only page), taps the "Mes cours" tile; returns the course list. */
    private static RecyclerView openCourses(MainActivity main, String tab) {
        // A null tab skips tab selection, for homes with a single page (here, the student and
        // teacher accounts).
        if (tab != null) {
            TabLayout tabs = view(main, R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // String.valueOf turns a null tab text into "null", so equals never throws. Every
                // matching tab gets selected, so if two tabs share a title the later one stays
                // selected.
                if (tab.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                    tabs.getTabAt(i).select();
                }
            }
            frames();
        }
        ViewPager pager = view(main, R.id.viewpager);
        // The home page searched for tiles is the view of the fragment that the adapter returns
        // for the pager's current item.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        for (HomeButtonWidget tile : find(page, HomeButtonWidget.class)) {
            // The tile's texts are joined by the list's toString, and whitespace runs collapse to
            // one space. A label wrapped as "Mes\ncours" therefore still matches "Mes cours".
            // Every matching tile is clicked.
            if (texts(tile).toString().replaceAll("\\s+", " ").contains("Mes cours")) {
                tile.performClick();
            }
        }
        frames();
        // The list is looked up on the activity only after the click and one frame, so it is the
        // course screen's list.
        return view(main, R.id.recycler_view);
    }

    /** Waits for a shown row of the list whose texts contain the given text. */
    private static View row(final RecyclerView list, final String text) {
        // The one-element array lets the lambda hand back the row it finds, because a lambda can
        // capture only effectively final locals.
        final View[] found = new View[1];
        waitFor("a row with " + text, () -> {
            // Each poll runs a frame first, so pending binding and layout happen between checks.
            frames();
            for (int i = 0; i < list.getChildCount(); i++) {
                // The match is a substring of the joined texts, and rows of a list that is not
                // shown are ignored. Later matches overwrite earlier ones, so the last shown
                // matching child is returned.
                if (list.isShown() && texts(list.getChildAt(i)).toString().contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Selects the item whose string form equals item. If none matches, the selection stays as it
     * was; if several match, the last one wins. The frame afterwards lets posted work from the
     * selection run before the caller reads the list.
     */
    private static void choose(AppCompatSpinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
            }
        }
        frames();
    }

    /**
     * Returns one string per laid-out child, made of its texts joined by spaces. When the list is
     * hidden, the loop condition fails at once and the result is empty. rows() does not wait for
     * data, so callers first wait with row() for a known row.
     */
    private static List<String> rows(RecyclerView list) {
        frames();
        List<String> out = new ArrayList<>();
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            out.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return out;
    }

    /**
     * A depth-first, pre-order walk: root first, then each child subtree in index order. For
     * example, a layout holding two pie charts yields them in child order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The next intent the app fired (from any context). */
    private Intent started(String what) {
        final Intent[] next = new Intent[1];
        waitFor(what, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Reads the whole file as UTF-8. A missing path makes Files throw, which fails the calling
     * test.
     */
    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void coursesPerSemesterForTheSelectedChild() {
        MainActivity main = signIn("parent", "parent123");
        // The parent's home has one tab per child, and the tab title picks whose courses are
        // listed.
        RecyclerView list = openCourses(main, "Tom");
        row(list, "Mathématiques");
        AppCompatSpinner semesters = view(main, R.id.spinner);
        assertEquals("Première étape", semesters.getSelectedItem().toString());
        // The first step lists two courses; after switching to the second step, a third row
        // appears once its course has loaded.
        assertEquals(2, rows(list).size());
        choose(semesters, "Deuxième étape");
        row(list, "Anglais");
        assertEquals(3, rows(list).size());
    }

    @Test
    public void lessonsByStepAndSkill() {
        MainActivity main = signIn("eleve", "eleve123");
        // The student's home has one page, hence the null tab. The row's lesson button opens the
        // lessons screen.
        row(openCourses(main, null), "Français").findViewById(R.id.lesson_button).performClick();
        LessonsActivity lessons = follow(main, LessonsActivity.class);
        RecyclerView list = view(lessons, R.id.recycler_view);
        assertEquals(Arrays.asList("Le récit d'aventures"), rows(list));
        ((AppCompatSpinner) view(lessons, R.id.skill_spinner)).setSelection(1);
        assertEquals(Arrays.asList("La lettre ouverte"), rows(list));
        ((AppCompatSpinner) view(lessons, R.id.step_spinner)).setSelection(1);
        // The second step combined with the second skill has no lessons: rows() returns an empty
        // list and the empty view shows instead.
        assertEquals(Arrays.asList(), rows(list));
        assertTrue(view(lessons, R.id.empty_list).isShown());
    }

    @Test
    public void documentIsDownloadedThenOpenedLinkOpensInTheBrowserAndItsTeacherIsWrittenTo() throws Exception {
        MainActivity main = signIn("eleve", "eleve123");
        RecyclerView courses = openCourses(main, null);
        // The documents and links buttons both open SessionResourceActivity. One lists the
        // course's files, the other its links.
        row(courses, "Français").findViewById(R.id.documents_layout).performClick();
        SessionResourceActivity documents = follow(main, SessionResourceActivity.class);
        row(view(documents, R.id.recycler_view), "Plan de cours").findViewById(R.id.open_image).performClick();
        Intent open = started("the document viewer");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The URI is the assertion message, so a failure shows it. The viewer's data URI ends with
        // the document's key.
        assertTrue(String.valueOf(open.getData()), open.getData().toString().endsWith("DOC1"));
        // The file's path comes from the local database: the first document of session "SE1". Its
        // text proves the download wrote the server's content.
        String path = DatabaseManager.getInstance().getSessionByKey("SE1").getDocumentList().get(0).getLocalPath();
        assertTrue(read(path).startsWith("Plan de cours\n\nObjectifs et calendrier"));

        // courses still refers to the list on the main screen, which stays alive under the
        // resource screens.
        row(courses, "Français").findViewById(R.id.link_layout).performClick();
        SessionResourceActivity links = follow(main, SessionResourceActivity.class);
        row(view(links, R.id.recycler_view), "Liste de lectures").findViewById(R.id.open_image).performClick();
        Intent browse = started("the browser");
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // A link opens in the browser at the school URL followed by "files/doc/" and the link's
        // key.
        assertEquals(backend.getSchoolUrl("coba") + "files/doc/LNK1", browse.getDataString());

        // The mail icon on a resource row opens the message screen with the course's teacher as
        // its first receiver.
        row(view(links, R.id.recycler_view), "Liste de lectures").findViewById(R.id.email_image).performClick();
        Intent mail = started("the message screen");
        assertEquals(WriteMessageActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("Claire Martin", mail.<InboxReceiver>getParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER").get(0).getName());
    }

    @Test
    public void teacherAvailabilities() {
        MainActivity main = signIn("eleve", "eleve123");
        row(openCourses(main, null), "Français").findViewById(R.id.teacher_availability_layout).performClick();
        TeacherAvailabilitiesActivity availabilities = follow(main, TeacherAvailabilitiesActivity.class);
        assertTrue(texts(availabilities).contains("Claire Martin"));
        // The teacher's availabilities give two rows.
        assertEquals(2, rows(view(availabilities, R.id.recycler_view)).size());
    }

    @Test
    public void classListWithPhotosAndOneStudentsMailInfoEvaluationsAndFollowUp() {
        MainActivity main = signIn("prof", "prof123");
        // For a teacher account, the evaluation button opens the class list rather than the
        // evaluations.
        row(openCourses(main, null), "Français").findViewById(R.id.evaluation_button).performClick();
        StudentListActivity students = follow(main, StudentListActivity.class);
        RecyclerView list = view(students, R.id.recycler_view);
        View lea = row(list, "Léa");
        assertEquals(3, rows(list).size());
        // Photos start hidden; the "photo disabled" menu item turns them on.
        assertFalse(lea.findViewById(R.id.user_image).isShown());
        shadowOf(students).clickMenuItem(R.id.action_show_photo_disabled);
        assertTrue(row(list, "Léa").findViewById(R.id.user_image).isShown());

        // A search cleared before a pull to refresh leaves the whole class once it is fetched again
        students.onQueryTextChange("Léa");
        // Filtering on the student's name leaves one of the three rows.
        assertEquals(1, rows(list).size());
        students.onQueryTextChange("");
        students.onRefresh();
        // The refresh has ended once the SwipeRefreshLayout no longer shows its spinner.
        waitFor("the class fetched again", () -> !((SwipeRefreshLayout) view(students, R.id.swiperefresh)).isRefreshing());
        assertEquals(3, rows(list).size());

        row(list, "Léa").findViewById(R.id.mail_image).performClick();
        Intent mail = started("the message screen");
        assertEquals(WriteMessageActivity.class.getName(), mail.getComponent().getClassName());
        InboxReceiver to = mail.<InboxReceiver>getParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER").get(0);
        // The student key is taken after the last ':' of the receiver id. With no ':', lastIndexOf
        // gives -1 and substring(0) keeps the whole id.
        assertEquals("S1", to.getId().substring(to.getId().lastIndexOf(':') + 1));

        row(list, "Léa").findViewById(R.id.info_image).performClick();
        Intent info = started("the information screen");
        assertEquals(WebViewActivity.class.getName(), info.getComponent().getClassName());
        // The information screen receives its page content as a string extra, which must mention
        // the student's group.
        assertTrue(info.getStringExtra("EXTRA_DATA").contains("groupe 101"));

        row(list, "Léa").findViewById(R.id.follow_image).performClick();
        Intent followUp = started("the follow-up screen");
        assertEquals(FollowUpActivity.class.getName(), followUp.getComponent().getClassName());
        assertEquals("S1", followUp.getStringExtra("EXTRA_STUDENT_KEY"));

        row(list, "Léa").findViewById(R.id.chart_image).performClick();
        // The evaluations screen is followed from the class list, not from the main screen.
        EvaluationActivity evaluations = follow(students, EvaluationActivity.class);
        row(view(evaluations, R.id.recycler_view), "Compréhension de lecture");
        // The mark is looked for anywhere in the joined texts of all rows.
        assertTrue(rows(view(evaluations, R.id.recycler_view)).toString().contains("17"));
    }

    @Test
    public void evaluationsAreMarkedSeenAndChartsMatchTheMarks() {
        MainActivity main = signIn("eleve", "eleve123");
        RecyclerView courses = openCourses(main, null);
        View french = row(courses, "Français");
        // Before the works are opened, the course's badge counts five of them.
        assertEquals("5", texts(french.findViewById(R.id.notification_text)).get(0));
        french.findViewById(R.id.evaluation_button).performClick();
        EvaluationActivity evaluation = follow(main, EvaluationActivity.class);
        RecyclerView works = view(evaluation, R.id.recycler_view);
        // Waits for a first-step work, then switches to the second step and taps one of its works,
        // which opens a detail dialog.
        row(works, "Compréhension de lecture");
        ((AppCompatSpinner) view(evaluation, R.id.step_spinner)).setSelection(1);
        row(works, "Exposé oral").performClick();
        // Each skill gets a header row with its scale "Note /100", followed by its works with mark
        // and percentage. An absence shows as "Absente 0%".
        assertEquals(Arrays.asList("Lire Note /100", "Analyse de poème 8/20 40%", "Exposé oral TB 95%", "Écrire Note /100", "Dictée 12/20 60%",
                "Rédaction Absente 0%"), rows(works));
        // The latest dialog is the one the tap on the work opened.
        Dialog detail = ShadowDialog.getLatestDialog();
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Exposé oral", "Note /100 : 95%", "Rang : 1")));
        detail.dismiss();

        view(evaluation, R.id.pie_chart_image).performClick();
        EvaluationChartActivity charts = follow(evaluation, EvaluationChartActivity.class);
        ViewPager pager = view(charts, R.id.viewpager);
        List<String> seen = new ArrayList<>();
        // Pages are visited in order. Two 100 ms frames per page give the page's view and charts
        // time to be built before they are read.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            frames();
            frames();
            // getItem(page) supplies the fragment whose view is searched for charts.
            View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
            for (PieChart pie : find(root, PieChart.class)) {
                List<Float> values = new ArrayList<>();
                for (Entry e : pie.getData().getDataSet().getEntries()) {
                    values.add(e.getVal());
                }
                // A pie is recorded as its x labels followed by its values, for example "pie
                // [Dictée][10.0]".
                seen.add("pie " + pie.getData().getXVals() + values);
            }
            for (BarChart bar : find(root, BarChart.class)) {
                BarData data = bar.getData();
                // A bar chart is recorded as its page title and x labels, then one value list per
                // data set. Two sets on "Barres" give, for example, [40.0, 95.0][60.0, 70.0]. Long
                // labels appear cut with "…".
                StringBuilder text = new StringBuilder(String.valueOf(data.getXVals()));
                for (IBarDataSet set : data.getDataSets()) {
                    List<Float> values = new ArrayList<>();
                    for (int i = 0; i < set.getEntryCount(); i++) {
                        values.add(set.getEntryForIndex(i).getVal());
                    }
                    text.append(values);
                }
                seen.add(pager.getAdapter().getPageTitle(page) + " " + text);
            }
        }
        // One entry per chart in page order. Each page holds one chart per step that has works,
        // first step first.
        assertEquals(Arrays.asList("pie [Analyse de poème, Exposé oral][15.0, 5.0]", "pie [Dictée][10.0]",
                "Barres [Analyse de poè…, Exposé oral][40.0, 95.0][60.0, 70.0]", "Barres [Dictée][60.0][60.0]",
                "Écarts [Analyse de poè…, Exposé oral][-20.0, 25.0]", "Écarts [Dictée][0.0]",
                "Déciles [0-50%, 60%, 70%, 80%, 90%][1.0, 1.0, 0.0, 0.0, 1.0]"), seen);

        // The works were sent as seen: a refresh of the course list drops the badge.
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.main_layout)).onRefresh();
        // The main fragment is itself the refresh listener. The wait ends only when the course
        // row's badge is no longer shown.
        waitFor("the refreshed courses", () -> {
            frames();
            return !row(courses, "Français").findViewById(R.id.notification_text).isShown();
        });
    }

    @Test
    public void reportCardOfThePeriodIsDownloadedAndOpened() throws Exception {
        MainActivity main = signIn("eleve", "eleve123");
        openCourses(main, null);
        // The download button on the course screen opens a chooser for the period.
        view(main, R.id.download_button).performClick();
        final Dialog[] chooser = new Dialog[1];
        // The condition stores the latest dialog as it checks it, and the wait ends once that
        // dialog is a support AlertDialog.
        waitFor("the period chooser", () -> (chooser[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog);
        ((AlertDialog) chooser[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the chooser downloads the report for the period selected by default, then
        // opens a viewer.
        Intent open = started("the report card viewer");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The path of the downloaded report is read from preferences under the local document key.
        String text = read(Prefs.getString("PREF_USER_LOCAL_DOCUMENT_FILE", ""));
        // The report names the period and the student on consecutive lines, and lists each course
        // as code, name and a colon.
        assertTrue(text, text.contains("Première étape\nLéa Dubois"));
        assertTrue(text, text.contains("FRA-201 Français: "));
    }
}
