/*
 * Describes one numbered step with two description texts, an optional image string and a non-null
 * firebase string. Gson maps it through @SerializedName keys equal to the property names, and it
 * is parcelable for passing between Android components. The private Parcel constructor and
 * writeToParcel must agree on field order. equals and hashCode cover the same five fields.
 */
package android.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

class Step(
	@SerializedName("step")
	@Nullable
	private val step: Int? = null,
	@SerializedName("description1")
	@Nullable
	private val description1: String? = null,
	@SerializedName("description2")
	@Nullable
	private val description2: String? = null,
	@SerializedName("image")
	@Nullable
	val image: String? = null,
	@SerializedName("firebase")
	@NotNull
	val firebase: String = ""
) : Parcelable {
	/**
	 * Reads in the order writeToParcel wrote: a presence flag, then the step number only when the
	 * flag is nonzero, then the four strings. firebase is always written non-null, so the !! holds
	 * for parcels made by this class; a null there would throw NullPointerException.
	 */
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null
		else parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()!!
	)

	override fun writeToParcel(@NotNull dest: Parcel, flags: Int) {
		// A present flag, then the value only when the flag is 1
		if (step != null) {
			dest.writeInt(1)
			dest.writeInt(step)
		} else {
			dest.writeInt(0)
		}
		dest.writeString(description1)
		dest.writeString(description2)
		dest.writeString(image)
		dest.writeString(firebase)
	}

	override fun describeContents(): Int = 0

	override fun equals(@Nullable other: Any?): Boolean {
		if (this === other) return true

		if (other !is Step) return false

		if (step != other.step) return false
		if (description1 != other.description1) return false
		if (description2 != other.description2) return false
		if (image != other.image) return false
		if (firebase != other.firebase) return false

		return true
	}

	override fun hashCode(): Int {
		// An Int's hash is its own value, so step is used directly, with null counting as 0. For
		// example, step 2 with the three nullable strings null gives 2, then 62, 1922 and 59582,
		// and finally 59582 times 31 plus the hash of firebase.
		var result = step ?: 0
		result = 31 * result + (description1?.hashCode() ?: 0)
		result = 31 * result + (description2?.hashCode() ?: 0)
		result = 31 * result + (image?.hashCode() ?: 0)
		result = 31 * result + firebase.hashCode()
		return result
	}

	override fun toString() = "Step(" +
		"step=$step, " +
		"description1=$description1, " +
		"description2=$description2, " +
		"image=$image, " +
		"firebase=$firebase" +
		")"

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Step> = object : Parcelable.Creator<Step> {
			@NotNull
			override fun createFromParcel(@NotNull parcel: Parcel) = Step(parcel)

			@NotNull
			override fun newArray(size: Int): Array<Step?> = arrayOfNulls(size)
		}
	}
}
