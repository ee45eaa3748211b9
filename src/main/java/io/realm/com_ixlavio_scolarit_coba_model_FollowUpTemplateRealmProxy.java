/*
 * Maps a FollowUpTemplate onto one row of the Realm table "FollowUpTemplate". The instance
 * accessors read and write that row's columns through a shared ProxyState. The static methods
 * describe the expected schema, build objects from JSON, copy or bulk-insert unmanaged object
 * graphs, and make detached copies back out. Column positions are resolved once into
 * FollowUpTemplateColumnInfo and used by every accessor. The three link lists are handed to the
 * matching element proxies, and an identity map passed from call to call makes a shared or cyclic
 * element map to one row. A proxy works only after realm$injectObjectContext has taken its Realm,
 * row and column info from the thread's object context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixlavio.scolarit.coba.model.FollowUpTemplate;
import com.ixlavio.scolarit.coba.model.FollowUpTemplateComment;
import com.ixlavio.scolarit.coba.model.FollowUpTemplateConsequence;
import com.ixlavio.scolarit.coba.model.FollowUpTemplateGrouping;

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

/** Realm Object proxy class. */
public class com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy
        extends FollowUpTemplate
        implements RealmObjectProxy, com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface {

    /**
     * Holds the column index of each of the eight persisted fields, so that accessors reach a cell
     * by a stored long instead of by property name. One instance is built from the live schema,
     * and further copies are made through the base class with their own mutability flag.
     */
    static final class FollowUpTemplateColumnInfo extends ColumnInfo {

        /**
         * Each index below is the value addColumnDetails returned for that property in the schema
         * read at construction. It changes afterwards only when copy overwrites it from another
         * instance.
         */
        long keyIndex;
        long schoolIndex;
        long groupingListIndex;
        long commentListIndex;
        long consequenceListIndex;
        long consequenceDisplayedIndex;
        long minPointsIndex;
        long maxPointsIndex;

        FollowUpTemplateColumnInfo(OsSchemaInfo schemaInfo) {
            // The base class is sized for the eight columns registered below. Adding a persisted
            // field means raising this count, adding a registration, adding a field and extending
            // copy, all together.
            super(8);
            // Looks the table up by its internal name, the same string used by
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper. If these
            // strings differ, the lookup no longer finds the table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FollowUpTemplate");
            // Each call passes the Java field name and the column name, which are identical here.
            // It stores the returned index, which later getters and setters pass to the Row and
            // Table calls.
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.schoolIndex = addColumnDetails("school", "school", objectSchemaInfo);
            this.groupingListIndex = addColumnDetails("groupingList", "groupingList", objectSchemaInfo);
            this.commentListIndex = addColumnDetails("commentList", "commentList", objectSchemaInfo);
            this.consequenceListIndex = addColumnDetails("consequenceList", "consequenceList", objectSchemaInfo);
            this.consequenceDisplayedIndex = addColumnDetails("consequenceDisplayed", "consequenceDisplayed", objectSchemaInfo);
            this.minPointsIndex = addColumnDetails("minPoints", "minPoints", objectSchemaInfo);
            this.maxPointsIndex = addColumnDetails("maxPoints", "maxPoints", objectSchemaInfo);
        }

        /**
         * The base constructor takes over src's base-class data and the requested mutability.
         * copy(src, this) then fills in the eight subclass indices, which the base class does not
         * know about.
         */
        FollowUpTemplateColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FollowUpTemplateColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FollowUpTemplateColumnInfo src = (FollowUpTemplateColumnInfo) rawSrc;
            final FollowUpTemplateColumnInfo dst = (FollowUpTemplateColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
            dst.schoolIndex = src.schoolIndex;
            dst.groupingListIndex = src.groupingListIndex;
            dst.commentListIndex = src.commentListIndex;
            dst.consequenceListIndex = src.consequenceListIndex;
            dst.consequenceDisplayedIndex = src.consequenceDisplayedIndex;
            dst.minPointsIndex = src.minPointsIndex;
            dst.maxPointsIndex = src.maxPointsIndex;
        }
    }

    /**
     * Built once when the class is initialised, and returned as the same instance to every caller
     * of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext. Every accessor dereferences it, so no getter or
     * setter may run before injection.
     */
    private FollowUpTemplateColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm instance and row. It also carries the construction flags the
     * setters consult: whether construction is still under way, whether default values are
     * accepted, and which fields are excluded.
     */
    private ProxyState<FollowUpTemplate> proxyState;
    /**
     * These three list wrappers are created lazily by their getters. Once built, each is returned
     * on every later call, so all callers of one proxy share the same RealmList instance for a
     * given field.
     */
    private RealmList<FollowUpTemplateGrouping> groupingListRealmList;
    private RealmList<FollowUpTemplateComment> commentListRealmList;
    private RealmList<FollowUpTemplateConsequence> consequenceListRealmList;

    /**
     * Construction ends here. Until this line runs, the setters see isUnderConstruction, so any
     * field writes made while the object is being built count as default values. proxyState is
     * assigned only in realm$injectObjectContext, so that method must already have run during
     * construction, otherwise this line throws NullPointerException.
     */
    com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so state injected the first time is never replaced by
        // whatever the thread-local context holds later.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FollowUpTemplateColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FollowUpTemplate>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    @Override
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // Reached on every call made after construction, even when value equals the stored key. A
        // closed or invalid Realm fails in checkIfValid first, so that error takes precedence over
        // this one.
        throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
    }

    @Override
    public int realmGet$school() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.schoolIndex);
    }

    @Override
    public void realmSet$school(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the table with the row index so that the final argument can mark the
            // value as a default. This path returns before checkIfValid runs.
            row.getTable().setLong(columnInfo.schoolIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.schoolIndex, value);
    }

    @Override
    public RealmList<FollowUpTemplateGrouping> realmGet$groupingList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (groupingListRealmList != null) {
            return groupingListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupingListIndex);
            groupingListRealmList = new RealmList<FollowUpTemplateGrouping>(FollowUpTemplateGrouping.class, osList, proxyState.getRealm$realm());
            return groupingListRealmList;
        }
    }

    @Override
    public void realmSet$groupingList(RealmList<FollowUpTemplateGrouping> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds each list present in its input to this exclude
            // list. A constructor default for that list is then skipped, and the list is filled
            // only from the JSON.
            if (proxyState.getExcludeFields$realm().contains("groupingList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                // The cast is needed for copyToRealm. A proxy whose BaseRealm is some other
                // subtype would throw ClassCastException at this point.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<FollowUpTemplateGrouping> original = value;
                value = new RealmList<FollowUpTemplateGrouping>();
                for (FollowUpTemplateGrouping item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // When the sizes match, each slot is overwritten in place. Otherwise the native list is
        // emptied and refilled. For example, replacing three links with three others makes three
        // setRow calls, while replacing them with two makes one removeAll and two addRow calls.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupingListIndex);
        // For lists of equal lengths, set each element directly
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element goes through the proxy state's checkValidObject before it is cast
                // to RealmObjectProxy and its row index is read.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // removeAll runs before the null test, so setting null leaves the stored list empty
            // rather than untouched.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<FollowUpTemplateComment> realmGet$commentList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (commentListRealmList != null) {
            return commentListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commentListIndex);
            commentListRealmList = new RealmList<FollowUpTemplateComment>(FollowUpTemplateComment.class, osList, proxyState.getRealm$realm());
            return commentListRealmList;
        }
    }

    @Override
    public void realmSet$commentList(RealmList<FollowUpTemplateComment> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // This check uses the name "commentList", the same string that
            // createOrUpdateUsingJsonObject adds to excludeFields when its JSON carries this list.
            if (proxyState.getExcludeFields$realm().contains("commentList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<FollowUpTemplateComment> original = value;
                value = new RealmList<FollowUpTemplateComment>();
                for (FollowUpTemplateComment item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commentListIndex);
        // For lists of equal lengths, set each element directly
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // As with groupingList, a null value ends as an empty stored list because the clear
            // comes first.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<FollowUpTemplateConsequence> realmGet$consequenceList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (consequenceListRealmList != null) {
            return consequenceListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.consequenceListIndex);
            consequenceListRealmList = new RealmList<FollowUpTemplateConsequence>(FollowUpTemplateConsequence.class, osList, proxyState.getRealm$realm());
            return consequenceListRealmList;
        }
    }

    @Override
    public void realmSet$consequenceList(RealmList<FollowUpTemplateConsequence> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("consequenceList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<FollowUpTemplateConsequence> original = value;
                value = new RealmList<FollowUpTemplateConsequence>();
                for (FollowUpTemplateConsequence item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.consequenceListIndex);
        // For lists of equal lengths, set each element directly
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // For example, two stored links replaced by five new elements produce one removeAll
            // and five addRow calls in the new list's order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public boolean realmGet$consequenceDisplayed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.consequenceDisplayedIndex);
    }

    @Override
    public void realmSet$consequenceDisplayed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.consequenceDisplayedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.consequenceDisplayedIndex, value);
    }

    @Override
    public int realmGet$minPoints() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.minPointsIndex);
    }

    @Override
    public void realmSet$minPoints(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.minPointsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.minPointsIndex, value);
    }

    @Override
    public int realmGet$maxPoints() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxPointsIndex);
    }

    @Override
    public void realmSet$maxPoints(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.maxPointsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxPointsIndex, value);
    }

    /**
     * Describes the table this class expects: the Builder receives the name, eight persisted
     * properties and zero computed ones. key is the only primary and indexed property and is not
     * required, so it may be null. school, consequenceDisplayed, minPoints and maxPoints are
     * required. The three lists link to the tables named in their third argument.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FollowUpTemplate", 8, 0);
        // arguments: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("key", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("school", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("groupingList", RealmFieldType.LIST, "FollowUpTemplateGrouping");
        builder.addPersistedLinkProperty("commentList", RealmFieldType.LIST, "FollowUpTemplateComment");
        builder.addPersistedLinkProperty("consequenceList", RealmFieldType.LIST, "FollowUpTemplateConsequence");
        builder.addPersistedProperty("consequenceDisplayed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("minPoints", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("maxPoints", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Always returns the single instance built when the class was initialised.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices from the actual schema passed in, whereas the method above only
     * describes what is expected.
     */
    public static FollowUpTemplateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FollowUpTemplateColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal table name used by the schema lookups in this class.
     */
    public static String getSimpleClassName() {
        return "FollowUpTemplate";
    }

    /**
     * Exposes that table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FollowUpTemplate";
    }

    /**
     * Creates or updates a managed FollowUpTemplate in realm from a JSONObject. With update true,
     * a row whose key matches is reused. Otherwise, and also when update finds no row, a new row
     * is created, and a JSON object without key is rejected. Fields missing from the JSON are left
     * alone: stored values on an update, construction defaults on a new row. A JSON null for a
     * non-nullable field throws IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static FollowUpTemplate createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 3 matches the three list fields, which are the only names ever added.
        final List<String> excludeFields = new ArrayList<String>(3);
        FollowUpTemplate obj = null;
        if (update) {
            Table table = realm.getTable(FollowUpTemplate.class);
            FollowUpTemplateColumnInfo columnInfo = (FollowUpTemplateColumnInfo) realm.getSchema().getColumnInfo(FollowUpTemplate.class);
            long pkColumnIndex = columnInfo.keyIndex;
            long rowIndex = Table.NO_MATCH;
            // In org.json, isNull is also true when key is missing. With update set, an object
            // without key therefore looks up the first null-key row and updates it if one exists,
            // and only falls through to the missing-key error below when none does.
            if (json.isNull("key")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("key"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The existing row is wrapped by setting the thread's object context and then
                // constructing the proxy, so that realm$injectObjectContext picks up this row.
                // acceptDefaultValue is false, so constructor defaults cannot overwrite stored
                // values. The finally block clears the context even if construction fails.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FollowUpTemplate.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when the lookup found no row.
        if (obj == null) {
            // Lists present in the JSON are excluded from defaults, so the new row's list is
            // filled only by the array handling below.
            if (json.has("groupingList")) {
                excludeFields.add("groupingList");
            }
            if (json.has("commentList")) {
                excludeFields.add("commentList");
            }
            if (json.has("consequenceList")) {
                excludeFields.add("consequenceList");
            }
            if (json.has("key")) {
                if (json.isNull("key")) {
                    // createObjectInternal creates the row with this key and with default values
                    // accepted (true), except for the excluded lists. A key that already exists is
                    // not looked up here, because only the update branch searches.
                    obj = (io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy) realm.createObjectInternal(FollowUpTemplate.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy) realm.createObjectInternal(FollowUpTemplate.class, json.getString("key"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
        }
        // Every write below goes through the proxy's setters, so each one is a checked write to
        // the row.
        final com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface objProxy = (com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) obj;
        // A field is written only if the JSON has it. For example, {"key":"a","maxPoints":7} on an
        // existing row changes maxPoints and leaves school, minPoints and the lists as they were.
        if (json.has("school")) {
            if (json.isNull("school")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'school' to null.");
            } else {
                objProxy.realmSet$school((int) json.getInt("school"));
            }
        }
        if (json.has("groupingList")) {
            if (json.isNull("groupingList")) {
                // A JSON null empties the stored list through the setter.
                objProxy.realmSet$groupingList(null);
            } else {
                // A non-null array replaces the list: it is cleared first, then each element is
                // created or updated by the element type's own JSON method with the same update
                // flag and appended in array order. An empty array leaves an empty list.
                objProxy.realmGet$groupingList().clear();
                JSONArray array = json.getJSONArray("groupingList");
                for (int i = 0; i < array.length(); i++) {
                    FollowUpTemplateGrouping item = com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$groupingList().add(item);
                }
            }
        }
        if (json.has("commentList")) {
            if (json.isNull("commentList")) {
                objProxy.realmSet$commentList(null);
            } else {
                // Uses the same clear-then-append handling for commentList, with each element
                // built by the comment proxy's JSON method.
                objProxy.realmGet$commentList().clear();
                JSONArray array = json.getJSONArray("commentList");
                for (int i = 0; i < array.length(); i++) {
                    FollowUpTemplateComment item = com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$commentList().add(item);
                }
            }
        }
        if (json.has("consequenceList")) {
            if (json.isNull("consequenceList")) {
                objProxy.realmSet$consequenceList(null);
            } else {
                // Handles consequenceList the same way, so the stored order follows the order in
                // the JSON array.
                objProxy.realmGet$consequenceList().clear();
                JSONArray array = json.getJSONArray("consequenceList");
                for (int i = 0; i < array.length(); i++) {
                    FollowUpTemplateConsequence item = com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$consequenceList().add(item);
                }
            }
        }
        // A non-nullable boolean given as JSON null is rejected before anything is written for it.
        // Fields handled earlier stay written.
        if (json.has("consequenceDisplayed")) {
            if (json.isNull("consequenceDisplayed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'consequenceDisplayed' to null.");
            } else {
                objProxy.realmSet$consequenceDisplayed((boolean) json.getBoolean("consequenceDisplayed"));
            }
        }
        if (json.has("minPoints")) {
            if (json.isNull("minPoints")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'minPoints' to null.");
            } else {
                objProxy.realmSet$minPoints((int) json.getInt("minPoints"));
            }
        }
        if (json.has("maxPoints")) {
            if (json.isNull("maxPoints")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxPoints' to null.");
            } else {
                objProxy.realmSet$maxPoints((int) json.getInt("maxPoints"));
            }
        }
        // obj is managed at this point on every path that returns.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged FollowUpTemplate, then copies the
     * whole object into the Realm with copyToRealm. Unlike the JSONObject version it never looks
     * up an existing row, so it can only create.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static FollowUpTemplate createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set as soon as the key name is read, even when its value is null. It is checked only
        // after the whole object has been consumed, so key may appear anywhere among the fields.
        boolean jsonHasPrimaryKey = false;
        // obj is a plain model instance, not this proxy, so the construction-only and throwing
        // rules of realmSet$key above do not apply to the calls made on it here.
        final FollowUpTemplate obj = new FollowUpTemplate();
        final com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface objProxy = (com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$key((String) reader.nextString());
                } else {
                    // The null token must still be consumed so that the reader stays in step with
                    // the next name.
                    reader.skipValue();
                    objProxy.realmSet$key(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("school")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before the throw. Parsing stops at this point, and obj
                    // is never copied into the Realm.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'school' to null.");
                } else {
                    objProxy.realmSet$school((int) reader.nextInt());
                }
            } else if (name.equals("groupingList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$groupingList(null);
                } else {
                    // A fresh unmanaged list is installed first. Each element is then read by the
                    // element proxy's stream method and appended in stream order.
                    objProxy.realmSet$groupingList(new RealmList<FollowUpTemplateGrouping>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        FollowUpTemplateGrouping item = com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$groupingList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("commentList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$commentList(null);
                } else {
                    // Follows the same pattern for commentList: the reader enters the array, reads
                    // elements until it is exhausted, then leaves the array.
                    objProxy.realmSet$commentList(new RealmList<FollowUpTemplateComment>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        FollowUpTemplateComment item = com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$commentList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("consequenceList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$consequenceList(null);
                } else {
                    // Follows the same pattern for consequenceList. A JSON empty array yields an
                    // empty list rather than null.
                    objProxy.realmSet$consequenceList(new RealmList<FollowUpTemplateConsequence>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        FollowUpTemplateConsequence item = com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$consequenceList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("consequenceDisplayed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'consequenceDisplayed' to null.");
                } else {
                    objProxy.realmSet$consequenceDisplayed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("minPoints")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'minPoints' to null.");
                } else {
                    objProxy.realmSet$minPoints((int) reader.nextInt());
                }
            } else if (name.equals("maxPoints")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxPoints' to null.");
                } else {
                    objProxy.realmSet$maxPoints((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped along with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // For example, {"school": 1} has no key, so the object is read to its end and then
        // rejected here.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
        }
        // copyToRealm copies obj and everything its lists reach into the Realm and returns the
        // managed result. obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed counterpart of object in realm. An object already managed under the same
     * Realm path is returned unchanged, an object from another thread throws, and an object
     * already handled in this operation comes back from cache. Otherwise, with update true and a
     * stored row holding the same key, update overwrites that row. In every other case copy
     * creates a new row.
     */
    public static FollowUpTemplate copyOrUpdate(Realm realm, FollowUpTemplate object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // The thread check runs before the path check, so an object of the same file still
            // throws when it comes from another thread.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for one whole copy operation.
        // Checking it first makes shared or cyclic references resolve to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FollowUpTemplate) cachedRealmObject;
        }
        FollowUpTemplate realmObject = null;
        // canUpdate drops to false when no row has the key, which sends the object to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FollowUpTemplate.class);
            FollowUpTemplateColumnInfo columnInfo = (FollowUpTemplateColumnInfo) realm.getSchema().getColumnInfo(FollowUpTemplate.class);
            long pkColumnIndex = columnInfo.keyIndex;
            String value = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$key();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FollowUpTemplate.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy();
                    // The proxy is cached before update runs, so a nested list element that refers
                    // back to object resolves to this proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update receives the wrapped existing row. copy receives the caller's flag, so nested
        // elements still follow it.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by newObject's key and fills it from newObject. Default values are
     * not accepted (false), so only the values copied here reach the row. The new proxy is cached
     * before any list is walked, so a nested element that links back to newObject gets this row
     * instead of a second one.
     */
    public static FollowUpTemplate copy(Realm realm, FollowUpTemplate newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FollowUpTemplate) cachedRealmObject;
        }
        FollowUpTemplate realmObject = realm.createObjectInternal(FollowUpTemplate.class, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) newObject).realmGet$key(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface realmObjectSource = (com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) newObject;
        com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface realmObjectCopy = (com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$school(realmObjectSource.realmGet$school());
        RealmList<FollowUpTemplateGrouping> groupingListList = realmObjectSource.realmGet$groupingList();
        // A null source list leaves the new row's list as it was created. Otherwise the list is
        // cleared, then each element is taken from the cache or passed to copyOrUpdate, keeping
        // the source order.
        if (groupingListList != null) {
            RealmList<FollowUpTemplateGrouping> groupingListRealmList = realmObjectCopy.realmGet$groupingList();
            groupingListRealmList.clear();
            for (int i = 0; i < groupingListList.size(); i++) {
                FollowUpTemplateGrouping groupingListItem = groupingListList.get(i);
                FollowUpTemplateGrouping cachegroupingList = (FollowUpTemplateGrouping) cache.get(groupingListItem);
                if (cachegroupingList != null) {
                    groupingListRealmList.add(cachegroupingList);
                } else {
                    groupingListRealmList.add(com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.copyOrUpdate(realm, groupingListItem, update, cache));
                }
            }
        }
        RealmList<FollowUpTemplateComment> commentListList = realmObjectSource.realmGet$commentList();
        // Uses the same cache-first copy for commentList, so a comment already copied earlier in
        // this operation is linked rather than copied twice.
        if (commentListList != null) {
            RealmList<FollowUpTemplateComment> commentListRealmList = realmObjectCopy.realmGet$commentList();
            commentListRealmList.clear();
            for (int i = 0; i < commentListList.size(); i++) {
                FollowUpTemplateComment commentListItem = commentListList.get(i);
                FollowUpTemplateComment cachecommentList = (FollowUpTemplateComment) cache.get(commentListItem);
                if (cachecommentList != null) {
                    commentListRealmList.add(cachecommentList);
                } else {
                    commentListRealmList.add(com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.copyOrUpdate(realm, commentListItem, update, cache));
                }
            }
        }
        RealmList<FollowUpTemplateConsequence> consequenceListList = realmObjectSource.realmGet$consequenceList();
        // Uses the same handling for consequenceList, passing the caller's update flag on to the
        // nested copyOrUpdate calls.
        if (consequenceListList != null) {
            RealmList<FollowUpTemplateConsequence> consequenceListRealmList = realmObjectCopy.realmGet$consequenceList();
            consequenceListRealmList.clear();
            for (int i = 0; i < consequenceListList.size(); i++) {
                FollowUpTemplateConsequence consequenceListItem = consequenceListList.get(i);
                FollowUpTemplateConsequence cacheconsequenceList = (FollowUpTemplateConsequence) cache.get(consequenceListItem);
                if (cacheconsequenceList != null) {
                    consequenceListRealmList.add(cacheconsequenceList);
                } else {
                    consequenceListRealmList.add(com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.copyOrUpdate(realm, consequenceListItem, update, cache));
                }
            }
        }
        // The scalar fields after the lists are plain value copies with no cross-field checks.
        realmObjectCopy.realmSet$consequenceDisplayed(realmObjectSource.realmGet$consequenceDisplayed());
        realmObjectCopy.realmSet$minPoints(realmObjectSource.realmGet$minPoints());
        realmObjectCopy.realmSet$maxPoints(realmObjectSource.realmGet$maxPoints());
        return realmObject;
    }

    /**
     * Writes object as a new row through low-level Table calls without building proxies, and
     * returns the row index. A managed object under the same Realm path is answered with its own
     * row index, and nothing is written. A row that already has the same key, null included, is
     * passed to throwDuplicatePrimaryKeyException instead of being reused.
     */
    public static long insert(Realm realm, FollowUpTemplate object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FollowUpTemplate.class);
        long tableNativePtr = table.getNativePtr();
        FollowUpTemplateColumnInfo columnInfo = (FollowUpTemplateColumnInfo) realm.getSchema().getColumnInfo(FollowUpTemplate.class);
        long pkColumnIndex = columnInfo.keyIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$key();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the lists are written, so a nested element that links
        // back to object reuses this row.
        cache.put(object, rowIndex);
        // The final false marks the value as an explicit write, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.schoolIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$school(), false);

        RealmList<FollowUpTemplateGrouping> groupingListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$groupingList();
        // Null lists are skipped. The row was just created, so its lists are appended to rather
        // than cleared.
        if (groupingListList != null) {
            OsList groupingListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupingListIndex);
            for (FollowUpTemplateGrouping groupingListItem : groupingListList) {
                // An element already written in this operation reuses its cached row index. Any
                // other element is inserted through its own proxy and cached there.
                Long cacheItemIndexgroupingList = cache.get(groupingListItem);
                if (cacheItemIndexgroupingList == null) {
                    cacheItemIndexgroupingList = com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insert(realm, groupingListItem, cache);
                }
                groupingListOsList.addRow(cacheItemIndexgroupingList);
            }
        }

        RealmList<FollowUpTemplateComment> commentListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$commentList();
        if (commentListList != null) {
            OsList commentListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commentListIndex);
            for (FollowUpTemplateComment commentListItem : commentListList) {
                Long cacheItemIndexcommentList = cache.get(commentListItem);
                if (cacheItemIndexcommentList == null) {
                    cacheItemIndexcommentList = com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insert(realm, commentListItem, cache);
                }
                commentListOsList.addRow(cacheItemIndexcommentList);
            }
        }

        RealmList<FollowUpTemplateConsequence> consequenceListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$consequenceList();
        if (consequenceListList != null) {
            OsList consequenceListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.consequenceListIndex);
            for (FollowUpTemplateConsequence consequenceListItem : consequenceListList) {
                Long cacheItemIndexconsequenceList = cache.get(consequenceListItem);
                if (cacheItemIndexconsequenceList == null) {
                    cacheItemIndexconsequenceList = com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insert(realm, consequenceListItem, cache);
                }
                consequenceListOsList.addRow(cacheItemIndexconsequenceList);
            }
        }
        // The remaining columns are written once the lists are done, each with the default flag
        // false.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.consequenceDisplayedIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$consequenceDisplayed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minPointsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$minPoints(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxPointsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$maxPoints(), false);
        return rowIndex;
    }

    /**
     * Inserts every object from the iterator, sharing one table, one column info and one cache.
     * Objects already in cache are skipped, so the same instance listed twice is written once.
     * Managed objects under the same Realm path are only recorded with their row index. Every
     * element must be a FollowUpTemplate, or the cast throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FollowUpTemplate.class);
        long tableNativePtr = table.getNativePtr();
        FollowUpTemplateColumnInfo columnInfo = (FollowUpTemplateColumnInfo) realm.getSchema().getColumnInfo(FollowUpTemplate.class);
        long pkColumnIndex = columnInfo.keyIndex;
        FollowUpTemplate object = null;
        while (objects.hasNext()) {
            object = (FollowUpTemplate) objects.next();
            // The cache may already hold objects written as nested elements of earlier items, and
            // those are not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$key();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.schoolIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$school(), false);

                RealmList<FollowUpTemplateGrouping> groupingListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$groupingList();
                if (groupingListList != null) {
                    OsList groupingListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupingListIndex);
                    for (FollowUpTemplateGrouping groupingListItem : groupingListList) {
                        Long cacheItemIndexgroupingList = cache.get(groupingListItem);
                        if (cacheItemIndexgroupingList == null) {
                            cacheItemIndexgroupingList = com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insert(realm, groupingListItem, cache);
                        }
                        groupingListOsList.addRow(cacheItemIndexgroupingList);
                    }
                }

                RealmList<FollowUpTemplateComment> commentListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$commentList();
                if (commentListList != null) {
                    OsList commentListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commentListIndex);
                    for (FollowUpTemplateComment commentListItem : commentListList) {
                        Long cacheItemIndexcommentList = cache.get(commentListItem);
                        if (cacheItemIndexcommentList == null) {
                            cacheItemIndexcommentList = com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insert(realm, commentListItem, cache);
                        }
                        commentListOsList.addRow(cacheItemIndexcommentList);
                    }
                }

                RealmList<FollowUpTemplateConsequence> consequenceListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$consequenceList();
                if (consequenceListList != null) {
                    OsList consequenceListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.consequenceListIndex);
                    for (FollowUpTemplateConsequence consequenceListItem : consequenceListList) {
                        Long cacheItemIndexconsequenceList = cache.get(consequenceListItem);
                        if (cacheItemIndexconsequenceList == null) {
                            cacheItemIndexconsequenceList = com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insert(realm, consequenceListItem, cache);
                        }
                        consequenceListOsList.addRow(cacheItemIndexconsequenceList);
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.consequenceDisplayedIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$consequenceDisplayed(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minPointsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$minPoints(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxPointsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$maxPoints(), false);
            }
        }
    }

    /**
     * Works like insert, except that a row with the same key is overwritten instead of rejected,
     * and each list is made to match the source rather than only appended to.
     */
    public static long insertOrUpdate(Realm realm, FollowUpTemplate object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FollowUpTemplate.class);
        long tableNativePtr = table.getNativePtr();
        FollowUpTemplateColumnInfo columnInfo = (FollowUpTemplateColumnInfo) realm.getSchema().getColumnInfo(FollowUpTemplate.class);
        long pkColumnIndex = columnInfo.keyIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$key();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row. An existing key, null included, is reused and every
        // column below is rewritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.schoolIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$school(), false);

        // The native list is opened even when the source list is null, because stale links must be
        // removed. For example, a null source over four stored links ends with removeAll and no
        // links.
        OsList groupingListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupingListIndex);
        RealmList<FollowUpTemplateGrouping> groupingListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$groupingList();
        // When the sizes are equal, slot i is overwritten with setRow. Three stored links and
        // three source elements therefore give three setRow calls and no removals.
        if (groupingListList != null && groupingListList.size() == groupingListOsList.size()) {
            int objects = groupingListList.size();
            for (int i = 0; i < objects; i++) {
                FollowUpTemplateGrouping groupingListItem = groupingListList.get(i);
                Long cacheItemIndexgroupingList = cache.get(groupingListItem);
                if (cacheItemIndexgroupingList == null) {
                    cacheItemIndexgroupingList = com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insertOrUpdate(realm, groupingListItem, cache);
                }
                groupingListOsList.setRow(i, cacheItemIndexgroupingList);
            }
        } else {
            groupingListOsList.removeAll();
            if (groupingListList != null) {
                for (FollowUpTemplateGrouping groupingListItem : groupingListList) {
                    Long cacheItemIndexgroupingList = cache.get(groupingListItem);
                    if (cacheItemIndexgroupingList == null) {
                        cacheItemIndexgroupingList = com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insertOrUpdate(realm, groupingListItem, cache);
                    }
                    groupingListOsList.addRow(cacheItemIndexgroupingList);
                }
            }
        }

        // Gives commentList the same in-place-or-rebuild treatment, with elements resolved through
        // the cache or the comment proxy's insertOrUpdate.
        OsList commentListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commentListIndex);
        RealmList<FollowUpTemplateComment> commentListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$commentList();
        if (commentListList != null && commentListList.size() == commentListOsList.size()) {
            int objects = commentListList.size();
            for (int i = 0; i < objects; i++) {
                FollowUpTemplateComment commentListItem = commentListList.get(i);
                Long cacheItemIndexcommentList = cache.get(commentListItem);
                if (cacheItemIndexcommentList == null) {
                    cacheItemIndexcommentList = com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insertOrUpdate(realm, commentListItem, cache);
                }
                commentListOsList.setRow(i, cacheItemIndexcommentList);
            }
        } else {
            commentListOsList.removeAll();
            if (commentListList != null) {
                for (FollowUpTemplateComment commentListItem : commentListList) {
                    Long cacheItemIndexcommentList = cache.get(commentListItem);
                    if (cacheItemIndexcommentList == null) {
                        cacheItemIndexcommentList = com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insertOrUpdate(realm, commentListItem, cache);
                    }
                    commentListOsList.addRow(cacheItemIndexcommentList);
                }
            }
        }

        // Gives consequenceList the same treatment, so after the call its stored order follows the
        // source list.
        OsList consequenceListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.consequenceListIndex);
        RealmList<FollowUpTemplateConsequence> consequenceListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$consequenceList();
        if (consequenceListList != null && consequenceListList.size() == consequenceListOsList.size()) {
            int objects = consequenceListList.size();
            for (int i = 0; i < objects; i++) {
                FollowUpTemplateConsequence consequenceListItem = consequenceListList.get(i);
                Long cacheItemIndexconsequenceList = cache.get(consequenceListItem);
                if (cacheItemIndexconsequenceList == null) {
                    cacheItemIndexconsequenceList = com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insertOrUpdate(realm, consequenceListItem, cache);
                }
                consequenceListOsList.setRow(i, cacheItemIndexconsequenceList);
            }
        } else {
            consequenceListOsList.removeAll();
            if (consequenceListList != null) {
                for (FollowUpTemplateConsequence consequenceListItem : consequenceListList) {
                    Long cacheItemIndexconsequenceList = cache.get(consequenceListItem);
                    if (cacheItemIndexconsequenceList == null) {
                        cacheItemIndexconsequenceList = com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insertOrUpdate(realm, consequenceListItem, cache);
                    }
                    consequenceListOsList.addRow(cacheItemIndexconsequenceList);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.consequenceDisplayedIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$consequenceDisplayed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minPointsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$minPoints(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxPointsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$maxPoints(), false);
        return rowIndex;
    }

    /**
     * Runs insertOrUpdate for every object from the iterator, with the same cache skipping and
     * same-Realm shortcut as the iterator form of insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FollowUpTemplate.class);
        long tableNativePtr = table.getNativePtr();
        FollowUpTemplateColumnInfo columnInfo = (FollowUpTemplateColumnInfo) realm.getSchema().getColumnInfo(FollowUpTemplate.class);
        long pkColumnIndex = columnInfo.keyIndex;
        FollowUpTemplate object = null;
        while (objects.hasNext()) {
            object = (FollowUpTemplate) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$key();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.schoolIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$school(), false);

                OsList groupingListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupingListIndex);
                RealmList<FollowUpTemplateGrouping> groupingListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$groupingList();
                if (groupingListList != null && groupingListList.size() == groupingListOsList.size()) {
                    // objectsSize is used here because objects already names the iterator.
                    int objectsSize = groupingListList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        FollowUpTemplateGrouping groupingListItem = groupingListList.get(i);
                        Long cacheItemIndexgroupingList = cache.get(groupingListItem);
                        if (cacheItemIndexgroupingList == null) {
                            cacheItemIndexgroupingList = com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insertOrUpdate(realm, groupingListItem, cache);
                        }
                        groupingListOsList.setRow(i, cacheItemIndexgroupingList);
                    }
                } else {
                    groupingListOsList.removeAll();
                    if (groupingListList != null) {
                        for (FollowUpTemplateGrouping groupingListItem : groupingListList) {
                            Long cacheItemIndexgroupingList = cache.get(groupingListItem);
                            if (cacheItemIndexgroupingList == null) {
                                cacheItemIndexgroupingList = com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.insertOrUpdate(realm, groupingListItem, cache);
                            }
                            groupingListOsList.addRow(cacheItemIndexgroupingList);
                        }
                    }
                }

                OsList commentListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commentListIndex);
                RealmList<FollowUpTemplateComment> commentListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$commentList();
                if (commentListList != null && commentListList.size() == commentListOsList.size()) {
                    int objectsSize = commentListList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        FollowUpTemplateComment commentListItem = commentListList.get(i);
                        Long cacheItemIndexcommentList = cache.get(commentListItem);
                        if (cacheItemIndexcommentList == null) {
                            cacheItemIndexcommentList = com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insertOrUpdate(realm, commentListItem, cache);
                        }
                        commentListOsList.setRow(i, cacheItemIndexcommentList);
                    }
                } else {
                    commentListOsList.removeAll();
                    if (commentListList != null) {
                        for (FollowUpTemplateComment commentListItem : commentListList) {
                            Long cacheItemIndexcommentList = cache.get(commentListItem);
                            if (cacheItemIndexcommentList == null) {
                                cacheItemIndexcommentList = com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.insertOrUpdate(realm, commentListItem, cache);
                            }
                            commentListOsList.addRow(cacheItemIndexcommentList);
                        }
                    }
                }

                OsList consequenceListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.consequenceListIndex);
                RealmList<FollowUpTemplateConsequence> consequenceListList = ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) object).realmGet$consequenceList();
                if (consequenceListList != null && consequenceListList.size() == consequenceListOsList.size()) {
                    int objectsSize = consequenceListList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        FollowUpTemplateConsequence consequenceListItem = consequenceListList.get(i);
                        Long cacheItemIndexconsequenceList = cache.get(consequenceListItem);
                        if (cacheItemIndexconsequenceList == null) {
                            cacheItemIndexconsequenceList = com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insertOrUpdate(realm, consequenceListItem, cache);
                        }
                        consequenceListOsList.setRow(i, cacheItemIndexconsequenceList);
                    }
                } else {
                    consequenceListOsList.removeAll();
                    if (consequenceListList != null) {
                        for (FollowUpTemplateConsequence consequenceListItem : consequenceListList) {
                            Long cacheItemIndexconsequenceList = cache.get(consequenceListItem);
                            if (cacheItemIndexconsequenceList == null) {
                                cacheItemIndexconsequenceList = com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.insertOrUpdate(realm, consequenceListItem, cache);
                            }
                            consequenceListOsList.addRow(cacheItemIndexconsequenceList);
                        }
                    }
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.consequenceDisplayedIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$consequenceDisplayed(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.minPointsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$minPoints(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxPointsIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface)object).realmGet$maxPoints(), false);
            }
        }
    }

    /**
     * Returns an unmanaged copy of realmObject that follows links down to maxDepth, or null when
     * currentDepth exceeds maxDepth or the object is null. The cache maps each managed object to
     * its copy and to the smallest depth it was copied at, so an object reached twice shares one
     * copy.
     */
    public static FollowUpTemplate createDetachedCopy(FollowUpTemplate realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FollowUpTemplate unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FollowUpTemplate();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (FollowUpTemplate)cachedObject.object;
            } else {
                unmanagedObject = (FollowUpTemplate)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface unmanagedCopy = (com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) unmanagedObject;
        com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface realmSource = (com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) realmObject;
        // The copy is a plain model instance, so setting its key is allowed, unlike on a managed
        // proxy.
        unmanagedCopy.realmSet$key(realmSource.realmGet$key());
        unmanagedCopy.realmSet$school(realmSource.realmGet$school());

        // Deep copy of groupingList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$groupingList(null);
        } else {
            RealmList<FollowUpTemplateGrouping> managedgroupingListList = realmSource.realmGet$groupingList();
            RealmList<FollowUpTemplateGrouping> unmanagedgroupingListList = new RealmList<FollowUpTemplateGrouping>();
            // The new list is installed before it is filled. Elements are requested at
            // currentDepth + 1, and the element proxy decides when to return null.
            unmanagedCopy.realmSet$groupingList(unmanagedgroupingListList);
            int nextDepth = currentDepth + 1;
            int size = managedgroupingListList.size();
            for (int i = 0; i < size; i++) {
                FollowUpTemplateGrouping item = com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.createDetachedCopy(managedgroupingListList.get(i), nextDepth, maxDepth, cache);
                unmanagedgroupingListList.add(item);
            }
        }

        // Deep copy of commentList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$commentList(null);
        } else {
            RealmList<FollowUpTemplateComment> managedcommentListList = realmSource.realmGet$commentList();
            RealmList<FollowUpTemplateComment> unmanagedcommentListList = new RealmList<FollowUpTemplateComment>();
            // Handles commentList the same way, sharing the cache so that a comment reached from
            // several places becomes one copy.
            unmanagedCopy.realmSet$commentList(unmanagedcommentListList);
            int nextDepth = currentDepth + 1;
            int size = managedcommentListList.size();
            for (int i = 0; i < size; i++) {
                FollowUpTemplateComment item = com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.createDetachedCopy(managedcommentListList.get(i), nextDepth, maxDepth, cache);
                unmanagedcommentListList.add(item);
            }
        }

        // Deep copy of consequenceList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$consequenceList(null);
        } else {
            RealmList<FollowUpTemplateConsequence> managedconsequenceListList = realmSource.realmGet$consequenceList();
            RealmList<FollowUpTemplateConsequence> unmanagedconsequenceListList = new RealmList<FollowUpTemplateConsequence>();
            // Handles consequenceList the same way. A stored empty list becomes an empty unmanaged
            // list, not null.
            unmanagedCopy.realmSet$consequenceList(unmanagedconsequenceListList);
            int nextDepth = currentDepth + 1;
            int size = managedconsequenceListList.size();
            for (int i = 0; i < size; i++) {
                FollowUpTemplateConsequence item = com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.createDetachedCopy(managedconsequenceListList.get(i), nextDepth, maxDepth, cache);
                unmanagedconsequenceListList.add(item);
            }
        }
        // The scalar fields are copied at every depth within range.
        unmanagedCopy.realmSet$consequenceDisplayed(realmSource.realmGet$consequenceDisplayed());
        unmanagedCopy.realmSet$minPoints(realmSource.realmGet$minPoints());
        unmanagedCopy.realmSet$maxPoints(realmSource.realmGet$maxPoints());

        return unmanagedObject;
    }

    /**
     * Overwrites the managed row realmObject with newObject's values. key is left out, because the
     * row was found by that key and its setter would throw. Each list is overwritten in place when
     * the sizes match, and otherwise cleared and refilled. Elements come from the cache or from
     * copyOrUpdate with update true, so nested elements update their own rows too. Returns
     * realmObject.
     */
    static FollowUpTemplate update(Realm realm, FollowUpTemplate realmObject, FollowUpTemplate newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface realmObjectTarget = (com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) realmObject;
        com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface realmObjectSource = (com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$school(realmObjectSource.realmGet$school());
        RealmList<FollowUpTemplateGrouping> groupingListList = realmObjectSource.realmGet$groupingList();
        RealmList<FollowUpTemplateGrouping> groupingListRealmList = realmObjectTarget.realmGet$groupingList();
        // For example, a null source over an empty stored list fails the null test, clears the
        // already empty list and adds nothing.
        int groupingListNewSize = (groupingListList != null) ? groupingListList.size() : 0;
        if (groupingListList != null && groupingListNewSize == groupingListRealmList.size()) {
            for (int i = 0; i < groupingListNewSize; i++) {
                FollowUpTemplateGrouping groupingListItem = groupingListList.get(i);
                FollowUpTemplateGrouping cachegroupingList = (FollowUpTemplateGrouping) cache.get(groupingListItem);
                if (cachegroupingList != null) {
                    // set replaces the link at position i without changing the list's size.
                    groupingListRealmList.set(i, cachegroupingList);
                } else {
                    groupingListRealmList.set(i, com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.copyOrUpdate(realm, groupingListItem, true, cache));
                }
            }
        } else {
            groupingListRealmList.clear();
            if (groupingListList != null) {
                for (int i = 0; i < groupingListNewSize; i++) {
                    FollowUpTemplateGrouping groupingListItem = groupingListList.get(i);
                    FollowUpTemplateGrouping cachegroupingList = (FollowUpTemplateGrouping) cache.get(groupingListItem);
                    if (cachegroupingList != null) {
                        groupingListRealmList.add(cachegroupingList);
                    } else {
                        groupingListRealmList.add(com_ixlavio_scolarit_coba_model_FollowUpTemplateGroupingRealmProxy.copyOrUpdate(realm, groupingListItem, true, cache));
                    }
                }
            }
        }

        RealmList<FollowUpTemplateComment> commentListList = realmObjectSource.realmGet$commentList();
        RealmList<FollowUpTemplateComment> commentListRealmList = realmObjectTarget.realmGet$commentList();
        int commentListNewSize = (commentListList != null) ? commentListList.size() : 0;
        // Gives commentList the same size rule: equal sizes overwrite in place, and any
        // difference, or a null source, clears the list first.
        if (commentListList != null && commentListNewSize == commentListRealmList.size()) {
            for (int i = 0; i < commentListNewSize; i++) {
                FollowUpTemplateComment commentListItem = commentListList.get(i);
                FollowUpTemplateComment cachecommentList = (FollowUpTemplateComment) cache.get(commentListItem);
                if (cachecommentList != null) {
                    commentListRealmList.set(i, cachecommentList);
                } else {
                    commentListRealmList.set(i, com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.copyOrUpdate(realm, commentListItem, true, cache));
                }
            }
        } else {
            commentListRealmList.clear();
            if (commentListList != null) {
                for (int i = 0; i < commentListNewSize; i++) {
                    FollowUpTemplateComment commentListItem = commentListList.get(i);
                    FollowUpTemplateComment cachecommentList = (FollowUpTemplateComment) cache.get(commentListItem);
                    if (cachecommentList != null) {
                        commentListRealmList.add(cachecommentList);
                    } else {
                        commentListRealmList.add(com_ixlavio_scolarit_coba_model_FollowUpTemplateCommentRealmProxy.copyOrUpdate(realm, commentListItem, true, cache));
                    }
                }
            }
        }

        RealmList<FollowUpTemplateConsequence> consequenceListList = realmObjectSource.realmGet$consequenceList();
        RealmList<FollowUpTemplateConsequence> consequenceListRealmList = realmObjectTarget.realmGet$consequenceList();
        int consequenceListNewSize = (consequenceListList != null) ? consequenceListList.size() : 0;
        // Gives consequenceList the same size rule. Four stored links and a two-element source
        // produce a clear and two adds.
        if (consequenceListList != null && consequenceListNewSize == consequenceListRealmList.size()) {
            for (int i = 0; i < consequenceListNewSize; i++) {
                FollowUpTemplateConsequence consequenceListItem = consequenceListList.get(i);
                FollowUpTemplateConsequence cacheconsequenceList = (FollowUpTemplateConsequence) cache.get(consequenceListItem);
                if (cacheconsequenceList != null) {
                    consequenceListRealmList.set(i, cacheconsequenceList);
                } else {
                    consequenceListRealmList.set(i, com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.copyOrUpdate(realm, consequenceListItem, true, cache));
                }
            }
        } else {
            consequenceListRealmList.clear();
            if (consequenceListList != null) {
                for (int i = 0; i < consequenceListNewSize; i++) {
                    FollowUpTemplateConsequence consequenceListItem = consequenceListList.get(i);
                    FollowUpTemplateConsequence cacheconsequenceList = (FollowUpTemplateConsequence) cache.get(consequenceListItem);
                    if (cacheconsequenceList != null) {
                        consequenceListRealmList.add(cacheconsequenceList);
                    } else {
                        consequenceListRealmList.add(com_ixlavio_scolarit_coba_model_FollowUpTemplateConsequenceRealmProxy.copyOrUpdate(realm, consequenceListItem, true, cache));
                    }
                }
            }
        }
        // These fields are always overwritten, even when newObject still holds its Java field
        // defaults.
        realmObjectTarget.realmSet$consequenceDisplayed(realmObjectSource.realmGet$consequenceDisplayed());
        realmObjectTarget.realmSet$minPoints(realmObjectSource.realmGet$minPoints());
        realmObjectTarget.realmSet$maxPoints(realmObjectSource.realmGet$maxPoints());
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the index into the low bits. Row 5 contributes 5, and row 2^32
        // contributes (2^32 ^ 1) cast to int, which is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy aFollowUpTemplate = (com_ixlavio_scolarit_coba_model_FollowUpTemplateRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFollowUpTemplate.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFollowUpTemplate.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aFollowUpTemplate.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
