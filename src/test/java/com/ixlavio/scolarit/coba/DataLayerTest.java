/*
 * Drives the network and storage singletons directly, without screens. Each test signs in through
 * connect, which runs the webservice URL lookup, the login and the user fetch in that order,
 * storing the token in preferences between them. Answer turns each callback into values a test can
 * assert on, and await runs the main looper until a callback marks it done. The tests then check
 * what the fetches left in the database, the refresh rule for lists already fetched, and which
 * services the server enables for the signed-in account.
 */
package com.ixlavio.scolarit.coba;

import com.ixlavio.scolarit.coba.callbacks.GenericCallback;
import com.ixlavio.scolarit.coba.callbacks.GenericNetworkCallback;
import com.ixlavio.scolarit.coba.callbacks.PushNetworkCallback;
import com.ixlavio.scolarit.coba.database.DatabaseManager;
import com.ixlavio.scolarit.coba.model.Agenda;
import com.ixlavio.scolarit.coba.model.network.NetworkAgenda;
import com.ixlavio.scolarit.coba.model.network.NetworkError;
import com.ixlavio.scolarit.coba.model.network.NetworkLogin;
import com.ixlavio.scolarit.coba.model.network.NetworkPushError;
import com.ixlavio.scolarit.coba.model.network.NetworkSession;
import com.ixlavio.scolarit.coba.model.network.NetworkUrl;
import com.ixlavio.scolarit.coba.model.network.NetworkUser;
import com.ixlavio.scolarit.coba.network.NetworkManager;
import com.ixlavio.scolarit.coba.network.UpdateManager;
import com.ixlavio.scolarit.coba.utils.Constants;
import com.ixlavio.scolarit.coba.utils.DateUtils;
import com.ixlavio.scolarit.coba.utils.NavigationManager;
import com.ixlavio.scolarit.coba.utils.UserHelper;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data layer as the screens drive it: NetworkManager against the stand-in back end, the data
 * stored through DatabaseManager, the refresh rule of UpdateManager and the service gating of
 * NavigationManager.
 */
public class DataLayerTest extends AppTestCase {

    /**
     * Both come from getInstance, so every test here works on the same instances; connect sets up
     * the session each test needs.
     */
    private final NetworkManager mNetwork = NetworkManager.getInstance();
    private final DatabaseManager mDatabase = DatabaseManager.getInstance();

    /** Collects one answer of a network call. */
    private static class Answer<T> implements GenericNetworkCallback<T>, PushNetworkCallback<T>, GenericCallback {
        /**
         * Polled by await and set by every callback, so on its own it cannot tell a success from a
         * failure.
         */
        boolean done;
        T result;
        NetworkError error;

        @Override
        public void onNetworkResult(T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onNetworkError(NetworkError error) {
            this.error = error;
            done = true;
        }

        /**
         * Only marks the answer done; the push error itself is not kept.
         */
        @Override
        public void onNetworkError(NetworkPushError error) {
            done = true;
        }

        @Override
        public void onSuccess() {
            done = true;
        }

        @Override
        public void onError() {
            // onError carries no detail, so an empty NetworkError is recorded, letting callers
            // test error against null for every kind of failure.
            error = new NetworkError();
            done = true;
        }

        /**
         * Fails the test through waitFor if no callback arrives within its 15 second limit;
         * returns this so the caller can read result straight away.
         */
        Answer<T> await() {
            waitFor("a network answer", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return done;
                }
            });
            return this;
        }
    }

    /**
     * The order is required: the URL lookup must finish before login, and the token must be stored
     * under PREF_TOKEN before getUser is called.
     */
    private void connect(String login, String password) {
        Answer<NetworkUrl> url = new Answer<>();
        mNetwork.getWebserviceUrl("coba", url);
        assertNotNull(url.await().result);
        Answer<NetworkLogin> token = new Answer<>();
        mNetwork.login(login, password, token);
        // A refused login leaves result null, so this line throws and the test fails inside
        // connect.
        Prefs.putString("PREF_TOKEN", token.await().result.getAccess_token());
        Answer<NetworkUser> user = new Answer<>();
        mNetwork.getUser(user);
        assertNotNull(user.await().result);
    }

    @Test
    public void loginRefusesAWrongPasswordAndGetUserStoresTheUserAndChildren() {
        Answer<NetworkUrl> url = new Answer<>();
        mNetwork.getWebserviceUrl("coba", url);
        url.await();
        // A wrong password must come back through onNetworkError, leaving no login result and a
        // non-null error.
        Answer<NetworkLogin> refused = new Answer<>();
        mNetwork.login("parent", "wrong", refused);
        assertNull(refused.await().result);
        assertNotNull(refused.error);

        connect("parent", "parent123");
        assertEquals("Anne", Prefs.getString("PREF_USER_FIRSTNAME", ""));
        assertEquals(2, mDatabase.getInfoStudents().size());
        assertEquals(3, UserHelper.getUserCount());
    }

    @Test
    public void anAgendaItemSentComesBackAndIsStoredByMonth() {
        connect("prof", "prof123");
        Calendar day = Calendar.getInstance();
        String date = DateUtils.formatToWebserviceFormat(day.getTime());
        Answer<Void> sent = new Answer<>();
        // Today's date is sent as both start and end, so the agenda fetch below, which asks for
        // today alone, should return the new item.
        mNetwork.sendAgendaItem("", Constants.COMPOSE_AGENDA.NOTE.getId(), "Réunion parents", "Salle 12",
                date, date, false, "1000", "1100", 0, "Apporter les bulletins", false, sent);
        assertNull(sent.await().error);

        Answer<List<NetworkAgenda>> agenda = new Answer<>();
        String me = UserHelper.getSelectedUserKey();
        mNetwork.getAgenda(agenda, me, day.getTime(), day.getTime());
        boolean found = false;
        // The |= keeps found true once any fetched item carries the sent title.
        for (NetworkAgenda item : agenda.await().result) {
            found |= "Réunion parents".equals(item.getTitle());
        }
        assertTrue(found);

        // Calendar months count from 0, hence the +1 to ask the database for a month from 1 to 12:
        // January is 0 and becomes 1.
        List<Agenda> month = mDatabase.getAgendaListForMonth(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, me);
        Agenda stored = null;
        for (Agenda item : month) {
            if ("Réunion parents".equals(item.getTitle())) {
                stored = item;
            }
        }
        assertNotNull(stored);
        // Reading the item back by its id must give the same id, before the removal below is
        // checked.
        assertEquals(stored.getId(), mDatabase.getAgenda(stored.getId()).getId());
        mDatabase.removeAgendaEntry(stored.getId());
        assertNull(mDatabase.getAgenda(stored.getId()));

        // clearDB must empty both the agenda and the students stored by getUser.
        mDatabase.clearDB();
        assertTrue(mDatabase.getAgendaList().isEmpty());
        assertTrue(mDatabase.getInfoStudents().isEmpty());
    }

    @Test
    public void aFetchedListIsNotFetchedAgainUntilForcedOrReset() {
        connect("prof", "prof123");
        String me = UserHelper.getSelectedUserKey();
        String period = Prefs.getString("PREF_USER_PERIOD_SCHEDULE", "");
        // A feature not yet fetched for this period and user may start updating without being
        // forced.
        assertTrue(UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.SESSION, false, period, me));
        Answer<List<NetworkSession>> sessions = new Answer<>();
        mNetwork.getSessions(period, me, sessions);
        assertFalse(sessions.await().result.isEmpty());

        // After a fetch the same update is refused unless forced by the second argument, until
        // setNotUpdated resets the SESSION feature.
        assertFalse(UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.SESSION, false, period, me));
        assertTrue(UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.SESSION, true, period, me));
        UpdateManager.setNotUpdated(UpdateManager.FEATURE.SESSION);
        assertTrue(UpdateManager.allowToStartUpdate(UpdateManager.FEATURE.SESSION, false, period, me));
    }

    @Test
    public void servicesFollowWhatTheServerEnablesForEachUser() {
        connect("parent", "parent123");
        // For the parent account the server enables the agenda for at least one user and the
        // student list for none.
        assertTrue(NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.AGENDA));
        assertFalse(NavigationManager.enabledForAtLeastOneUser(Constants.FEATURE.STUDENT_LIST));
    }
}
