/*
 * Carries one log event, with its logger context and experiment data, from the logger to the
 * uploader and across a parcel. It is built in two ways: the public constructor keeps the LogEvent
 * object from a builder, while the package constructor, used by LogEventParcelableCreator, keeps
 * raw event bytes read from a parcel. writeToParcel writes fields 2 to 9 and the creator reads the
 * same ids, so those numbers must stay in step. The LogEvent object and the byte providers are not
 * written, so they don't survive a parcel round trip.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LogEventParcelable extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<LogEventParcelable> CREATOR;
    public LoggerContext clientInfo;
    /**
     * The builder constructor leaves this null; the parcel constructor fills it from field 3.
     */
    public byte[] logEventBytes;
    private int[] testCodes;
    public final LogEvent logEventInfo;
    public final ClearcutLogger.BytesProvider extensionProducer;
    public final ClearcutLogger.BytesProvider veProducer;
    private String[] mendelPackages;
    private int[] experimentIds;
    private byte[][] experimentTokens;
    private ExperimentTokens[] experimentTokensParcelables;
    private boolean addPhenotypeExperimentTokens;
    
    /**
     * Used by LogEventBuilder.log; it stores the context, event object, extension producer, test
     * codes, experiment ids and flag as given.
     */
    public LogEventParcelable(final LoggerContext clientInfo, final LogEvent logEventInfo, final ClearcutLogger.BytesProvider extensionProducer, final ClearcutLogger.BytesProvider veProducer, final int[] testCodes, final String[] mendelPackages, final int[] experimentIds, final byte[][] experimentTokens, final ExperimentTokens[] experimentTokensParcelables, final boolean addPhenotypeExperimentTokens) {
        this.clientInfo = clientInfo;
        this.logEventInfo = logEventInfo;
        this.extensionProducer = extensionProducer;
        this.veProducer = null;
        this.testCodes = testCodes;
        this.mendelPackages = null;
        this.experimentIds = experimentIds;
        this.experimentTokens = null;
        this.experimentTokensParcelables = null;
        this.addPhenotypeExperimentTokens = addPhenotypeExperimentTokens;
    }
    
    /**
     * Used when reading from a parcel: the event is only available as bytes, so logEventInfo and
     * both producers are null.
     */
    LogEventParcelable(final LoggerContext clientInfo, final byte[] logEventBytes, final int[] testCodes, final String[] mendelPackages, final int[] experimentIds, final byte[][] experimentTokens, final boolean addPhenotypeExperimentTokens, final ExperimentTokens[] experimentTokensParcelables) {
        this.clientInfo = clientInfo;
        this.logEventBytes = logEventBytes;
        this.testCodes = testCodes;
        this.mendelPackages = mendelPackages;
        this.logEventInfo = null;
        this.extensionProducer = null;
        this.veProducer = null;
        this.experimentIds = experimentIds;
        this.experimentTokens = experimentTokens;
        this.experimentTokensParcelables = experimentTokensParcelables;
        this.addPhenotypeExperimentTokens = addPhenotypeExperimentTokens;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Arrays compare by content, and the byte-array array uses deepEquals so token bytes are
        // compared rather than references. hashCode below uses the matching content hashes, so
        // equal objects hash equally.
        return this == o || (o instanceof LogEventParcelable && Objects.equal(this.clientInfo, ((LogEventParcelable)o).clientInfo) && Arrays.equals(this.logEventBytes, ((LogEventParcelable)o).logEventBytes) && Arrays.equals(this.testCodes, ((LogEventParcelable)o).testCodes) && Arrays.equals(this.mendelPackages, ((LogEventParcelable)o).mendelPackages) && Objects.equal(this.logEventInfo, ((LogEventParcelable)o).logEventInfo) && Objects.equal(this.extensionProducer, ((LogEventParcelable)o).extensionProducer) && Objects.equal(this.veProducer, ((LogEventParcelable)o).veProducer) && Arrays.equals(this.experimentIds, ((LogEventParcelable)o).experimentIds) && Arrays.deepEquals(this.experimentTokens, ((LogEventParcelable)o).experimentTokens) && Arrays.equals(this.experimentTokensParcelables, ((LogEventParcelable)o).experimentTokensParcelables) && this.addPhenotypeExperimentTokens == ((LogEventParcelable)o).addPhenotypeExperimentTokens);
    }
    
    @Override
    public final int hashCode() {
        return Objects.hashCode(this.clientInfo, Arrays.hashCode(this.logEventBytes), Arrays.hashCode(this.testCodes), Arrays.hashCode(this.mendelPackages), this.logEventInfo, this.extensionProducer, this.veProducer, Arrays.hashCode(this.experimentIds), Arrays.deepHashCode(this.experimentTokens), Arrays.hashCode(this.experimentTokensParcelables), this.addPhenotypeExperimentTokens);
    }
    
    @Override
    public final String toString() {
        // Event bytes are shown as a string decoded with the platform default charset. Experiment
        // tokens print as array references because Arrays.toString does not descend into nested
        // arrays.
        return new StringBuilder("LogEventParcelable[").append(this.clientInfo).append(", LogEventBytes: ").append((this.logEventBytes == null) ? null : new String(this.logEventBytes)).append(", TestCodes: ").append(Arrays.toString(this.testCodes)).append(", MendelPackages: ").append(Arrays.toString(this.mendelPackages)).append(", LogEvent: ").append(this.logEventInfo).append(", ExtensionProducer: ").append(this.extensionProducer).append(", VeProducer: ").append(this.veProducer).append(", ExperimentIDs: ").append(Arrays.toString(this.experimentIds)).append(", ExperimentTokens: ").append(Arrays.toString(this.experimentTokens)).append(", ExperimentTokensParcelables: ").append(Arrays.toString(this.experimentTokensParcelables)).append(", AddPhenotypeExperimentTokens: ").append(this.addPhenotypeExperimentTokens).append("]").toString();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Field ids here must match the cases in LogEventParcelableCreator; id 1 is not used.
        final int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 2, this.clientInfo, flags, false);
        ParcelWriter.writeByteArray(parcel, 3, this.logEventBytes, false);
        ParcelWriter.writeIntArray(parcel, 4, this.testCodes, false);
        ParcelWriter.writeStringArray(parcel, 5, this.mendelPackages, false);
        ParcelWriter.writeIntArray(parcel, 6, this.experimentIds, false);
        ParcelWriter.writeByteArrayArray(parcel, 7, this.experimentTokens, false);
        ParcelWriter.writeBoolean(parcel, 8, this.addPhenotypeExperimentTokens);
        ParcelWriter.writeTypedArray(parcel, 9, this.experimentTokensParcelables, flags, false);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
    
    static {
        // Creator used to rebuild instances from a parcel, including when a parcel nests this
        // type.
        CREATOR = new LogEventParcelableCreator();
    }
}
