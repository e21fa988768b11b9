/*
 * Rebuilds a LogEventParcelable from a parcel written by its writeToParcel. It validates the
 * object header to get the end position, then loops over field headers until that position. Each
 * known id from 2 to 9 is stored in a local and unknown ids are skipped. Finally it checks that
 * the position reached the end before calling the package constructor.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LogEventParcelableCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults to true when field 8 is absent, while every other field stays null.
        boolean addPhenotypeExperimentTokens = true;
        ExperimentTokens[] experimentTokensParcelables = null;
        byte[][] experimentTokens = null;
        int[] experimentIds = null;
        String[] mendelPackages = null;
        int[] testCodes = null;
        byte[] logEventBytes = null;
        LoggerContext loggerContext = null;
        // If an id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2: {
                    // Nested parcelable read through LoggerContext's own creator.
                    loggerContext = SafeParcelReader.createParcelable(parcel, header, LoggerContext.CREATOR);
                    continue;
                }
                case 3: {
                    logEventBytes = SafeParcelReader.createByteArray(parcel, header);
                    continue;
                }
                case 4: {
                    testCodes = SafeParcelReader.createIntArray(parcel, header);
                    continue;
                }
                case 5: {
                    mendelPackages = SafeParcelReader.createStringArray(parcel, header);
                    continue;
                }
                case 6: {
                    experimentIds = SafeParcelReader.createIntArray(parcel, header);
                    continue;
                }
                case 7: {
                    experimentTokens = SafeParcelReader.createByteArrayArray(parcel, header);
                    continue;
                }
                case 8: {
                    addPhenotypeExperimentTokens = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 9: {
                    // Typed array built through the ExperimentTokens creator.
                    experimentTokensParcelables = SafeParcelReader.createTypedArray(parcel, header, ExperimentTokens.CREATOR);
                    continue;
                }
            }
        }
        // Verifies the reads stopped exactly at the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LogEventParcelable(loggerContext, logEventBytes, testCodes, mendelPackages, experimentIds, experimentTokens, addPhenotypeExperimentTokens, experimentTokensParcelables);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new LogEventParcelable[size];
    }
}
