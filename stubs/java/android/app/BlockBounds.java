// Stand-in for the Play-services vision text bounding box parcel (BoundingBoxParcel) as its callers name it: the
// in-tree bww (position, size and rotation of one recognized text block, a safe parcel read by bwx).
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public class BlockBounds extends bww {

  public static final Parcelable.Creator<BlockBounds> CREATOR = new Parcelable.Creator<BlockBounds>() {
    @Override
    public BlockBounds createFromParcel(Parcel in) {
      bww bounds = (bww) new bwx().createFromParcel(in);
      return new BlockBounds(bounds.left, bounds.top, bounds.width, bounds.height, bounds.rotationDegrees);
    }

    @Override
    public BlockBounds[] newArray(int size) {
      return new BlockBounds[size];
    }
  };

  public BlockBounds(int left, int top, int width, int height, float rotationDegrees) {
    super(left, top, width, height, rotationDegrees);
  }
}
