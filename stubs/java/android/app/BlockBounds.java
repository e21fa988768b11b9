// Stand-in for the Play-services vision text bounding box parcel (BoundingBoxParcel): position,
// size and rotation of one recognized text block.
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public class BlockBounds implements Parcelable {

  public static final Parcelable.Creator<BlockBounds> CREATOR = new Parcelable.Creator<BlockBounds>() {
    @Override
    public BlockBounds createFromParcel(Parcel in) {
      return new BlockBounds(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readFloat());
    }

    @Override
    public BlockBounds[] newArray(int size) {
      return new BlockBounds[size];
    }
  };

  public final int left;
  public final int top;
  public final int width;
  public final int height;
  public final float rotationDegrees;

  public BlockBounds(int left, int top, int width, int height, float rotationDegrees) {
    this.left = left;
    this.top = top;
    this.width = width;
    this.height = height;
    this.rotationDegrees = rotationDegrees;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(left);
    out.writeInt(top);
    out.writeInt(width);
    out.writeInt(height);
    out.writeFloat(rotationDegrees);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
