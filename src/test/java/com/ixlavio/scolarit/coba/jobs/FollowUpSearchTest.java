/*
 * Robolectric tests of the teacher's student search and of follow-ups: listing, adding from the
 * template, editing, deleting, and confirmation by the student. Screens are reached through the
 * navigation drawer, whose screen change happens only once onDrawerClosed runs. Robolectric does
 * not deliver activity results by itself, so after a form finishes, send() hands its result to the
 * follow-up list. server() reads the web service directly with the stored token, so the tests can
 * check what was actually saved.
 */
package com.ixlavio.scolarit.coba.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlavio.scolarit.coba.AppTestCase;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.AgendaActivity;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.activity.SessionActivity;
import com.ixlavio.scolarit.coba.activity.WebViewActivity;
import com.ixlavio.scolarit.coba.activity.WriteMessageActivity;
import com.ixlavio.scolarit.coba.activity.followUp.AddFollowUpActivity;
import com.ixlavio.scolarit.coba.activity.followUp.FollowUpActivity;
import com.ixlavio.scolarit.coba.model.InboxReceiver;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FollowUpSearchTest extends AppTestCase {

    /** Taps a drawer item as a user does; the screen loads once the drawer has closed. */
    private static void drawer(MainActivity main, int item) {
        ((NavigationView) view(main, R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The menu action only records the choice; the screen loads when onDrawerClosed is called,
        // so both steps settle in that order.
        settle();
        main.onDrawerClosed(view(main, R.id.nav_view));
        settle();
    }

    /** Searches from the drawer's search screen and returns the result list once it shows. */
    private static RecyclerView search(MainActivity main, String text) {
        // Each search reopens the search screen from the drawer.
        drawer(main, R.id.nav_search);
        ((EditText) view(main, R.id.search_edit_text)).setText(text);
        view(main, R.id.search_button).performClick();
        final RecyclerView list = view(main, R.id.recycler_view);
        // The wait ends only when the list has rows and every text in it contains the query,
        // ignoring case. Rows left from an earlier search, such as one name for "nin" while
        // "DUBOIS" is searched, keep it waiting.
        waitFor("search results for " + text, () -> list.getChildCount() > 0
                && texts(list).stream().allMatch(row -> row.toLowerCase().contains(text.toLowerCase())));
        return list;
    }

    /** Waits until the list shows the row with the text, and returns that row. */
    private static View row(Activity screen, final String text) {
        // The list is looked up on the screen that is passed in, so the main screen and the
        // follow-up screen each use their own list.
        final RecyclerView list = view(screen, R.id.recycler_view);
        final View[] row = new View[1];
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount() && list.isShown(); i++) {
                // A row matches only if one of its texts equals the argument exactly; a substring
                // is not enough.
                if (texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Sends the form, and hands its result back to the list as the system does. */
    private static void send(FollowUpActivity followUps, AddFollowUpActivity form) {
        view(form, R.id.send_layout).performClick();
        // Waiting until the form is finishing makes sure its result code has been set before it is
        // read.
        waitFor("the form to close", form::isFinishing);
        // The list screen receives the form's own start intent, its result code and no data, as if
        // the form had returned to it.
        shadowOf(followUps).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** What the school's web service holds, asked with the signed-in user's token. */
    private String server(String route) throws IOException {
        // The route is appended to the school's base URL, for example "followups?user=S1".
        HttpURLConnection c = (HttpURLConnection) new URL(backend.getSchoolUrl("coba") + route).openConnection();
        // The token saved in preferences at sign-in is sent as a Bearer header.
        c.setRequestProperty("Authorization", "Bearer " + Prefs.getString("PREF_TOKEN", ""));
        // try-with-resources closes the stream. A non-success status makes getInputStream throw an
        // IOException, which fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void teacherListsAStudentsFollowUpsAndDeletesOne() throws IOException {
        MainActivity main = signIn("prof", "prof123");
        search(main, "dubois");
        // Tapping the row's body opens a dialog of actions; its follow icon opens the follow-up
        // list.
        row(main, "Dubois Léa").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.follow_image).performClick();
        FollowUpActivity followUps = follow(main, FollowUpActivity.class);
        View row = row(followUps, "Bavardage");
        // The row's second and third texts are its title and points; the first text is skipped.
        assertEquals("[Bavardage, -1]", texts(row).subList(1, 3).toString());
        assertEquals("-1", text(followUps, R.id.points_text));

        row.findViewById(R.id.delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the deletion is confirmed, the wait lasts until the empty view shows. The total
        // then reads 0, and the server returns an empty JSON array for that student.
        waitFor("the emptied list", () -> view(followUps, R.id.empty_list).isShown());
        assertEquals("0", text(followUps, R.id.points_text));
        assertEquals("[]", server("followups?user=S1"));
    }

    @Test
    public void teacherAddsAFollowUpFromTheTemplateThenEditsItKeepingItsAfternoonHour() throws IOException {
        MainActivity main = signIn("prof", "prof123");
        search(main, "tom");
        row(main, "Dubois Tom").findViewById(R.id.follow_image).performClick();
        FollowUpActivity followUps = follow(main, FollowUpActivity.class);
        row(followUps, "Aide un camarade");
        view(followUps, R.id.fab).performClick();
        AddFollowUpActivity form = follow(followUps, AddFollowUpActivity.class);
        // The comment spinner fills once the template has arrived, so selections made earlier
        // would have nothing to act on.
        waitFor("the template", () -> ((Spinner) view(form, R.id.comment_spinner)).getCount() > 0);
        ((Spinner) view(form, R.id.grouping_spinner)).setSelection(1);
        // The grouping is chosen and settled before the consequence. The comment, the points "-2"
        // and the sign "-" are then checked against what these choices produce.
        settle();
        ((Spinner) view(form, R.id.consequence_spinner)).setSelection(1);
        settle();
        assertEquals("Devoir non fait - Travail non remis", ((Spinner) view(form, R.id.comment_spinner)).getSelectedItem());
        assertEquals("-2", text(form, R.id.points_text));
        assertEquals("-", text(form, R.id.points_button));
        ((EditText) view(form, R.id.detail_edittext)).setText("Cahier oublié");
        // The date is taken from the device clock when the test runs, so the expected strings are
        // computed and not fixed.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        view(form, R.id.date_text).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which is what updateDate expects.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        view(form, R.id.hour_text).performClick();
        TimePickerDialog hour = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // An afternoon time is chosen so that the later edits can show the 24-hour value survives.
        hour.updateTime(14, 30);
        hour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        send(followUps, form);
        // The <-flag reuses the same argument, so the format gives eight digits: year, then
        // zero-padded month and day, matching the stored "Date" field. The time is stored as
        // "1430".
        String day = String.format("%tY%<tm%<td", tomorrow);
        // The fragment must appear in exactly this key order, so it also checks how the request
        // body is serialized.
        assertTrue(server("followups?user=S2"), server("followups?user=S2").contains("\"Date\":\"" + day + "\",\"Heure\":\"1430\",\"CleRegroupement\":\"G2\",\"Regroupement\":\"Travail\",\"CleCommentaire\":\"K3\",\"Commentaire\":\"Devoir non fait\",\"NombrePoints\":-2,\"Details\":\"Cahier oublié\",\"CleConsequence\":\"Q1\""));

        // The teacher edits it twice in a row (the second time before the list has reloaded):
        // only the details can change, and the afternoon hour stays.
        for (String details : new String[]{"Cahier oublié deux fois", "Cahier oublié trois fois"}) {
            // Each pass opens the saved follow-up, checks the date and time shown, checks that the
            // grouping is locked, changes only the details and sends. The second pass starts right
            // after the first send.
            row(followUps, "Devoir non fait").performClick();
            AddFollowUpActivity edit = follow(followUps, AddFollowUpActivity.class);
            waitFor("the follow-up", () -> text(edit, R.id.detail_edittext).startsWith("Cahier"));
            // The form displays the date as year/month/day and the time as hours:minutes, joined
            // here by a space.
            assertEquals(String.format("%tY/%<tm/%<td 14:30", tomorrow), text(edit, R.id.date_text) + " " + text(edit, R.id.hour_text));
            assertFalse(view(edit, R.id.grouping_spinner).isEnabled());
            ((EditText) view(edit, R.id.detail_edittext)).setText(details);
            send(followUps, edit);
        }
        settle();
        // One server read after both edits: the time must still be 1430 and the latest details
        // must have won.
        String stored = server("followups?user=S2");
        assertTrue(stored, stored.contains("\"Date\":\"" + day + "\",\"Heure\":\"1430\""));
        assertTrue(stored, stored.contains("Cahier oublié trois fois"));
    }

    @Test
    public void aFollowUpWhoseGroupingHasNoCommentLeftIsNotSent() throws Exception {
        // The template now keeps only the comment of the other grouping than Léa's follow-up
        JsonObject template = backendData("coba").getAsJsonArray("followUpTemplates").get(0).getAsJsonObject();
        JsonArray comments = new JsonArray();
        comments.add(template.getAsJsonArray("Commentaires").get(2));
        template.add("Commentaires", comments);
        MainActivity main = signIn("prof", "prof123");
        search(main, "dubois");
        row(main, "Dubois Léa").findViewById(R.id.follow_image).performClick();
        FollowUpActivity followUps = follow(main, FollowUpActivity.class);
        row(followUps, "Bavardage").performClick();
        AddFollowUpActivity edit = follow(followUps, AddFollowUpActivity.class);
        // The points text reads "-1" once the existing follow-up has loaded into the form.
        waitFor("the follow-up", () -> text(edit, R.id.points_text).equals("-1"));
        view(edit, R.id.send_layout).performClick();
        // Sending does not finish the form; the general error dialog shows instead.
        assertFalse(edit.isFinishing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(edit.getString(R.string.general_error_occurred)));
    }

    @Test
    public void studentConfirmsAFollowUpWithADate() throws IOException {
        MainActivity main = signIn("eleve", "eleve123");
        // For a student, the drawer's follow-up entry lists the student's own follow-ups on the
        // main screen.
        drawer(main, R.id.nav_follow_up);
        row(main, "Bavardage").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = texts(dialog.getWindow().getDecorView());
        // The dialog's first text is the follow-up's title.
        assertEquals("[Bavardage]", shown.subList(0, 1).toString());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Points : -1", "Enseignant : Claire Martin", "Confirmer")));
        Spinner dates = dialog.findViewById(R.id.confirmation_date_spinner);
        // Two dates are offered, and the second is chosen.
        assertEquals(2, dates.getCount());
        dates.setSelection(1);
        dialog.findViewById(R.id.confirm_send_button).performClick();
        // The confirmation area hides once the confirmation has been sent; the server's list then
        // holds a confirmed follow-up.
        waitFor("the confirmation", () -> !dialog.findViewById(R.id.confirmation_container).isShown());
        assertTrue(server("followups").contains("\"Confirme\":true"));

        // The dialog is dismissed and opened again to show that the confirmed state persists.
        dialog.dismiss();
        settle();
        row(main, "Bavardage").performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertFalse(again.findViewById(R.id.confirmation_container).isShown());
    }

    @Test
    public void teacherSearchesStudentsByNameAndOpensTheirPages() {
        MainActivity main = signIn("prof", "prof123");
        // The joined texts of the result list show that the match is on a part of the name and
        // ignores case.
        assertEquals("[Roy Nina]", texts(search(main, "nin")).toString());
        assertEquals("[Dubois Léa, Dubois Tom]", texts(search(main, "DUBOIS")).toString());

        // The row's mail icon opens the message screen with the student as first receiver, by key
        // and name.
        row(main, "Dubois Léa").findViewById(R.id.mail_image).performClick();
        WriteMessageActivity mail = follow(main, WriteMessageActivity.class);
        List<InboxReceiver> to = mail.getIntent().getParcelableArrayListExtra("EXTRA_LIST_INBOX_RECEIVER");
        assertEquals("S1 Dubois Léa", to.get(0).getId() + " " + to.get(0).getName());
        assertTrue(texts(mail).contains("Dubois Léa"));

        row(main, "Dubois Léa").performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("Dubois Léa", ((TextView) choice.findViewById(R.id.title_text)).getText().toString());
        // The two arrays are parallel: each icon is paired with the text its WebViewActivity page
        // must contain.
        int[] pages = {R.id.infos_image, R.id.parent_image, R.id.medical_image};
        String[] contents = {"Élève de secondaire 2", "Anne Dubois (mère)", "Allergie aux arachides."};
        for (int i = 0; i < pages.length; i++) {
            choice.findViewById(pages[i]).performClick();
            WebViewActivity page = follow(main, WebViewActivity.class);
            // The shadow WebView keeps the last loadDataWithBaseURL call, so the HTML can be read
            // without rendering it.
            String html = shadowOf((WebView) view(page, R.id.webview)).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains(contents[i]));
        }
        choice.findViewById(R.id.agenda_image).performClick();
        // The agenda is opened for the student's key.
        assertEquals("S1", follow(main, AgendaActivity.class).getIntent().getStringExtra("EXTRA_STUDENT_KEY"));
        choice.findViewById(R.id.session_image).performClick();
        SessionActivity courses = follow(main, SessionActivity.class);
        waitFor("the student's courses", () -> texts(courses).contains("Français"));
    }
}
