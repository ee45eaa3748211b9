/*
 * Robolectric tests of the messaging screens: the folder tabs hosted in the main screen, reading
 * and marking as read, attachments, moving and deleting, reply and forward, composing with the
 * contact and file pickers and the rich editor, drafts, and a push notification that opens a
 * message. Every created activity is tracked through lifecycle callbacks, and the screens still
 * open are torn down after each test. The helpers get tab fragments through the pager adapter,
 * find rows by scrolling the list, press the buttons of the latest dialog, and hand activity
 * results back by hand. The main screen is paused while a screen covers it and resumed when that
 * screen closes.
 */
package com.ixlavio.scolarit.coba.jobs;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import com.ixlavio.scolarit.coba.activity.InboxAttachmentManagerActivity;
import com.nononsenseapps.filepicker.FilePickerActivity;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;
import com.ixlavio.scolarit.coba.activity.ChooseTypeActivity;
import com.ixlavio.scolarit.coba.activity.InboxContactActivity;
import com.ixlavio.scolarit.coba.activity.LoginActivity;
import com.ixlavio.scolarit.coba.activity.WriteMessageActivity;
import org.robolectric.shadows.ShadowActivity;
import jp.wasabeef.richeditor.RichEditor;
import androidx.test.platform.app.InstrumentationRegistry;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;
import android.widget.ImageView;
import android.view.View;

import com.ixlavio.scolarit.coba.AppTestCase;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.InboxMessageActivity;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.fragment.InboxFragment;
import com.ixlavio.scolarit.coba.model.InboxMessage;
import com.ixlavio.scolarit.coba.model.Notification;
import com.ixlavio.scolarit.coba.utils.NotificationHelper;

import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkGenericResponse;
import com.ixlavio.scolarit.coba.network.NetworkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InboxTest extends AppTestCase {

    /**
     * Activities created and not yet destroyed, in creation order. It is filled by the callbacks
     * registered before each test and drained after it.
     */
    private final List<Activity> mStarted = new ArrayList<>();

    @Before
    public void trackScreens() {
        // A new callback is registered on the application before each test. Only creation and
        // destruction change the list.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                mStarted.add(activity);
            }
            public void onActivityStarted(Activity activity) {
            }
            public void onActivityResumed(Activity activity) {
            }
            public void onActivityPaused(Activity activity) {
            }
            public void onActivityStopped(Activity activity) {
            }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
            public void onActivityDestroyed(Activity activity) {
                // Removing destroyed activities keeps closeScreens from tearing down the same
                // activity twice.
                mStarted.remove(activity);
            }
        });
    }

    /**
     * The screens left open are stopped and destroyed as the system would, so that their fragments
     * leave the event bus and their windows lay out no more once a later test changes the data.
     */
    @After
    public void closeScreens() throws Exception {
        // The loop runs over a copy because gone() destroys each activity, and its destroy
        // callback removes it from mStarted. Iterating the live list would throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mStarted)) {
            gone(activity);
        }
    }

    @Test
    public void foldersAsTabsPageByPageUnreadMarkedOpeningMarksRead() {
        MainActivity main = signIn("prof", "prof123");
        // These 21 messages go through the network layer before the inbox is opened, so the first
        // load already includes them.
        for (int i = 1; i <= 21; i++) {
            send("T1", "Note " + i);
        }
        openInbox(main);
        TabLayout tabs = view(main, R.id.tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("Boîte de réception", "Messages envoyés", "Brouillons", "Corbeille"), names);

        // 22 messages: a first page of 20, the rest once the list is scrolled down
        waitFor("the first page", () -> page(main, INBOX).getView() != null && list(main, INBOX).getAdapter().getItemCount() > 0);
        // Before any scrolling, only the first page is loaded. row() then scrolls to the bottom,
        // which brings in the rest.
        assertEquals(20, list(main, INBOX).getAdapter().getItemCount());
        View row = row(main, INBOX, "Travail de lecture");
        assertEquals(22, list(main, INBOX).getAdapter().getItemCount());
        // The unread state is checked by the resource id of the icon's drawable.
        assertEquals(R.drawable.ic_mail_unread, stateIcon(row));

        InboxMessageActivity message = open(main, INBOX, "Travail de lecture");
        assertTrue(texts(message).contains("Travail de lecture"));
        // The back press finishes the message screen, and closed() brings the main screen back to
        // resumed.
        message.onBackPressed();
        closed(message, main);
        // Pulling the list down reloads it from the server, which now has the message read
        refresh(main, INBOX);
        // The reloaded row now shows the read icon.
        assertEquals(R.drawable.ic_mail_read, stateIcon(row(main, INBOX, "Travail de lecture")));

        // A push that names the message opens it once, not again each time the folder is pulled down
        String key = null;
        // Finds the message's key among the stored messages. The last match wins, and key stays
        // null if the subject is not found.
        for (InboxMessage stored : DatabaseManager.getInstance().getInboxMessages(1, 0, 30)) {
            key = "Travail de lecture".equals(stored.getSubject()) ? stored.getKey() : key;
        }
        // The notification intent for a message category names that key. A new MainActivity
        // launched with it goes straight to the message.
        MainActivity pushed = launch(MainActivity.class, NotificationHelper.getNotificationIntent(Notification.CATEGORY.MESSAGE, "1", key, false));
        follow(pushed, InboxMessageActivity.class).onBackPressed();
        refresh(pushed, INBOX);
        // No activity is started by the refresh, so the push intent is not handled a second time.
        assertNull(shadowOf(pushed).getNextStartedActivity());
    }

    @Test
    public void readMessageOpenAttachmentMoveAndDelete() throws Exception {
        MainActivity main = signIn("parent", "parent123");
        openInbox(main);
        InboxMessageActivity message = open(main, INBOX, "Sortie au musée");
        List<String> shown = texts(message);
        assertTrue(shown.toString(), shown.contains("Sortie au musée"));
        assertTrue(shown.toString(), String.valueOf(shown).contains("Claire Martin"));
        assertTrue(shown.toString(), String.valueOf(shown).contains("Anne Dubois"));
        // The body is read from the HTML last passed to the shadow WebView.
        String html = shadowOf((WebView) view(message, R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>Merci de signer l'autorisation jointe.</p>"));

        // the attachment: menu, pick it, it downloads and opens in a viewer
        Intent viewer = openAttachment(message, "autorisation.txt");
        // The viewer gets a text/plain type for the .txt attachment.
        assertEquals("text/plain", viewer.getType());
        // the provider's "root" path is the file system's root
        assertTrue(viewer.getData().getPath(), viewer.getData().getPath().startsWith("/root/"));
        // Stripping the "/root" prefix leaves the file's real path, whose content is compared with
        // the server's file.
        assertEquals("Autorisation de sortie au musée. Signature du parent : ____",
                read(new FileInputStream(viewer.getData().getPath().substring("/root".length()))));

        // delete: to the trash
        view(message, R.id.delete_fab).performClick();
        // Deleting from the inbox takes two positive presses. Each press goes to whatever dialog
        // is the latest at that moment.
        button(AlertDialog.BUTTON_POSITIVE);
        button(AlertDialog.BUTTON_POSITIVE);
        closed(message, main);

        // from the trash, move it back to the inbox
        message = open(main, TRASH, "Sortie au musée");
        view(message, R.id.move_fab).performClick();
        AlertDialog folders = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first folder in the dialog's list is checked before confirming.
        folders.getListView().setItemChecked(0, true);
        button(AlertDialog.BUTTON_POSITIVE);
        settle();
        // A second confirmation follows the move, as with deletion from the inbox.
        button(AlertDialog.BUTTON_POSITIVE);
        closed(message, main);
        // back in the inbox; delete it to the trash, then for good from there
        message = open(main, INBOX, "Sortie au musée");
        view(message, R.id.delete_fab).performClick();
        button(AlertDialog.BUTTON_POSITIVE);
        button(AlertDialog.BUTTON_POSITIVE);
        closed(message, main);
        message = open(main, TRASH, "Sortie au musée");
        view(message, R.id.delete_fab).performClick();
        // Deleting from the trash takes a single positive press.
        button(AlertDialog.BUTTON_POSITIVE);
        closed(message, main);
        refresh(main, TRASH);
        // After a reload, the trash no longer holds the message.
        assertEquals(0, list(main, TRASH).getAdapter().getItemCount());
    }

    @Test
    public void replyAndForwardArePrefilled() throws Exception {
        MainActivity main = signIn("parent", "parent123");
        openInbox(main);
        InboxMessageActivity message = open(main, INBOX, "Sortie au musée");
        openAttachment(message, "autorisation.txt");

        view(message, R.id.reply_fab).performClick();
        WriteMessageActivity reply = follow(message, WriteMessageActivity.class);
        // The reply is addressed to the sender, its subject gets "RE: ", and the original body is
        // quoted in a blockquote.
        assertEquals("Claire Martin", text(reply, R.id.to_layout));
        assertEquals("RE: Sortie au musée", text(reply, R.id.subject_text));
        RichEditor editor = view(reply, R.id.message_text);
        assertTrue(editor.getHtml(), editor.getHtml().contains("<blockquote><p>Bonjour,</p><p>Merci de signer l'autorisation jointe.</p></blockquote>"));
        // The new text goes before the quoted original, so the received HTML starts with it.
        editor.setHtml("<p>C'est signé.</p>" + editor.getHtml());
        view(reply, R.id.fab).performClick();
        waitFor("the reply sent", reply::isFinishing);

        view(message, R.id.forward_fab).performClick();
        WriteMessageActivity forward = follow(message, WriteMessageActivity.class);
        // The forward has no receiver, gets "TR: " before the subject and keeps the one
        // attachment.
        assertEquals("", text(forward, R.id.to_layout));
        assertEquals("TR: Sortie au musée", text(forward, R.id.subject_text));
        assertEquals("Pièces jointes (1)", text(forward, R.id.attachment_text));
        // The receiver is picked on the second tab of the contact picker.
        pick(forward, R.id.to_button, 1, "Claire Martin");
        assertEquals("Claire Martin", text(forward, R.id.to_layout));
        view(forward, R.id.fab).performClick();
        waitFor("the forward sent", forward::isFinishing);
        message.onBackPressed();
        closed(message, main);

        // both arrive in the teacher's inbox, the forward with the file
        main = switchUser(main, "prof", "prof123");
        openInbox(main);
        message = open(main, INBOX, "RE: Sortie au musée");
        String html = shadowOf((WebView) view(message, R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The message's HTML is wrapped in <html>, and the reply text comes first.
        assertTrue(html, html.startsWith("<html><p>C'est signé.</p>"));
        message.onBackPressed();
        closed(message, main);
        message = open(main, INBOX, "TR: Sortie au musée");
        // openAttachment asserts that the forwarded message lists the file and opens it.
        openAttachment(message, "autorisation.txt");
    }

    @Test
    public void writeNewMessageWithContactsAttachmentsRichTextAndUrgent() throws Exception {
        MainActivity main = signIn("prof", "prof123");
        DrawerLayout drawer = view(main, R.id.drawer_layout);
        // The drawer opens and closes without animation, so no frames are needed between the
        // steps.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) view(main, R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_send_message, 0);
        drawer.closeDrawer(GravityCompat.START, false);
        WriteMessageActivity write = follow(main, WriteMessageActivity.class);

        // To: searched on the students' tab; Cc: all the teachers; Cci: a student
        view(write, R.id.to_button).performClick();
        InboxContactActivity contacts = follow(write, InboxContactActivity.class);
        ViewPager pager = view(contacts, R.id.viewpager);
        // Waiting for a known row first ensures the list has loaded before the search filters it.
        contactRow(pager, 0, "Tom Dubois");
        SearchView search = (SearchView) ((Toolbar) view(contacts, R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // With submit false, the query filters the list as it is typed.
        search.setQuery("lea", false);
        settle();
        assertEquals(Collections.singletonList("Léa Dubois"), names(pager, 0));
        contactRow(pager, 0, "Léa Dubois").findViewById(R.id.parent).performClick();
        // One frame after the click, as in pick(), so the click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        view(contacts, R.id.fab).performClick();
        // The picker's result is handed to the composer, which fills the To field.
        returned(write, contacts);
        // The full options show the Cc and Cci buttons.
        view(write, R.id.full_option_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view(write, R.id.cc_button).performClick();
        contacts = follow(write, InboxContactActivity.class);
        pager = view(contacts, R.id.viewpager);
        pager.setCurrentItem(1);
        contactRow(pager, 1, "Paul Girard");
        // The select-all button on the second tab checks every contact on that tab.
        page(pager, 1).getView().findViewById(R.id.select_all_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view(contacts, R.id.fab).performClick();
        returned(write, contacts);
        pick(write, R.id.cci_button, 0, "Tom Dubois");
        // Each field shows the single contact chosen for it.
        assertEquals(Arrays.asList("Léa Dubois", "Paul Girard", "Tom Dubois"),
                Arrays.asList(text(write, R.id.to_layout), text(write, R.id.cc_layout), text(write, R.id.cci_layout)));

        // two files from the picker, one removed again
        File folder = Environment.getExternalStorageDirectory();
        // The files are written to Robolectric's external storage directory, which the picker's
        // results then point to.
        File kept = new File(folder, "programme.txt");
        Files.write(kept.toPath(), "Chapitres 3 et 4".getBytes(StandardCharsets.UTF_8));
        File dropped = new File(folder, "brouillon.txt");
        Files.write(dropped.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        view(write, R.id.add_attachment_layout).performClick();
        InboxAttachmentManagerActivity files = follow(write, InboxAttachmentManagerActivity.class);
        view(files, R.id.add_layout).performClick();
        // The add button starts the file picker. Instead of running it, the test hands its result
        // back below.
        Intent picker = shadowOf(files).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        for (File file : new File[]{kept, dropped}) {
            // Content URIs are built through the app's FileProvider, whose authority is the
            // package name followed by ".provider".
            picked.add(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file).toString());
        }
        // The result carries the allow-multiple flag and the list of picked URIs, in the form the
        // picker library returns.
        shadowOf(files).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(FilePickerActivity.EXTRA_ALLOW_MULTIPLE, true).putStringArrayListExtra(FilePickerActivity.EXTRA_PATHS, picked));
        settle();
        RecyclerView attached = view(files, R.id.recycler_view);
        // The rows keep the order of the picked list.
        assertEquals(Arrays.asList("programme.txt", "brouillon.txt"), Arrays.asList(
                texts(attached.getChildAt(0)).get(0), texts(attached.getChildAt(1)).get(0)));
        // The second file is removed again, leaving one attachment.
        attached.getChildAt(1).findViewById(R.id.delete_button).performClick();
        settle();
        view(files, R.id.fab).performClick();
        returned(write, files);
        assertEquals("Pièces jointes (1)", text(write, R.id.attachment_text));

        // subject, rich text through the editor's buttons, urgent
        ((EditText) view(write, R.id.subject_text)).setText("Lecture pour lundi");
        RichEditor editor = view(write, R.id.message_text);
        // Each formatting button is followed by a frame. The last button opens the link dialog.
        for (int button : new int[]{R.id.action_bold, R.id.action_italic, R.id.action_underline, R.id.action_insert_link}) {
            view(write, button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog link = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.link_edit_text)).setText("https://example.org/lecture");
        ((EditText) link.findViewById(R.id.text_edit_text)).setText("le texte");
        // The link dialog is confirmed with a URL and its text.
        button(AlertDialog.BUTTON_POSITIVE);
        // the editor's page never loads here, so the typed text is set as its HTML
        editor.setHtml("<b>Lisez</b> <i>le texte</i>" + editor.getHtml());
        ((CompoundButton) view(write, R.id.urgent_checkbox)).setChecked(true);
        view(write, R.id.fab).performClick();
        waitFor("the message sent", write::isFinishing);
        // The composer returns RESULT_OK once the message is sent.
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

        openInbox(main);
        InboxMessageActivity message = open(main, SENT, "Lecture pour lundi");
        // The sender sees the Cci receiver on the sent copy.
        assertTrue(texts(message).toString(), texts(message).contains("Cci : Tom Dubois"));
        message.onBackPressed();
        closed(message, main);

        main = switchUser(main, "eleve", "eleve123");
        openInbox(main);
        View row = row(main, INBOX, "Lecture pour lundi");
        // The urgent flag shows a warning image on the receiver's row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.warning_image).getVisibility());
        message = open(main, INBOX, "Lecture pour lundi");
        List<String> shown = texts(message);
        assertTrue(shown.toString(), shown.contains("De : Claire Martin") && shown.contains("À : Léa Dubois") && shown.contains("Cc : Paul Girard"));
        // The receiver's view does not mention the Cci receiver anywhere.
        assertFalse(shown.toString(), shown.toString().contains("Tom Dubois"));
        String html = shadowOf((WebView) view(message, R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<html><b>Lisez</b> <i>le texte</i>"));
        Intent viewer = openAttachment(message, "programme.txt");
        // The attachment downloads with the content written earlier.
        assertEquals("Chapitres 3 et 4", read(new FileInputStream(viewer.getData().getPath().substring("/root".length()))));
    }

    @Test
    public void editDraftThenSendIt() {
        MainActivity main = signIn("parent", "parent123");
        openInbox(main);
        row(main, DRAFT, "Rendez-vous").performClick();
        WriteMessageActivity draft = follow(main, WriteMessageActivity.class);
        // The main screen is paused because the draft screen now covers it, as open() does for
        // messages.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        assertEquals("Secrétariat", text(draft, R.id.to_layout));
        assertEquals("Rendez-vous", text(draft, R.id.subject_text));
        RichEditor editor = view(draft, R.id.message_text);
        // The draft's body loads into the editor as it was saved.
        assertEquals("<p>Bonjour, je souhaiterais</p>", editor.getHtml());
        editor.setHtml("<p>Bonjour, je souhaiterais vous rencontrer jeudi.</p>");
        view(draft, R.id.fab).performClick();
        waitFor("the draft sent", draft::isFinishing);
        closed(draft, main);

        // it leaves the drafts and shows in the sent messages
        refresh(main, DRAFT);
        // After sending, the drafts folder is empty and the message is found among the sent ones.
        assertEquals(0, list(main, DRAFT).getAdapter().getItemCount());
        refresh(main, SENT);
        InboxMessageActivity sent = open(main, SENT, "Rendez-vous");
        assertTrue(texts(sent).contains("À : Secrétariat"));
        String html = shadowOf((WebView) view(sent, R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The exact HTML shows the edited body replaced the saved one.
        assertEquals("<html><p>Bonjour, je souhaiterais vous rencontrer jeudi.</p></html>", html);
    }

    /**
     * Opens the messaging entry from the drawer and waits for the folder tabs. The lookup may
     * return null until the page is laid out.
     */
    private static void openInbox(final MainActivity main) {
        DrawerLayout drawer = view(main, R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) view(main, R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_mail, 0);
        drawer.closeDrawer(GravityCompat.START, false);
        waitFor("the inbox tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TabLayout tabs = main.findViewById(R.id.tabs);
                return tabs != null && tabs.getTabCount() > 0;
            }
        });
    }

    /** The row of the folder tab at position that shows the subject, once the list has it. */
    private static View row(final MainActivity main, final int tab, final String subject) {
        final View[] found = new View[1];
        ((ViewPager) view(main, R.id.viewpager)).setCurrentItem(tab);
        // The pager is set to the tab first, so that the page searched is the one shown.
        waitFor("a row " + subject, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                InboxFragment page = page(main, tab);
                // The fragment's view is null until the fragment has been created; that counts as
                // not found yet.
                if (page.getView() == null) return false;
                RecyclerView list = page.getView().findViewById(R.id.recycler_view);
                // the user scrolls down the list until the row shows
                list.scrollToPosition(0);
                shadowOf(Looper.getMainLooper()).idle();
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    // The subject must equal one of the row's texts, and the first matching row is
                    // returned.
                    if (texts(list.getChildAt(i)).contains(subject)) {
                        found[0] = list.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /**
     * startUpdate, instantiateItem and finishUpdate are called in the order the PagerAdapter
     * contract requires, so any fragment transaction started for the page is completed.
     */
    private static InboxFragment page(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.getAdapter().startUpdate(pager);
        InboxFragment page = (InboxFragment) pager.getAdapter().instantiateItem(pager, tab);
        pager.getAdapter().finishUpdate(pager);
        return page;
    }

    /** Pulls the folder's list down: it reloads from the server. */
    private static void refresh(MainActivity main, int tab) {
        ((ViewPager) view(main, R.id.viewpager)).setCurrentItem(tab);
        InboxFragment page = page(main, tab);
        // onRefresh is called directly, as a pull on the list would; the wait ends when the
        // spinner stops.
        page.onRefresh();
        waitFor("the reloaded folder", () -> !((SwipeRefreshLayout) page.getView().findViewById(R.id.swiperefresh)).isRefreshing());
    }

    private static RecyclerView list(MainActivity main, int tab) {
        // This expects the page's view to exist; callers wait for the page first.
        return page(main, tab).getView().findViewById(R.id.recycler_view);
    }

    private static int stateIcon(View row) {
        // The shadow drawable records the resource id it was created from, which is what the test
        // compares.
        return shadowOf(((ImageView) row.findViewById(R.id.read_state_image)).getDrawable()).getCreatedFromResId();
    }

    /** Sends a plain message as the signed-in user, through the app's network layer. */
    private static void send(String to, String subject) {
        // The callback sets the flag, and the wait polls it.
        final boolean[] done = new boolean[1];
        // The call passes one receiver key, empty Cc and Cci lists, no attachment URIs, the
        // subject, and the subject wrapped in a paragraph as the body.
        NetworkManager.getInstance().sendInboxMessage(Collections.singletonList(to), Collections.<String>emptyList(),
                Collections.<String>emptyList(), Collections.<Uri>emptyList(), subject, "<p>" + subject + "</p>", false, "",
                new GenericNetworkCallback<NetworkGenericResponse>() {
                    @Override
                    public void onNetworkResult(NetworkGenericResponse data) {
                        done[0] = true;
                    }

                    @Override
                    public void onNetworkError(NetworkError error) {
                        // A network error fails the test from inside the callback.
                        throw new AssertionError("send " + subject);
                    }
                });
        waitFor("sent " + subject, () -> done[0]);
    }

    /**
     * Tab positions, in the order of the tab titles checked in the first test.
     */
    private static final int INBOX = 0;
    private static final int SENT = 1;
    private static final int DRAFT = 2;
    private static final int TRASH = 3;

    private static InboxMessageActivity open(MainActivity main, int tab, String subject) {
        row(main, tab, subject).performClick();
        InboxMessageActivity message = follow(main, InboxMessageActivity.class);
        // The main screen is paused while the message screen covers it; closed() resumes it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        return message;
    }

    /** The message screen has closed: the main screen shows again. */
    private static void closed(Activity screen, MainActivity main) {
        // Fails if the screen has not finished.
        assertTrue(screen.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        settle();
    }

    /**
     * Settles first so the dialog is showing. It presses the button on either a support or a
     * framework AlertDialog, then settles so the press is handled.
     */
    private static void button(int which) {
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
        settle();
    }

    private static Intent next(Context from) {
        Intent[] next = new Intent[1];
        // The caller passes an Application, whose queue of started activities is shared. Each
        // successful poll consumes one intent.
        waitFor("an activity started", () -> (next[0] = shadowOf((Application) from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns a non-positive count, which is -1 at end of stream for a
        // non-empty buffer. The stream is closed only after a full read.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) view(activity, id)).getText());
    }

    /** Picks the attachment from the message's menu; returns the viewer's intent once downloaded. */
    private static Intent openAttachment(InboxMessageActivity message, String name) {
        // clickMenuItem returns whether the menu item was handled. The dialog's first entry must
        // be the expected file, and an item click at position 0 starts the download.
        assertTrue(shadowOf(message).clickMenuItem(R.id.attachments));
        AlertDialog files = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(name, files.getListView().getAdapter().getItem(0).toString());
        files.getListView().performItemClick(null, 0, 0);
        Intent viewer = next(message.getApplication());
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        return viewer;
    }

    /** Checks the named contacts on a tab of the contact picker opened by the button. */
    private static void pick(Activity write, int button, int tab, String... names) {
        view(write, button).performClick();
        InboxContactActivity contacts = follow(write, InboxContactActivity.class);
        ViewPager pager = view(contacts, R.id.viewpager);
        pager.setCurrentItem(tab);
        for (String name : names) {
            // The row's parent view toggles the contact's selection.
            contactRow(pager, tab, name).findViewById(R.id.parent).performClick();
            // ButterKnife takes one click per frame
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The picker's button finishes it, and returned() hands the chosen contacts back.
        view(contacts, R.id.fab).performClick();
        returned(write, contacts);
    }

    /**
     * The same adapter sequence as page(main, tab), but for any fragment type.
     */
    private static Fragment page(ViewPager pager, int tab) {
        pager.getAdapter().startUpdate(pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        pager.getAdapter().finishUpdate(pager);
        return page;
    }

    private static List<String> names(ViewPager pager, int tab) {
        // Gathers every text of every laid-out row, so a row with several texts adds several
        // entries.
        RecyclerView list = page(pager, tab).getView().findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.addAll(texts(list.getChildAt(i)));
        }
        return out;
    }

    private static View contactRow(ViewPager pager, int tab, String name) {
        View[] found = new View[1];
        waitFor("the contact " + name, () -> {
            Fragment page = page(pager, tab);
            // A page whose view does not exist yet counts as not found, and the poll tries again.
            // The last matching row wins.
            RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.recycler_view);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(name)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Hands the result of a finished screen back to the one that started it for a result. */
    private static void returned(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        // the started-for-result list is shared by all screens: skip to the one that finished
        ShadowActivity.IntentForResult request;
        do {
            // Each call pops one queued request, and requests for other screens are dropped. If no
            // request matches, the queue runs out, the null entry is dereferenced, and the test
            // fails.
            request = shadowOf(caller).getNextStartedActivityForResult();
        } while (!request.intent.getComponent().getClassName().equals(done.getClass().getName()));
        // The caller receives the finished screen's result code and result intent.
        shadowOf(caller).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /** Signs out through the drawer and signs in as another user. */
    private static MainActivity switchUser(MainActivity main, String login, String password) throws Exception {
        DrawerLayout drawer = view(main, R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) view(main, R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        drawer.closeDrawer(GravityCompat.START, false);
        // The positive button confirms the sign-out dialog.
        button(AlertDialog.BUTTON_POSITIVE);
        ChooseTypeActivity type = follow(main, ChooseTypeActivity.class);
        // the finished main screen goes away as the system would
        assertTrue(main.isFinishing());
        // The finished main screen is destroyed here, so its fragments do not keep reacting to the
        // next user's data.
        gone(main);
        view(type, R.id.login_button).performClick();
        LoginActivity loginScreen = follow(type, LoginActivity.class);
        ((EditText) view(loginScreen, R.id.login_text)).setText(login);
        ((EditText) view(loginScreen, R.id.password_text)).setText(password);
        view(loginScreen, R.id.validate_button).performClick();
        // The new main screen is followed from the login screen and settled before it is returned.
        MainActivity next = follow(loginScreen, MainActivity.class);
        settle();
        return next;
    }

    private static void gone(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // getViewRootImpl is hidden from the public API, so it is called by reflection. It returns
        // null when the decor view was never attached.
        Object root = View.class.getMethod("getViewRootImpl").invoke(decor);
        if (root != null) {
            // setWindowStopped(true) stops the window, so it performs no more layout passes.
            Method stop = root.getClass().getDeclaredMethod("setWindowStopped", boolean.class);
            stop.setAccessible(true);
            stop.invoke(root, true);
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause, stop and destroy are called in lifecycle order; the destroy step also fires the
        // callback that removes the activity from mStarted.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
        if (root != null) {
            // The decor is detached at once, and only when it had a root, meaning it was attached
            // to the window manager.
            activity.getWindowManager().removeViewImmediate(decor);
        }
    }
}
