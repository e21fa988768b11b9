/*
 * Holds a parcelable request made of location settings, a list of ClientIdentity items and an
 * optional tag, and writes them as safe-parcel fields 1 to 3. LocationBatchRequestCreator reads
 * them back and falls back to the two static defaults declared here when a field is absent.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public final class LocationBatchRequest extends AbstractSafeParcelable {
   /**
    * Shared defaults that the creator starts from, so a parcel missing field 1 or 2 still yields
    * non-null settings or items.
    */
   static final List<ClientIdentity> emptyList = Collections.emptyList();
   static final LocationSettings defaultInstance = new LocationSettings();
   public static final Parcelable.Creator<LocationBatchRequest> CREATOR = new LocationBatchRequestCreator();
   private LocationSettings settings;
   private List<ClientIdentity> items;
   private String tag;

   LocationBatchRequest(LocationSettings settings, List<ClientIdentity> items, String tag) {
      this.settings = settings;
      this.items = items;
      this.tag = tag;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof LocationBatchRequest)) {
         return false;
      } else {
         LocationBatchRequest that = (LocationBatchRequest)other;
         return Objects.equal(this.settings, that.settings) && Objects.equal(this.items, that.items) && Objects.equal(this.tag, that.tag);
      }
   }

   /**
    * The hash uses settings alone; objects that are equal also have equal settings, so equal
    * objects get the same hash.
    */
   @Override
   public final int hashCode() {
      return this.settings.hashCode();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Field ids 1 to 3 written here must match the ids the creator checks for.
      int header = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeParcelable(parcel, 1, this.settings, flags, false);
      ParcelWriter.writeTypedList(parcel, 2, this.items, false);
      ParcelWriter.writeString(parcel, 3, this.tag, false);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
