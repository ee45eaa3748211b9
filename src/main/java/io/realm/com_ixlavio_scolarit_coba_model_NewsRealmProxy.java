/*
 * Maps the News model onto a Realm table of seven columns, with the string column "key" as its
 * primary key. NewsColumnInfo looks up each column index in the open schema, and the proxy's
 * getters and setters read and write the row held in its ProxyState, checking the Realm before
 * each access. The static methods move data into the table from a JSONObject, from a streamed
 * JsonReader, by copying an unmanaged News (copyOrUpdate, copy, update), or by writing rows
 * directly through native table calls (insert, insertOrUpdate); createDetachedCopy moves data back
 * out into a plain News. A proxy is bound to a row by setting the thread-local
 * BaseRealm.objectContext, constructing the proxy, then clearing the context in a finally block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixlavio.scolarit.coba.model.News;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class com_ixlavio_scolarit_coba_model_NewsRealmProxy extends News
    implements RealmObjectProxy, com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface {

    /**
     * Holds the column index of each News field for one opened schema, so the accessors never look
     * columns up by name on each read or write.
     */
    static final class NewsColumnInfo extends ColumnInfo
    {
        /**
         * Each index is found by name in the schema constructor below, so it holds whatever
         * position the opened file gives that column, not a fixed slot.
         */
        long keyIndex;
        long dateIndex;
        long titleEventIndex;
        long descriptionEventIndex;
        long urlPhotoEventIndex;
        long urlLinkEventIndex;
        long seenIndex;

        NewsColumnInfo(OsSchemaInfo schemaInfo)
        {
            // Seven is the number of columns this info tracks, one per index field below.
            super(7);
            // The "News" lookup must use the same class name as createExpectedObjectSchemaInfo and
            // ClassNameHelper, or the schema lookup finds a different table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("News");
            // The first name is the Java field and the second the stored column; they are the same
            // for every News column.
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.titleEventIndex = addColumnDetails("titleEvent", "titleEvent", objectSchemaInfo);
            this.descriptionEventIndex = addColumnDetails("descriptionEvent", "descriptionEvent", objectSchemaInfo);
            this.urlPhotoEventIndex = addColumnDetails("urlPhotoEvent", "urlPhotoEvent", objectSchemaInfo);
            this.urlLinkEventIndex = addColumnDetails("urlLinkEvent", "urlLinkEvent", objectSchemaInfo);
            this.seenIndex = addColumnDetails("seen", "seen", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class copies its own state, then
         * copy(src, this) fills in the seven News indexes.
         */
        NewsColumnInfo(ColumnInfo src, boolean mutable)
        {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new NewsColumnInfo with the same indexes, with mutable passed through to the
         * base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutate)
        {
            return new NewsColumnInfo(this, mutate);
        }

        /**
         * Both arguments must be NewsColumnInfo instances, or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst)
        {
            final NewsColumnInfo src = (NewsColumnInfo) rawSrc;
            final NewsColumnInfo dst = (NewsColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
            dst.dateIndex = src.dateIndex;
            dst.titleEventIndex = src.titleEventIndex;
            dst.descriptionEventIndex = src.descriptionEventIndex;
            dst.urlPhotoEventIndex = src.urlPhotoEventIndex;
            dst.urlLinkEventIndex = src.urlLinkEventIndex;
            dst.seenIndex = src.seenIndex;
        }
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them from the thread-local
     * object context.
     */
    private NewsColumnInfo columnInfo;
    private ProxyState<News> proxyState;

    /**
     * proxyState must already be set when this body runs, through realm$injectObjectContext
     * reading the context that callers such as createOrUpdateUsingJsonObject set just before
     * constructing the proxy.
     */
    com_ixlavio_scolarit_coba_model_NewsRealmProxy()
    {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row and column info in the current thread's object context;
     * it returns at once if proxyState is already set, so repeat calls never rebind the proxy.
     */
    @Override
    public void realm$injectObjectContext()
    {
        if (this.proxyState != null)
        {
            return;
        }

        // The context is thread-local, so it only carries what was set on this thread just before
        // the proxy was created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NewsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<News>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag and exclude list decide what the setters do while construction
        // is still running.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter calls checkIfValid before touching the row, so an unusable Realm is reported
     * before any value is read.
     */
    public String realmGet$key()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * The primary key cannot be changed through the proxy; the key is written only when
     * createObjectInternal creates the row.
     */
    public void realmSet$key(String value)
    {
        // Writes made while the object is being built are dropped, because the row already has its
        // key.
        if (proxyState.isUnderConstruction())
        {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Once construction has finished this always throws, which is why copy and update skip the
        // key column.
        throw new io.realm.exceptions.RealmException("Primary key field 'key' cannot be changed after object was created.");
    }

    public String realmGet$date()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateIndex);
    }

    /**
     * Setters follow three paths: during construction they write only if default values are
     * accepted; after construction they check the Realm and write through the row, with null
     * stored as a null cell.
     */
    public void realmSet$date(String value)
    {
        if (proxyState.isUnderConstruction())
        {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null)
            {
                // The construction-time write goes through the table by row index with a final
                // true argument, unlike the row-level writes used after construction.
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Normal path once construction is done: check the Realm, then store the value or a null
        // in the date column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.dateIndex, value);
        }
    }

    public String realmGet$titleEvent()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleEventIndex);
    }

    /**
     * Same three paths as realmSet$date, applied to the titleEvent column.
     */
    public void realmSet$titleEvent(String value)
    {
        if (proxyState.isUnderConstruction())
        {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.titleEventIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.titleEventIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.titleEventIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.titleEventIndex, value);
        }
    }

    public String realmGet$descriptionEvent()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionEventIndex);
    }

    /**
     * Same three paths as realmSet$date, applied to the descriptionEvent column.
     */
    public void realmSet$descriptionEvent(String value)
    {
        if (proxyState.isUnderConstruction())
        {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.descriptionEventIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.descriptionEventIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.descriptionEventIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.descriptionEventIndex, value);
        }
    }

    public String realmGet$urlPhotoEvent()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlPhotoEventIndex);
    }

    /**
     * Same three paths as realmSet$date, applied to the urlPhotoEvent column.
     */
    public void realmSet$urlPhotoEvent(String value)
    {
        if (proxyState.isUnderConstruction())
        {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.urlPhotoEventIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.urlPhotoEventIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.urlPhotoEventIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.urlPhotoEventIndex, value);
        }
    }

    public String realmGet$urlLinkEvent()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlLinkEventIndex);
    }

    /**
     * Same three paths as realmSet$date, applied to the urlLinkEvent column.
     */
    public void realmSet$urlLinkEvent(String value)
    {
        if (proxyState.isUnderConstruction())
        {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.urlLinkEventIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.urlLinkEventIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.urlLinkEventIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.urlLinkEventIndex, value);
        }
    }

    public boolean realmGet$seen()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.seenIndex);
    }

    /**
     * No null branch here: seen is a primitive boolean and its column is declared required in the
     * schema.
     */
    public void realmSet$seen(boolean value)
    {
        if (proxyState.isUnderConstruction())
        {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.seenIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.seenIndex, value);
    }

    /**
     * Declares the expected News table: seven persisted properties and no computed ones, in the
     * same order as the index fields.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
    {
        // flags: isPrimaryKey, isIndexed, isRequired
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("News", 7, 0);
        // Primary key and indexed but not required, so a null key is allowed and each lookup below
        // has a findFirstNull branch.
        builder.addPersistedProperty("key", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("titleEvent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("descriptionEvent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("urlPhotoEvent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("urlLinkEvent", RealmFieldType.STRING, false, false, false);
        // Only seen is required, which is why the JSON readers reject a null value for it.
        builder.addPersistedProperty("seen", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load instead of building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
    {
        return expectedObjectSchemaInfo;
    }

    public static NewsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NewsColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "News";
    }

    /**
     * The internal name must match the name used for the schema lookup and the schema builder.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "News";
    }

    /**
     * Either updates the row whose key matches json's "key" (when update is true and such a row
     * exists) or creates a new row, then copies each field that json contains.
     */
    public static News createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when rows are created here.
        final List<String> excludeFields = Collections.emptyList();
        News obj = null;
        if (update) {
            Table table = realm.getTable(News.class);
            NewsColumnInfo columnInfo = (NewsColumnInfo) realm.getSchema().getColumnInfo(News.class);
            long pkColumnKey = columnInfo.keyIndex;
            long rowIndex;
            // JSONObject.isNull is also true when "key" is absent, so in update mode a json
            // without a key looks for the row whose key is null.
            if (json.isNull("key")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("key"));
            }
            // findFirstNull and findFirstString return -1 when no row matches.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passing false for accepting default values keeps the proxy's
                    // construction-time setters from overwriting the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(News.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row had the key; a new row is then needed.
        if (obj == null) {
            // Creating a row needs the key written explicitly, so a json with no "key" at all is
            // rejected here.
            if (!json.has("key")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
            if (json.isNull("key")) {
                // A new row accepts default values, unlike the update lookup above.
                obj = (io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy) realm.createObjectInternal(News.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy) realm.createObjectInternal(News.class, json.getString("key"), true, excludeFields);
            }
        }
        final com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface objProxy = (com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) obj;
        // Fields missing from json are left as they are, while an explicit JSON null clears the
        // column; for example {"key":"a","date":null} on an existing row clears date and keeps
        // titleEvent.
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                objProxy.realmSet$date(json.getString("date"));
            }
        }
        if (json.has("titleEvent")) {
            if (json.isNull("titleEvent")) {
                objProxy.realmSet$titleEvent(null);
            } else {
                objProxy.realmSet$titleEvent(json.getString("titleEvent"));
            }
        }
        if (json.has("descriptionEvent")) {
            if (json.isNull("descriptionEvent")) {
                objProxy.realmSet$descriptionEvent(null);
            } else {
                objProxy.realmSet$descriptionEvent(json.getString("descriptionEvent"));
            }
        }
        if (json.has("urlPhotoEvent")) {
            if (json.isNull("urlPhotoEvent")) {
                objProxy.realmSet$urlPhotoEvent(null);
            } else {
                objProxy.realmSet$urlPhotoEvent(json.getString("urlPhotoEvent"));
            }
        }
        if (json.has("urlLinkEvent")) {
            if (json.isNull("urlLinkEvent")) {
                objProxy.realmSet$urlLinkEvent(null);
            } else {
                objProxy.realmSet$urlLinkEvent(json.getString("urlLinkEvent"));
            }
        }
        // By this point the row exists and earlier fields are already written; a null seen still
        // throws.
        if (json.has("seen")) {
            if (json.isNull("seen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'seen' to null.");
            } else {
                objProxy.realmSet$seen(json.getBoolean("seen"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged News, then copies it into the Realm;
     * unlike the JSONObject version it never updates an existing row.
     */
    @TargetApi(11)
    public static News createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain News rather than a proxy, so these setters only fill the object in memory and
        // the key can be set.
        News obj = new News();
        final com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface objProxy = (com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                // peek looks at the next token without consuming it, so a null token must still be
                // skipped before the null is stored.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$key(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$key(null);
                }
                // Set even when the key value is null, since a null key is allowed; only a missing
                // "key" name fails below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$date(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                }
            } else if (name.equals("titleEvent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$titleEvent(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$titleEvent(null);
                }
            } else if (name.equals("descriptionEvent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$descriptionEvent(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$descriptionEvent(null);
                }
            } else if (name.equals("urlPhotoEvent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$urlPhotoEvent(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$urlPhotoEvent(null);
                }
            } else if (name.equals("urlLinkEvent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$urlLinkEvent(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$urlLinkEvent(null);
                }
            } else if (name.equals("seen")) {
                // The null token is consumed before throwing, but the exception still stops the
                // read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'seen' to null.");
                } else {
                    objProxy.realmSet$seen(reader.nextBoolean());
                }
            } else {
                // Names that match no News field are skipped together with their whole value.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the key may appear anywhere in the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
        }
        // A duplicate key is not checked here; the outcome rests on copyToRealm.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed News for object: the object itself if it already belongs to this Realm, a
     * copy already made in this call, the existing row updated from object when update is true and
     * the key matches, or else a new row.
     */
    public static News copyOrUpdate(Realm realm, News object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // A managed object may only be copied on the thread that owns its Realm; a different
            // threadId throws.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means it is already managed here, so it is returned without copying.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one call, so an object
        // reached twice gives the same result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (News) cachedRealmObject;
        } else {
            News realmObject = null;
            // canUpdate starts as update and becomes false when no row has the key, which sends
            // the object to copy instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(News.class);
                NewsColumnInfo columnInfo = (NewsColumnInfo) realm.getSchema().getColumnInfo(News.class);
                long pkColumnKey = columnInfo.keyIndex;
                String value = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$key();
                long rowIndex;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstString(pkColumnKey, value);
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(News.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_ixlavio_scolarit_coba_model_NewsRealmProxy();
                        // The wrapper is cached before update runs, so later references to the
                        // same source object reuse it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update overwrites every non-key field of the found row; copy creates a new row with
            // object's key.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a managed row with newObject's key and copies the other six fields into it, unless
     * the cache already holds a copy.
     */
    public static News copy(Realm realm, News newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (News) cachedRealmObject;
        } else {
            // default values are not accepted here
            News realmObject = realm.createObjectInternal(News.class, ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) newObject).realmGet$key(), false, Collections.<String>emptyList());
            // The cache entry is made before fields are copied, so repeat references within the
            // same call find this copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            final com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface realmObjectSource = (com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) newObject;
            final com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface realmObjectCopy = (com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
            realmObjectCopy.realmSet$titleEvent(realmObjectSource.realmGet$titleEvent());
            realmObjectCopy.realmSet$descriptionEvent(realmObjectSource.realmGet$descriptionEvent());
            realmObjectCopy.realmSet$urlPhotoEvent(realmObjectSource.realmGet$urlPhotoEvent());
            realmObjectCopy.realmSet$urlLinkEvent(realmObjectSource.realmGet$urlLinkEvent());
            realmObjectCopy.realmSet$seen(realmObjectSource.realmGet$seen());
            return realmObject;
        }
    }

    /**
     * Writes object as a new row directly through native table calls, without building a proxy,
     * and returns its row index; a key that already exists throws.
     */
    public static long insert(Realm realm, News object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm is not written again; its own row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(News.class);
        // The native table pointer lets each column be written without a Row wrapper.
        long tableNativePtr = table.getNativePtr();
        NewsColumnInfo columnInfo = (NewsColumnInfo) realm.getSchema().getColumnInfo(News.class);
        long pkColumnKey = columnInfo.keyIndex;
        String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$key();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No row with this key: create one. Otherwise throw; for example inserting key "a" when a
        // row "a" exists fails before any field is written.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row index so the caller can map this object to its row.
        cache.put(object, rowIndex);
        String realmGet$date = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$date();
        // A null field is skipped, leaving the new row's cell as it was created.
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        }
        String realmGet$titleEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$titleEvent();
        if (realmGet$titleEvent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleEventIndex, rowIndex, realmGet$titleEvent, false);
        }
        String realmGet$descriptionEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$descriptionEvent();
        if (realmGet$descriptionEvent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionEventIndex, rowIndex, realmGet$descriptionEvent, false);
        }
        String realmGet$urlPhotoEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$urlPhotoEvent();
        if (realmGet$urlPhotoEvent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlPhotoEventIndex, rowIndex, realmGet$urlPhotoEvent, false);
        }
        String realmGet$urlLinkEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$urlLinkEvent();
        if (realmGet$urlLinkEvent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlLinkEventIndex, rowIndex, realmGet$urlLinkEvent, false);
        }
        // seen is always written, since a boolean getter cannot return null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.seenIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$seen(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the same per-object steps, but the table, native pointer and column
     * info are fetched once for all objects.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(News.class);
        long tableNativePtr = table.getNativePtr();
        NewsColumnInfo columnInfo = (NewsColumnInfo) realm.getSchema().getColumnInfo(News.class);
        long pkColumnKey = columnInfo.keyIndex;
        News object = null;
        while (objects.hasNext()) {
            object = (News) objects.next();
            // An object already in the cache, such as the same instance listed twice, is written
            // only once.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already managed here are cached with their own row index and not written.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$key();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$date = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
            }
            String realmGet$titleEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$titleEvent();
            if (realmGet$titleEvent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleEventIndex, rowIndex, realmGet$titleEvent, false);
            }
            String realmGet$descriptionEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$descriptionEvent();
            if (realmGet$descriptionEvent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionEventIndex, rowIndex, realmGet$descriptionEvent, false);
            }
            String realmGet$urlPhotoEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$urlPhotoEvent();
            if (realmGet$urlPhotoEvent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlPhotoEventIndex, rowIndex, realmGet$urlPhotoEvent, false);
            }
            String realmGet$urlLinkEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$urlLinkEvent();
            if (realmGet$urlLinkEvent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlLinkEventIndex, rowIndex, realmGet$urlLinkEvent, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.seenIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$seen(), false);
        }
    }

    /**
     * Like insert, but an existing key updates that row instead of throwing, and returns the row
     * index.
     */
    public static long insertOrUpdate(Realm realm, News object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(News.class);
        long tableNativePtr = table.getNativePtr();
        NewsColumnInfo columnInfo = (NewsColumnInfo) realm.getSchema().getColumnInfo(News.class);
        long pkColumnKey = columnInfo.keyIndex;
        String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$key();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A found row is reused, so every column below is overwritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$date = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
            // Nulls are written explicitly here: the row may be an existing one, and skipping
            // would keep its old value; for example an old date "x" becomes null when object.date
            // is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        String realmGet$titleEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$titleEvent();
        if (realmGet$titleEvent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleEventIndex, rowIndex, realmGet$titleEvent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleEventIndex, rowIndex, false);
        }
        String realmGet$descriptionEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$descriptionEvent();
        if (realmGet$descriptionEvent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionEventIndex, rowIndex, realmGet$descriptionEvent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionEventIndex, rowIndex, false);
        }
        String realmGet$urlPhotoEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$urlPhotoEvent();
        if (realmGet$urlPhotoEvent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlPhotoEventIndex, rowIndex, realmGet$urlPhotoEvent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlPhotoEventIndex, rowIndex, false);
        }
        String realmGet$urlLinkEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$urlLinkEvent();
        if (realmGet$urlLinkEvent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlLinkEventIndex, rowIndex, realmGet$urlLinkEvent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlLinkEventIndex, rowIndex, false);
        }
        // seen is written on every path, whether the row is new or existing.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.seenIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$seen(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, fetching the table and column info once for all objects.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(News.class);
        long tableNativePtr = table.getNativePtr();
        NewsColumnInfo columnInfo = (NewsColumnInfo) realm.getSchema().getColumnInfo(News.class);
        long pkColumnKey = columnInfo.keyIndex;
        News object = null;
        while (objects.hasNext()) {
            object = (News) objects.next();
            // Objects already in the cache are skipped, so each instance is written at most once
            // per call.
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already managed by this Realm are only cached with their row index, not
            // rewritten.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$key();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$date = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$date();
            if (realmGet$date != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
            }
            String realmGet$titleEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$titleEvent();
            if (realmGet$titleEvent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleEventIndex, rowIndex, realmGet$titleEvent, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleEventIndex, rowIndex, false);
            }
            String realmGet$descriptionEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$descriptionEvent();
            if (realmGet$descriptionEvent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionEventIndex, rowIndex, realmGet$descriptionEvent, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionEventIndex, rowIndex, false);
            }
            String realmGet$urlPhotoEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$urlPhotoEvent();
            if (realmGet$urlPhotoEvent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlPhotoEventIndex, rowIndex, realmGet$urlPhotoEvent, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlPhotoEventIndex, rowIndex, false);
            }
            String realmGet$urlLinkEvent = ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$urlLinkEvent();
            if (realmGet$urlLinkEvent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlLinkEventIndex, rowIndex, realmGet$urlLinkEvent, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlLinkEventIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.seenIndex, rowIndex, ((com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) object).realmGet$seen(), false);
        }
    }

    /**
     * Builds an unmanaged News holding realmObject's values; the cache records each result with
     * the smallest depth at which it was copied.
     */
    public static News createDetachedCopy(News realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit or for a null source the result is null; for example currentDepth 3
        // with maxDepth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        News unmanagedObject;
        // First visit: create the copy and cache it with its depth before filling its fields.
        if (cachedObject == null) {
            unmanagedObject = new News();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or shallower, so it is returned as is; for example
            // minDepth 1 and currentDepth 2 returns the cached copy, while currentDepth 0 refills
            // it.
            if (currentDepth >= cachedObject.minDepth) {
                return (News) cachedObject.object;
            }
            unmanagedObject = (News) cachedObject.object;
            // The shallower depth is recorded so later visits compare against it.
            cachedObject.minDepth = currentDepth;
        }
        com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface unmanagedCopy = (com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) unmanagedObject;
        com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface realmSource = (com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) realmObject;
        // The key is copied here because the target is a plain News, not a proxy, and can take a
        // key.
        unmanagedCopy.realmSet$key(realmSource.realmGet$key());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$titleEvent(realmSource.realmGet$titleEvent());
        unmanagedCopy.realmSet$descriptionEvent(realmSource.realmGet$descriptionEvent());
        unmanagedCopy.realmSet$urlPhotoEvent(realmSource.realmGet$urlPhotoEvent());
        unmanagedCopy.realmSet$urlLinkEvent(realmSource.realmGet$urlLinkEvent());
        unmanagedCopy.realmSet$seen(realmSource.realmGet$seen());
        return unmanagedObject;
    }

    /**
     * Copies newObject's non-key fields onto the managed realmObject and returns realmObject; the
     * keys already match, so the key is left alone.
     */
    static News update(Realm realm, News realmObject, News newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface realmObjectTarget = (com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) realmObject;
        com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface realmObjectSource = (com_ixlavio_scolarit_coba_model_NewsRealmProxyInterface) newObject;
        // The key setter is not called, because on a managed proxy it always throws.
        realmObjectTarget.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectTarget.realmSet$titleEvent(realmObjectSource.realmGet$titleEvent());
        realmObjectTarget.realmSet$descriptionEvent(realmObjectSource.realmGet$descriptionEvent());
        realmObjectTarget.realmSet$urlPhotoEvent(realmObjectSource.realmGet$urlPhotoEvent());
        realmObjectTarget.realmSet$urlLinkEvent(realmObjectSource.realmGet$urlLinkEvent());
        realmObjectTarget.realmSet$seen(realmObjectSource.realmGet$seen());
        return realmObject;
    }

    /**
     * Returns null until realm$injectObjectContext has run for this proxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
