/*
 * Rebuilds SignInAccountResponse objects from a Parcel in the safe-parcel layout. It reads the
 * object header to find the end position, then reads tagged fields until the parcel reaches it.
 * Field 1 is the version code, 2 a ConnectionResult and 3 a BinderRequest. Missing fields keep 0
 * or null.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator{

	public SignInResultCreator() {}


	@Override
	public Object[] newArray(int i)
	{
		return new SignInAccountResponse[i];
	}

	@Override
	public Object createFromParcel(Parcel parcel)
	{
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		ConnectionResult connectionResult = null;
		BinderRequest binderRequest = null;
		while(parcel.dataPosition() < end){
			int header = SafeParcelReader.readHeader(parcel);
			switch(SafeParcelReader.getFieldId(header)){
				// Unknown field ids are skipped, so a parcel with extra fields still reads.
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					break;

				case 1:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;

				case 2:
					connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
					break;

				case 3:
					binderRequest = SafeParcelReader.createParcelable(parcel, header, BinderRequest.CREATOR);
					break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new SignInAccountResponse(versionCode, connectionResult, binderRequest);
	}

}
