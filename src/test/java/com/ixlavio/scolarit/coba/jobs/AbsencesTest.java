/*
 * Drives the absence screens end to end through the UI, signed in as a parent, a teacher and a
 * student against the test back end. Helpers find home tiles by their visible title, tap and swipe
 * with synthetic touch events, and lay out RecyclerView rows so that they exist before they are
 * read. Dates come from seedDay, which counts from this week's Monday to match the seed's relative
 * days. The teacher tests pick a course through the agenda's week view, send a roll call, then
 * reopen it to check what the server kept; the last test restarts the back end on an edited seed.
 */
package com.ixlavio.scolarit.coba.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlavio.scolarit.coba.AppTestCase;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.AgendaActivity;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.LangUtils;
import com.ixlavio.scolarit.coba.utils.ViewPagerAdapter;
import com.ixlavio.scolarit.coba.weekview.WeekView;
import com.ixlavio.scolarit.coba.weekview.WeekViewEvent;
import com.ixlavio.scolarit.coba.widget.HomeButtonWidget;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class AbsencesTest extends AppTestCase {

    /** A seed day ("@N"): N days after this week's Monday, as the back end reads it. */
    private static LocalDate seedDay(int n) {
        // with(DayOfWeek.MONDAY) moves to the Monday of the current ISO week, even from a Sunday,
        // so seedDay(0) is that Monday and seedDay(-9) is the Saturday nine days earlier, in the
        // week before last.
        return LocalDate.now().with(DayOfWeek.MONDAY).plusDays(n);
    }

    private static Date date(LocalDate day) {
        // Converts at the start of the day in the system time zone, so the Date falls on the same
        // calendar day when it is formatted locally.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Taps the home tile that shows the given title. */
    private static void tapTile(Activity activity, int title) {
        tapTile(activity.getWindow().getDecorView(), title);
    }

    private static void tapTile(View page, int title) {
        // Resolves the string resource through LangUtils and matches it against the visible texts
        // of each tile.
        HomeButtonWidget tile = findTile(page, LangUtils.getInstance().getString(title));
        if (tile == null) {
            // The failure message lists the page's visible texts, to show which tiles were there.
            fail("no home tile " + LangUtils.getInstance().getString(title) + " in " + texts(page));
        }
        tile.performClick();
        // settle gives the screen opened by the tap time to receive its network data before the
        // test reads it.
        settle();
    }

    private static HomeButtonWidget findTile(View view, String title) {
        // A tile matches when any visible text inside it equals the title; the search is
        // depth-first, so the first matching tile in layout order wins.
        if (view instanceof HomeButtonWidget && texts(view).contains(title)) {
            return (HomeButtonWidget) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HomeButtonWidget found = findTile(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitForText(final Activity activity, final String text) {
        // The lambda reads the screen's texts again on each poll, since they change as answers
        // arrive.
        waitFor(text + " on screen", () -> texts(activity).contains(text));
    }

    @Test
    public void parentSeesAChildsAbsencesOfAMonthAndMovesBetweenMonths() {
        MainActivity main = signIn("parent", "parent123");
        // The home pages are the parent's own, then one per child: Léa's is next.
        tap(view(main, R.id.arrow_right));
        // Searching only the current page's view keeps the tile from being found on another user's
        // page.
        ViewPager pages = view(main, R.id.viewpager);
        tapTile(((ViewPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView(), R.string.sidebar_absence_linebreak);
        Spinner months = view(main, R.id.spinner);
        Date absent = date(seedDay(-9));
        String month = DateUtils.getFullMonthAndYearFromDate(absent);
        int position = -1;
        // There is no break, so if a month appears twice the last position is kept.
        for (int i = 0; i < months.getCount(); i++) {
            if (month.equals(months.getItemAtPosition(i))) {
                position = i;
            }
        }
        assertTrue(month + " in the month list", position >= 0);
        months.setSelection(position);
        // Waits until exactly two Maladie entries show, because the month's list arrives
        // asynchronously after the selection.
        waitFor("the month's two absences", () -> Collections.frequency(texts(main), "Maladie") == 2);
        assertTrue(texts(main).contains(DateUtils.parseDateToDefaultFormat(absent)));

        // The entry at position + 1 must exist in the spinner, and the test expects that month to
        // show the empty-list text.
        months.setSelection(position + 1);
        waitForText(main, LangUtils.getInstance().getString(R.string.general_empty_list));
        assertFalse(texts(main).contains("Maladie"));
    }

    /**
     * Opens the agenda in pick mode from the roll call and taps the first French course from
     * today on, swiping to the next day while the day shows none.
     */
    private static void pickCourse(MainActivity main) {
        // The tap starts the agenda for a result; Robolectric only records the intent, so the test
        // launches the agenda itself and later hands its result back.
        tap(view(main, R.id.session_layout));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AgendaActivity.class.getName(), pick.intent.getComponent().getClassName());
        AgendaActivity agenda = launch(AgendaActivity.class, pick.intent);
        settle();
        WeekView week = findView(agenda.getWindow().getDecorView(), WeekView.class);
        // At most four days are tried, and the loop stops as soon as the agenda finishes, which a
        // course pick causes.
        for (int day = 0; day < 4 && !agenda.isFinishing(); day++) {
            // Drawing onto an offscreen bitmap fills mDrawnRects and mDrawnEvents, which are then
            // read at the same index.
            week.draw(new Canvas(Bitmap.createBitmap(week.getWidth(), week.getHeight(), Bitmap.Config.ARGB_8888)));
            List<RectF> rects = ReflectionHelpers.getField(week, "mDrawnRects");
            List<WeekViewEvent> events = ReflectionHelpers.getField(week, "mDrawnEvents");
            int course = -1;
            // Scans from the end and overwrites course on each match, so it ends on the first
            // French event in draw order: matches at 5 and 2 leave 2.
            for (int i = events.size() - 1; i >= 0; i--) {
                course = events.get(i).getName().startsWith("Français") ? i : course;
            }
            if (course >= 0) {
                touch(week, rects.get(course).centerX(), rects.get(course).centerY(), 0);
            } else {
                // With no French course that day, a 200 pixel left swipe from near the right edge
                // moves on; idleFor lets the fling run and computeScroll applies it before the
                // next draw.
                touch(week, week.getWidth() - 10, week.getHeight() / 2f, -200);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                week.computeScroll();
                settle();
            }
        }
        assertTrue("a course picked", agenda.isFinishing());
        // The agenda's result code and intent are handed to the main screen as the system would on
        // return.
        shadowOf(main).receiveResult(pick.intent, shadowOf(agenda).getResultCode(), shadowOf(agenda).getResultIntent());
        settle();
    }

    /** A tap (dx 0) or a quick swipe by dx pixels. */
    private static void touch(View view, float x, float y, float dx) {
        // All three events share the down time, 10 ms apart, which makes a quick swipe; with x 500
        // and dx -200 the down is at 500, the move at 400 and the up at 300.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findView(View view, Class<T> type) {
        // The search is depth-first and may return the root itself when it is of the type.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void teacherTakesTheRollCallOfACourseAndSeesItAgain() {
        MainActivity main = signIn("prof", "prof123");
        tapTile(main, R.string.sidebar_absence_teacher_linebreak);
        pickCourse(main);
        assertTrue(texts(main).contains("FRA-201-101 - Français"));
        tap(view(main, R.id.has_absences_layout));
        // The three rows are marked in three ways (tapping the row, entering minutes late, ticking
        // the checkbox), and the totals below expect two absences and one late.
        tap(row(main, 0).findViewById(R.id.parent));
        ((EditText) row(main, 1).findViewById(R.id.minute_late_edit_text)).setText("10");
        tap(row(main, 2).findViewById(R.id.checkbox));
        assertTrue(texts(main).containsAll(Arrays.asList("2 absent(s)", "1 retard(s)")));
        send(main);

        // Picking the same course again reloads the roll call from the server, so the rows must
        // show what was sent: the late minutes on the second row and every checkbox ticked.
        pickCourse(main);
        assertEquals(Arrays.asList("Dubois Léa", "Dubois Tom", "10", "Roy Nina"), rowTexts(main));
        assertTrue(texts(main).containsAll(Arrays.asList("2 absent(s)", "1 retard(s)")));
        for (int i = 0; i < 3; i++) {
            assertTrue(((CheckBox) row(main, i).findViewById(R.id.checkbox)).isChecked());
        }
    }

    /** Sends the roll call and confirms the message that it was sent. */
    private static void send(MainActivity main) {
        tap(view(main, R.id.send_layout));
        // Waits for an AlertDialog in particular, since that dialog appears only once the server
        // has answered the send.
        waitFor("the send's answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains(LangUtils.getInstance().getString(R.string.add_absence_validation)));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static List<String> rowTexts(MainActivity main) {
        List<String> out = new ArrayList<>();
        RecyclerView list = view(main, R.id.recycler_view);
        // Each row is scrolled into view in turn, because a RecyclerView holds view holders only
        // for the positions it has laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.addAll(texts(row(main, i)));
        }
        return out;
    }

    /** A user's tap: the looper runs after it (ButterKnife ignores a second click in one frame). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The roll call's row for the student at this position, scrolled into view. */
    private static View row(MainActivity main, int position) {
        RecyclerView list = view(main, R.id.recycler_view);
        // scrollToPosition only requests a scroll; measuring and laying out at the current size
        // applies it at once, so findViewHolderForAdapterPosition finds the holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " of " + list.getAdapter().getItemCount(), holder);
        return holder.itemView;
    }

    @Test
    public void cancelledCoursesFromAPickedDate() {
        MainActivity main = signIn("eleve", "eleve123");
        tapTile(main, R.string.sidebar_canceled_sessions_linebreak);
        // The list starts empty before a date is picked, so this also confirms that the screen
        // finished loading.
        waitForText(main, LangUtils.getInstance().getString(R.string.general_empty_list));
        tap(view(main, R.id.date_text));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate monday = seedDay(0);
        // DatePicker months count from 0, hence getMonthValue() - 1: March, month value 3, becomes
        // 2.
        picker.updateDate(monday.getYear(), monday.getMonthValue() - 1, monday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(main, "Cours remplacé par un travail en autonomie.");
        assertTrue(texts(main).containsAll(Arrays.asList(DateUtils.parseDateToDefaultFormat(date(monday)), "Mathématiques", "Paul Girard")));
    }

    /** Restarts the back end on a copy of the seed where the teacher takes the primary-school roll call. */
    private void primarySchoolTeacher() throws IOException {
        // The seed path is relative, so it resolves against the working directory and the test
        // must run from the directory that holds stubs.
        JsonObject seed = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/data/backend-seed.json")), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject school = seed.getAsJsonArray("schools").get(0).getAsJsonObject();
        // Only the first school's user defaults get SaisieAbsencesPrimaire set; the rest of the
        // seed is written back unchanged.
        school.getAsJsonObject("userDefaults").addProperty("SaisieAbsencesPrimaire", true);
        Path copy = Files.createTempFile("seed", ".json");
        Files.write(copy, new Gson().toJson(seed).getBytes(StandardCharsets.UTF_8));
        // The old server is stopped before the new one starts on the copy, and initPush runs again
        // because the push client keeps the URL it was built with.
        backend.stop();
        backend = BackendServer.start(copy.toString());
        NetworkManager.getInstance().initPush();
    }

    /** Chooses a reason in the row's reason list (its position in the foyer's list, with the headers). */
    private static void reason(MainActivity main, int row, int position) {
        tap(row(main, row).findViewById(R.id.select_button));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The position counts the list's header rows as well as the reasons.
        dialog.getListView().setItemChecked(position, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void primarySchoolRollCallForAHouseholdDateAndHalfDay() throws IOException {
        primarySchoolTeacher();
        MainActivity main = signIn("prof", "prof123");
        tapTile(main, R.string.sidebar_absence_teacher_linebreak);
        tap(view(main, R.id.change_date_image_primaire));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate monday = seedDay(0);
        picker.updateDate(monday.getYear(), monday.getMonthValue() - 1, monday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The afternoon half-day is chosen before validating, which loads the household's students
        // for the picked date.
        tap(view(main, R.id.pm_radio_button));
        tap(view(main, R.id.validate_layout));
        waitFor("the household's students", () -> rowTexts(main).contains("Roy Nina"));
        tap(view(main, R.id.has_absences_layout));

        // Checked without a reason, a student holds the send back.
        tap(row(main, 0).findViewById(R.id.checkbox));
        tap(view(main, R.id.send_layout));
        // The send is refused with the missing-reason error; dismissing this dialog makes the next
        // reason dialog the latest one.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(LangUtils.getInstance().getString(R.string.add_absence_error_reason)));
        ShadowDialog.getLatestDialog().dismiss();

        // Rows 0 and 2 get position 1 and row 1 gets position 3; the final check expects these to
        // read back as Maladie twice and Retard de transport once.
        reason(main, 0, 1);
        reason(main, 1, 3);
        reason(main, 2, 1);
        assertTrue(texts(main).containsAll(Arrays.asList("2 absent(s)", "1 retard(s)")));
        send(main);

        // Validating again reloads the same date and half-day from the server, so the rows must
        // now show the reasons that were sent.
        tap(view(main, R.id.validate_layout));
        waitFor("the sent roll call", () -> rowTexts(main).contains("Retard de transport"));
        assertEquals(Arrays.asList("Dubois Léa", "Maladie", "Dubois Tom", "Retard de transport", "Roy Nina", "Maladie"), rowTexts(main));
        assertTrue(texts(main).containsAll(Arrays.asList("2 absent(s)", "1 retard(s)")));
    }
}
