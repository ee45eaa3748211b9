/*
 * Maps the Session model onto a stored table. Each proxy instance is a live view of one row and
 * reads and writes cells through the column indexes held in SessionColumnInfo, while the static
 * methods move objects into and out of that table. Data enters from a JSONObject, from a
 * JsonReader stream, from objects passed to copyOrUpdate, copy and update, or through insert and
 * insertOrUpdate. It leaves as unmanaged copies through createDetachedCopy. Building a proxy needs
 * a thread-local object context that callers fill before new and clear afterwards, and
 * realm$injectObjectContext reads it. Work on the seven list fields recurses into the proxies of
 * the linked models.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixlavio.scolarit.coba.model.Place;
import com.ixlavio.scolarit.coba.model.Session;
import com.ixlavio.scolarit.coba.model.SessionLesson;
import com.ixlavio.scolarit.coba.model.SessionResource;
import com.ixlavio.scolarit.coba.model.SessionSkill;
import com.ixlavio.scolarit.coba.model.Step;
import com.ixlavio.scolarit.coba.model.Teacher;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from the cached list wrappers, an instance keeps no field values in Java fields. Every
 * getter therefore reads the row again and every setter writes straight through to it. Each
 * accessor starts with checkIfValid, so the owning realm must still be usable whenever one is
 * called, and a getter never returns a stale snapshot taken earlier.
 */
@SuppressWarnings("all")
public class com_ixlavio_scolarit_coba_model_SessionRealmProxy extends Session
    implements RealmObjectProxy, com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface {

    /**
     * Holds the resolved column index for each of the 25 persisted Session fields, so accessors
     * never look a column up by name. Adding a field to Session takes five matching changes: an
     * index field here, an addColumnDetails line, a copy line, the count passed to super, and a
     * builder line in createExpectedObjectSchemaInfo. If any of these drifts out of step, an
     * accessor would read or write the wrong column.
     */
    static final class SessionColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column. createOrUpdateUsingJsonObject, copyOrUpdate and all
         * four insert methods search this column to decide whether a Session with a given key
         * already has a row.
         */
        long keyIndex;
        long sessionKeyIndex;
        long userKeyIndex;
        long codeIndex;
        long typeIndex;
        long groupIndex;
        long titleIndex;
        long weightIndex;
        long hoursIndex;
        long unitsIndex;
        long periodIndex;
        long colorIndex;
        long darkColorIndex;
        long documentCountIndex;
        long linkCountIndex;
        long newEvaluationCountIndex;
        long currentStepIndex;
        /**
         * Index of coteR, a double column marked required like units. It is always written with
         * setDouble and never set to null.
         */
        long coteRIndex;
        /**
         * From here on the indexes point at list-of-link columns rather than plain values. Before
         * use, each one is combined with a row to form an OsList, either through Row.getModelList
         * or through new OsList(row, index).
         */
        long teacherListIndex;
        long placeListIndex;
        long documentListIndex;
        long linkListIndex;
        long skillListIndex;
        long lessonListIndex;
        long stepListIndex;

        /**
         * Resolves every index from the object schema named Session. Each addColumnDetails call
         * passes the same string as the Java field name and as the stored column name, so stored
         * names equal field names. A later rename of either side must keep this pairing.
         */
        SessionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 25 here equals the number of addColumnDetails calls below and the property count
            // given to the schema builder.
            super(25);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Session");
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.sessionKeyIndex = addColumnDetails("sessionKey", "sessionKey", objectSchemaInfo);
            this.userKeyIndex = addColumnDetails("userKey", "userKey", objectSchemaInfo);
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.groupIndex = addColumnDetails("group", "group", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.weightIndex = addColumnDetails("weight", "weight", objectSchemaInfo);
            this.hoursIndex = addColumnDetails("hours", "hours", objectSchemaInfo);
            this.unitsIndex = addColumnDetails("units", "units", objectSchemaInfo);
            this.periodIndex = addColumnDetails("period", "period", objectSchemaInfo);
            this.colorIndex = addColumnDetails("color", "color", objectSchemaInfo);
            this.darkColorIndex = addColumnDetails("darkColor", "darkColor", objectSchemaInfo);
            this.documentCountIndex = addColumnDetails("documentCount", "documentCount", objectSchemaInfo);
            this.linkCountIndex = addColumnDetails("linkCount", "linkCount", objectSchemaInfo);
            this.newEvaluationCountIndex = addColumnDetails("newEvaluationCount", "newEvaluationCount", objectSchemaInfo);
            this.currentStepIndex = addColumnDetails("currentStep", "currentStep", objectSchemaInfo);
            this.coteRIndex = addColumnDetails("coteR", "coteR", objectSchemaInfo);
            this.teacherListIndex = addColumnDetails("teacherList", "teacherList", objectSchemaInfo);
            this.placeListIndex = addColumnDetails("placeList", "placeList", objectSchemaInfo);
            this.documentListIndex = addColumnDetails("documentList", "documentList", objectSchemaInfo);
            this.linkListIndex = addColumnDetails("linkList", "linkList", objectSchemaInfo);
            this.skillListIndex = addColumnDetails("skillList", "skillList", objectSchemaInfo);
            this.lessonListIndex = addColumnDetails("lessonList", "lessonList", objectSchemaInfo);
            this.stepListIndex = addColumnDetails("stepList", "stepList", objectSchemaInfo);
        }

        /**
         * Copy constructor used to produce a mutable or immutable twin. The superclass copies its
         * own state, then copy(src, this) moves the 25 index fields, which exist only in this
         * subclass.
         */
        SessionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SessionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts run before any field is assigned. Handing in column info built for
            // another model therefore fails with ClassCastException while the destination is still
            // untouched.
            final SessionColumnInfo src = (SessionColumnInfo) rawSrc;
            final SessionColumnInfo dst = (SessionColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
            dst.sessionKeyIndex = src.sessionKeyIndex;
            dst.userKeyIndex = src.userKeyIndex;
            dst.codeIndex = src.codeIndex;
            dst.typeIndex = src.typeIndex;
            dst.groupIndex = src.groupIndex;
            dst.titleIndex = src.titleIndex;
            dst.weightIndex = src.weightIndex;
            dst.hoursIndex = src.hoursIndex;
            dst.unitsIndex = src.unitsIndex;
            dst.periodIndex = src.periodIndex;
            dst.colorIndex = src.colorIndex;
            dst.darkColorIndex = src.darkColorIndex;
            dst.documentCountIndex = src.documentCountIndex;
            dst.linkCountIndex = src.linkCountIndex;
            dst.newEvaluationCountIndex = src.newEvaluationCountIndex;
            dst.currentStepIndex = src.currentStepIndex;
            dst.coteRIndex = src.coteRIndex;
            dst.teacherListIndex = src.teacherListIndex;
            dst.placeListIndex = src.placeListIndex;
            dst.documentListIndex = src.documentListIndex;
            dst.linkListIndex = src.linkListIndex;
            dst.skillListIndex = src.skillListIndex;
            dst.lessonListIndex = src.lessonListIndex;
            dst.stepListIndex = src.stepListIndex;
        }
    }

    /**
     * Built once when the class initialises. getExpectedObjectSchemaInfo then hands out this same
     * instance on every call instead of rebuilding the description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext, from the thread-local context, and shared by
     * every accessor of this instance.
     */
    private SessionColumnInfo columnInfo;
    /**
     * Binds this proxy to its realm and row. It also records whether construction has finished,
     * which decides whether a setter performs a default-value write, drops the call, or writes
     * normally.
     */
    private ProxyState<Session> proxyState;
    /**
     * The seven list wrappers start as null. Each is created on the first call to its getter and
     * then kept, so repeated calls on one proxy return the same RealmList object. No setter resets
     * these caches.
     */
    private RealmList<Teacher> teacherListRealmList;
    private RealmList<Place> placeListRealmList;
    private RealmList<SessionResource> documentListRealmList;
    private RealmList<SessionResource> linkListRealmList;
    private RealmList<SessionSkill> skillListRealmList;
    private RealmList<SessionLesson> lessonListRealmList;
    private RealmList<Step> stepListRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run during
     * construction, using a context the caller prepared. Once setConstructionFinished runs, the
     * setters stop taking their construction branch and realmSet$key starts refusing every call.
     */
    com_ixlavio_scolarit_coba_model_SessionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early makes injection idempotent. A second call cannot rebind an already
        // initialised proxy to whatever row the current context happens to hold.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that the caller filled just before new. The static methods
        // here set it inside try and clear it in finally, so a later construction on the same
        // thread never sees this row by mistake.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SessionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Session>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values from the context govern construction-time writes. A false default flag
        // makes every setter except realmSet$key drop its call, and the exclusion list stops the
        // named list setters from writing defaults.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$key() {
        // The key column is declared nullable in the schema, so null is a valid result here. Such
        // a row is what findFirstNull matches when a JSON key is null or absent.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * While the object is under construction the call is dropped, because the key was already
     * passed to createObjectInternal or found by lookup. After construction it checks the realm
     * and then always throws RealmException. Giving a session a different key therefore means
     * creating a new object; update and copy never call this setter on managed targets.
     */
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$sessionKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sessionKeyIndex);
    }

    /**
     * Setters for nullable string columns work in two phases. During construction the value is
     * written only if the context accepts defaults; otherwise it is ignored so an existing row
     * keeps its stored text. After construction the value is written immediately through the bound
     * row. For example, with acceptDefaultValue false, a construction-time call with "s1" leaves
     * the cell unchanged, while the same call afterwards stores "s1".
     */
    public void realmSet$sessionKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction branch writes through the Table with the row's index and a trailing
            // true argument, not through the Row methods used in the normal branch. The early
            // return keeps it from also running the normal branch.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sessionKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sessionKeyIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal writes check validity first. A null argument clears the cell with setNull instead
        // of storing text; this is allowed because the schema marks the column as not required.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sessionKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sessionKeyIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$userKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userKeyIndex);
    }

    /**
     * Follows the same rule as realmSet$sessionKey. When createOrUpdateUsingJsonObject wraps an
     * existing row, the context's false default flag makes construction-time calls do nothing, and
     * only the JSON-driven call after construction changes userKey.
     */
    public void realmSet$userKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userKeyIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Outside construction the realm is validated before the write, so a call on a proxy from
        // a closed realm fails instead of touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userKeyIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    /**
     * Accepts null and stores it as a null cell, as for every string column of Session.
     * createOrUpdateUsingJsonObject relies on this when JSON carries "code": null.
     */
    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.codeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Ordinary path after construction. For example, realmSet$code("A1") on a live proxy
        // replaces the stored text at once, and a following realmGet$code returns "A1".
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * In the stream and JSONObject readers a JSON null for type maps to this setter with null,
     * never to an exception; only the numeric fields reject null.
     */
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$group() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIndex);
    }

    /**
     * Same construction gating as the other string setters. While acceptDefaultValue is false
     * nothing is written, so a wrapped existing row keeps its group until a later normal call.
     */
    public void realmSet$group(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.groupIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.groupIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * title follows the nullable-string pattern; copy, update and createDetachedCopy all pass the
     * source value through unchanged, including null.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$weight() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.weightIndex);
    }

    /**
     * weight is stored as text, not as a number. The value is passed through as a String, with no
     * parsing, rounding or range check in this setter.
     */
    public void realmSet$weight(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.weightIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.weightIndex, value);
        }
    }

    /**
     * The stored value is a 64-bit long narrowed to int, so only the low 32 bits survive. For
     * example, a cell holding 4294967301 (2^32 + 5) reads back as 5. Values written through
     * realmSet$hours always fit, because they start as int.
     */
    public int realmGet$hours() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.hoursIndex);
    }

    /**
     * The column is required, so this setter has no null branch. During construction the int is
     * passed to Table.setLong and widened without loss.
     */
    public void realmSet$hours(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.hoursIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The explicit (long) widening is exact for every int, so the value written here reads
        // back unchanged through realmGet$hours.
        proxyState.getRow$realm().setLong(columnInfo.hoursIndex, (long) value);
    }

    /**
     * The (double) cast changes nothing, because getDouble already returns a double. units is a
     * required column and never yields null.
     */
    public double realmGet$units() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.unitsIndex);
    }

    /**
     * Like every numeric setter, it has no null handling; null rejection happens earlier, in the
     * JSON readers, because primitives cannot be null.
     */
    public void realmSet$units(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.unitsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.unitsIndex, (double) value);
    }

    /**
     * period is a nullable string column. A null here means either that the value was never set or
     * that it was explicitly cleared.
     */
    @SuppressWarnings("cast")
    public String realmGet$period() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.periodIndex);
    }

    /**
     * createOrUpdateUsingJsonObject calls this with null when the JSON has "period": null, and
     * skips it entirely when the key is absent, so an absent key leaves period unchanged on an
     * update.
     */
    public void realmSet$period(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.periodIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.periodIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.periodIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.periodIndex, value);
        }
    }

    /**
     * Read as a long and narrowed to int like the other integer columns. Any value first stored as
     * an int round-trips exactly.
     */
    public int realmGet$color() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.colorIndex);
    }

    /**
     * color is an int column, while darkColor beside it is a string column. Each is written by its
     * own setter with its own null rules: this one has no null path.
     */
    public void realmSet$color(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.colorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.colorIndex, (long) value);
    }

    /**
     * Unlike color, darkColor is stored as a nullable string, so this getter can return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$darkColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.darkColorIndex);
    }

    /**
     * darkColor uses the nullable-string write path. Passing null clears the cell, whereas color
     * cannot be cleared at all.
     */
    public void realmSet$darkColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.darkColorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.darkColorIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.darkColorIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.darkColorIndex, value);
        }
    }

    /**
     * The stored count is independent of documentList. Nothing in this class derives it from the
     * list's size, so the two can differ.
     */
    public int realmGet$documentCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.documentCountIndex);
    }

    /**
     * Plain integer write. insert and insertOrUpdate bypass this setter and write the same column
     * with Table.nativeSetLong.
     */
    public void realmSet$documentCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.documentCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.documentCountIndex, (long) value);
    }

    /**
     * Read-only view of a required integer. A row that never had linkCount written returns
     * whatever the table stores as its default.
     */
    public int realmGet$linkCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.linkCountIndex);
    }

    /**
     * Like documentCount, this is not kept in step with linkList by any code in this class.
     */
    public void realmSet$linkCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.linkCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.linkCountIndex, (long) value);
    }

    /**
     * Narrowing cast from the stored long, as for every int field of Session.
     */
    public int realmGet$newEvaluationCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.newEvaluationCountIndex);
    }

    /**
     * Integer setter gated by construction. When acceptDefaultValue is false the construction-time
     * call is dropped and the stored count survives.
     */
    public void realmSet$newEvaluationCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.newEvaluationCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.newEvaluationCountIndex, (long) value);
    }

    /**
     * Returns the stored int. The class places no bound on it relative to the size of stepList.
     */
    public int realmGet$currentStep() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.currentStepIndex);
    }

    /**
     * Any int, including negative values, is accepted and stored as given; no range check exists
     * here.
     */
    public void realmSet$currentStep(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.currentStepIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.currentStepIndex, (long) value);
    }

    /**
     * coteR is a required double column; the getter returns whatever double was last written.
     */
    public double realmGet$coteR() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.coteRIndex);
    }

    /**
     * Double write with no conversion, since the column already holds doubles. Like units, it
     * rejects nothing here, not even NaN.
     */
    public void realmSet$coteR(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.coteRIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.coteRIndex, (double) value);
    }

    /**
     * The wrapper is built over an OsList bound to this row's teacherList column, so it reflects
     * the stored links rather than a copy of them. Because it is cached, a caller that holds the
     * list across later writes to teacherList keeps seeing the same wrapper object.
     */
    public RealmList<Teacher> realmGet$teacherList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (teacherListRealmList != null) {
            return teacherListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.teacherListIndex);
            teacherListRealmList = new RealmList<Teacher>(Teacher.class, osList, proxyState.getRealm$realm());
            return teacherListRealmList;
        }
    }

    /**
     * Replaces the stored teacher links with the given list. During construction, with defaults
     * accepted and the field not excluded, an unmanaged list is rebuilt first. Managed or null
     * items are kept, and the others are copied into the realm with copyToRealm. The construction
     * branch does not return, so the write below then runs on the rebuilt list. After construction
     * no copying happens, and each element is cast to RealmObjectProxy to get its row index.
     */
    public void realmSet$teacherList(RealmList<Teacher> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts a list name into the exclusion set when the JSON
            // contains it. That stops a construction-time default from being written here before
            // the JSON array fills the list.
            if (proxyState.getExcludeFields$realm().contains("teacherList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Teacher> original = value;
                value = new RealmList<Teacher>();
                for (Teacher item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.teacherListIndex);
        // A null argument counts as zero objects. Combined with the condition below, it falls into
        // the clearing branch and returns with the list emptied.
        int objects = (value == null) ? 0 : value.size();
        // When the new size equals the stored size, links are overwritten position by position
        // instead of being removed and re-added. For example, stored [A,B,C] given [C,A,D] gets
        // setRow(0,C), setRow(1,A), setRow(2,D).
        if (value != null && objects == links.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different sizes, or a null argument, clear the stored list first. For example,
            // stored [A,B,C] given [A,B] becomes empty and then receives A and B with addRow,
            // ending with exactly two links.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Cached wrapper over the placeList column of this row. The first call creates it and later
     * calls return the same RealmList.
     */
    public RealmList<Place> realmGet$placeList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (placeListRealmList != null) {
            return placeListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.placeListIndex);
            placeListRealmList = new RealmList<Place>(Place.class, osList, proxyState.getRealm$realm());
            return placeListRealmList;
        }
    }

    /**
     * Same replacement logic as realmSet$teacherList, applied to placeList. Unmanaged Place items
     * are copied into the realm only during construction. Afterwards every element must already be
     * a proxy, because its row index is read through a cast.
     */
    public void realmSet$placeList(RealmList<Place> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skips the write when "placeList" is excluded, so a JSON-supplied array is the only
            // thing that fills the list of a newly created object.
            if (proxyState.getExcludeFields$realm().contains("placeList")) {
                return;
            }
            // Only an unmanaged list is rebuilt. A managed RealmList is passed through unchanged
            // and its elements are linked by row index below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Place> original = value;
                value = new RealmList<Place>();
                for (Place item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.placeListIndex);
        int objects = (value == null) ? 0 : value.size();
        // Equal sizes reuse the existing positions. Only the row index at each slot changes, so no
        // slot is removed.
        if (value != null && objects == links.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise every stored link is dropped before appending. A null argument stops right
            // after removeAll, leaving placeList empty.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * documentList and linkList both hold SessionResource links but use separate columns and
     * separate cached wrappers, so changing one never touches the other.
     */
    public RealmList<SessionResource> realmGet$documentList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (documentListRealmList != null) {
            return documentListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.documentListIndex);
            documentListRealmList = new RealmList<SessionResource>(SessionResource.class, osList, proxyState.getRealm$realm());
            return documentListRealmList;
        }
    }

    /**
     * Replaces the SessionResource links in documentList. The same SessionResource object may also
     * sit in linkList; this setter touches only its own column.
     */
    public void realmSet$documentList(RealmList<SessionResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("documentList")) {
                return;
            }
            // The construction-time copy uses the realm in proxyState, so unmanaged resources end
            // up in the same realm as this Session.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SessionResource> original = value;
                value = new RealmList<SessionResource>();
                for (SessionResource item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.documentListIndex);
        int objects = (value == null) ? 0 : value.size();
        // Position-wise overwrite when sizes match. For example, stored [R1,R2] given [R2,R1]
        // simply swaps the two row indexes.
        if (value != null && objects == links.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clear-and-append path, also used for null input. An empty list argument also ends
            // here when the stored list is non-empty, leaving documentList empty.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Separate cache for linkList, although it holds the same element type as documentList.
     */
    public RealmList<SessionResource> realmGet$linkList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (linkListRealmList != null) {
            return linkListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.linkListIndex);
            linkListRealmList = new RealmList<SessionResource>(SessionResource.class, osList, proxyState.getRealm$realm());
            return linkListRealmList;
        }
    }

    /**
     * Writes the linkList column with the same rules as realmSet$documentList. Sizes are compared
     * against the stored linkList only.
     */
    public void realmSet$linkList(RealmList<SessionResource> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("linkList")) {
                return;
            }
            // An unmanaged SessionResource list is rebuilt here during construction. An item
            // already managed, or null, is added as it is, without copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SessionResource> original = value;
                value = new RealmList<SessionResource>();
                for (SessionResource item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.linkListIndex);
        int objects = (value == null) ? 0 : value.size();
        // When lengths match, each slot i receives the row index of value.get(i). The stored list
        // keeps its length throughout.
        if (value != null && objects == links.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Mismatched lengths trigger removeAll and a full re-append, so the final order is
            // exactly the order of the argument.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazily creates and caches the SessionSkill wrapper for this row.
     */
    public RealmList<SessionSkill> realmGet$skillList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (skillListRealmList != null) {
            return skillListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.skillListIndex);
            skillListRealmList = new RealmList<SessionSkill>(SessionSkill.class, osList, proxyState.getRealm$realm());
            return skillListRealmList;
        }
    }

    /**
     * Replaces skillList links. During construction a context with acceptDefaultValue false makes
     * the call a no-op, before any exclusion check.
     */
    public void realmSet$skillList(RealmList<SessionSkill> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("skillList")) {
                return;
            }
            // Unmanaged SessionSkill items are copied into the realm one by one with copyToRealm.
            // The rebuilt list then holds only managed items or nulls.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SessionSkill> original = value;
                value = new RealmList<SessionSkill>();
                for (SessionSkill item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.skillListIndex);
        int objects = (value == null) ? 0 : value.size();
        // For matching sizes, checkValidObject runs on every element before its index is written,
        // so the whole list is checked element by element in order.
        if (value != null && objects == links.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // For other sizes the stored links are removed first. An element that fails
            // checkValidObject partway through leaves only the elements before it appended.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Cached SessionLesson wrapper, bound to the lessonList column of this row.
     */
    public RealmList<SessionLesson> realmGet$lessonList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (lessonListRealmList != null) {
            return lessonListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.lessonListIndex);
            lessonListRealmList = new RealmList<SessionLesson>(SessionLesson.class, osList, proxyState.getRealm$realm());
            return lessonListRealmList;
        }
    }

    /**
     * Sets lessonList following the shared list-setter rules: gated by construction state, copied
     * only while under construction, and written by overwrite or by clear-and-append.
     */
    public void realmSet$lessonList(RealmList<SessionLesson> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Exclusion applies only during construction. After construction, a listed name here
            // has no effect on a later call.
            if (proxyState.getExcludeFields$realm().contains("lessonList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SessionLesson> original = value;
                value = new RealmList<SessionLesson>();
                for (SessionLesson item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.lessonListIndex);
        int objects = (value == null) ? 0 : value.size();
        // Same-length input keeps positions: links are rewritten with setRow, with no removals.
        if (value != null && objects == links.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different-length or null input takes the clearing branch. For example, stored [L1]
            // given [L1,L2] clears and then appends L1 and L2.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Cached Step wrapper for stepList.
     */
    public RealmList<Step> realmGet$stepList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (stepListRealmList != null) {
            return stepListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.stepListIndex);
            stepListRealmList = new RealmList<Step>(Step.class, osList, proxyState.getRealm$realm());
            return stepListRealmList;
        }
    }

    /**
     * Sets stepList under the same rules as the other list setters. currentStep is a separate
     * integer column and is not updated here.
     */
    public void realmSet$stepList(RealmList<Step> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("stepList")) {
                return;
            }
            // During construction each unmanaged Step is copied with copyToRealm, and the managed
            // copy, not the original, is what gets linked.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Step> original = value;
                value = new RealmList<Step>();
                for (Step item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.stepListIndex);
        int objects = (value == null) ? 0 : value.size();
        // When sizes match, each link is rewritten in place. A step moved from index 0 to index 2
        // simply changes which row the slot points at.
        if (value != null && objects == links.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Any size change clears and re-appends the whole stepList. Null leaves it empty.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the table the code expects: one string primary key, 17 value columns and 7 link
     * lists. The builder's 25 equals the 25 properties added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Session", 25, 0);
        // The three flags on key are true, true and false, while the plain string fields use three
        // false flags. The numeric fields set only the last flag, which matches the JSON readers
        // refusing null for exactly those fields.
        builder.addPersistedProperty("key", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("sessionKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("group", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("weight", RealmFieldType.STRING, false, false, false);
        // Integer and double columns end with true. The string columns end with false, which the
        // setters rely on when writing null into them.
        builder.addPersistedProperty("hours", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("units", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("period", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("color", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("darkColor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("documentCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("linkCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("newEvaluationCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("currentStep", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("coteR", RealmFieldType.DOUBLE, false, false, true);
        // Each list column names its target type. documentList and linkList both target
        // SessionResource, so one model backs two independent lists.
        builder.addPersistedLinkProperty("teacherList", RealmFieldType.LIST, "Teacher");
        builder.addPersistedLinkProperty("placeList", RealmFieldType.LIST, "Place");
        builder.addPersistedLinkProperty("documentList", RealmFieldType.LIST, "SessionResource");
        builder.addPersistedLinkProperty("linkList", RealmFieldType.LIST, "SessionResource");
        builder.addPersistedLinkProperty("skillList", RealmFieldType.LIST, "SessionSkill");
        builder.addPersistedLinkProperty("lessonList", RealmFieldType.LIST, "SessionLesson");
        builder.addPersistedLinkProperty("stepList", RealmFieldType.LIST, "Step");
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation; callers must not expect a fresh
     * copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds index information from the given schema. The schema must contain a Session object,
     * because the constructor looks it up by that name.
     */
    public static SessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SessionColumnInfo(schemaInfo);
    }

    /**
     * The same name used for the schema and for the column lookup; it must stay equal to "Session"
     * in both places.
     */
    public static String getSimpleClassName() {
        return "Session";
    }

    /**
     * Exposes the internal table name as a compile-time constant, identical to
     * getSimpleClassName's result.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Session";
    }

    /**
     * Creates or updates a Session from a JSONObject. With update true, an existing row with the
     * same key is wrapped in a proxy; otherwise a new row is created with that key. Fields present
     * in the JSON are then applied one by one, and absent fields are left as they are. Fields
     * applied before an exception stay written.
     */
    @SuppressWarnings("cast")
    public static Session createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 7 matches the seven list fields that may be added to the exclusion list below.
        final List<String> excludeFields = new ArrayList<String>(7);
        com_ixlavio_scolarit_coba_model_SessionRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Session.class);
            SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
            long pkColumnIndex = columnInfo.keyIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json treats a missing key like an explicit null here. For example, with update
            // true and no "key" in the JSON, the lookup searches for a row with a null key, and
            // only if none exists does the creation path below throw.
            if (json.isNull("key")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("key"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false for the wrapped row, so any construction-time
                    // setter calls do nothing and the stored values are preserved until the JSON
                    // fields are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Session.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy();
                } finally {
                    // Clearing in finally keeps the thread-local context from leaking this row
                    // into the next proxy built on this thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched. Here the list names present in the
        // JSON are excluded so construction writes no defaults into them before the arrays are
        // read.
        if (obj == null) {
            if (json.has("teacherList")) {
                excludeFields.add("teacherList");
            }
            if (json.has("placeList")) {
                excludeFields.add("placeList");
            }
            if (json.has("documentList")) {
                excludeFields.add("documentList");
            }
            if (json.has("linkList")) {
                excludeFields.add("linkList");
            }
            if (json.has("skillList")) {
                excludeFields.add("skillList");
            }
            if (json.has("lessonList")) {
                excludeFields.add("lessonList");
            }
            if (json.has("stepList")) {
                excludeFields.add("stepList");
            }
            // A new object needs the key field. A JSON null creates a row with a null key, and a
            // missing field throws IllegalArgumentException before any row is created.
            if (json.has("key")) {
                if (json.isNull("key")) {
                    obj = (io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy) realm.createObjectInternal(Session.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy) realm.createObjectInternal(Session.class, json.getString("key"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
        }
        // Every string field follows this shape: absent means untouched, null means cleared,
        // anything else is read with getString and stored.
        if (json.has("sessionKey")) {
            if (json.isNull("sessionKey")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$sessionKey(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$sessionKey((String) json.getString("sessionKey"));
            }
        }
        if (json.has("userKey")) {
            if (json.isNull("userKey")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$userKey(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$userKey((String) json.getString("userKey"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$code(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("group")) {
            if (json.isNull("group")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$group(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$group((String) json.getString("group"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("weight")) {
            if (json.isNull("weight")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$weight(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$weight((String) json.getString("weight"));
            }
        }
        // Numeric fields reject an explicit null with IllegalArgumentException; string fields
        // above were written first and stay written. getInt narrows non-integer numbers, so 2.9 in
        // the JSON becomes 2.
        if (json.has("hours")) {
            if (json.isNull("hours")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hours' to null.");
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$hours((int) json.getInt("hours"));
            }
        }
        // units is read with getDouble and stored without rounding; null is refused as for the
        // other required fields.
        if (json.has("units")) {
            if (json.isNull("units")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'units' to null.");
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$units((double) json.getDouble("units"));
            }
        }
        if (json.has("period")) {
            if (json.isNull("period")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$period(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$period((String) json.getString("period"));
            }
        }
        if (json.has("color")) {
            if (json.isNull("color")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'color' to null.");
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$color((int) json.getInt("color"));
            }
        }
        if (json.has("darkColor")) {
            if (json.isNull("darkColor")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$darkColor(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$darkColor((String) json.getString("darkColor"));
            }
        }
        if (json.has("documentCount")) {
            if (json.isNull("documentCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'documentCount' to null.");
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$documentCount((int) json.getInt("documentCount"));
            }
        }
        if (json.has("linkCount")) {
            if (json.isNull("linkCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'linkCount' to null.");
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$linkCount((int) json.getInt("linkCount"));
            }
        }
        if (json.has("newEvaluationCount")) {
            if (json.isNull("newEvaluationCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'newEvaluationCount' to null.");
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$newEvaluationCount((int) json.getInt("newEvaluationCount"));
            }
        }
        if (json.has("currentStep")) {
            if (json.isNull("currentStep")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currentStep' to null.");
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$currentStep((int) json.getInt("currentStep"));
            }
        }
        if (json.has("coteR")) {
            if (json.isNull("coteR")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'coteR' to null.");
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$coteR((double) json.getDouble("coteR"));
            }
        }
        // An explicit null clears teacherList through the setter. An array first clears the list
        // and then appends one Teacher per element, created or updated with the same update flag.
        if (json.has("teacherList")) {
            if (json.isNull("teacherList")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$teacherList(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$teacherList().clear();
                // Each element must be a JSON object; getJSONObject throws JSONException
                // otherwise. Elements appended before that failure remain in the list.
                JSONArray array = json.getJSONArray("teacherList");
                for (int i = 0; i < array.length(); i++) {
                    // Passing update on means a teacher whose key already exists is updated in
                    // place rather than duplicated.
                    Teacher item = com_ixlavio_scolarit_coba_model_TeacherRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$teacherList().add(item);
                }
            }
        }
        // Same clear-then-append handling as teacherList. For example, the array [] leaves
        // placeList empty, while a missing placeList key keeps the old entries.
        if (json.has("placeList")) {
            if (json.isNull("placeList")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$placeList(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$placeList().clear();
                JSONArray array = json.getJSONArray("placeList");
                for (int i = 0; i < array.length(); i++) {
                    Place item = com_ixlavio_scolarit_coba_model_PlaceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$placeList().add(item);
                }
            }
        }
        // documentList and linkList each parse their own array, so the same resource listed in
        // both arrays is processed twice and linked from both lists.
        if (json.has("documentList")) {
            if (json.isNull("documentList")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$documentList(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$documentList().clear();
                JSONArray array = json.getJSONArray("documentList");
                for (int i = 0; i < array.length(); i++) {
                    SessionResource item = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$documentList().add(item);
                }
            }
        }
        if (json.has("linkList")) {
            if (json.isNull("linkList")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$linkList(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$linkList().clear();
                JSONArray array = json.getJSONArray("linkList");
                for (int i = 0; i < array.length(); i++) {
                    SessionResource item = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$linkList().add(item);
                }
            }
        }
        // skillList is rebuilt from the array in order, keeping the array's order and any
        // duplicates.
        if (json.has("skillList")) {
            if (json.isNull("skillList")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$skillList(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$skillList().clear();
                JSONArray array = json.getJSONArray("skillList");
                for (int i = 0; i < array.length(); i++) {
                    SessionSkill item = com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$skillList().add(item);
                }
            }
        }
        // Each lesson element goes through the lesson proxy's own JSON reader before being
        // appended.
        if (json.has("lessonList")) {
            if (json.isNull("lessonList")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$lessonList(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$lessonList().clear();
                JSONArray array = json.getJSONArray("lessonList");
                for (int i = 0; i < array.length(); i++) {
                    SessionLesson item = com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$lessonList().add(item);
                }
            }
        }
        // stepList is rebuilt last. A failure in an earlier list leaves this one untouched.
        if (json.has("stepList")) {
            if (json.isNull("stepList")) {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$stepList(null);
            } else {
                ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$stepList().clear();
                JSONArray array = json.getJSONArray("stepList");
                for (int i = 0; i < array.length(); i++) {
                    Step item = com_ixlavio_scolarit_coba_model_StepRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$stepList().add(item);
                }
            }
        }
        // The result is the managed proxy, either wrapped around an existing row or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged Session, then copies it into the
     * realm with copyToRealm. No existing row is looked up, so there is no update mode here.
     * Unknown field names are skipped, and a repeated name is applied again, so the later value
     * wins.
     */
    @TargetApi(11)
    public static Session createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain Session, not a proxy: every setter call in the loop fills the unmanaged object,
        // and nothing reaches the realm until the final copy.
        Session obj = new Session();
        com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface objProxy = (com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether "key" appeared at all. An explicit null still counts as present.
        boolean hasKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                // Peeking first allows a JSON null to be consumed with skipValue. Calling
                // nextString on a null token would throw instead.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$key((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader stays positioned at the next
                    // name. Without it the next nextName call would fail.
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$key(null);
                }
                hasKey = true;
            } else if (name.equals("sessionKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sessionKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$sessionKey(null);
                }
            } else if (name.equals("userKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$userKey(null);
                }
            } else if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$code(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$type(null);
                }
            } else if (name.equals("group")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$group((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$group(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$title(null);
                }
            } else if (name.equals("weight")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$weight((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$weight(null);
                }
            } else if (name.equals("hours")) {
                // nextInt rejects a number that is not an exact int, such as 2.9, with
                // NumberFormatException. The JSONObject reader would narrow the same value to 2.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$hours((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    // The null token is skipped before throwing, but the object is left unfinished
                    // and the caller gets IllegalArgumentException.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hours' to null.");
                }
            } else if (name.equals("units")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$units((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'units' to null.");
                }
            } else if (name.equals("period")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$period((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$period(null);
                }
            } else if (name.equals("color")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$color((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'color' to null.");
                }
            } else if (name.equals("darkColor")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$darkColor((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$darkColor(null);
                }
            } else if (name.equals("documentCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$documentCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'documentCount' to null.");
                }
            } else if (name.equals("linkCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$linkCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'linkCount' to null.");
                }
            } else if (name.equals("newEvaluationCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$newEvaluationCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'newEvaluationCount' to null.");
                }
            } else if (name.equals("currentStep")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currentStep((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'currentStep' to null.");
                }
            } else if (name.equals("coteR")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$coteR((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'coteR' to null.");
                }
            } else if (name.equals("teacherList")) {
                // A null list calls the setter with null. An array installs a fresh RealmList and
                // appends one parsed Teacher per array element.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$teacherList(null);
                } else {
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$teacherList(new RealmList<Teacher>());
                    // Each nested createUsingJsonStream call consumes exactly one element object,
                    // so the loop ends when hasNext finds the closing bracket.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Teacher item = com_ixlavio_scolarit_coba_model_TeacherRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$teacherList().add(item);
                    }
                    // endArray must match the beginArray above. A non-object element would already
                    // have failed inside the nested reader.
                    reader.endArray();
                }
            } else if (name.equals("placeList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$placeList(null);
                } else {
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$placeList(new RealmList<Place>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Place item = com_ixlavio_scolarit_coba_model_PlaceRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$placeList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("documentList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$documentList(null);
                } else {
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$documentList(new RealmList<SessionResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SessionResource item = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$documentList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("linkList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$linkList(null);
                } else {
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$linkList(new RealmList<SessionResource>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SessionResource item = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$linkList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("skillList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$skillList(null);
                } else {
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$skillList(new RealmList<SessionSkill>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SessionSkill item = com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$skillList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("lessonList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$lessonList(null);
                } else {
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$lessonList(new RealmList<SessionLesson>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SessionLesson item = com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$lessonList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("stepList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$stepList(null);
                } else {
                    ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmSet$stepList(new RealmList<Step>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Step item = com_ixlavio_scolarit_coba_model_StepRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) obj).realmGet$stepList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped along with their whole value, including nested objects
                // or arrays, so extra fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check happens only after the whole object has been consumed, so a missing key is
        // reported even when every other field parsed.
        if (!hasKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
        }
        // copyToRealm turns the filled unmanaged object and its lists into managed rows, and the
        // managed result is what gets returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Session for the given object. A proxy already in this realm is returned
     * unchanged. With update true, an existing row with the same key is updated; otherwise a new
     * row is copied. The cache maps source objects to managed results, so an object reached twice
     * in a graph is handled once.
     */
    public static Session copyOrUpdate(Realm realm, Session object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread's realm is refused outright. Objects from a
                // realm on this thread with a different path fall through and are copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path and same thread means the object already lives here, so it is returned
                // without reading or writing any field.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache check catches objects already handled earlier in the same copy operation,
        // including cycles that lead back to this Session.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Session) cachedRealmObject;
        }
        com_ixlavio_scolarit_coba_model_SessionRealmProxy realmObject = null;
        boolean canUpdate = update;
        // Update mode starts by searching for the key. A miss turns canUpdate off and falls back
        // to a plain copy, so copyOrUpdate never fails just because the row is new.
        if (canUpdate) {
            Table table = realm.getTable(Session.class);
            SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
            long pkColumnIndex = columnInfo.keyIndex;
            String value = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$key();
            long rowIndex = Table.NO_MATCH;
            // A null key is searched with findFirstNull, so at most one Session with a null key
            // can be matched.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is wrapped with acceptDefaultValue false so
                    // construction-time setter calls cannot overwrite stored values before update
                    // runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Session.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_ixlavio_scolarit_coba_model_SessionRealmProxy();
                    // Caching before update means links from child objects back to this Session
                    // resolve to this proxy instead of starting another update.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Both paths share the same cache. update receives the wrapped proxy; copy receives only
        // the source and creates the row itself.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's key and copies every value field, then every list. A
     * list that is null in the source is skipped. Otherwise the target list is cleared and filled
     * from the cache or from the linked model's copyOrUpdate, using this call's update flag.
     */
    public static Session copy(Realm realm, Session newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Session) cachedRealmObject;
        }
        // The key is supplied at creation because realmSet$key refuses changes after construction;
        // the key is therefore never copied with the other fields.
        Session realmObject = realm.createObjectInternal(Session.class, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) newObject).realmGet$key(), false, Collections.<String>emptyList());
        // Registered before any list is copied, so a linked object that points back to this source
        // is resolved to the new row instead of recursing again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface realmObjectSource = (com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) newObject;
        com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface realmObjectCopy = (com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$sessionKey(realmObjectSource.realmGet$sessionKey());
        realmObjectCopy.realmSet$userKey(realmObjectSource.realmGet$userKey());
        realmObjectCopy.realmSet$code(realmObjectSource.realmGet$code());
        realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectCopy.realmSet$group(realmObjectSource.realmGet$group());
        realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectCopy.realmSet$weight(realmObjectSource.realmGet$weight());
        realmObjectCopy.realmSet$hours(realmObjectSource.realmGet$hours());
        realmObjectCopy.realmSet$units(realmObjectSource.realmGet$units());
        realmObjectCopy.realmSet$period(realmObjectSource.realmGet$period());
        realmObjectCopy.realmSet$color(realmObjectSource.realmGet$color());
        realmObjectCopy.realmSet$darkColor(realmObjectSource.realmGet$darkColor());
        realmObjectCopy.realmSet$documentCount(realmObjectSource.realmGet$documentCount());
        realmObjectCopy.realmSet$linkCount(realmObjectSource.realmGet$linkCount());
        realmObjectCopy.realmSet$newEvaluationCount(realmObjectSource.realmGet$newEvaluationCount());
        realmObjectCopy.realmSet$currentStep(realmObjectSource.realmGet$currentStep());
        realmObjectCopy.realmSet$coteR(realmObjectSource.realmGet$coteR());

        // For the source, a null list means nothing to copy; the new row's list then keeps
        // whatever creation left in it.
        RealmList<Teacher> teacherListList = realmObjectSource.realmGet$teacherList();
        if (teacherListList != null) {
            RealmList<Teacher> teacherListRealmList = realmObjectCopy.realmGet$teacherList();
            // Clearing first makes the target an exact copy in the source's order. Any entries
            // written during construction are discarded.
            teacherListRealmList.clear();
            for (int i = 0; i < teacherListList.size(); i++) {
                Teacher item = teacherListList.get(i);
                // Looks up the item in the shared cache first. A Teacher already copied in this
                // operation is linked again instead of being copied twice.
                Teacher cacheteacherList = (Teacher) cache.get(item);
                if (cacheteacherList != null) {
                    teacherListRealmList.add(cacheteacherList);
                } else {
                    teacherListRealmList.add(com_ixlavio_scolarit_coba_model_TeacherRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<Place> placeListList = realmObjectSource.realmGet$placeList();
        if (placeListList != null) {
            RealmList<Place> placeListRealmList = realmObjectCopy.realmGet$placeList();
            placeListRealmList.clear();
            for (int i = 0; i < placeListList.size(); i++) {
                Place item = placeListList.get(i);
                Place cacheplaceList = (Place) cache.get(item);
                if (cacheplaceList != null) {
                    placeListRealmList.add(cacheplaceList);
                } else {
                    placeListRealmList.add(com_ixlavio_scolarit_coba_model_PlaceRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<SessionResource> documentListList = realmObjectSource.realmGet$documentList();
        if (documentListList != null) {
            RealmList<SessionResource> documentListRealmList = realmObjectCopy.realmGet$documentList();
            documentListRealmList.clear();
            for (int i = 0; i < documentListList.size(); i++) {
                SessionResource item = documentListList.get(i);
                SessionResource cachedocumentList = (SessionResource) cache.get(item);
                if (cachedocumentList != null) {
                    documentListRealmList.add(cachedocumentList);
                } else {
                    documentListRealmList.add(com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<SessionResource> linkListList = realmObjectSource.realmGet$linkList();
        if (linkListList != null) {
            RealmList<SessionResource> linkListRealmList = realmObjectCopy.realmGet$linkList();
            linkListRealmList.clear();
            for (int i = 0; i < linkListList.size(); i++) {
                SessionResource item = linkListList.get(i);
                SessionResource cachelinkList = (SessionResource) cache.get(item);
                if (cachelinkList != null) {
                    linkListRealmList.add(cachelinkList);
                } else {
                    linkListRealmList.add(com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<SessionSkill> skillListList = realmObjectSource.realmGet$skillList();
        if (skillListList != null) {
            RealmList<SessionSkill> skillListRealmList = realmObjectCopy.realmGet$skillList();
            skillListRealmList.clear();
            for (int i = 0; i < skillListList.size(); i++) {
                SessionSkill item = skillListList.get(i);
                SessionSkill cacheskillList = (SessionSkill) cache.get(item);
                if (cacheskillList != null) {
                    skillListRealmList.add(cacheskillList);
                } else {
                    skillListRealmList.add(com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<SessionLesson> lessonListList = realmObjectSource.realmGet$lessonList();
        if (lessonListList != null) {
            RealmList<SessionLesson> lessonListRealmList = realmObjectCopy.realmGet$lessonList();
            lessonListRealmList.clear();
            for (int i = 0; i < lessonListList.size(); i++) {
                SessionLesson item = lessonListList.get(i);
                SessionLesson cachelessonList = (SessionLesson) cache.get(item);
                if (cachelessonList != null) {
                    lessonListRealmList.add(cachelessonList);
                } else {
                    lessonListRealmList.add(com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }

        RealmList<Step> stepListList = realmObjectSource.realmGet$stepList();
        if (stepListList != null) {
            RealmList<Step> stepListRealmList = realmObjectCopy.realmGet$stepList();
            stepListRealmList.clear();
            for (int i = 0; i < stepListList.size(); i++) {
                Step item = stepListList.get(i);
                Step cachestepList = (Step) cache.get(item);
                if (cachestepList != null) {
                    stepListRealmList.add(cachestepList);
                } else {
                    stepListRealmList.add(com_ixlavio_scolarit_coba_model_StepRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }
        // Returns the object from createObjectInternal, now populated; it is also the value stored
        // in the cache for the source.
        return realmObject;
    }

    /**
     * Writes one object and its linked objects directly into table cells without building a proxy,
     * and returns the row index. A key that already exists is not reused. String fields that are
     * null are left unwritten, numeric fields are always written, and list links are appended.
     */
    public static long insert(Realm realm, Session object, Map<RealmModel,Long> cache) {
        // Objects already managed by a realm at the same path are not written again. Their current
        // row index is returned as it is.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
        long pkColumnIndex = columnInfo.keyIndex;
        String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$key();
        long rowIndex = Table.NO_MATCH;
        // A null key is searched for like any other value, so a second Session with a null key
        // counts as a duplicate too.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing key creates a new row. An existing one is passed to
        // Table.throwDuplicatePrimaryKeyException instead of being reused; insertOrUpdate is the
        // variant that reuses it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the row index before the lists are written lets links back to this object
        // resolve to this row.
        cache.put(object, rowIndex);
        String realmGet$sessionKey = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$sessionKey();
        // On a freshly created row a null string is skipped rather than written as null.
        if (realmGet$sessionKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionKeyIndex, rowIndex, realmGet$sessionKey, false);
        }
        String realmGet$userKey = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$userKey();
        if (realmGet$userKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userKeyIndex, rowIndex, realmGet$userKey, false);
        }
        String realmGet$code = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        String realmGet$type = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$group = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$group();
        if (realmGet$group != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, rowIndex, realmGet$group, false);
        }
        String realmGet$title = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$weight = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
        }
        // Numeric columns have no null case, so they are written unconditionally from the
        // primitive getters.
        Table.nativeSetLong(tableNativePtr, columnInfo.hoursIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$hours(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.unitsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$units(), false);
        String realmGet$period = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$period();
        if (realmGet$period != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodIndex, rowIndex, realmGet$period, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.colorIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$color(), false);
        String realmGet$darkColor = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$darkColor();
        if (realmGet$darkColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.darkColorIndex, rowIndex, realmGet$darkColor, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.documentCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$documentCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.linkCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$linkCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.newEvaluationCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$newEvaluationCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.currentStepIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$currentStep(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.coteRIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$coteR(), false);

        // A null source list writes nothing. Otherwise each element is linked in order with
        // addRow, after being inserted itself if the cache has not seen it.
        RealmList<Teacher> teacherListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$teacherList();
        if (teacherListList != null) {
            // The OsList is bound to the row just created, so addRow appends links to this
            // Session's teacherList.
            OsList teacherListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.teacherListIndex);
            for (Teacher teacherListItem : teacherListList) {
                // A cache hit reuses the row index from an earlier insert in the same operation. A
                // miss inserts the Teacher, which also records it in the cache.
                Long cacheItemIndextheacherList = cache.get(teacherListItem);
                if (cacheItemIndextheacherList == null) {
                    cacheItemIndextheacherList = com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insert(realm, teacherListItem, cache);
                }
                teacherListOsList.addRow(cacheItemIndextheacherList);
            }
        }

        RealmList<Place> placeListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$placeList();
        if (placeListList != null) {
            OsList placeListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.placeListIndex);
            for (Place placeListItem : placeListList) {
                Long cacheItemIndexplaceList = cache.get(placeListItem);
                if (cacheItemIndexplaceList == null) {
                    cacheItemIndexplaceList = com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insert(realm, placeListItem, cache);
                }
                placeListOsList.addRow(cacheItemIndexplaceList);
            }
        }

        RealmList<SessionResource> documentListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$documentList();
        if (documentListList != null) {
            OsList documentListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.documentListIndex);
            for (SessionResource documentListItem : documentListList) {
                Long cacheItemIndexdocumentList = cache.get(documentListItem);
                if (cacheItemIndexdocumentList == null) {
                    cacheItemIndexdocumentList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insert(realm, documentListItem, cache);
                }
                documentListOsList.addRow(cacheItemIndexdocumentList);
            }
        }

        RealmList<SessionResource> linkListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$linkList();
        if (linkListList != null) {
            OsList linkListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linkListIndex);
            for (SessionResource linkListItem : linkListList) {
                Long cacheItemIndexlinkList = cache.get(linkListItem);
                if (cacheItemIndexlinkList == null) {
                    cacheItemIndexlinkList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insert(realm, linkListItem, cache);
                }
                linkListOsList.addRow(cacheItemIndexlinkList);
            }
        }

        RealmList<SessionSkill> skillListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$skillList();
        if (skillListList != null) {
            OsList skillListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.skillListIndex);
            for (SessionSkill skillListItem : skillListList) {
                Long cacheItemIndexskillList = cache.get(skillListItem);
                if (cacheItemIndexskillList == null) {
                    cacheItemIndexskillList = com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insert(realm, skillListItem, cache);
                }
                skillListOsList.addRow(cacheItemIndexskillList);
            }
        }

        RealmList<SessionLesson> lessonListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$lessonList();
        if (lessonListList != null) {
            OsList lessonListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.lessonListIndex);
            for (SessionLesson lessonListItem : lessonListList) {
                Long cacheItemIndexlessonList = cache.get(lessonListItem);
                if (cacheItemIndexlessonList == null) {
                    cacheItemIndexlessonList = com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insert(realm, lessonListItem, cache);
                }
                lessonListOsList.addRow(cacheItemIndexlessonList);
            }
        }

        RealmList<Step> stepListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$stepList();
        if (stepListList != null) {
            OsList stepListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stepListIndex);
            for (Step stepListItem : stepListList) {
                Long cacheItemIndexstepList = cache.get(stepListItem);
                if (cacheItemIndexstepList == null) {
                    cacheItemIndexstepList = com_ixlavio_scolarit_coba_model_StepRealmProxy.insert(realm, stepListItem, cache);
                }
                stepListOsList.addRow(cacheItemIndexstepList);
            }
        }
        // The returned index is also what the cache now holds for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert. It resolves the table, pointer and column info once, then processes
     * each iterator element with the same rules as the single-object insert. Elements already in
     * the cache are skipped entirely, so a duplicate reference in the iterator is written only
     * once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Looking these up once outside the loop saves repeating the schema lookup for every
        // element.
        Table table = realm.getTable(Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
        long pkColumnIndex = columnInfo.keyIndex;
        Session object = null;
        while (objects.hasNext()) {
            object = (Session) objects.next();
            // Skipping cached objects also covers Sessions already inserted as links of earlier
            // elements.
            if(!cache.containsKey(object)) {
                // A managed object from this realm path is recorded with its existing row index
                // and left untouched, and the loop moves on.
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$key();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Each element gets its own duplicate check. A key repeated by two different
                // objects in one batch fails on the second.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$sessionKey = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$sessionKey();
                if (realmGet$sessionKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sessionKeyIndex, rowIndex, realmGet$sessionKey, false);
                }
                String realmGet$userKey = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$userKey();
                if (realmGet$userKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userKeyIndex, rowIndex, realmGet$userKey, false);
                }
                String realmGet$code = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                }
                String realmGet$type = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                String realmGet$group = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$group();
                if (realmGet$group != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, rowIndex, realmGet$group, false);
                }
                String realmGet$title = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                }
                String realmGet$weight = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$weight();
                if (realmGet$weight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.hoursIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$hours(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.unitsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$units(), false);
                String realmGet$period = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$period();
                if (realmGet$period != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.periodIndex, rowIndex, realmGet$period, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.colorIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$color(), false);
                String realmGet$darkColor = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$darkColor();
                if (realmGet$darkColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.darkColorIndex, rowIndex, realmGet$darkColor, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.documentCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$documentCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.linkCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$linkCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.newEvaluationCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$newEvaluationCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.currentStepIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$currentStep(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.coteRIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$coteR(), false);

                RealmList<Teacher> teacherListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$teacherList();
                if (teacherListList != null) {
                    OsList teacherListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.teacherListIndex);
                    for (Teacher teacherListItem : teacherListList) {
                        Long cacheItemIndextheacherList = cache.get(teacherListItem);
                        if (cacheItemIndextheacherList == null) {
                            cacheItemIndextheacherList = com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insert(realm, teacherListItem, cache);
                        }
                        teacherListOsList.addRow(cacheItemIndextheacherList);
                    }
                }

                RealmList<Place> placeListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$placeList();
                if (placeListList != null) {
                    OsList placeListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.placeListIndex);
                    for (Place placeListItem : placeListList) {
                        Long cacheItemIndexplaceList = cache.get(placeListItem);
                        if (cacheItemIndexplaceList == null) {
                            cacheItemIndexplaceList = com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insert(realm, placeListItem, cache);
                        }
                        placeListOsList.addRow(cacheItemIndexplaceList);
                    }
                }

                RealmList<SessionResource> documentListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$documentList();
                if (documentListList != null) {
                    OsList documentListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.documentListIndex);
                    for (SessionResource documentListItem : documentListList) {
                        Long cacheItemIndexdocumentList = cache.get(documentListItem);
                        if (cacheItemIndexdocumentList == null) {
                            cacheItemIndexdocumentList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insert(realm, documentListItem, cache);
                        }
                        documentListOsList.addRow(cacheItemIndexdocumentList);
                    }
                }

                RealmList<SessionResource> linkListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$linkList();
                if (linkListList != null) {
                    OsList linkListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linkListIndex);
                    for (SessionResource linkListItem : linkListList) {
                        Long cacheItemIndexlinkList = cache.get(linkListItem);
                        if (cacheItemIndexlinkList == null) {
                            cacheItemIndexlinkList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insert(realm, linkListItem, cache);
                        }
                        linkListOsList.addRow(cacheItemIndexlinkList);
                    }
                }

                RealmList<SessionSkill> skillListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$skillList();
                if (skillListList != null) {
                    OsList skillListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.skillListIndex);
                    for (SessionSkill skillListItem : skillListList) {
                        Long cacheItemIndexskillList = cache.get(skillListItem);
                        if (cacheItemIndexskillList == null) {
                            cacheItemIndexskillList = com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insert(realm, skillListItem, cache);
                        }
                        skillListOsList.addRow(cacheItemIndexskillList);
                    }
                }

                RealmList<SessionLesson> lessonListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$lessonList();
                if (lessonListList != null) {
                    OsList lessonListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.lessonListIndex);
                    for (SessionLesson lessonListItem : lessonListList) {
                        Long cacheItemIndexlessonList = cache.get(lessonListItem);
                        if (cacheItemIndexlessonList == null) {
                            cacheItemIndexlessonList = com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insert(realm, lessonListItem, cache);
                        }
                        lessonListOsList.addRow(cacheItemIndexlessonList);
                    }
                }

                RealmList<Step> stepListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$stepList();
                if (stepListList != null) {
                    OsList stepListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stepListIndex);
                    for (Step stepListItem : stepListList) {
                        Long cacheItemIndexstepList = cache.get(stepListItem);
                        if (cacheItemIndexstepList == null) {
                            cacheItemIndexstepList = com_ixlavio_scolarit_coba_model_StepRealmProxy.insert(realm, stepListItem, cache);
                        }
                        stepListOsList.addRow(cacheItemIndexstepList);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and overwritten. Every column
     * is therefore written, including nulls for string fields, and lists are rewritten to match
     * the source. Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, Session object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
        long pkColumnIndex = columnInfo.keyIndex;
        String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$key();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row. A match is kept and overwritten field by field below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the lists are processed, so cyclic references resolve to this row.
        cache.put(object, rowIndex);
        String realmGet$sessionKey = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$sessionKey();
        if (realmGet$sessionKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionKeyIndex, rowIndex, realmGet$sessionKey, false);
        } else {
            // An existing row may hold an old value, so a null source field must be written as an
            // explicit null. insert can skip this step only because its rows are fresh.
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionKeyIndex, rowIndex, false);
        }
        String realmGet$userKey = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$userKey();
        if (realmGet$userKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userKeyIndex, rowIndex, realmGet$userKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userKeyIndex, rowIndex, false);
        }
        String realmGet$code = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        String realmGet$type = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$group = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$group();
        if (realmGet$group != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, rowIndex, realmGet$group, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIndex, rowIndex, false);
        }
        String realmGet$title = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$weight = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.hoursIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$hours(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.unitsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$units(), false);
        String realmGet$period = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$period();
        if (realmGet$period != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodIndex, rowIndex, realmGet$period, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.periodIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.colorIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$color(), false);
        String realmGet$darkColor = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$darkColor();
        if (realmGet$darkColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.darkColorIndex, rowIndex, realmGet$darkColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.darkColorIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.documentCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$documentCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.linkCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$linkCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.newEvaluationCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$newEvaluationCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.currentStepIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$currentStep(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.coteRIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$coteR(), false);

        // The OsList is created before the source list is read, because its current size decides
        // between overwriting in place and rebuilding.
        OsList teacherListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.teacherListIndex);
        RealmList<Teacher> teacherListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$teacherList();
        // With equal sizes, slots are replaced in place. For example, stored [T1,T2] given [T3,T1]
        // becomes setRow(0,T3) and setRow(1,T1). Each uncached teacher is inserted or updated
        // first.
        if (teacherListList != null && teacherListList.size() == teacherListOsList.size()) {
            int objects = teacherListList.size();
            for (int i = 0; i < objects; i++) {
                Teacher teacherListItem = teacherListList.get(i);
                Long cacheItemIndextheacherList = cache.get(teacherListItem);
                if (cacheItemIndextheacherList == null) {
                    cacheItemIndextheacherList = com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insertOrUpdate(realm, teacherListItem, cache);
                }
                teacherListOsList.setRow(i, cacheItemIndextheacherList);
            }
        } else {
            // Otherwise the stored list is emptied. A null source list leaves it empty, and a
            // non-null one is appended in order.
            teacherListOsList.removeAll();
            if (teacherListList != null) {
                for (Teacher teacherListItem : teacherListList) {
                    Long cacheItemIndextheacherList = cache.get(teacherListItem);
                    if (cacheItemIndextheacherList == null) {
                        cacheItemIndextheacherList = com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insertOrUpdate(realm, teacherListItem, cache);
                    }
                    teacherListOsList.addRow(cacheItemIndextheacherList);
                }
            }
        }

        OsList placeListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.placeListIndex);
        RealmList<Place> placeListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$placeList();
        if (placeListList != null && placeListList.size() == placeListOsList.size()) {
            int objects = placeListList.size();
            for (int i = 0; i < objects; i++) {
                Place placeListItem = placeListList.get(i);
                Long cacheItemIndexplaceList = cache.get(placeListItem);
                if (cacheItemIndexplaceList == null) {
                    cacheItemIndexplaceList = com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insertOrUpdate(realm, placeListItem, cache);
                }
                placeListOsList.setRow(i, cacheItemIndexplaceList);
            }
        } else {
            placeListOsList.removeAll();
            if (placeListList != null) {
                for (Place placeListItem : placeListList) {
                    Long cacheItemIndexplaceList = cache.get(placeListItem);
                    if (cacheItemIndexplaceList == null) {
                        cacheItemIndexplaceList = com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insertOrUpdate(realm, placeListItem, cache);
                    }
                    placeListOsList.addRow(cacheItemIndexplaceList);
                }
            }
        }

        OsList documentListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.documentListIndex);
        RealmList<SessionResource> documentListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$documentList();
        if (documentListList != null && documentListList.size() == documentListOsList.size()) {
            int objects = documentListList.size();
            for (int i = 0; i < objects; i++) {
                SessionResource documentListItem = documentListList.get(i);
                Long cacheItemIndexdocumentList = cache.get(documentListItem);
                if (cacheItemIndexdocumentList == null) {
                    cacheItemIndexdocumentList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insertOrUpdate(realm, documentListItem, cache);
                }
                documentListOsList.setRow(i, cacheItemIndexdocumentList);
            }
        } else {
            documentListOsList.removeAll();
            if (documentListList != null) {
                for (SessionResource documentListItem : documentListList) {
                    Long cacheItemIndexdocumentList = cache.get(documentListItem);
                    if (cacheItemIndexdocumentList == null) {
                        cacheItemIndexdocumentList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insertOrUpdate(realm, documentListItem, cache);
                    }
                    documentListOsList.addRow(cacheItemIndexdocumentList);
                }
            }
        }

        OsList linkListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linkListIndex);
        RealmList<SessionResource> linkListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$linkList();
        if (linkListList != null && linkListList.size() == linkListOsList.size()) {
            int objects = linkListList.size();
            for (int i = 0; i < objects; i++) {
                SessionResource linkListItem = linkListList.get(i);
                Long cacheItemIndexlinkList = cache.get(linkListItem);
                if (cacheItemIndexlinkList == null) {
                    cacheItemIndexlinkList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insertOrUpdate(realm, linkListItem, cache);
                }
                linkListOsList.setRow(i, cacheItemIndexlinkList);
            }
        } else {
            linkListOsList.removeAll();
            if (linkListList != null) {
                for (SessionResource linkListItem : linkListList) {
                    Long cacheItemIndexlinkList = cache.get(linkListItem);
                    if (cacheItemIndexlinkList == null) {
                        cacheItemIndexlinkList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insertOrUpdate(realm, linkListItem, cache);
                    }
                    linkListOsList.addRow(cacheItemIndexlinkList);
                }
            }
        }

        OsList skillListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.skillListIndex);
        RealmList<SessionSkill> skillListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$skillList();
        if (skillListList != null && skillListList.size() == skillListOsList.size()) {
            int objects = skillListList.size();
            for (int i = 0; i < objects; i++) {
                SessionSkill skillListItem = skillListList.get(i);
                Long cacheItemIndexskillList = cache.get(skillListItem);
                if (cacheItemIndexskillList == null) {
                    cacheItemIndexskillList = com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insertOrUpdate(realm, skillListItem, cache);
                }
                skillListOsList.setRow(i, cacheItemIndexskillList);
            }
        } else {
            skillListOsList.removeAll();
            if (skillListList != null) {
                for (SessionSkill skillListItem : skillListList) {
                    Long cacheItemIndexskillList = cache.get(skillListItem);
                    if (cacheItemIndexskillList == null) {
                        cacheItemIndexskillList = com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insertOrUpdate(realm, skillListItem, cache);
                    }
                    skillListOsList.addRow(cacheItemIndexskillList);
                }
            }
        }

        OsList lessonListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.lessonListIndex);
        RealmList<SessionLesson> lessonListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$lessonList();
        if (lessonListList != null && lessonListList.size() == lessonListOsList.size()) {
            int objects = lessonListList.size();
            for (int i = 0; i < objects; i++) {
                SessionLesson lessonListItem = lessonListList.get(i);
                Long cacheItemIndexlessonList = cache.get(lessonListItem);
                if (cacheItemIndexlessonList == null) {
                    cacheItemIndexlessonList = com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insertOrUpdate(realm, lessonListItem, cache);
                }
                lessonListOsList.setRow(i, cacheItemIndexlessonList);
            }
        } else {
            lessonListOsList.removeAll();
            if (lessonListList != null) {
                for (SessionLesson lessonListItem : lessonListList) {
                    Long cacheItemIndexlessonList = cache.get(lessonListItem);
                    if (cacheItemIndexlessonList == null) {
                        cacheItemIndexlessonList = com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insertOrUpdate(realm, lessonListItem, cache);
                    }
                    lessonListOsList.addRow(cacheItemIndexlessonList);
                }
            }
        }

        OsList stepListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stepListIndex);
        RealmList<Step> stepListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$stepList();
        if (stepListList != null && stepListList.size() == stepListOsList.size()) {
            int objects = stepListList.size();
            for (int i = 0; i < objects; i++) {
                Step stepListItem = stepListList.get(i);
                Long cacheItemIndexstepList = cache.get(stepListItem);
                if (cacheItemIndexstepList == null) {
                    cacheItemIndexstepList = com_ixlavio_scolarit_coba_model_StepRealmProxy.insertOrUpdate(realm, stepListItem, cache);
                }
                stepListOsList.setRow(i, cacheItemIndexstepList);
            }
        } else {
            stepListOsList.removeAll();
            if (stepListList != null) {
                for (Step stepListItem : stepListList) {
                    Long cacheItemIndexstepList = cache.get(stepListItem);
                    if (cacheItemIndexstepList == null) {
                        cacheItemIndexstepList = com_ixlavio_scolarit_coba_model_StepRealmProxy.insertOrUpdate(realm, stepListItem, cache);
                    }
                    stepListOsList.addRow(cacheItemIndexstepList);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate. It resolves table metadata once and applies the single-object rules to
     * each uncached element: reuse or create the row, write every field including nulls, and
     * rewrite each list. Later elements with the same key overwrite earlier ones, because the row
     * is reused.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Session.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.getSchema().getColumnInfo(Session.class);
        long pkColumnIndex = columnInfo.keyIndex;
        Session object = null;
        while (objects.hasNext()) {
            object = (Session) objects.next();
            // Objects already handled, either earlier in the iterator or as links, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$key();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A matching row is overwritten in place. A new row is created only for unseen
                // keys, so no duplicate-key failure can happen here.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$sessionKey = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$sessionKey();
                if (realmGet$sessionKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sessionKeyIndex, rowIndex, realmGet$sessionKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sessionKeyIndex, rowIndex, false);
                }
                String realmGet$userKey = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$userKey();
                if (realmGet$userKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userKeyIndex, rowIndex, realmGet$userKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userKeyIndex, rowIndex, false);
                }
                String realmGet$code = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                }
                String realmGet$type = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                String realmGet$group = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$group();
                if (realmGet$group != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, rowIndex, realmGet$group, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.groupIndex, rowIndex, false);
                }
                String realmGet$title = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String realmGet$weight = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$weight();
                if (realmGet$weight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.hoursIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$hours(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.unitsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$units(), false);
                String realmGet$period = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$period();
                if (realmGet$period != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.periodIndex, rowIndex, realmGet$period, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.periodIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.colorIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$color(), false);
                String realmGet$darkColor = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$darkColor();
                if (realmGet$darkColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.darkColorIndex, rowIndex, realmGet$darkColor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.darkColorIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.documentCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$documentCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.linkCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$linkCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.newEvaluationCountIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$newEvaluationCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.currentStepIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$currentStep(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.coteRIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface)object).realmGet$coteR(), false);

                OsList teacherListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.teacherListIndex);
                RealmList<Teacher> teacherListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$teacherList();
                // The same size-based choice as in the single-object method, applied to this
                // element's teacherList. objectsCount is named differently only to avoid clashing
                // with the iterator named objects.
                if (teacherListList != null && teacherListList.size() == teacherListOsList.size()) {
                    int objectsCount = teacherListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Teacher teacherListItem = teacherListList.get(i);
                        Long cacheItemIndextheacherList = cache.get(teacherListItem);
                        if (cacheItemIndextheacherList == null) {
                            cacheItemIndextheacherList = com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insertOrUpdate(realm, teacherListItem, cache);
                        }
                        teacherListOsList.setRow(i, cacheItemIndextheacherList);
                    }
                } else {
                    teacherListOsList.removeAll();
                    if (teacherListList != null) {
                        for (Teacher teacherListItem : teacherListList) {
                            Long cacheItemIndextheacherList = cache.get(teacherListItem);
                            if (cacheItemIndextheacherList == null) {
                                cacheItemIndextheacherList = com_ixlavio_scolarit_coba_model_TeacherRealmProxy.insertOrUpdate(realm, teacherListItem, cache);
                            }
                            teacherListOsList.addRow(cacheItemIndextheacherList);
                        }
                    }
                }

                OsList placeListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.placeListIndex);
                RealmList<Place> placeListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$placeList();
                if (placeListList != null && placeListList.size() == placeListOsList.size()) {
                    int objectsCount = placeListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Place placeListItem = placeListList.get(i);
                        Long cacheItemIndexplaceList = cache.get(placeListItem);
                        if (cacheItemIndexplaceList == null) {
                            cacheItemIndexplaceList = com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insertOrUpdate(realm, placeListItem, cache);
                        }
                        placeListOsList.setRow(i, cacheItemIndexplaceList);
                    }
                } else {
                    placeListOsList.removeAll();
                    if (placeListList != null) {
                        for (Place placeListItem : placeListList) {
                            Long cacheItemIndexplaceList = cache.get(placeListItem);
                            if (cacheItemIndexplaceList == null) {
                                cacheItemIndexplaceList = com_ixlavio_scolarit_coba_model_PlaceRealmProxy.insertOrUpdate(realm, placeListItem, cache);
                            }
                            placeListOsList.addRow(cacheItemIndexplaceList);
                        }
                    }
                }

                OsList documentListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.documentListIndex);
                RealmList<SessionResource> documentListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$documentList();
                if (documentListList != null && documentListList.size() == documentListOsList.size()) {
                    int objectsCount = documentListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        SessionResource documentListItem = documentListList.get(i);
                        Long cacheItemIndexdocumentList = cache.get(documentListItem);
                        if (cacheItemIndexdocumentList == null) {
                            cacheItemIndexdocumentList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insertOrUpdate(realm, documentListItem, cache);
                        }
                        documentListOsList.setRow(i, cacheItemIndexdocumentList);
                    }
                } else {
                    documentListOsList.removeAll();
                    if (documentListList != null) {
                        for (SessionResource documentListItem : documentListList) {
                            Long cacheItemIndexdocumentList = cache.get(documentListItem);
                            if (cacheItemIndexdocumentList == null) {
                                cacheItemIndexdocumentList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insertOrUpdate(realm, documentListItem, cache);
                            }
                            documentListOsList.addRow(cacheItemIndexdocumentList);
                        }
                    }
                }

                OsList linkListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linkListIndex);
                RealmList<SessionResource> linkListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$linkList();
                if (linkListList != null && linkListList.size() == linkListOsList.size()) {
                    int objectsCount = linkListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        SessionResource linkListItem = linkListList.get(i);
                        Long cacheItemIndexlinkList = cache.get(linkListItem);
                        if (cacheItemIndexlinkList == null) {
                            cacheItemIndexlinkList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insertOrUpdate(realm, linkListItem, cache);
                        }
                        linkListOsList.setRow(i, cacheItemIndexlinkList);
                    }
                } else {
                    linkListOsList.removeAll();
                    if (linkListList != null) {
                        for (SessionResource linkListItem : linkListList) {
                            Long cacheItemIndexlinkList = cache.get(linkListItem);
                            if (cacheItemIndexlinkList == null) {
                                cacheItemIndexlinkList = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.insertOrUpdate(realm, linkListItem, cache);
                            }
                            linkListOsList.addRow(cacheItemIndexlinkList);
                        }
                    }
                }

                OsList skillListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.skillListIndex);
                RealmList<SessionSkill> skillListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$skillList();
                if (skillListList != null && skillListList.size() == skillListOsList.size()) {
                    int objectsCount = skillListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        SessionSkill skillListItem = skillListList.get(i);
                        Long cacheItemIndexskillList = cache.get(skillListItem);
                        if (cacheItemIndexskillList == null) {
                            cacheItemIndexskillList = com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insertOrUpdate(realm, skillListItem, cache);
                        }
                        skillListOsList.setRow(i, cacheItemIndexskillList);
                    }
                } else {
                    skillListOsList.removeAll();
                    if (skillListList != null) {
                        for (SessionSkill skillListItem : skillListList) {
                            Long cacheItemIndexskillList = cache.get(skillListItem);
                            if (cacheItemIndexskillList == null) {
                                cacheItemIndexskillList = com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.insertOrUpdate(realm, skillListItem, cache);
                            }
                            skillListOsList.addRow(cacheItemIndexskillList);
                        }
                    }
                }

                OsList lessonListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.lessonListIndex);
                RealmList<SessionLesson> lessonListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$lessonList();
                if (lessonListList != null && lessonListList.size() == lessonListOsList.size()) {
                    int objectsCount = lessonListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        SessionLesson lessonListItem = lessonListList.get(i);
                        Long cacheItemIndexlessonList = cache.get(lessonListItem);
                        if (cacheItemIndexlessonList == null) {
                            cacheItemIndexlessonList = com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insertOrUpdate(realm, lessonListItem, cache);
                        }
                        lessonListOsList.setRow(i, cacheItemIndexlessonList);
                    }
                } else {
                    lessonListOsList.removeAll();
                    if (lessonListList != null) {
                        for (SessionLesson lessonListItem : lessonListList) {
                            Long cacheItemIndexlessonList = cache.get(lessonListItem);
                            if (cacheItemIndexlessonList == null) {
                                cacheItemIndexlessonList = com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.insertOrUpdate(realm, lessonListItem, cache);
                            }
                            lessonListOsList.addRow(cacheItemIndexlessonList);
                        }
                    }
                }

                OsList stepListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stepListIndex);
                RealmList<Step> stepListList = ((com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) object).realmGet$stepList();
                if (stepListList != null && stepListList.size() == stepListOsList.size()) {
                    int objectsCount = stepListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Step stepListItem = stepListList.get(i);
                        Long cacheItemIndexstepList = cache.get(stepListItem);
                        if (cacheItemIndexstepList == null) {
                            cacheItemIndexstepList = com_ixlavio_scolarit_coba_model_StepRealmProxy.insertOrUpdate(realm, stepListItem, cache);
                        }
                        stepListOsList.setRow(i, cacheItemIndexstepList);
                    }
                } else {
                    stepListOsList.removeAll();
                    if (stepListList != null) {
                        for (Step stepListItem : stepListList) {
                            Long cacheItemIndexstepList = cache.get(stepListItem);
                            if (cacheItemIndexstepList == null) {
                                cacheItemIndexstepList = com_ixlavio_scolarit_coba_model_StepRealmProxy.insertOrUpdate(realm, stepListItem, cache);
                            }
                            stepListOsList.addRow(cacheItemIndexstepList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Session, copying links down to maxDepth. The cache
     * maps each managed object to its copy and to the smallest depth it was reached at. An object
     * reached again at an equal or greater depth returns the existing copy, while a shallower
     * visit refills it so deeper links are included.
     */
    public static Session createDetachedCopy(Session realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, the copy is null; for example, maxDepth -1
        // returns null at once.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Session unmanagedObject;
        // The new copy is cached before its fields are filled, so a cycle back to this Session
        // returns the same object instead of recursing forever.
        if (cachedObject == null) {
            unmanagedObject = new Session();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (Session) cachedObject.object;
        } else {
            unmanagedObject = (Session) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface unmanagedCopy = (com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) unmanagedObject;
        com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface realmSource = (com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) realmObject;
        // The key is copied here because the target is unmanaged, so the managed-only rule that
        // blocks key changes does not apply.
        unmanagedCopy.realmSet$key(realmSource.realmGet$key());
        unmanagedCopy.realmSet$sessionKey(realmSource.realmGet$sessionKey());
        unmanagedCopy.realmSet$userKey(realmSource.realmGet$userKey());
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$group(realmSource.realmGet$group());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$weight(realmSource.realmGet$weight());
        unmanagedCopy.realmSet$hours(realmSource.realmGet$hours());
        unmanagedCopy.realmSet$units(realmSource.realmGet$units());
        unmanagedCopy.realmSet$period(realmSource.realmGet$period());
        unmanagedCopy.realmSet$color(realmSource.realmGet$color());
        unmanagedCopy.realmSet$darkColor(realmSource.realmGet$darkColor());
        unmanagedCopy.realmSet$documentCount(realmSource.realmGet$documentCount());
        unmanagedCopy.realmSet$linkCount(realmSource.realmGet$linkCount());
        unmanagedCopy.realmSet$newEvaluationCount(realmSource.realmGet$newEvaluationCount());
        unmanagedCopy.realmSet$currentStep(realmSource.realmGet$currentStep());
        unmanagedCopy.realmSet$coteR(realmSource.realmGet$coteR());

        // At the depth limit, lists are set to null rather than empty, which tells a caller that
        // the lists were not loaded. For example, with maxDepth 0 all seven lists come back null.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$teacherList(null);
        } else {
            RealmList<Teacher> managedteacherListList = realmSource.realmGet$teacherList();
            RealmList<Teacher> unmanagedteacherListList = new RealmList<Teacher>();
            unmanagedCopy.realmSet$teacherList(unmanagedteacherListList);
            // Children are copied one level deeper. With maxDepth 1, a Session at depth 0 gets
            // teachers at depth 1, and those teachers' own lists are cut off.
            int nextDepth = currentDepth + 1;
            int size = managedteacherListList.size();
            for (int i = 0; i < size; i++) {
                // Children reached here are at most maxDepth deep, so the depth test never turns
                // them into null; nulls appear only from null sources.
                Teacher item = com_ixlavio_scolarit_coba_model_TeacherRealmProxy.createDetachedCopy(managedteacherListList.get(i), nextDepth, maxDepth, cache);
                unmanagedteacherListList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$placeList(null);
        } else {
            RealmList<Place> managedplaceListList = realmSource.realmGet$placeList();
            RealmList<Place> unmanagedplaceListList = new RealmList<Place>();
            unmanagedCopy.realmSet$placeList(unmanagedplaceListList);
            int nextDepth = currentDepth + 1;
            int size = managedplaceListList.size();
            for (int i = 0; i < size; i++) {
                Place item = com_ixlavio_scolarit_coba_model_PlaceRealmProxy.createDetachedCopy(managedplaceListList.get(i), nextDepth, maxDepth, cache);
                unmanagedplaceListList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$documentList(null);
        } else {
            RealmList<SessionResource> manageddocumentListList = realmSource.realmGet$documentList();
            RealmList<SessionResource> unmanageddocumentListList = new RealmList<SessionResource>();
            unmanagedCopy.realmSet$documentList(unmanageddocumentListList);
            int nextDepth = currentDepth + 1;
            int size = manageddocumentListList.size();
            for (int i = 0; i < size; i++) {
                SessionResource item = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.createDetachedCopy(manageddocumentListList.get(i), nextDepth, maxDepth, cache);
                unmanageddocumentListList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$linkList(null);
        } else {
            RealmList<SessionResource> managedlinkListList = realmSource.realmGet$linkList();
            RealmList<SessionResource> unmanagedlinkListList = new RealmList<SessionResource>();
            unmanagedCopy.realmSet$linkList(unmanagedlinkListList);
            int nextDepth = currentDepth + 1;
            int size = managedlinkListList.size();
            for (int i = 0; i < size; i++) {
                SessionResource item = com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.createDetachedCopy(managedlinkListList.get(i), nextDepth, maxDepth, cache);
                unmanagedlinkListList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$skillList(null);
        } else {
            RealmList<SessionSkill> managedskillListList = realmSource.realmGet$skillList();
            RealmList<SessionSkill> unmanagedskillListList = new RealmList<SessionSkill>();
            unmanagedCopy.realmSet$skillList(unmanagedskillListList);
            int nextDepth = currentDepth + 1;
            int size = managedskillListList.size();
            for (int i = 0; i < size; i++) {
                SessionSkill item = com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.createDetachedCopy(managedskillListList.get(i), nextDepth, maxDepth, cache);
                unmanagedskillListList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$lessonList(null);
        } else {
            RealmList<SessionLesson> managedlessonListList = realmSource.realmGet$lessonList();
            RealmList<SessionLesson> unmanagedlessonListList = new RealmList<SessionLesson>();
            unmanagedCopy.realmSet$lessonList(unmanagedlessonListList);
            int nextDepth = currentDepth + 1;
            int size = managedlessonListList.size();
            for (int i = 0; i < size; i++) {
                SessionLesson item = com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.createDetachedCopy(managedlessonListList.get(i), nextDepth, maxDepth, cache);
                unmanagedlessonListList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$stepList(null);
        } else {
            RealmList<Step> managedstepListList = realmSource.realmGet$stepList();
            RealmList<Step> unmanagedstepListList = new RealmList<Step>();
            unmanagedCopy.realmSet$stepList(unmanagedstepListList);
            int nextDepth = currentDepth + 1;
            int size = managedstepListList.size();
            for (int i = 0; i < size; i++) {
                Step item = com_ixlavio_scolarit_coba_model_StepRealmProxy.createDetachedCopy(managedstepListList.get(i), nextDepth, maxDepth, cache);
                unmanagedstepListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Copies every non-key field of newObject onto the managed realmObject and rewrites its seven
     * lists. Each linked object goes through its model's copyOrUpdate with update forced to true,
     * so linked rows sharing a key are updated rather than duplicated. The key is not copied,
     * since the two objects were matched by key.
     */
    static Session update(Realm realm, Session realmObject, Session newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface realmObjectTarget = (com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) realmObject;
        com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface realmObjectSource = (com_ixlavio_scolarit_coba_model_SessionRealmProxyInterface) newObject;
        // Scalars are copied unconditionally, so a null string in the source clears the stored
        // value.
        realmObjectTarget.realmSet$sessionKey(realmObjectSource.realmGet$sessionKey());
        realmObjectTarget.realmSet$userKey(realmObjectSource.realmGet$userKey());
        realmObjectTarget.realmSet$code(realmObjectSource.realmGet$code());
        realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectTarget.realmSet$group(realmObjectSource.realmGet$group());
        realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectTarget.realmSet$weight(realmObjectSource.realmGet$weight());
        realmObjectTarget.realmSet$hours(realmObjectSource.realmGet$hours());
        realmObjectTarget.realmSet$units(realmObjectSource.realmGet$units());
        realmObjectTarget.realmSet$period(realmObjectSource.realmGet$period());
        realmObjectTarget.realmSet$color(realmObjectSource.realmGet$color());
        realmObjectTarget.realmSet$darkColor(realmObjectSource.realmGet$darkColor());
        realmObjectTarget.realmSet$documentCount(realmObjectSource.realmGet$documentCount());
        realmObjectTarget.realmSet$linkCount(realmObjectSource.realmGet$linkCount());
        realmObjectTarget.realmSet$newEvaluationCount(realmObjectSource.realmGet$newEvaluationCount());
        realmObjectTarget.realmSet$currentStep(realmObjectSource.realmGet$currentStep());
        realmObjectTarget.realmSet$coteR(realmObjectSource.realmGet$coteR());
        RealmList<Teacher> teacherListList = realmObjectSource.realmGet$teacherList();
        RealmList<Teacher> teacherListRealmList = realmObjectTarget.realmGet$teacherList();
        // Matching sizes reuse positions with set. For example, stored [T1,T2] given [T2,T3]
        // replaces slot 0 with T2 and slot 1 with the managed version of T3.
        if (teacherListList != null && teacherListList.size() == teacherListRealmList.size()) {
            int objects = teacherListList.size();
            for (int i = 0; i < objects; i++) {
                Teacher item = teacherListList.get(i);
                // A cache hit is an object already handled in this operation; it is linked again
                // instead of being processed a second time.
                Teacher cachetheacherList = (Teacher) cache.get(item);
                if (cachetheacherList != null) {
                    teacherListRealmList.set(i, cachetheacherList);
                } else {
                    // Update is always true here, whatever flag copyOrUpdate received, so linked
                    // teachers are always upserted.
                    teacherListRealmList.set(i, com_ixlavio_scolarit_coba_model_TeacherRealmProxy.copyOrUpdate(realm, item, true, cache));
                }
            }
        } else {
            // For a different size or a null source, the managed list is cleared; null stops
            // there, and otherwise items are appended in order.
            teacherListRealmList.clear();
            if (teacherListList != null) {
                for (int i = 0; i < teacherListList.size(); i++) {
                    Teacher item = teacherListList.get(i);
                    Teacher cachetheacherList = (Teacher) cache.get(item);
                    if (cachetheacherList != null) {
                        teacherListRealmList.add(cachetheacherList);
                    } else {
                        teacherListRealmList.add(com_ixlavio_scolarit_coba_model_TeacherRealmProxy.copyOrUpdate(realm, item, true, cache));
                    }
                }
            }
        }
        RealmList<Place> placeListList = realmObjectSource.realmGet$placeList();
        RealmList<Place> placeListRealmList = realmObjectTarget.realmGet$placeList();
        if (placeListList != null && placeListList.size() == placeListRealmList.size()) {
            int objects = placeListList.size();
            for (int i = 0; i < objects; i++) {
                Place item = placeListList.get(i);
                Place cacheplaceList = (Place) cache.get(item);
                if (cacheplaceList != null) {
                    placeListRealmList.set(i, cacheplaceList);
                } else {
                    placeListRealmList.set(i, com_ixlavio_scolarit_coba_model_PlaceRealmProxy.copyOrUpdate(realm, item, true, cache));
                }
            }
        } else {
            placeListRealmList.clear();
            if (placeListList != null) {
                for (int i = 0; i < placeListList.size(); i++) {
                    Place item = placeListList.get(i);
                    Place cacheplaceList = (Place) cache.get(item);
                    if (cacheplaceList != null) {
                        placeListRealmList.add(cacheplaceList);
                    } else {
                        placeListRealmList.add(com_ixlavio_scolarit_coba_model_PlaceRealmProxy.copyOrUpdate(realm, item, true, cache));
                    }
                }
            }
        }
        RealmList<SessionResource> documentListList = realmObjectSource.realmGet$documentList();
        RealmList<SessionResource> documentListRealmList = realmObjectTarget.realmGet$documentList();
        if (documentListList != null && documentListList.size() == documentListRealmList.size()) {
            int objects = documentListList.size();
            for (int i = 0; i < objects; i++) {
                SessionResource item = documentListList.get(i);
                SessionResource cachedocumentList = (SessionResource) cache.get(item);
                if (cachedocumentList != null) {
                    documentListRealmList.set(i, cachedocumentList);
                } else {
                    documentListRealmList.set(i, com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.copyOrUpdate(realm, item, true, cache));
                }
            }
        } else {
            documentListRealmList.clear();
            if (documentListList != null) {
                for (int i = 0; i < documentListList.size(); i++) {
                    SessionResource item = documentListList.get(i);
                    SessionResource cachedocumentList = (SessionResource) cache.get(item);
                    if (cachedocumentList != null) {
                        documentListRealmList.add(cachedocumentList);
                    } else {
                        documentListRealmList.add(com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.copyOrUpdate(realm, item, true, cache));
                    }
                }
            }
        }
        RealmList<SessionResource> linkListList = realmObjectSource.realmGet$linkList();
        RealmList<SessionResource> linkListRealmList = realmObjectTarget.realmGet$linkList();
        if (linkListList != null && linkListList.size() == linkListRealmList.size()) {
            int objects = linkListList.size();
            for (int i = 0; i < objects; i++) {
                SessionResource item = linkListList.get(i);
                SessionResource cachelinkList = (SessionResource) cache.get(item);
                if (cachelinkList != null) {
                    linkListRealmList.set(i, cachelinkList);
                } else {
                    linkListRealmList.set(i, com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.copyOrUpdate(realm, item, true, cache));
                }
            }
        } else {
            linkListRealmList.clear();
            if (linkListList != null) {
                for (int i = 0; i < linkListList.size(); i++) {
                    SessionResource item = linkListList.get(i);
                    SessionResource cachelinkList = (SessionResource) cache.get(item);
                    if (cachelinkList != null) {
                        linkListRealmList.add(cachelinkList);
                    } else {
                        linkListRealmList.add(com_ixlavio_scolarit_coba_model_SessionResourceRealmProxy.copyOrUpdate(realm, item, true, cache));
                    }
                }
            }
        }
        RealmList<SessionSkill> skillListList = realmObjectSource.realmGet$skillList();
        RealmList<SessionSkill> skillListRealmList = realmObjectTarget.realmGet$skillList();
        if (skillListList != null && skillListList.size() == skillListRealmList.size()) {
            int objects = skillListList.size();
            for (int i = 0; i < objects; i++) {
                SessionSkill item = skillListList.get(i);
                SessionSkill cacheskillList = (SessionSkill) cache.get(item);
                if (cacheskillList != null) {
                    skillListRealmList.set(i, cacheskillList);
                } else {
                    skillListRealmList.set(i, com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.copyOrUpdate(realm, item, true, cache));
                }
            }
        } else {
            skillListRealmList.clear();
            if (skillListList != null) {
                for (int i = 0; i < skillListList.size(); i++) {
                    SessionSkill item = skillListList.get(i);
                    SessionSkill cacheskillList = (SessionSkill) cache.get(item);
                    if (cacheskillList != null) {
                        skillListRealmList.add(cacheskillList);
                    } else {
                        skillListRealmList.add(com_ixlavio_scolarit_coba_model_SessionSkillRealmProxy.copyOrUpdate(realm, item, true, cache));
                    }
                }
            }
        }
        RealmList<SessionLesson> lessonListList = realmObjectSource.realmGet$lessonList();
        RealmList<SessionLesson> lessonListRealmList = realmObjectTarget.realmGet$lessonList();
        if (lessonListList != null && lessonListList.size() == lessonListRealmList.size()) {
            int objects = lessonListList.size();
            for (int i = 0; i < objects; i++) {
                SessionLesson item = lessonListList.get(i);
                SessionLesson cachelessonList = (SessionLesson) cache.get(item);
                if (cachelessonList != null) {
                    lessonListRealmList.set(i, cachelessonList);
                } else {
                    lessonListRealmList.set(i, com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.copyOrUpdate(realm, item, true, cache));
                }
            }
        } else {
            lessonListRealmList.clear();
            if (lessonListList != null) {
                for (int i = 0; i < lessonListList.size(); i++) {
                    SessionLesson item = lessonListList.get(i);
                    SessionLesson cachelessonList = (SessionLesson) cache.get(item);
                    if (cachelessonList != null) {
                        lessonListRealmList.add(cachelessonList);
                    } else {
                        lessonListRealmList.add(com_ixlavio_scolarit_coba_model_SessionLessonRealmProxy.copyOrUpdate(realm, item, true, cache));
                    }
                }
            }
        }
        RealmList<Step> stepListList = realmObjectSource.realmGet$stepList();
        RealmList<Step> stepListRealmList = realmObjectTarget.realmGet$stepList();
        if (stepListList != null && stepListList.size() == stepListRealmList.size()) {
            int objects = stepListList.size();
            for (int i = 0; i < objects; i++) {
                Step item = stepListList.get(i);
                Step cachestepList = (Step) cache.get(item);
                if (cachestepList != null) {
                    stepListRealmList.set(i, cachestepList);
                } else {
                    stepListRealmList.set(i, com_ixlavio_scolarit_coba_model_StepRealmProxy.copyOrUpdate(realm, item, true, cache));
                }
            }
        } else {
            stepListRealmList.clear();
            if (stepListList != null) {
                for (int i = 0; i < stepListList.size(); i++) {
                    Step item = stepListList.get(i);
                    Step cachestepList = (Step) cache.get(item);
                    if (cachestepList != null) {
                        stepListRealmList.add(cachestepList);
                    } else {
                        stepListRealmList.add(com_ixlavio_scolarit_coba_model_StepRealmProxy.copyOrUpdate(realm, item, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Exposes the realm and row binding used by the static methods and by other proxies to read
     * this object's row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built only from realm path, table name and row index, so two proxies for the same row hash
     * equally. Both getters are called on the current binding, which therefore must be set.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Row 5 gives 5, and row 4294967297 (2^32 + 1) gives
        // 0, because the high and low words cancel.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Identity means the same realm path, the same table and the same row. Field values are never
     * compared, so two proxies over one row are equal even when obtained separately.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required. A plain unmanaged Session is never equal to a proxy,
        // even when its fields match.
        if (o == null || getClass() != o.getClass()) return false;

        com_ixlavio_scolarit_coba_model_SessionRealmProxy aSession = (com_ixlavio_scolarit_coba_model_SessionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSession.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSession.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after path and table name, which are equal only when both
        // proxies look at the same table.
        if (proxyState.getRow$realm().getIndex() != aSession.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
