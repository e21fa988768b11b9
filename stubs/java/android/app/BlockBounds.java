// Stand-in for the Play-services vision text bounding box parcel (BoundingBoxParcel) as its callers name it: the
// in-tree BoundingBoxParcel (position, size and rotation of one recognized text block, a safe parcel read by BoundingBoxParcelCreator).
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public class BlockBounds extends BoundingBoxParcel {

  public static final Parcelable.Creator<BlockBounds> CREATOR = new Parcelable.Creator<BlockBounds>() {
    @Override
    public BlockBounds createFromParcel(Parcel in) {
      BoundingBoxParcel bounds = (BoundingBoxParcel) new BoundingBoxParcelCreator().createFromParcel(in);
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
