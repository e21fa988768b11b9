/*
 * Value object holding a name, one direct token, five groups of byte-array tokens and one group of
 * integers, parcelled through ExperimentTokensCreator. Equality and hashing compare each group as
 * a sorted list of Base64 strings or integers, so token order inside a group does not matter but
 * duplicates do. toString prints the groups in stored order. writeToParcel writes field ids 2 to
 * 9, which the creator reads back into the same constructor slots.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Contains a set of experiment tokens. */
public class ExperimentTokens extends AbstractSafeParcelable {
  /**
   * Rebuilds instances from the field ids that writeToParcel emits.
   */
  public static final Parcelable.Creator<ExperimentTokens> CREATOR =
      new ExperimentTokensCreator();

  /**
   * The constructor stores the arrays as passed, without copying. Any of them may be null: equals
   * and hashCode treat a null group like an empty one, except directToken.
   */
  private final String name;
  private final byte[] directToken;
  private final byte[][] gaiaTokens;
  private final byte[][] pseudoTokens;
  private final byte[][] alwaysTokens;
  private final byte[][] otherTokens;
  private final int[] weakTokens;
  private final byte[][] directTokens;

  /**
   * One shared instance of each Code marker class.
   */
  private static final Code CODE_FIRST = new CodeNone();
  private static final Code CODE_SECOND = new CodeUnknown();
  private static final Code CODE_THIRD = new CodeDefault();
  private static final Code CODE_FOURTH = new CodeNotFound();
  private static final byte[][] EMPTY_BYTES = new byte[0][];
  /**
   * Uses an empty name, a null direct token, null weak and directs groups, and zero-length arrays
   * for the rest. It equals any instance with an empty name, a null direct token and null or empty
   * groups.
   */
  private static final ExperimentTokens EMPTY =
      new ExperimentTokens(
          "",
          null,
          EMPTY_BYTES,
          EMPTY_BYTES,
          EMPTY_BYTES,
          EMPTY_BYTES,
          null,
          null);

  public ExperimentTokens(
      String name,
      byte[] directToken,
      byte[][] gaiaTokens,
      byte[][] pseudoTokens,
      byte[][] alwaysTokens,
      byte[][] otherTokens,
      int[] weakTokens,
      byte[][] directTokens) {
    this.name = name;
    this.directToken = directToken;
    this.gaiaTokens = gaiaTokens;
    this.pseudoTokens = pseudoTokens;
    this.alwaysTokens = alwaysTokens;
    this.otherTokens = otherTokens;
    this.weakTokens = weakTokens;
    this.directTokens = directTokens;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ExperimentTokens) {
      ExperimentTokens experimentTokens = (ExperimentTokens) o;
      // directToken is compared byte by byte, so null and an empty array differ. The groups are
      // compared after sorting, so {a, b} equals {b, a}, while {a, a} and {a} differ because
      // duplicates are kept.
      return ObjectUtil.equals(this.name, experimentTokens.name)
          && Arrays.equals(this.directToken, experimentTokens.directToken)
          && ObjectUtil.equals(
              toSortedStrings(this.gaiaTokens), toSortedStrings(experimentTokens.gaiaTokens))
          && ObjectUtil.equals(
              toSortedStrings(this.pseudoTokens), toSortedStrings(experimentTokens.pseudoTokens))
          && ObjectUtil.equals(
              toSortedStrings(this.alwaysTokens), toSortedStrings(experimentTokens.alwaysTokens))
          && ObjectUtil.equals(
              toSortedStrings(this.otherTokens), toSortedStrings(experimentTokens.otherTokens))
          && ObjectUtil.equals(
              toSortedIntegers(this.weakTokens), toSortedIntegers(experimentTokens.weakTokens))
          && ObjectUtil.equals(
              toSortedStrings(this.directTokens), toSortedStrings(experimentTokens.directTokens));
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashes the same sorted views that equals compares, so equal objects get equal hashes.
    // Arrays.hashCode gives 0 for a null direct token and 1 for an empty one, matching the
    // distinction equals draws.
    return Arrays.hashCode(
        new Object[] {
          this.name,
          Arrays.hashCode(this.directToken),
          toSortedStrings(this.gaiaTokens),
          toSortedStrings(this.pseudoTokens),
          toSortedStrings(this.alwaysTokens),
          toSortedStrings(this.otherTokens),
          toSortedIntegers(this.weakTokens),
          toSortedStrings(this.directTokens)
        });
  }

  /**
   * Appends label=null for a null group, otherwise label=('t1', 't2') with each token
   * Base64-encoded using the same flags as toSortedStrings.
   */
  private static void appendTokens(StringBuilder sb, String label, byte[][] tokens) {
    String suffix;
    sb.append(label);
    sb.append("=");
    if (tokens == null) {
      suffix = "null";
    } else {
      sb.append("(");
      // i is 1 only before the first token, so the separator goes between tokens and an empty
      // group prints as ().
      int i = 1;
      for (byte[] token : tokens) {
        if (i == 0) {
          sb.append(", ");
        }
        sb.append("'");
        // Flag 3 combines Base64.NO_PADDING and Base64.NO_WRAP, giving single-line text without
        // trailing = signs.
        sb.append(Base64.encodeToString(token, 3));
        sb.append("'");
        i = 0;
      }
      suffix = ")";
    }
    sb.append(suffix);
  }

  /**
   * Returns an empty list for null, so a null group compares equal to a zero-length one. Otherwise
   * returns each token's Base64 text, sorted as strings.
   */
  private static List<String> toSortedStrings(byte[][] tokens) {
    if (tokens == null) {
      return Collections.emptyList();
    }
    ArrayList arrayList = new ArrayList(tokens.length);
    for (byte[] token : tokens) {
      arrayList.add(Base64.encodeToString(token, 3));
    }
    Collections.sort(arrayList);
    return arrayList;
  }

  /**
   * The integer counterpart of toSortedStrings: null yields an empty list, otherwise the boxed
   * values in ascending order.
   */
  private static List<Integer> toSortedIntegers(int[] values) {
    if (values == null) {
      return Collections.emptyList();
    }
    ArrayList arrayList = new ArrayList(values.length);
    for (int value : values) {
      arrayList.add(Integer.valueOf(value));
    }
    Collections.sort(arrayList);
    return arrayList;
  }

  @Override
  public String toString() {
    // Produces text such as ExperimentTokens('n', direct=null, GAIA=(), PSEUDO=null, ALWAYS=(),
    // OTHER=(), weak=(1, 2), directs=null), with groups in stored order rather than sorted order.
    StringBuilder sb = new StringBuilder("ExperimentTokens");
    sb.append("(");
    String name = this.name;
    String quotedName;
    if (name == null) {
      quotedName = "null";
    } else {
      quotedName = new StringBuilder(String.valueOf(name).length() + 2).append("'").append(name).append(
              "'").toString();
    }
    sb.append(quotedName);
    sb.append(", ");
    byte[] directToken = this.directToken;
    sb.append("direct");
    sb.append("=");
    if (directToken == null) {
      sb.append("null");
    } else {
      sb.append("'");
      sb.append(Base64.encodeToString(directToken, 3));
      sb.append("'");
    }
    sb.append(", ");
    appendTokens(sb, "GAIA", this.gaiaTokens);
    sb.append(", ");
    appendTokens(sb, "PSEUDO", this.pseudoTokens);
    sb.append(", ");
    appendTokens(sb, "ALWAYS", this.alwaysTokens);
    sb.append(", ");
    appendTokens(sb, "OTHER", this.otherTokens);
    sb.append(", ");
    int[] weakTokens = this.weakTokens;
    sb.append("weak");
    sb.append("=");
    if (weakTokens == null) {
      sb.append("null");
    } else {
      sb.append("(");
      int i = 1;
      for (int value : weakTokens) {
        if (i == 0) {
          sb.append(", ");
        }
        sb.append(value);
        i = 0;
      }
      sb.append(")");
    }
    sb.append(", ");
    appendTokens(sb, "directs", this.directTokens);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Field ids 2 through 9 must stay in step with the cases in
    // ExperimentTokensCreator.createFromParcel, and finishObjectHeader needs the start offset
    // returned here to close the header.
    int start = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeString(parcel, 2, this.name, false);
    ParcelWriter.writeByteArray(parcel, 3, this.directToken, false);
    ParcelWriter.writeByteArrayArray(parcel, 4, this.gaiaTokens, false);
    ParcelWriter.writeByteArrayArray(parcel, 5, this.pseudoTokens, false);
    ParcelWriter.writeByteArrayArray(parcel, 6, this.alwaysTokens, false);
    ParcelWriter.writeByteArrayArray(parcel, 7, this.otherTokens, false);
    ParcelWriter.writeIntArray(parcel, 8, this.weakTokens, false);
    ParcelWriter.writeByteArrayArray(parcel, 9, this.directTokens, false);
    ParcelWriter.finishObjectHeader(parcel, start);
  }

  /**
   * Marker type with no methods, implemented by the four Code classes.
   */
  interface Code {
  }
}
