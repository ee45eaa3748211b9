/*
 * Robolectric tests drive the agenda screens the way a student or teacher would: sign in, open the
 * agenda tile, move the week view to a day and check where items are drawn and what tapping them
 * opens. The week view is rendered into an offscreen bitmap, and its private lists of drawn events
 * and drawn rectangles are read by reflection, so positions can be compared in pixels. Screens
 * started for a result are caught by startedForResult, which keeps the request intent in mRequest.
 * finished later hands the child's result back with that same intent, so each startedForResult
 * must come before its matching finished or sent. Dates are given relative to this week's Monday
 * through day(n).
 */
package com.ixlavio.scolarit.coba.jobs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.ixlavio.scolarit.coba.AppTestCase;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.AgendaActivity;
import com.ixlavio.scolarit.coba.activity.AgendaDetailActivity;
import com.ixlavio.scolarit.coba.activity.ComposeAgendaActivity;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.activity.WriteMessageActivity;
import com.ixlavio.scolarit.coba.fragment.AddAbsenceFragment;
import com.ixlavio.scolarit.coba.fragment.AgendaFragment;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.widget.HomeButtonWidget;
import com.ixlavio.scolarit.coba.weekview.WeekView;
import com.ixlavio.scolarit.coba.weekview.WeekViewEvent;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agenda. A screen tall enough for the whole day, so every item of a visible day is
 * laid out and can be tapped without scrolling the hours.
 */
@Config(qualifiers = "w400dp-h3100dp")
public class AgendaTest extends AppTestCase {

    /**
     * Height in pixels the assertions expect for one hour of the week view; a 08:15 to 09:30
     * course is 1.25 × 120 = 150 px tall.
     */
    private static final int HOUR = 120;

    @Test
    public void weekViewShowsItemsInTheirSlotsMonthViewMarksDaysAndOtherWeeksLoad() {
        MainActivity main = signIn("eleve", "eleve123");
        AgendaFragment agenda = openAgenda(main);
        final WeekView week = view(main, R.id.week_view);
        final CompactCalendarView month = view(main, R.id.month_calendar);

        // a student may create nothing
        assertFalse(view(main, R.id.right_labels).isShown());

        // the month item unfolds the month view, which marks the days with items
        shadowOf(main).clickMenuItem(4);
        // Lets main-looper work due within the next second run before the month view's height is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(month.getHeight() > 200);
        // Markers exist only once the month's items are in, so the loop below waits for at least
        // one marker in the current month.
        waitFor("month markers", () -> !month.getEventsForMonth(new Date()).isEmpty());
        // Only days of @0 to @11 that fall in the current month can be checked, because the month
        // view shows that month; @5 and @6 are Saturday and Sunday and must stay unmarked, while
        // every other day must carry a marker.
        for (int d = 0; d <= 11; d++) {
            if (sameMonth(day(d), new Date())) {
                assertEquals("markers on day @" + d, d != 5 && d != 6, !month.getEvents(day(d)).isEmpty());
            }
        }

        // a day tapped in the month view opens its week: Monday to Friday with this week's courses
        agenda.onDayClick(day(0));
        // Friday (@4) being drawn shows the whole Monday-to-Friday week has been laid out.
        waitFor("this week's courses", () -> find(draw(week), day(4), "Français") != null);
        List<WeekViewEvent> shown = draw(week);
        RectF monday = rect(week, find(shown, day(0), "Français"));
        RectF tuesday = rect(week, find(shown, day(1), "Mathématiques"));
        // 08:15-09:30 on Monday, 09:45-11:00 on Tuesday, one column to the right
        assertEquals(1.5 * HOUR, tuesday.top - monday.top, 2);
        assertEquals(1.25 * HOUR, monday.height(), 4);
        // Equal column spacing: the Monday-to-Tuesday step must match the Tuesday-to-Wednesday
        // step.
        assertEquals(tuesday.left - monday.left, rect(week, find(shown, day(2), "Français")).left - tuesday.left, 2);
        assertEquals(5, shown.size());

        // a swipe turns to the next five days, and a day of a later month loads that month
        swipeLeft(week);
        // Next Monday (@7) being drawn, and this Monday's course no longer being drawn, shows the
        // swipe moved a whole page.
        waitFor("next week's courses", () -> find(draw(week), day(7), "Français") != null);
        assertEquals(null, find(draw(week), day(0), "Français"));

        // the month view follows the week's first day, @5 after the swipe
        for (int m = 0; m < months(day(5), day(49)); m++) {
            month.scrollRight();
        }
        agenda.onDayClick(day(49));
        waitFor("a later month's courses", () -> find(draw(week), day(49), "Mathématiques") != null);
        assertFalse(month.getEvents(day(49)).isEmpty());
        // back to back, so each keeps the whole column
        shown = draw(week);
        // Two back-to-back items keep the full column width instead of splitting it, and
        // Mathématiques starts about 2 px below the bottom of Français.
        assertEquals(rect(week, find(shown, day(49), "Français")).width(), rect(week, find(shown, day(49), "Mathématiques")).width(), 0.1);
        assertEquals(rect(week, find(shown, day(49), "Français")).bottom + 2, rect(week, find(shown, day(49), "Mathématiques")).top, 2);
    }

    @Test
    public void noteTaskAndMeetingAreSentAndShownButNotWithoutDescriptionOrDate() {
        MainActivity main = signIn("prof", "prof123");
        AgendaFragment agenda = openAgenda(main);
        final WeekView week = view(main, R.id.week_view);
        // Unfolds the floating menu so the three add buttons can be clicked.
        view(main, R.id.fab_expand_menu_button).performClick();

        ComposeAgendaActivity note = compose(main, R.id.add_note_fab);
        // An empty description must keep the screen open and show the form error alert.
        text(note, R.id.desciption_text, "");
        send(note);
        assertFalse(note.isFinishing());
        assertEquals(note.getString(R.string.agenda_compose_error_form), alertMessage());
        text(note, R.id.desciption_text, "Corriger les copies");
        // A valid description with an empty date must still be refused.
        text(note, R.id.date_text, "");
        send(note);
        assertFalse(note.isFinishing());
        text(note, R.id.date_text, DateUtils.parseDateToDefaultFormat(day(5)));
        // Saturday (@5) with a valid date lets the note close, and its result goes back to the
        // agenda.
        sent(main, note);

        ComposeAgendaActivity task = compose(main, R.id.add_task_fab);
        text(task, R.id.desciption_text, "Préparer l'examen");
        text(task, R.id.date_start_text, DateUtils.parseDateToDefaultFormat(day(5)));
        text(task, R.id.date_end_text, DateUtils.parseDateToDefaultFormat(day(5)));
        sent(main, task);

        ComposeAgendaActivity meeting = compose(main, R.id.add_rdv_fab);
        text(meeting, R.id.desciption_text, "Conseil de classe");
        text(meeting, R.id.location_text, "B-204");
        text(meeting, R.id.date_start_text, DateUtils.parseDateToDefaultFormat(day(5)));
        text(meeting, R.id.date_end_text, DateUtils.parseDateToDefaultFormat(day(5)));
        text(meeting, R.id.time_start_text, "08:30");
        text(meeting, R.id.time_end_text, "10:00");
        sent(main, meeting);

        agenda.onDayClick(day(5));
        waitFor("the three new items", () -> find(draw(week), day(5), "Corriger les copies") != null
                && find(draw(week), day(5), "Préparer l'examen") != null && find(draw(week), day(5), "Conseil de classe") != null);
        // 08:30 to 10:00 is 90 minutes, so 1.5 × 120 = 180 px, within 4 px.
        assertEquals(1.5 * HOUR, rect(week, find(draw(week), day(5), "Conseil de classe")).height(), 4);
    }

    @Test
    public void anEditableItemIsChangedThenDeleted() {
        MainActivity main = signIn("prof", "prof123");
        AgendaFragment agenda = openAgenda(main);
        final WeekView week = view(main, R.id.week_view);
        agenda.onDayClick(day(2));
        waitFor("the meeting", () -> find(draw(week), day(2), "Rencontre de parents") != null);

        // Tapping an editable item opens the compose screen filled with that item's values.
        tap(week, find(draw(week), day(2), "Rencontre de parents"));
        ComposeAgendaActivity edit = startedForResult(main, ComposeAgendaActivity.class);
        assertEquals("Rencontre de parents", ((EditText) view(edit, R.id.desciption_text)).getText().toString());
        assertEquals("16:00", ((EditText) view(edit, R.id.time_start_text)).getText().toString());
        text(edit, R.id.desciption_text, "Rencontre de parents de Léa");
        // With the start kept at 16:00, an end of 17:30 gives 90 minutes, checked as 180 px below.
        text(edit, R.id.time_end_text, "17:30");
        sent(main, edit);
        waitFor("the changed meeting", () -> find(draw(week), day(2), "Rencontre de parents de Léa") != null);
        assertEquals(1.5 * HOUR, rect(week, find(draw(week), day(2), "Rencontre de parents de Léa")).height(), 4);

        tap(week, find(draw(week), day(2), "Rencontre de parents de Léa"));
        ComposeAgendaActivity delete = startedForResult(main, ComposeAgendaActivity.class);
        // The menu is built by hand and passed through both menu callbacks, so the delete item's
        // visibility is read as the screen would set it.
        Menu menu = new RoboMenu(delete);
        delete.onCreateOptionsMenu(menu);
        delete.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.delete).isVisible());
        shadowOf(delete).clickMenuItem(R.id.delete);
        ((AlertDialog) lastAlert()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        finished(main, delete);
        // find matches a title fragment, so this null covers the renamed title as well, while the
        // same day's course must still be drawn.
        waitFor("the meeting gone", () -> find(draw(week), day(2), "Rencontre de parents") == null);
        assertTrue(find(draw(week), day(2), "Français") != null);
    }

    @Test
    public void theTeacherDeclaresAnAbsenceWithAPeriodTypeOnACourse() {
        MainActivity main = signIn("prof", "prof123");
        AgendaFragment agenda = openAgenda(main);
        final WeekView week = view(main, R.id.week_view);
        agenda.onDayClick(day(0));
        waitFor("Monday's course", () -> find(draw(week), day(0), "Français") != null);
        tap(week, find(draw(week), day(0), "Français"));
        final AgendaDetailActivity detail = startedForResult(main, AgendaDetailActivity.class);
        // The detail screen of a course shows its title followed by "(cours)".
        assertTrue(texts(detail).contains("Français (cours)"));

        ((CheckBox) view(detail, R.id.absence_checkbox)).setChecked(true);
        // Ticking absence alone leaves sending disabled until a period type and a text are given.
        assertFalse(view(detail, R.id.send_button).isEnabled());
        view(detail, R.id.load_absence_type_button).performClick();
        final Spinner types = view(detail, R.id.absence_spinner);
        // The spinner must be shown and hold three entries once the types are loaded.
        waitFor("the period types", () -> types.isShown() && types.getCount() == 3);
        types.setSelection(1);
        // Passes the editor's content through its callback, the same way the page would report it.
        type(view(detail, R.id.absence_html_editor), "<p>Grippe</p>");
        assertTrue(view(detail, R.id.send_button).isEnabled());
        view(detail, R.id.send_button).performClick();
        // The send succeeded once the success alert is the latest shown.
        waitFor("the absence sent", () -> detail.getString(R.string.general_success).equals(alertMessage()));

        // Closing the detail screen and returning its result makes the agenda reload; the course
        // is then drawn with the cross mark in front of its title.
        detail.finish();
        finished(main, detail);
        waitFor("the course marked absent", () -> find(draw(week), day(0), "❌ Français") != null);
        tap(week, find(draw(week), day(0), "Français"));
        AgendaDetailActivity again = startedForResult(main, AgendaDetailActivity.class);
        assertTrue(((CheckBox) view(again, R.id.absence_checkbox)).isChecked());
        // The button now names the type chosen at entry 1.
        assertEquals("Maladie", ((TextView) view(again, R.id.load_absence_type_button)).getText().toString());
    }

    @Test
    public void aStudentSetsAReminderAndWritesToTheTeacherOfACourse() {
        MainActivity main = signIn("eleve", "eleve123");
        AgendaFragment agenda = openAgenda(main);
        final WeekView week = view(main, R.id.week_view);
        agenda.onDayClick(day(0));
        waitFor("Tuesday's course", () -> find(draw(week), day(1), "Mathématiques") != null);
        tap(week, find(draw(week), day(1), "Mathématiques"));
        AgendaDetailActivity detail = startedForResult(main, AgendaDetailActivity.class);
        // read-only: the teacher's absence is told, nothing can be sent
        assertTrue(texts(detail).contains("Formation"));
        assertFalse(view(detail, R.id.send_button).isShown());

        // 30 minutes before 09:45
        view(detail, R.id.notification_layout).performClick();
        AlertDialog choice = (AlertDialog) lastAlert();
        // Entry 1 of the reminder choices is the 30-minute one in this comment's terms.
        choice.getListView().performItemClick(null, 1, 1);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Calendar at = Calendar.getInstance();
        // day(1) is midnight, so after setting 09:15 the seconds and milliseconds are zero, and
        // the millisecond comparison with the alarm stays exact.
        at.setTime(day(1));
        at.set(Calendar.HOUR_OF_DAY, 9);
        at.set(Calendar.MINUTE, 15);
        assertEquals(DateUtils.formatDateReminderFormat(at.getTime()), ((TextView) view(detail, R.id.notification_text)).getText().toString());
        // The shadow alarm manager's next alarm must fire at exactly that instant.
        assertEquals(at.getTimeInMillis(), shadowOf((AlarmManager) detail.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime);

        // Tapping the teacher's name opens a message screen addressed to that teacher, with
        // receiver id T2 first in the list.
        view(detail, R.id.person_text).performClick();
        WriteMessageActivity write = follow(detail, WriteMessageActivity.class);
        List<InboxReceiver> to = write.getIntent().getParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER");
        assertEquals("T2", to.get(0).getId());
        assertTrue(String.join(" ", texts(write)).contains("Paul Girard"));

        // a task sent without teachers opens as well
        agenda.onDayClick(day(11));
        waitFor("next Friday's task", () -> find(draw(week), day(11), "Remettre la lettre ouverte") != null);
        tap(week, find(draw(week), day(11), "Remettre la lettre ouverte"));
        AgendaDetailActivity task = startedForResult(main, AgendaDetailActivity.class);
        assertTrue(texts(task).contains("Remettre la lettre ouverte"));
    }

    @Test
    public void theRollCallPicksItsCourseInTheAgenda() {
        MainActivity main = signIn("prof", "prof123");
        AddAbsenceFragment rollCall = openTile(main, "présences", AddAbsenceFragment.class);
        // The roll call's session field opens the agenda as a picker started for a result.
        rollCall.getView().findViewById(R.id.session_layout).performClick();
        AgendaActivity pick = startedForResult(main, AgendaActivity.class);
        settle();
        final WeekView week = view(pick, R.id.week_view);
        fragment(pick, AgendaFragment.class).onDayClick(day(2));
        waitFor("Wednesday's course", () -> find(draw(week), day(2), "Français") != null);
        tap(week, find(draw(week), day(2), "Français"));
        // In picking mode a tap starts nothing; it sets a result intent that carries the chosen
        // item's id.
        assertEquals(null, shadowOf(pick).peekNextStartedActivity());
        assertEquals("A3", shadowOf(pick).getResultIntent().getStringExtra("EXTRA_AGENDA_ID"));
        finished(main, pick);
        // The joined texts serve as the failure message, so a mismatch shows what the roll call
        // displays.
        assertTrue(String.join(" ", texts(rollCall.getView())), texts(rollCall.getView()).contains("FRA-201-101 - Français"));
    }

    // ---------------------------------------------------------------- helpers

    /** Types into the rich editor: its page reports the new content through its callback address. */
    private static void type(RichEditor editor, String html) {
        // Uri.encode keeps the HTML's brackets and spaces intact inside the URL that the client
        // parses.
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
    }

    /**
     * Intent of the screen last started for a result; startedForResult sets it and finished passes
     * it back through receiveResult, so only one result exchange can be pending at a time.
     */
    private Intent mRequest;

    /** Taps the button and starts the compose screen it asks for. */
    private ComposeAgendaActivity compose(MainActivity main, int fab) {
        view(main, fab).performClick();
        return startedForResult(main, ComposeAgendaActivity.class);
    }

    /**
     * A one-element array carries the intent out of the lambda; getNextStartedActivity removes the
     * intent from the shadow's queue on each poll.
     */
    private <T extends Activity> T startedForResult(final Activity from, Class<T> type) {
        final Intent[] next = new Intent[1];
        waitFor("an activity started for a result", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        mRequest = next[0];
        assertEquals(type.getName(), mRequest.getComponent().getClassName());
        // Launching with the captured intent gives the child the same extras the parent put in.
        return launch(type, mRequest);
    }

    /** Sends the compose screen, then hands its result back to the agenda as the system would. */
    private void sent(Activity from, final ComposeAgendaActivity compose) {
        send(compose);
        finished(from, compose);
    }

    /**
     * If the screen does not close, the error shows the current alert, because refused forms
     * report through alerts.
     */
    private void finished(Activity from, final Activity child) {
        try {
            waitFor("the screen to close", child::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("not closed, showing: " + alertMessage(), e);
        }
        // Delivers the child's result code and intent to the parent under the stored request, then
        // lets the resulting work run.
        shadowOf(from).receiveResult(mRequest, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    private static void send(ComposeAgendaActivity compose) {
        shadowOf(compose).clickMenuItem(R.id.send);
        settle();
    }

    private static void text(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    /**
     * Scans from the newest dialog backwards, skipping dismissed ones and dialogs that are not
     * AlertDialogs; fails the test if none remains.
     */
    private static Dialog lastAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no alert shown");
    }

    /** The message of the alert last shown. */
    private static String alertMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return ((TextView) shown.get(i).findViewById(android.R.id.message)).getText().toString();
            }
        }
        return null;
    }

    private static int months(Date from, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        Calendar d = Calendar.getInstance();
        d.setTime(date);
        // Difference in months from Calendar year × 12 + month; from month 11 of year Y to month 1
        // of Y+1 gives 2, and it goes negative when date is before from.
        return d.get(Calendar.YEAR) * 12 + d.get(Calendar.MONTH) - c.get(Calendar.YEAR) * 12 - c.get(Calendar.MONTH);
    }

    private static AgendaFragment openAgenda(MainActivity main) {
        return openTile(main, "agenda", AgendaFragment.class);
    }

    /** Taps the home screen's tile whose title holds the word. */
    private static <T extends Fragment> T openTile(MainActivity main, String word, Class<T> screen) {
        // Every view in the window is checked and the last matching tile wins; all texts inside
        // the tile are lowercased before the comparison.
        HomeButtonWidget tile = null;
        for (View v : all(main.getWindow().getDecorView())) {
            if (v instanceof HomeButtonWidget && String.join(" ", texts(v)).toLowerCase().contains(word)) {
                tile = (HomeButtonWidget) v;
            }
        }
        assertNotNull(word + " tile", tile);
        tile.performClick();
        settle();
        // Drops activities started while opening the tile, so a later startedForResult does not
        // catch them.
        shadowOf(main).clearNextStartedActivities();
        return fragment(main, screen);
    }

    /**
     * Returns the first attached fragment of that type, or fails the test.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Depth-first list of the root and all its descendants, the root first.
     */
    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The date N days after this week's Monday, as the seed's "@N". */
    private static Date day(int n) {
        // with(MONDAY) stays inside the ISO week, so on a Sunday it goes back six days; @5 is
        // Saturday, @7 next Monday and @49, seven weeks on, a Monday; the time is midnight in the
        // system zone.
        LocalDate d = LocalDate.now().with(DayOfWeek.MONDAY).plusDays(n);
        return Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static boolean sameMonth(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
    }

    /** Draws the week view as the screen would and returns the events it laid out, in order. */
    @SuppressWarnings("unchecked")
    private static List<WeekViewEvent> draw(WeekView week) {
        // Idling first lets pending data reach the view; the returned list is a copy, so later
        // draws do not change it.
        shadowOf(Looper.getMainLooper()).idle();
        week.draw(new Canvas(Bitmap.createBitmap(week.getWidth(), week.getHeight(), Bitmap.Config.ARGB_8888)));
        return new ArrayList<>((List<WeekViewEvent>) field(week, "mDrawnEvents"));
    }

    @SuppressWarnings("unchecked")
    private static RectF rect(WeekView week, WeekViewEvent event) {
        // The rectangle is taken from the parallel list at the event's index in the latest draw;
        // an event missing from that draw gives index -1 and get throws.
        assertNotNull(event);
        List<WeekViewEvent> events = (List<WeekViewEvent>) field(week, "mDrawnEvents");
        return ((List<RectF>) field(week, "mDrawnRects")).get(events.indexOf(event));
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not at its superclasses.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** The laid out event of that day whose title holds the text, or null. */
    private static WeekViewEvent find(List<WeekViewEvent> events, Date day, String title) {
        for (WeekViewEvent e : events) {
            // The first match in draw order wins; the title match is a substring match, so a
            // marked or longer title still matches.
            if (sameDay(e.getStartTime().getTime(), day) && e.getName().contains(title)) {
                return e;
            }
        }
        return null;
    }

    private static boolean sameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        // Same year, month and day of month in the default calendar and time zone.
        return sameMonth(a, b) && ca.get(Calendar.DAY_OF_MONTH) == cb.get(Calendar.DAY_OF_MONTH);
    }

    /** A second later, as a person would, taps the middle of the event where the week view drew it. */
    private static void tap(WeekView week, WeekViewEvent event) {
        // The rectangle is read before idling, then down and up come 50 ms apart at its centre,
        // short enough to count as a tap.
        RectF r = rect(week, event);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
    }

    /** A quick swipe from right to left, then the frames of the page turn. */
    private static void swipeLeft(WeekView week) {
        long t = SystemClock.uptimeMillis();
        // The swipe runs along y = 300 px, from 90% of the width down to 30% in four 15% steps
        // over 50 ms.
        float y = 300;
        float w = week.getWidth();
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 4; i++) {
            week.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.15f * i), y, 0));
        }
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, w * 0.3f, y, 0));
        // Forty 16 ms frames, 640 ms in all, each followed by computeScroll, let the scroller
        // finish turning the page.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            week.computeScroll();
        }
    }
}
