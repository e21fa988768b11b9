// Stand-in for Play services' measurement database (zzx: the SQLite store of apps, raw events, bundles, user properties and conditional properties); compile-only, keeps nothing: queries find no rows.
package android.app;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the transaction calls touch SQLite, using an in-memory database that getWritableDatabase
 * creates on first use and reuses after that. performInitialize reports false, and single-record
 * lookups give null. List queries return fresh empty lists, counters return 0 and getMinRowId
 * returns -1. insertUploadBundle, insertRawEvent and the add methods report false.
 */
public class MeasurementDatabase extends UploadComponent {
    private SQLiteDatabase database;

    MeasurementDatabase(UploadController uploader) {
        super(uploader);
    }

    @Override
    protected boolean performInitialize() {
        return false;
    }

    public final void assertInitialized() {
        checkInitialized();
    }

    public SQLiteDatabase getWritableDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
        }
        return database;
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    public void resetState() {
    }

    public AppMetadata getAppRecord(String appId) {
        return null;
    }

    public void insertAppRecord(AppMetadata record) {
    }

    public byte[] getRemoteConfig(String appId) {
        return null;
    }

    public void storeConfigRules(String appId, ConfigRule[] rules) {
    }

    public boolean addUserProperty(UserProperty property) {
        return false;
    }

    public UserProperty getUserProperty(String appId, String name) {
        return null;
    }

    public List<UserProperty> getUserProperties(String appId) {
        return new ArrayList<UserProperty>();
    }

    public List<UserProperty> getUserProperties(String appId, String origin, String name) {
        return new ArrayList<UserProperty>();
    }

    public void removeUserProperty(String appId, String name) {
    }

    public void deactivateUserProperty(String appId, String name) {
    }

    public boolean addConditionalProperty(ConditionalPropertyParcel property) {
        return false;
    }

    public ConditionalPropertyParcel getConditionalProperty(String appId, String name) {
        return null;
    }

    public List<ConditionalPropertyParcel> getConditionalProperties(String appId, String origin, String name) {
        return new ArrayList<ConditionalPropertyParcel>();
    }

    public List<ConditionalPropertyParcel> queryConditional(String selection, String[] selectionArgs) {
        return new ArrayList<ConditionalPropertyParcel>();
    }

    public EventAggregate getEventAggregate(String appId, String name) {
        return null;
    }

    public void upsertEventAggregate(EventAggregate aggregate) {
    }

    public EventCounts getEventCounts(long day, String appId, boolean countEvents, boolean countPublic, boolean countConversions,
            boolean countErrors, boolean countRealtime) {
        return new EventCounts();
    }

    public long getEventNameCount(String appId) {
        return 0L;
    }

    public long getCounter(String appId, String name) {
        return 0L;
    }

    public long pruneStaleEvents(String appId) {
        return 0L;
    }

    public long insertBatch(MeasurementProto.UploadBatch batch) throws IOException {
        return 0L;
    }

    public boolean insertUploadBundle(MeasurementProto.UploadBatch batch, boolean realtime) {
        return false;
    }

    public boolean insertRawEvent(EventRecord event, long metadataRowId, boolean realtime) {
        return false;
    }

    public List<Pair<MeasurementProto.UploadBatch, Long>> getUploadBundles(String appId, int maxBundles, int maxBundleSize) {
        return new ArrayList<Pair<MeasurementProto.UploadBatch, Long>>();
    }

    public void incrementRetryCount(List<Long> rowIds) {
    }

    public String getPendingAppId() {
        return null;
    }

    public String getStaleAppId(long before) {
        return null;
    }

    public long getMinRowId() {
        return -1L;
    }

    public long getLastQueuedTimestamp() {
        return 0L;
    }

    public long getLastRawEventTimestamp() {
        return 0L;
    }

    public boolean hasQueuedBundles() {
        return false;
    }

    public boolean hasQueuedRealtimeBundles() {
        return false;
    }

    public boolean hasRealtimeRawEvents() {
        return false;
    }
}
