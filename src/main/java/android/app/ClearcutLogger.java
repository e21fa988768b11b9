/*
 * Collects single log events and hands them to an uploader. A logger captures these once, at
 * construction: its package name, version code, log source name, upload account, clock, filter and
 * uploader. Each newLogEvent call returns an inner builder that snapshots the logger's source,
 * tier and account fields and timestamps the event. The builder's log method wraps that snapshot
 * and the event in a LogEventParcelable. It asks the filter whether to keep the event and passes
 * it to the uploader only if the filter agrees. A builder may be logged once.
 */
package android.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

import javax.annotation.Nullable;

public final class ClearcutLogger {
    private static final Api.ClientKey<ClearcutLoggerClient> CLIENT_KEY;
    private static final Api.ClientBuilder<ClearcutLoggerClient, Object> CLIENT_BUILDER;
    @Deprecated
    public static final Api<Object> API;
    private static final ExperimentTokens[] EMPTY_EXPERIMENT_TOKENS_PARCELABLES;
    private static final String[] EMPTY_MENDEL_PACKAGES;
    private static final byte[][] EMPTY_EXPERIMENT_TOKENS;
    private final Context context;
    private final Clock timeProvider;
    private final String packageName;
    private final int versionCode;
    /**
     * Starts at -1 and is copied into each new builder; no method in this class assigns it after
     * construction.
     */
    private int logSource;
    private FeatureRegistry.LogConfig.QosTier qosTier;
    private String logSourceName;
    private String uploadAccountName;
    private String loggingId;
    private ExperimentState experimentState;
    private final LogEventFilter eventFilter;
    private final EventUploader eventUploader;
    private final boolean isAnonymous;
    
    /**
     * Derives the package name and version code from the context. Being anonymous and having an
     * upload account are mutually exclusive, so an anonymous logger with a non-null account is
     * rejected by the precondition check at the end.
     */
    private ClearcutLogger(final Context context, final int logSource, final String logSourceName, final String uploadAccountName, final String loggingId, final boolean isAnonymous, final EventUploader eventUploader, final Clock timeProvider, final ExperimentState experimentState, final LogEventFilter eventFilter) {
        this.logSource = -1;
        this.context = context;
        this.packageName = context.getPackageName();
        this.versionCode = getVersionCode(this.context);
        this.logSource = -1;
        this.logSourceName = logSourceName;
        this.uploadAccountName = uploadAccountName;
        this.loggingId = null;
        this.isAnonymous = isAnonymous;
        this.eventUploader = eventUploader;
        this.timeProvider = timeProvider;
        this.experimentState = new ExperimentState();
        this.qosTier = FeatureRegistry.LogConfig.QosTier.DEFAULT;
        this.eventFilter = eventFilter;
        if (isAnonymous) {
            Preconditions.checkArgument(uploadAccountName == null, "can't be anonymous with an upload account");
        }
    }
    
    /**
     * Public entry point. It gives a non-anonymous logger with source -1, no logging id, the
     * default clock, a filter built from the context and an uploader from EventUploaders. Because
     * the logger is never anonymous here, the anonymous/account check never applies.
     */
    public ClearcutLogger(final Context context, final String logSourceName, @Nullable final String uploadAccountName) {
        this(context, -1, logSourceName, uploadAccountName, null, false, EventUploaders.create(context), DefaultClock.getInstance(), null, new DefaultLogEventFilter(context));
    }
    
    /**
     * Reads the version code of the app's own package. If the package manager cannot find it, the
     * failure is logged and 0 is returned instead of throwing.
     */
    private static int getVersionCode(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException ex) {
            Log.wtf("ClearcutLogger", "This can't happen.", ex);
            return 0;
        }
    }
    
    /**
     * Unboxes a list into a primitive array of the same order and length: null gives null, an
     * empty list gives a zero-length array, and [3, 5] gives {3, 5}.
     */
    private static int[] toIntArray(final ArrayList<Integer> list) {
        if (list == null) {
            return null;
        }
        final int[] result = new int[list.size()];
        final Iterator<Integer> iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            result[index] = iterator.next();
            ++index;
        }
        return result;
    }
    
    /**
     * Each call makes a fresh builder; a null sourceBytes leaves the event's source bytes as the
     * LogEvent created them.
     */
    public final LogEventBuilder newLogEvent(@Nullable final byte[] sourceBytes) {
        return new LogEventBuilder(sourceBytes);
    }
    
    static {
        // API is built from the client builder and key, so both must be assigned before it in this
        // block; reordering would pass nulls into the API.
        CLIENT_KEY = new Api.ClientKey<ClearcutLoggerClient>();
        CLIENT_BUILDER = new ClientFactory();
        API = new Api<Object>("ClearcutLogger.API", ClearcutLogger.CLIENT_BUILDER, ClearcutLogger.CLIENT_KEY);
        EMPTY_EXPERIMENT_TOKENS_PARCELABLES = new ExperimentTokens[0];
        EMPTY_MENDEL_PACKAGES = new String[0];
        EMPTY_EXPERIMENT_TOKENS = new byte[0][];
    }
    
    /**
     * Single-use builder for one event, bound to its enclosing logger. The per-event source, tier
     * and account fields are copied from the logger when the builder is made, so later changes to
     * the logger don't reach an existing builder.
     */
    public class LogEventBuilder
    {
        private final LogEvent logEvent;
        private final BytesProvider extensionProducer;
        private boolean addPhenotypeExperimentTokens;
        private ArrayList<Integer> testCodes;
        private ArrayList<String> mendelPackages;
        private boolean built;
        private int logSource;
        private String logSourceName;
        private FeatureRegistry.LogConfig.QosTier qosTier;
        private String uploadAccountName;
        private String loggingId;
        private ArrayList<Integer> experimentIds;
        private ArrayList<ExperimentTokens> experimentTokensParcelables;
        private ArrayList<byte[]> experimentTokens;
        
        private LogEventBuilder(final byte[] sourceBytes) {
            this(sourceBytes, null);
        }
        
        private LogEventBuilder(final byte[] sourceBytes, final BytesProvider extensionProducer) {
            this.addPhenotypeExperimentTokens = true;
            this.built = false;
            this.logSource = ClearcutLogger.this.logSource;
            this.logSourceName = ClearcutLogger.this.logSourceName;
            this.qosTier = ClearcutLogger.this.qosTier;
            this.testCodes = null;
            this.mendelPackages = null;
            this.experimentIds = null;
            this.experimentTokensParcelables = null;
            this.experimentTokens = null;
            this.uploadAccountName = ClearcutLogger.this.uploadAccountName;
            this.loggingId = null;
            this.logEvent = new LogEvent();
            // Test mode, wall-clock time and elapsed realtime are all taken when the builder is
            // created, not when log is called.
            this.logEvent.testMode = TestModeDetector.isTestMode(ClearcutLogger.this.context);
            this.logEvent.clientTimeMillis = ClearcutLogger.this.timeProvider.currentTimeMillis();
            this.logEvent.elapsedTimeMillis = ClearcutLogger.this.timeProvider.elapsedRealtime();
            final ExperimentState experimentState = ClearcutLogger.this.experimentState;
            final long clientTimeMillis = this.logEvent.clientTimeMillis;
            // Offset of the default time zone at the event time, in seconds.
            this.logEvent.flushTimeoutMs = TimeZone.getDefault().getOffset(clientTimeMillis) / 1000;
            if (sourceBytes != null) {
                this.logEvent.sourceBytes = sourceBytes;
            }
            this.extensionProducer = null;
        }
        
        public LogEventBuilder setEventCode(final int eventCode) {
            this.logEvent.eventCode = eventCode;
            return this;
        }
        
        /**
         * Marks the builder built before doing any work, so a second call throws
         * IllegalStateException even if the first call failed part way.
         */
        public void log() {
            if (this.built) {
                throw new IllegalStateException("do not reuse LogEventBuilder");
            }
            this.built = true;
            final LoggerContext loggerContext = new LoggerContext(ClearcutLogger.this.packageName, ClearcutLogger.this.versionCode, this.logSource, this.logSourceName, this.uploadAccountName, this.loggingId, ClearcutLogger.this.isAnonymous, this.qosTier);
            // Only the test-code and experiment-id lists are converted here; a list that was never
            // filled stays null in the parcelable rather than becoming an empty array.
            final LogEventParcelable logEventParcelable = new LogEventParcelable(loggerContext, this.logEvent, null, null, toIntArray(this.testCodes), null, toIntArray(this.experimentIds), null, null, this.addPhenotypeExperimentTokens);
            // Only events the filter accepts reach the uploader; for a rejected event nothing is
            // uploaded and only an immediate pending result is created.
            if (ClearcutLogger.this.eventFilter.shouldLog(logEventParcelable)) {
                ClearcutLogger.this.eventUploader.upload(logEventParcelable);
            }
            else {
                PendingResults.immediatePendingResult(Status.aPx, null);
            }
        }
    }
    
    /**
     * Decides, per event, whether log passes it to the uploader.
     */
    public interface LogEventFilter
    {
        boolean shouldLog(final LogEventParcelable logEvent);
    }
    
    public static final class ExperimentState
    {
    }
    
    public interface BytesProvider
    {
        byte[] getBytes();
    }
}
