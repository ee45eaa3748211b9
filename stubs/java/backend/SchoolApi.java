/*
 * Stand-in for the app's two back ends (central push/app server and school web service): this is
 * one school's web service, answering every route of RetrofitApi under
 * http://127.0.0.1:PORT/school/<code>/ plus the files its answers link to. Its data is the
 * school's part of the seed file, kept in memory and changed by the requests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.BackendServer.array;
import static backend.BackendServer.bool;
import static backend.BackendServer.obj;
import static backend.BackendServer.object;
import static backend.BackendServer.publicCopy;
import static backend.BackendServer.string;

/**
 * Serves one school's routes from JSON seed data held in mData, which requests change in place.
 * route() answers the open routes (token, service, azure, info tabs and files). For every other
 * route it resolves the bearer token to a user, then handle() dispatches on the HTTP method and
 * route joined by a space. Tokens, mailboxes, roll-call sheets and uploaded files are kept only in
 * this object's maps. A Refused exception thrown anywhere below route() becomes a JSON error reply
 * carrying its status.
 */
final class SchoolApi {

    private static final long TOKEN_SECONDS = 8 * 3600;
    private static final int PAGE_SIZE = 20;
    private static final int ABSENCE_TYPE_LATE = 2;
    private static final String[] AGENDA_TEXT_KEYS = {"CleCours", "Type", "Titre", "Code", "Groupe", "TypeCours", "NumeroPeriode",
            "CleTypePeriode", "TitreTypePeriode", "NoteAbsenceHTML", "HeureDebut", "HeureFin"};
    private static final String[][] NOTIFICATION_KEYS = {{"new_message", "NouveauMessage"}, {"college_message", "NouveauMessageCollege"},
            {"resource", "NouvelleRessource"}, {"result", "NouveauResultat"}, {"canceled_session", "CoursAnnule"},
            {"session_move", "LocalDeplace"}, {"session_absence", "Absence"}, {"session_follow_up", "Suivi"}, {"agenda_reminder", "_agendaReminder"}};

    private final JsonObject mData;
    private final String mCode;
    private final String mBase;
    private final Map<String, JsonObject> mUsers = new LinkedHashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private final Map<String, Long> mTokenValidity = new HashMap<>();
    private final Map<String, JsonObject> mMessages = new HashMap<>();
    /** Per user: mailbox entries {n: message number, f: folder id, r: read, m: message id}. */
    private final Map<String, JsonArray> mMail = new HashMap<>();
    private final Map<String, Integer> mMailCounter = new HashMap<>();
    /** Absence sheets by "session|date|period". */
    private final Map<String, JsonArray> mSheets = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private int mCounter;

    /** A refused request, answered with its HTTP status. */
    private static final class Refused extends RuntimeException {
        final int mStatus;

        Refused(int status, String message) {
            super(message);
            mStatus = status;
        }
    }

    SchoolApi(JsonObject data, String centralUrl) {
        mData = data;
        mCode = string(data, "code");
        mBase = centralUrl + "school/" + mCode + "/";
        JsonObject defaults = object(data, "userDefaults");
        for (JsonElement e : array(data, "users")) {
            JsonObject user = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> d : defaults.entrySet()) {
                if (!user.has(d.getKey())) {
                    user.add(d.getKey(), d.getValue().deepCopy());
                }
            }
            mUsers.put(key(user), user);
        }
        for (JsonElement e : array(data, "messages")) {
            JsonObject message = e.getAsJsonObject();
            String id = "M" + (++mCounter);
            JsonArray files = new JsonArray();
            for (JsonElement f : array(message, "_files")) {
                files.add(attachment(id, files.size() + 1, string(f.getAsJsonObject(), "Nom"),
                        string(f.getAsJsonObject(), "_text").getBytes(StandardCharsets.UTF_8)));
            }
            message.add("PiecesJointes", files);
            store(id, message);
        }
    }

    String getCode() {
        return mCode;
    }

    JsonObject getApp() {
        return object(mData, "app");
    }

    BackendServer.Reply route(BackendServer.Call call, String route) throws IOException {
        try {
            if (route.startsWith("files/")) {
                return file(route.substring("files/".length()));
            }
            switch (route) {
                case "token":
                    return token(call);
                case "service":
                    return ok(obj("ServiceIndisponible", bool(mData, "serviceUnavailable")));
                case "azure":
                    if (mData.has("azure")) {
                        return ok(mData.get("azure"));
                    }
                    throw new Refused(404, "No school account sign-in here");
                case "infotabs":
                    // Read by visitors too, who have no token.
                    return ok(publicCopy(array(mData, "infoTabs")));
                default:
                    JsonObject me = authenticate(call);
                    if (me == null) {
                        return fail(401, "invalid_token", "Missing or expired access token");
                    }
                    return handle(call, me, call.mMethod + " " + route);
            }
        } catch (Refused r) {
            return fail(r.mStatus, r.mStatus == 404 ? "not_found" : r.mStatus == 400 ? "invalid_request" : "forbidden", r.getMessage());
        }
    }

    private BackendServer.Reply handle(BackendServer.Call call, JsonObject me, String route) throws IOException {
        String myKey = key(me);
        switch (route) {
            case "GET access":
                return ok(obj("AccesPermis", !me.has("_blocked"), "Message", string(me, "_blocked")));
            case "GET user":
                return ok(userOut(me));
            case "GET agenda":
                return ok(agenda(call, me));
            case "GET agenda/item":
                return ok(agendaItem(call.get("key")));
            case "GET agenda/periodtypes":
                return ok(obj("TypesPeriode", publicCopy(array(mData, "periodTypes"))));
            case "POST agenda/absence":
                return agendaAbsence(call, me);
            case "POST agenda/item":
                return sendAgendaItem(call, me);
            case "POST agenda/delete": {
                JsonObject entry = need(find(array(mData, "agenda"), "CleUnique", call.get("id")), "agenda entry");
                if (!bool(entry, "PeutSupprimer") || !contains(agendaUsers(entry), myKey)) {
                    throw new Refused(403, "This entry cannot be deleted");
                }
                removeAgenda(deleteKey(entry));
                return status(0);
            }
            case "GET sessions": {
                String user = target(call, me, "user");
                String period = call.get("period");
                return ok(select(array(mData, "sessions"), s -> (period.isEmpty() || period.equals(string(s, "_semester"))) && contains(array(s, "_users"), user),
                        s -> sessionOut(s, user)));
            }
            case "GET absences": {
                String user = target(call, me, "user");
                String month = String.format("%04d%02d", call.getInt("year"), call.getInt("month"));
                return ok(select(array(mData, "absences"), a -> user.equals(string(a, "_user")) && string(a, "Date").startsWith(month), BackendServer::publicCopy));
            }
            case "GET absences/sheet": {
                check(isTeacher(me));
                JsonArray sheet = mSheets.get(call.get("session") + "|" + call.get("date") + "|" + call.get("period"));
                return ok(obj("Modifiable", true, "Eleves", sheet == null ? new JsonArray() : sheet.deepCopy()));
            }
            case "POST absences/sheet":
                return sendAbsences(call, me);
            case "GET followups": {
                String user = target(call, me, "user");
                return ok(select(array(mData, "followUps"), f -> user.equals(string(f, "_user")),
                        f -> with(publicCopy(f), "Modifiable", myKey.equals(string(f, "_teacher")))));
            }
            case "GET followups/templates":
                return ok(publicCopy(array(mData, "followUpTemplates")));
            case "POST followups":
                return sendFollowUp(call, me);
            case "POST followups/remove": {
                JsonObject f = need(find(array(mData, "followUps"), "Cle", call.get("key")), "follow-up");
                if (!myKey.equals(string(f, "_teacher"))) {
                    throw new Refused(403, "Only its author can remove a follow-up");
                }
                removeIf(array(mData, "followUps"), o -> o == f);
                return status(0);
            }
            case "POST followups/confirmation": {
                JsonObject f = need(find(array(mData, "followUps"), "Cle", call.get("session")), "follow-up");
                check(canSee(me, string(f, "_user")));
                if (bool(f, "Confirme")) {
                    return status(200);
                }
                f.addProperty("Confirme", true);
                f.addProperty("_confirmation", call.get("date") + " " + call.get("hour"));
                return status(0);
            }
            case "GET canceledsessions":
                return ok(canceledSessions(call, me));
            case "GET semesters":
                return ok(publicCopy(array(mData, "semesters")));
            case "GET students": {
                // In the primary-school roll call the key names one of the teacher's households.
                JsonObject foyer = find(array(me, "Foyers"), "CleUnique", call.get("session"));
                JsonObject session = foyer != null ? obj("Cle", call.get("session"), "_users", array(foyer, "_users")) : need(session(call.get("session")), "session");
                JsonArray out = new JsonArray();
                for (String student : students(session)) {
                    JsonObject user = mUsers.get(student);
                    out.add(obj("Cle", string(session, "Cle") + ":" + student, "CleUnique", student, "CleEleve", student,
                            "Prenom", string(user, "Prenom"), "Nom", string(user, "Nom"), "Photo", string(user, "Photographie"),
                            "InformationsHTML", string(object(user, "_infos"), "3"), "Ecole", mData.get("number")));
                }
                return ok(out);
            }
            case "GET evaluation": {
                String[] target = evaluationTarget(call.get("key"), call.get("student"), me);
                JsonObject session = need(session(target[0]), "session");
                for (JsonObject evaluation : evaluations(session, target[1])) {
                    if (call.get("step").isEmpty() || call.get("step").equals(string(evaluation, "_step"))) {
                        return ok(publicCopy(evaluation));
                    }
                }
                return ok(obj("Points", 0, "PointsMax", 0, "Categories", new JsonArray()));
            }
            case "POST evaluation/see": {
                String key = call.get("key");
                List<String> students = new ArrayList<>();
                if (key.contains(":")) {
                    students.add(evaluationTarget(key, "", me)[1]);
                } else {
                    students.add(myKey);
                    for (JsonElement child : array(me, "_children")) {
                        students.add(child.getAsString());
                    }
                }
                JsonObject session = need(session(evaluationTarget(key, "", me)[0]), "session");
                for (String student : students) {
                    for (JsonObject evaluation : evaluations(session, student)) {
                        works(evaluation).forEach(work -> work.addProperty("Vu", true));
                    }
                }
                return ok(obj("ServiceIndisponible", false));
            }
            case "GET inbox/folders":
                return ok(publicCopy(array(mData, "folders")));
            case "GET inbox/messages": {
                List<JsonObject> entries = mails(myKey, call.getInt("folder"));
                entries.sort(Comparator.comparing((JsonObject e) -> {
                    JsonObject m = mMessages.get(string(e, "m"));
                    return string(m, "Date") + string(m, "Heure");
                }).thenComparing(e -> e.get("n").getAsInt()).reversed());
                JsonArray out = new JsonArray();
                int from = Math.max(0, call.getInt("from") + 1);
                for (int i = from; i < entries.size() && i < from + PAGE_SIZE; i++) {
                    out.add(messageOut(myKey, entries.get(i)));
                }
                return ok(out);
            }
            case "GET inbox/messagelist":
                return ok(select(array(mData, "folders"), f -> true, f -> obj("IdentifiantDossier", f.get("Identifiant"), "ListeMessages",
                        mails(myKey, f.get("Identifiant").getAsInt()).stream().map(e -> e.get("n").getAsString()).collect(Collectors.joining(",")))));
            case "POST inbox/read":
                mailEntry(myKey, call.getInt("message"), call.getInt("folder")).addProperty("r", true);
                return status(0);
            case "POST inbox/move": {
                JsonObject entry = mailEntry(myKey, call.getInt("message"), call.getInt("folder"));
                need(find(array(mData, "folders"), "Identifiant", call.get("destination")), "folder");
                entry.addProperty("f", call.getInt("destination"));
                return status(0);
            }
            case "POST inbox/delete": {
                JsonObject entry = mailEntry(myKey, call.getInt("message"), null);
                if (entry.get("f").getAsInt() == folder("trash")) {
                    removeIf(mailbox(myKey), o -> o == entry);
                } else {
                    entry.addProperty("f", folder("trash"));
                }
                return status(0);
            }
            case "GET inbox/attachment": {
                JsonObject entry = mailEntry(myKey, call.getInt("message"), call.getInt("folder"));
                JsonObject file = need(find(array(mMessages.get(string(entry, "m")), "PiecesJointes"), "NoFichier", call.get("file")), "attachment");
                return ok(obj("Url", mBase + "files/att/" + string(entry, "m") + "/" + call.get("file") + "/" + encode(string(file, "Nom")),
                        "Description", string(file, "Nom")));
            }
            case "POST inbox/send":
                return sendMessage(call, me);
            case "POST inbox/signature":
                me.addProperty("SignatureCourriel", call.get("signature"));
                return status(0);
            case "GET inbox/receivers/students": {
                JsonObject session = session(call.get("session"));
                JsonArray out = new JsonArray();
                if (session != null) {
                    for (String student : students(session)) {
                        out.add(receiver(string(session, "Cle") + ":" + student, student, "", out.size()));
                        for (String parent : parents(student)) {
                            out.add(receiver(string(session, "Cle") + ":" + student + ":" + parent, parent, student, out.size()));
                        }
                    }
                }
                return ok(out);
            }
            case "GET inbox/receivers/others":
                return ok(select(array(mData, "users"), u -> isTeacher(u) && u != me, u -> receiver("T:" + key(u), key(u), "", 0)));
            case "GET inbox/receivers/departments":
                return ok(publicCopy(array(mData, "departments")));
            case "GET inbox/receivers/parents": {
                JsonArray out = new JsonArray();
                for (String parent : parents(call.get("student"))) {
                    out.add(receiver("P:" + call.get("student") + ":" + parent, parent, call.get("student"), out.size()));
                }
                return ok(out);
            }
            case "GET search": {
                String text = normalize(call.get("text"));
                return ok(select(array(mData, "users"), u -> isType(u, "student") && (normalize(string(u, "Prenom") + " " + string(u, "Nom")).contains(text)
                                || normalize(string(u, "Nom") + " " + string(u, "Prenom")).contains(text)),
                        u -> obj("CleUnique", key(u), "Nom", string(u, "Nom"), "Prenom", string(u, "Prenom"), "Ecole", mData.get("number"),
                                "Photographie", string(u, "Photographie"))));
            }
            case "GET search/infos": {
                JsonObject student = need(mUsers.get(call.get("student")), "student");
                return ok(obj("Informations", string(object(student, "_infos"), call.get("type"))));
            }
            case "POST suggestion":
                array(mData, "_suggestions").add(obj("user", myKey, "text", call.get("text"), "date", today()));
                return status(0);
            case "GET documents/student": {
                String user = target(call, me, "period");
                JsonArray out = new JsonArray();
                if ("BULLETIN".equalsIgnoreCase(call.get("type"))) {
                    for (JsonObject semester : objects(array(mData, "semesters"))) {
                        out.add(obj("Url", mBase + "files/bulletin/" + user + "/" + string(semester, "Cle"), "Description", string(semester, "Description")));
                    }
                }
                return ok(out);
            }
            case "GET documents": {
                JsonObject resource = need(resource(call.get("key")), "document");
                return ok(obj("Url", mBase + "files/doc/" + encode(call.get("key")), "Description", string(resource, "Titre")));
            }
            case "POST user/photo": {
                for (Multipart.Part part : Multipart.parse(call.mContentType, call.mBody)) {
                    if (part.mName.equals("photo") && part.mData.length > 0) {
                        mFiles.put("photo/" + myKey, part.mData);
                        me.addProperty("Photographie", mBase + "files/photo/" + myKey + "?v=" + (++mCounter));
                        return status(0);
                    }
                }
                return status(1);
            }
            case "GET notifications":
                return ok(publicCopy(object(me, "_notifications")));
            case "POST notifications":
                for (String[] pair : NOTIFICATION_KEYS) {
                    object(me, "_notifications").addProperty(pair[1], call.getBool(pair[0]));
                }
                return status(0);
            case "GET news/categories":
                return ok(select(array(mData, "newsCategories"), c -> true,
                        c -> with(newestFirst(publicCopy(c)), "Selectionne", !me.has("_news") || contains(me.getAsJsonArray("_news"), string(c, "CleUnique")))));
            case "POST news/categories": {
                JsonArray selection = new JsonArray();
                for (String key : call.get("selection").split("~")) {
                    if (!key.isEmpty()) {
                        selection.add(key);
                    }
                }
                me.add("_news", selection);
                return status(0);
            }
            default:
                throw new Refused(404, "No route " + route);
        }
    }

    // ---- login ----

    private BackendServer.Reply token(BackendServer.Call call) {
        if (!"password".equals(call.get("grant_type"))) {
            return fail(400, "unsupported_grant_type", "Only the password grant is supported");
        }
        for (JsonObject user : mUsers.values()) {
            if (user.has("_login") && call.get("username").equals(string(user, "_login")) && call.get("password").equals(string(user, "_password"))) {
                String token = UUID.randomUUID().toString();
                mTokens.put(token, key(user));
                mTokenValidity.put(token, System.currentTimeMillis() / 1000 + TOKEN_SECONDS);
                return ok(obj("access_token", token, "expires_in", TOKEN_SECONDS));
            }
        }
        return fail(400, "invalid_grant", "en".equals(call.mLanguage) ? "Invalid user name or password"
                : "Nom d'utilisateur ou mot de passe invalide");
    }

    private JsonObject authenticate(BackendServer.Call call) {
        String header = call.mAuthorization;
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        String token = header.substring("Bearer ".length()).trim();
        Long validity = mTokenValidity.get(token);
        return validity == null || validity < System.currentTimeMillis() / 1000 ? null : mUsers.get(mTokens.get(token));
    }

    private JsonObject userOut(JsonObject me) {
        JsonObject out = publicCopy(me);
        JsonArray children = new JsonArray();
        for (JsonElement key : array(me, "_children")) {
            JsonObject child = mUsers.get(key.getAsString());
            JsonObject info = obj("CleUnique", key(child), "Identifiant", key(child));
            for (String k : new String[]{"Nom", "Prenom", "Photographie", "ServicesAffiches", "EvaluationsAfficherMoyenne", "BulletinPresent"}) {
                if (child.has(k)) {
                    info.add(k, child.get(k).deepCopy());
                }
            }
            // the ID card shows the signed-in user's own card only, so a parent gets none for a child
            if (info.has("ServicesAffiches")) {
                info.getAsJsonArray("ServicesAffiches").remove(new JsonPrimitive("STUDENT_ID"));
            }
            children.add(info);
        }
        out.add("Eleve", children);
        JsonArray parents = new JsonArray();
        for (String parentKey : parents(key(me))) {
            JsonObject parent = mUsers.get(parentKey);
            parents.add(obj("CleUnique", parentKey, "Nom", string(parent, "Nom"), "Prenom", string(parent, "Prenom")));
        }
        out.add("Responsables", parents);
        return out;
    }

    // ---- agenda ----

    private JsonArray agenda(BackendServer.Call call, JsonObject me) {
        String user = target(call, me, "user");
        String begin = call.get("begin");
        String end = call.get("end");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : objects(array(mData, "agenda"))) {
            String date = string(entry, "Date");
            if (contains(agendaUsers(entry), user) && (begin.isEmpty() || date.compareTo(begin) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0)) {
                list.add(agendaOut(entry, me));
            }
        }
        list.sort(Comparator.comparing(o -> string(o, "Date") + string(o, "HeureDebut")));
        return toArray(list);
    }

    /** An agenda entry as sent: the course fields come from its session, the absence input is open to its teacher. */
    private JsonObject agendaOut(JsonObject entry, JsonObject me) {
        JsonObject out = publicCopy(entry);
        JsonObject session = session(string(entry, "CleCours"));
        if (session != null) {
            for (String k : new String[]{"Titre", "Code", "Groupe", "Enseignants", "Locaux"}) {
                if (!out.has(k) && session.has(k)) {
                    out.add(k, publicCopy(session.get(k)));
                }
            }
            if (!out.has("TypeCours")) {
                out.addProperty("TypeCours", string(session, "Type"));
            }
        }
        // the app reads every item's teacher list: an item without teachers sends it empty
        array(out, "Enseignants");
        for (String k : AGENDA_TEXT_KEYS) {
            if (!out.has(k)) {
                out.addProperty(k, "");
            }
        }
        out.addProperty("CleSuppression", deleteKey(entry));
        out.addProperty("SaisieAbsencePermise", session != null && me != null && teaches(me, session));
        return out;
    }

    private JsonObject agendaItem(String key) {
        JsonObject entry = need(find(array(mData, "agenda"), "CleUnique", key), "agenda entry");
        if (entry.has("_item")) {
            return publicCopy(entry.getAsJsonObject("_item"));
        }
        JsonObject shown = agendaOut(entry, null);
        JsonArray places = array(shown, "Locaux");
        return obj("Type", 0, "DateDebut", string(shown, "Date"), "DateFin", string(shown, "Date"), "HeureDebut", string(shown, "HeureDebut"),
                "HeureFin", string(shown, "HeureFin"), "Description", string(shown, "Titre"), "Contenu", string(shown, "NoteAbsenceHTML"),
                "Endroit", places.size() > 0 ? string(places.get(0).getAsJsonObject(), "Nom") : "", "Statut", "0",
                "JourneeComplete", bool(shown, "JourneeComplete"), "Rappel", false);
    }

    private BackendServer.Reply agendaAbsence(BackendServer.Call call, JsonObject me) {
        JsonObject entry = need(find(array(mData, "agenda"), "CleUnique", call.get("id")), "agenda entry");
        JsonObject session = session(string(entry, "CleCours"));
        if (session == null || !teaches(me, session)) {
            throw new Refused(403, "Only the session's teacher can declare an absence");
        }
        boolean absent = call.getBool("absent");
        entry.addProperty("Absent", absent);
        entry.addProperty("CleTypePeriode", absent ? call.get("absabs") : "");
        entry.addProperty("TitreTypePeriode", absent ? string(find(array(mData, "periodTypes"), "Cle", call.get("absabs")), "Titre") : "");
        entry.addProperty("NoteAbsenceHTML", absent ? call.get("terabs") : "");
        return status(0);
    }

    /** Creates or replaces a note, task or meeting: one entry per day, all sharing one delete key. */
    private BackendServer.Reply sendAgendaItem(BackendServer.Call call, JsonObject me) {
        String deleteKey;
        if (!call.get("key").isEmpty()) {
            JsonObject old = need(find(array(mData, "agenda"), "CleUnique", call.get("key")), "agenda entry");
            if (!bool(old, "PeutModifier") || !contains(agendaUsers(old), key(me))) {
                throw new Refused(403, "This entry cannot be changed");
            }
            deleteKey = deleteKey(old);
            removeAgenda(deleteKey);
        } else {
            deleteKey = "N" + (++mCounter);
        }
        LocalDate from = day(call.get("date"));
        // a note (type 1) has a single date: the app sends its hidden end-date field all the same
        LocalDate to = call.getInt("type") == 1 || call.get("date_end").isEmpty() ? from : day(call.get("date_end"));
        if (from == null || to == null || to.isBefore(from) || from.plusDays(62).isBefore(to)) {
            throw new Refused(400, "Invalid dates");
        }
        // a note (type 1) and a task (type 2) are day items: the hours the app sends with them are hidden defaults
        boolean fullDay = call.getInt("type") == 1 || call.getInt("type") == 2 || call.getBool("all_day") || call.get("begin_hour").isEmpty();
        String begin = fullDay ? "" : call.get("begin_hour");
        String end = fullDay ? "" : call.get("end_hour").isEmpty() ? begin : call.get("end_hour");
        JsonObject item = obj("Type", call.getInt("type"), "DateDebut", from.format(DateTimeFormatter.BASIC_ISO_DATE),
                "DateFin", to.format(DateTimeFormatter.BASIC_ISO_DATE), "HeureDebut", call.get("begin_hour"), "HeureFin", call.get("end_hour"),
                "Description", call.get("desc"), "Contenu", call.get("content"), "Endroit", call.get("place"),
                "Statut", String.valueOf(call.getInt("status")), "JourneeComplete", fullDay, "Rappel", call.getBool("reminder"));
        int index = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            array(mData, "agenda").add(obj("CleUnique", deleteKey + "-" + index++, "CleSuppression", deleteKey, "Type", String.valueOf(call.getInt("type")),
                    "Titre", call.get("desc"), "Date", d.format(DateTimeFormatter.BASIC_ISO_DATE), "JourneeComplete", fullDay, "OrdreJourneeComplete", index,
                    "HeureDebut", begin, "HeureFin", end, "PeutModifier", true, "PeutSupprimer", true, "RappelAutomatique", call.getBool("reminder"),
                    "_users", singleton(key(me)), "_item", item));
        }
        return status(0);
    }

    private JsonArray agendaUsers(JsonObject entry) {
        if (entry.has("_users")) {
            return entry.getAsJsonArray("_users");
        }
        JsonObject session = session(string(entry, "CleCours"));
        return session == null ? new JsonArray() : array(session, "_users");
    }

    private static String deleteKey(JsonObject entry) {
        return entry.has("CleSuppression") ? string(entry, "CleSuppression") : string(entry, "CleUnique");
    }

    private void removeAgenda(String deleteKey) {
        removeIf(array(mData, "agenda"), e -> deleteKey.equals(deleteKey(e)));
    }

    /** Sessions whose teacher declared an absence, from the given date to 15 days later. */
    private JsonArray canceledSessions(BackendServer.Call call, JsonObject me) {
        LocalDate from = call.get("date").isEmpty() ? LocalDate.now() : day(call.get("date"));
        if (from == null) {
            throw new Refused(400, "Invalid date");
        }
        String first = from.format(DateTimeFormatter.BASIC_ISO_DATE);
        String last = from.plusDays(15).format(DateTimeFormatter.BASIC_ISO_DATE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : objects(array(mData, "agenda"))) {
            String date = string(entry, "Date");
            if (!bool(entry, "Absent") || date.compareTo(first) < 0 || date.compareTo(last) > 0) {
                continue;
            }
            boolean visible = contains(agendaUsers(entry), key(me));
            for (JsonElement child : array(me, "_children")) {
                visible |= contains(agendaUsers(entry), child.getAsString());
            }
            if (visible) {
                JsonObject shown = agendaOut(entry, me);
                JsonObject canceled = new JsonObject();
                for (String k : new String[]{"CleCours", "Titre", "Groupe", "Code", "Date", "HeureDebut", "HeureFin", "Enseignants", "Locaux"}) {
                    canceled.add(k, shown.get(k));
                }
                String note = plain(string(shown, "NoteAbsenceHTML"));
                canceled.addProperty("Message", note.isEmpty() ? string(shown, "TitreTypePeriode") : note);
                list.add(canceled);
            }
        }
        list.sort(Comparator.comparing(o -> string(o, "Date") + string(o, "HeureDebut")));
        return toArray(list);
    }

    // ---- sessions, absences, evaluations ----

    private JsonObject session(String key) {
        for (JsonObject session : objects(array(mData, "sessions"))) {
            if (!key.isEmpty() && (key.equals(string(session, "Cle")) || key.equals(string(session, "CleCours")))) {
                return session;
            }
        }
        return null;
    }

    private JsonObject sessionOut(JsonObject session, String user) {
        JsonObject out = publicCopy(session);
        out.addProperty("NombreDocuments", array(session, "Documents").size());
        out.addProperty("NombreLiens", array(session, "Liens").size());
        long unseen = 0;
        for (JsonObject evaluation : evaluations(session, user)) {
            unseen += works(evaluation).stream().filter(work -> !bool(work, "Vu")).count();
        }
        out.addProperty("NombreNouvellesEvaluations", unseen);
        return out;
    }

    private List<String> students(JsonObject session) {
        List<String> list = new ArrayList<>();
        for (JsonElement user : array(session, "_users")) {
            if (mUsers.containsKey(user.getAsString()) && isType(mUsers.get(user.getAsString()), "student")) {
                list.add(user.getAsString());
            }
        }
        return list;
    }

    private List<JsonObject> evaluations(JsonObject session, String student) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject evaluation : objects(array(mData, "evaluations"))) {
            String of = string(evaluation, "_session");
            if (student.equals(string(evaluation, "_user")) && (of.equals(string(session, "Cle")) || of.equals(string(session, "CleCours")))) {
                list.add(evaluation);
            }
        }
        return list;
    }

    private static List<JsonObject> works(JsonObject evaluation) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject category : objects(array(evaluation, "Categories"))) {
            list.addAll(objects(array(category, "Travaux")));
        }
        return list;
    }

    /**
     * {session, student}. A student-list row key "session:student" names both; otherwise the key
     * is the session and the student is the parameter, or the caller.
     */
    private String[] evaluationTarget(String key, String student, JsonObject me) {
        int colon = key.lastIndexOf(':');
        if (colon > 0) {
            student = key.substring(colon + 1);
            key = key.substring(0, colon);
        }
        if (student.isEmpty()) {
            student = key(me);
        }
        check(canSee(me, student));
        return new String[]{key, student};
    }

    /** Stores a roll call and turns each absent or late student into one of their absences. */
    private BackendServer.Reply sendAbsences(BackendServer.Call call, JsonObject me) {
        check(isTeacher(me));
        String sheetKey = call.get("session") + "|" + call.get("date") + "|" + call.get("period");
        JsonObject body = BackendServer.GSON.fromJson(new String(call.mBody, StandardCharsets.UTF_8), JsonObject.class);
        JsonArray items = body == null ? new JsonArray() : array(body, "Eleves");
        mSheets.put(sheetKey, items);
        removeIf(array(mData, "absences"), a -> sheetKey.equals(string(a, "_sheet")));
        JsonObject session = session(call.get("session"));
        for (JsonObject item : objects(items)) {
            String student = string(item, "CleEleve");
            if (!item.has("Cle")) {
                item.addProperty("Cle", student);
            }
            String description = session == null ? "" : string(session, "Titre");
            for (JsonObject foyer : objects(array(me, "Foyers"))) {
                JsonObject reason = find(array(foyer, "Motifs"), "CleUnique", string(item, "CleMotif"));
                description = reason == null ? description : string(reason, "Description");
            }
            if (item.has("TypeAbsence") && item.get("TypeAbsence").getAsInt() == ABSENCE_TYPE_LATE) {
                description += " (" + item.get("MinutesRetard").getAsInt() + " min)";
            }
            array(mData, "absences").add(obj("_user", student, "_sheet", sheetKey, "Cle", sheetKey + "|" + student, "Date", call.get("date"),
                    "Description", description, "NumeroPeriode", call.get("period")));
        }
        return status(0);
    }

    // ---- follow-ups ----

    /** The key is an existing follow-up (update) or a student (new follow-up). */
    private BackendServer.Reply sendFollowUp(BackendServer.Call call, JsonObject me) {
        check(isTeacher(me));
        JsonObject followUp = find(array(mData, "followUps"), "Cle", call.get("key"));
        if (followUp == null) {
            JsonObject student = mUsers.get(call.get("key"));
            if (student == null || !isType(student, "student")) {
                throw new Refused(404, "Unknown student or follow-up " + call.get("key"));
            }
            followUp = obj("_user", call.get("key"), "_teacher", key(me), "Cle", "FU" + (++mCounter), "Confirme", false, "ConfirmationRequise", false);
            array(mData, "followUps").add(followUp);
        } else if (!key(me).equals(string(followUp, "_teacher"))) {
            throw new Refused(403, "Only its author can change a follow-up");
        }
        int points = call.getInt("points");
        JsonObject values = obj("Date", call.get("date"), "Heure", call.get("hour"), "CleRegroupement", call.get("grouping"),
                "Regroupement", templateText("Regroupements", call.get("grouping"), "Regroupement"), "CleCommentaire", call.get("comment"),
                "Commentaire", templateText("Commentaires", call.get("comment"), "Commentaire"), "NombrePoints", points,
                "Details", call.get("details"), "CleConsequence", call.get("consequence"),
                "Consequence", templateText("Consequences", call.get("consequence"), "Consequence"), "Enseignant", name(key(me)),
                "Couleur", points < 0 ? "#E53935" : "#43A047", "Gras", !call.get("consequence").isEmpty());
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            followUp.add(e.getKey(), e.getValue());
        }
        return status(0);
    }

    private String templateText(String list, String key, String field) {
        for (JsonObject template : objects(array(mData, "followUpTemplates"))) {
            JsonObject found = find(array(template, list), "Cle", key);
            if (found != null) {
                return string(found, field);
            }
        }
        return "";
    }

    // ---- inbox ----

    private int folder(String role) {
        JsonObject folder = find(array(mData, "folders"), "_role", role);
        return folder == null ? -1 : folder.get("Identifiant").getAsInt();
    }

    private JsonArray mailbox(String user) {
        return mMail.computeIfAbsent(user, k -> new JsonArray());
    }

    private List<JsonObject> mails(String user, int folder) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : objects(mailbox(user))) {
            if (entry.get("f").getAsInt() == folder) {
                list.add(entry);
            }
        }
        return list;
    }

    private void addMail(String user, int folder, boolean read, String messageId) {
        mailbox(user).add(obj("n", mMailCounter.merge(user, 1, Integer::sum), "f", folder, "r", read, "m", messageId));
    }

    private JsonObject mailEntry(String user, int number, Integer folder) {
        for (JsonObject entry : objects(mailbox(user))) {
            if (entry.get("n").getAsInt() == number && (folder == null || entry.get("f").getAsInt() == folder)) {
                return entry;
            }
        }
        throw new Refused(404, "No message " + number + (folder == null ? "" : " in folder " + folder));
    }

    /** Keeps the message and files it: Sent for the author, Inbox for every recipient, or Draft only. */
    private void store(String id, JsonObject message) {
        if (!message.has("MessageBrut")) {
            message.addProperty("MessageBrut", plain(string(message, "Message")));
        }
        mMessages.put(id, message);
        String from = string(message, "_from");
        if (bool(message, "_draft")) {
            addMail(from, folder("draft"), true, id);
            return;
        }
        addMail(from, folder("sent"), true, id);
        Set<String> recipients = new LinkedHashSet<>();
        for (String list : new String[]{"_to", "_cc", "_bcc"}) {
            for (JsonElement r : array(message, list)) {
                JsonObject department = find(array(mData, "departments"), "Identifiant", r.getAsString());
                for (JsonElement member : department == null ? singleton(r.getAsString()) : array(department, "_members")) {
                    recipients.add(member.getAsString());
                }
            }
        }
        for (String recipient : recipients) {
            addMail(recipient, folder("inbox"), false, id);
        }
    }

    private BackendServer.Reply sendMessage(BackendServer.Call call, JsonObject me) {
        Map<String, String> fields = new HashMap<>();
        List<Multipart.Part> files = new ArrayList<>();
        for (Multipart.Part part : Multipart.parse(call.mContentType, call.mBody)) {
            if (part.mFilename != null) {
                files.add(part);
            } else {
                fields.put(part.mName, part.text());
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("_from", key(me));
        int count = 0;
        for (String[] pair : new String[][]{{"to", "_to"}, {"cc", "_cc"}, {"other", "_bcc"}}) {
            JsonArray list = new JsonArray();
            for (String id : fields.getOrDefault(pair[0], "").split(",")) {
                String recipient = id.trim().substring(id.trim().lastIndexOf(':') + 1);
                if (mUsers.containsKey(recipient) || find(array(mData, "departments"), "Identifiant", recipient) != null) {
                    list.add(recipient);
                }
            }
            count += list.size();
            message.add(pair[1], list);
        }
        if (count == 0) {
            return status(1);
        }
        String id = "M" + (++mCounter);
        message.addProperty("Sujet", fields.getOrDefault("subject", ""));
        message.addProperty("Message", fields.getOrDefault("message", ""));
        message.addProperty("Urgent", "true".equals(fields.get("priority")));
        message.addProperty("Date", today());
        message.addProperty("Heure", LocalTime.now().format(DateTimeFormatter.ofPattern("HHmm")));
        JsonArray attachments = new JsonArray();
        for (Multipart.Part file : files) {
            attachments.add(attachment(id, attachments.size() + 1, file.mFilename, file.mData));
        }
        message.add("PiecesJointes", attachments);
        store(id, message);
        // A draft that was sent leaves the Draft folder.
        String object = fields.getOrDefault("object", "");
        if (object.startsWith(key(me) + ":")) {
            String number = object.substring(key(me).length() + 1);
            removeIf(mailbox(key(me)), e -> e.get("f").getAsInt() == folder("draft") && number.equals(e.get("n").getAsString()));
        }
        return status(0);
    }

    private JsonObject attachment(String messageId, int number, String name, byte[] data) {
        mFiles.put("att/" + messageId + "/" + number, data);
        return obj("NoFichier", String.valueOf(number), "Nom", name);
    }

    private JsonObject messageOut(String user, JsonObject entry) {
        JsonObject message = mMessages.get(string(entry, "m"));
        JsonObject out = publicCopy(message);
        String from = string(message, "_from");
        out.addProperty("CleUnique", user + ":" + entry.get("n").getAsInt());
        out.add("NoMessage", entry.get("n"));
        out.addProperty("IdentifiantExpediteur", from);
        out.addProperty("NomExpediteur", name(from));
        out.addProperty("Lu", bool(entry, "r"));
        JsonArray recipients = new JsonArray();
        String[] lists = {"_to", "_cc", "_bcc"};
        for (int type = 1; type <= 3; type++) {
            if (type < 3 || user.equals(from)) {
                for (JsonElement r : array(message, lists[type - 1])) {
                    recipients.add(obj("CleUnique", r.getAsString(), "Nom", name(r.getAsString()), "Type", type));
                }
            }
        }
        out.add("Destinataires", recipients);
        return out;
    }

    private JsonObject receiver(String key, String id, String parentOf, int sort) {
        return obj("CleUnique", key, "Identifiant", id, "Nom", name(id), "CleEleveParent", parentOf, "EstParent", !parentOf.isEmpty(), "Tri", sort + 1);
    }

    // ---- files ----

    private BackendServer.Reply file(String path) throws IOException {
        String[] parts = path.split("/");
        switch (parts[0]) {
            case "help.html":
                return BackendServer.Reply.bytes("text/html; charset=utf-8", string(mData, "help").getBytes(StandardCharsets.UTF_8));
            case "photo":
                byte[] photo = parts.length > 1 ? mFiles.get("photo/" + parts[1]) : null;
                return BackendServer.Reply.bytes(photo == null ? "image/png" : "image/jpeg", photo == null ? BackendServer.image(path) : photo);
            case "att": {
                byte[] data = parts.length > 3 ? mFiles.get("att/" + parts[1] + "/" + parts[2]) : null;
                String type = parts.length > 3 ? URLConnection.guessContentTypeFromName(parts[3]) : null;
                return BackendServer.Reply.bytes(type == null ? "application/octet-stream" : type, need(data, "file"));
            }
            case "doc": {
                JsonObject resource = need(parts.length > 1 ? resource(parts[1]) : null, "document");
                String text = string(resource, "Titre") + "\n\n" + string(resource, "Description") + "\n\n" + string(resource, "NomEnseignant") + "\n";
                return BackendServer.Reply.bytes("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            }
            case "bulletin":
                return BackendServer.Reply.bytes("text/plain; charset=utf-8", reportCard(parts.length > 2 ? parts[1] : "", parts.length > 2 ? parts[2] : "").getBytes(StandardCharsets.UTF_8));
            default:
                throw new Refused(404, "No file " + path);
        }
    }

    private JsonObject resource(String key) {
        for (JsonObject session : objects(array(mData, "sessions"))) {
            for (String list : new String[]{"Documents", "Liens"}) {
                JsonObject found = find(array(session, list), "Cle", key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The student's results per session of the semester, from the evaluations. */
    private String reportCard(String student, String semesterKey) {
        JsonObject user = need(mUsers.get(student), "student");
        JsonObject semester = need(find(array(mData, "semesters"), "Cle", semesterKey), "semester");
        StringBuilder text = new StringBuilder(string(getApp(), "title")).append("\n")
                .append(string(semester, "Description")).append("\n")
                .append(string(user, "Prenom")).append(" ").append(string(user, "Nom")).append("\n\n");
        for (JsonObject session : objects(array(mData, "sessions"))) {
            if (semesterKey.equals(string(session, "_semester")) && contains(array(session, "_users"), student)) {
                double points = 0;
                double max = 0;
                for (JsonObject evaluation : evaluations(session, student)) {
                    points += evaluation.get("Points").getAsDouble();
                    max += evaluation.get("PointsMax").getAsDouble();
                }
                text.append(string(session, "Code")).append(" ").append(string(session, "Titre")).append(": ")
                        .append(max > 0 ? Math.round(points * 1000 / max) / 10.0 + " %" : "-").append("\n");
            }
        }
        return text.toString();
    }

    // ---- users and access ----

    private static String key(JsonObject user) {
        return string(user, "CleUnique");
    }

    private static boolean isType(JsonObject user, String type) {
        return type.equalsIgnoreCase(string(user, "TypeIndividu"));
    }

    private static boolean isTeacher(JsonObject user) {
        return isType(user, "teacher");
    }

    private static boolean teaches(JsonObject me, JsonObject session) {
        return isTeacher(me) && contains(array(session, "_users"), key(me));
    }

    /** Oneself, one's children, and for a teacher any user. */
    private static boolean canSee(JsonObject me, String key) {
        return key.equals(key(me)) || contains(array(me, "_children"), key) || isTeacher(me);
    }

    /** The user named by the parameter (the caller when absent), if the caller may see their data. */
    private static String target(BackendServer.Call call, JsonObject me, String param) {
        String key = call.get(param).isEmpty() ? key(me) : call.get(param);
        check(canSee(me, key));
        return key;
    }

    private static void check(boolean allowed) {
        if (!allowed) {
            throw new Refused(403, "Not allowed for this user");
        }
    }

    private List<String> parents(String student) {
        List<String> list = new ArrayList<>();
        for (JsonObject user : mUsers.values()) {
            if (contains(array(user, "_children"), student)) {
                list.add(key(user));
            }
        }
        return list;
    }

    private String name(String key) {
        JsonObject user = mUsers.get(key);
        if (user != null) {
            return (string(user, "Prenom") + " " + string(user, "Nom")).trim();
        }
        JsonObject department = find(array(mData, "departments"), "Identifiant", key);
        return department == null ? key : string(department, "Nom");
    }

    // ---- small helpers ----

    private static BackendServer.Reply ok(JsonElement body) {
        return BackendServer.Reply.json(200, body);
    }

    private static BackendServer.Reply fail(int status, String error, String description) {
        return BackendServer.Reply.json(status, BackendServer.error(error, description));
    }

    private static BackendServer.Reply status(int statut) {
        return ok(obj("Statut", statut));
    }

    private static <T> T need(T value, String what) {
        if (value == null) {
            throw new Refused(404, "Unknown " + what);
        }
        return value;
    }

    /** The objects of the array that pass the test, each mapped. */
    private static JsonArray select(JsonArray source, Predicate<JsonObject> keep, Function<JsonObject, JsonElement> map) {
        JsonArray out = new JsonArray();
        for (JsonObject o : objects(source)) {
            if (keep.test(o)) {
                out.add(map.apply(o));
            }
        }
        return out;
    }

    /** The category with its news sorted newest first, as the school's service lists them. */
    private static JsonObject newestFirst(JsonObject category) {
        List<JsonObject> news = objects(array(category, "Evenements"));
        news.sort(Comparator.comparing((JsonObject n) -> string(n, "Date")).reversed());
        JsonArray sorted = new JsonArray();
        news.forEach(sorted::add);
        category.add("Evenements", sorted);
        return category;
    }

    private static JsonObject with(JsonObject o, String key, boolean value) {
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonObject o : objects(array)) {
            if (string(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    private static JsonArray singleton(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static void removeIf(JsonArray array, Predicate<JsonObject> test) {
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if (e.isJsonObject() && test.test(e.getAsJsonObject())) {
                it.remove();
            }
        }
    }

    private static LocalDate day(String yyyyMMdd) {
        try {
            return LocalDate.parse(yyyyMMdd, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String today() {
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    private static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
    }

    private static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
    }
}
