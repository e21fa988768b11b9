/*
 * Rebuilds a UserAttributeParcel from a Parcel written in the safe-parcel layout: it reads the
 * object header to learn where the object ends, then reads tagged fields in any order until that
 * position, keeping the last value seen for each field id. Fields that never appear keep their
 * defaults, so absent boxed values stay null and absent version and timestamp stay zero.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataRecordCreator implements Parcelable.Creator {
   @Override
	public final Object[] newArray(int size) {
		// Created as a UserAttributeParcel array, so callers can cast the result to that type.
		return new UserAttributeParcel[size];
	}

   @Override
	public final Object createFromParcel(Parcel in) {
		int securityFlags = SafeParcelReader.validateObjectHeader(in);
		String category = null;
		Long longVal = null;
		Float floatVal = null;
		String stringVal = null;
		String name = null;
		Double doubleVal = null;
		long timestamp = 0L;
		int version = 0;

      // The header value is the end offset of this object, not a count of fields.
      while(in.dataPosition() < securityFlags) {
         int propertyWord = SafeParcelReader.readHeader(in);
         switch(SafeParcelReader.getFieldId(propertyWord)) {
         case 1:
        	 version = SafeParcelReader.readInt(in, propertyWord);
        	 break;
         case 2:
        	 category = SafeParcelReader.createString(in, propertyWord);
        	 break;
         case 3:
        	 timestamp = SafeParcelReader.readLong(in, propertyWord);
        	 break;
         case 4:
        	 longVal = SafeParcelReader.readLongObject(in, propertyWord);
        	 break;
         case 5:
        	 floatVal = SafeParcelReader.readFloatObject(in, propertyWord);
        	 break;
         case 6:
        	 name = SafeParcelReader.createString(in, propertyWord);
        	 break;
         case 7:
        	 stringVal = SafeParcelReader.createString(in, propertyWord);
        	 break;
         case 8:
        	 doubleVal = SafeParcelReader.readDoubleObject(in, propertyWord);
        	 break;
         default:
        	 // Unknown ids are skipped by their stated size, so a parcel carrying extra fields
        	 // still parses.
        	 SafeParcelReader.skipUnknownField(in, propertyWord);
         }
      }

      SafeParcelReader.ensureAtEnd(in, securityFlags);
      return new UserAttributeParcel(version, category, timestamp, longVal, floatVal, name, stringVal, doubleVal);
   }
}
