/*
 * Runs the news feature end to end on top of AppTestCase: each test signs in through the real
 * screens, reaches the category list from the home screen's news button, opens rows by tapping
 * them and starts whatever intent each screen fires. categories() is the shared entry point. It
 * taps the badge button on a MainActivity and returns only once the category list has laid-out
 * rows, which open() then taps by child index. The push test hands a message directly to the FCM
 * service and launches MainActivity from the resulting notification's saved intent.
 */
package com.ixlavio.scolarit.coba.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixlavio.scolarit.coba.AppTestCase;
import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.activity.news.NewsCategoryListActivity;
import com.ixlavio.scolarit.coba.activity.news.NewsDetailsActivity;
import com.ixlavio.scolarit.coba.activity.news.NewsListActivity;
import com.ixlavio.scolarit.coba.push.MyFcmListenerService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestCase {

    /** The home screen's news button lists the categories, each with its photo and its count of unseen news. */
    @Test
    public void newsButtonListsCategoriesWithPhotoAndUnseenCount() {
        MainActivity main = signIn("parent", "parent123");
        // Future events are unseen; those before the day of sign-in count as seen.
        assertEquals("3", newsCount(main));
        // texts() flattens every visible row, so the list reads as pairs of category name and its
        // unseen count.
        final RecyclerView list = categories(main).findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Vie scolaire", "2", "Sports", "1"), texts(list));
        // The photos arrive asynchronously through Picasso, so this waits until both of the first
        // two rows hold a drawable.
        waitForDrawn("the category photos", () -> ((ImageView) list.getChildAt(0).findViewById(R.id.photo_news_category)).getDrawable() != null
                && ((ImageView) list.getChildAt(1).findViewById(R.id.photo_news_category)).getDrawable() != null);
    }

    /** A category lists its news newest first; opening one shows it and marks it seen, so the counts drop. */
    @Test
    public void openingANewsShowsItAndMarksItSeen() {
        MainActivity main = signIn("parent", "parent123");
        NewsCategoryListActivity categories = categories(main);
        NewsListActivity news = open(categories, 0, NewsListActivity.class);
        RecyclerView list = news.findViewById(R.id.recycler_view);
        // titles() binds every adapter position, so news scrolled off screen is counted too; the
        // order checked is newest first.
        assertEquals(Arrays.asList("Spectacle de fin d'étape", "Sortie au musée", "Photo scolaire", "Rencontre de parents"), titles(list));

        // Row 1 is the second newest news, "Sortie au musée".
        NewsDetailsActivity details = open(news, 1, NewsDetailsActivity.class);
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Sortie au musée", "Départ en autobus à 9 h, retour à 15 h.")));
        assertTrue(view(details, R.id.open_link_layout).isShown());
        view(details, R.id.open_link_layout).performClick();
        // The link button only fires an ACTION_VIEW intent; it is read back here and never
        // started.
        Intent link = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://musee.example/visite-scolaire", link.getDataString());
        final ImageView photo = view(details, R.id.image_news);
        waitForDrawn("the news photo", () -> photo.getDrawable() != null);

        // Back to the home screen, then to the categories again: one news fewer is unseen.
        categories.onBackPressed();
        MainActivity home = follow(categories, MainActivity.class);
        // 3 unseen minus the one just opened gives 2; "Vie scolaire" drops from 2 to 1 while
        // "Sports" keeps 1.
        assertEquals("2", newsCount(home));
        RecyclerView again = categories(home).findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Vie scolaire", "1", "Sports", "1"), texts(again));
    }

    /** A NEWS push opens the news it names. */
    @Test
    public void aNewsPushOpensTheNewsItNames() {
        signIn("eleve", "eleve123");
        Map<String, String> data = new HashMap<>();
        data.put("message", "Nouvelle actualité : Course à pied");
        data.put("category", "7");
        data.put("extra_1", "NC2");
        data.put("extra_2", "N6");
        data.put("send_to_all", "0");
        // The service receives the data map as if Firebase had delivered it, and posts exactly one
        // notification for it.
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage("central", data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The saved intent is what tapping the notification would fire.
        Intent tapped = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        MainActivity main = launch(MainActivity.class, tapped);
        // From that intent MainActivity chains through the category list and the news list to the
        // details screen, each step being a started activity.
        NewsListActivity news = follow(follow(main, NewsCategoryListActivity.class), NewsListActivity.class);
        NewsDetailsActivity details = follow(news, NewsDetailsActivity.class);
        assertEquals("Course à pied", ((TextView) view(details, R.id.title_news)).getText().toString());
        assertEquals("Cinq kilomètres autour du parc.", ((TextView) view(details, R.id.description_news)).getText().toString());
    }

    private static String newsCount(MainActivity main) {
        TextView count = view(main, R.id.news_button).findViewById(R.id.count_text);
        // A hidden badge reads as an empty string rather than its last text.
        return count.isShown() ? count.getText().toString() : "";
    }

    private static NewsCategoryListActivity categories(MainActivity main) {
        view(main, R.id.news_button).performClick();
        final NewsCategoryListActivity categories = follow(main, NewsCategoryListActivity.class);
        final RecyclerView list = categories.findViewById(R.id.recycler_view);
        // Without rows, open() would find no child to tap.
        waitFor("the news categories", () -> list.getChildCount() > 0);
        return categories;
    }

    /** Taps the row at position and starts the screen it opens. */
    private static <T extends Activity> T open(Activity from, int position, Class<T> expected) {
        RecyclerView list = from.findViewById(R.id.recycler_view);
        // getChildAt counts laid-out rows only, so position must be on screen.
        list.getChildAt(position).performClick();
        return follow(from, expected);
    }

    /** The titles of all rows, as the list's adapter binds them (more than the screen shows). */
    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per position lets rows be bound without any layout pass.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            out.add(((TextView) row.itemView.findViewById(R.id.title_news)).getText().toString());
        }
        return out;
    }

    /** Like waitFor, but lets screen frames pass too: Picasso sizes a fitted image when its view is drawn. */
    private static void waitForDrawn(String what, Callable<Boolean> condition) {
        waitFor(what, () -> {
            // idleFor advances the main looper clock by 20 ms, so frame callbacks run as well as
            // tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }
}
