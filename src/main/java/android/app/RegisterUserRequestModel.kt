/*
 * Holds the device and account details sent to register a user, and Gson serializes them under the
 * keys in each SerializedName. The eleven-argument constructor chains to the ten-argument one and
 * then passes userId to setUserId from UserInfo, so userId is not one of the fields declared here.
 * Equality, hashing and toString all use the same ten fields, in declaration order.
 */
package android.app

import com.google.gson.annotations.SerializedName

class RegisterUserRequestModel : UserInfo {


    /**
     * All fields are nullable vals, so the object cannot change after construction. With Gson's
     * default settings, a null field is left out of the JSON.
     */
    @SerializedName("mobileNumber")
    private val mobileNumber: String?

    @SerializedName("os")
    private val os: String?

    @SerializedName("osVersion")
    private val osVersion: String?

    @SerializedName("brand")
    private val brand: String?

    @SerializedName("model")
    private val model: String?

    @SerializedName("fcmToken")
    private val fcmToken: String?

    @SerializedName("tcVersion")
    private val tcVersion: String?

    @SerializedName("mobilePin")
    private val mobilePin: String?

    @SerializedName("longitude")
    private val longitude: String?

    @SerializedName("latitude")
    private val latitude: String?

    constructor(mobileNumber: String?, os: String?, osVersion: String?, brand: String?, model: String?, fcmToken: String?, tcVersion: String?, mobilePin: String?, longitude: String?, latitude: String?, userId: String?) :
            this(mobileNumber, os, osVersion, brand, model, fcmToken, tcVersion, mobilePin, longitude, latitude) {
        // This runs after the delegated constructor has set all ten fields, so the object is fully
        // built before userId is stored.
        setUserId(userId)
    }

    constructor(mobileNumber: String?, os: String?, osVersion: String?, brand: String?, model: String?, fcmToken: String?, tcVersion: String?, mobilePin: String?, longitude: String?, latitude: String?) {
        this.mobileNumber = mobileNumber
        this.os = os
        this.osVersion = osVersion
        this.brand = brand
        this.model = model
        this.fcmToken = fcmToken
        this.tcVersion = tcVersion
        this.mobilePin = mobilePin
        this.longitude = longitude
        this.latitude = latitude
    }


    /**
     * Compares field by field and stops at the first difference; two nulls count as equal because
     * Kotlin's != is null-safe.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RegisterUserRequestModel) return false

        if (mobileNumber != other.mobileNumber) return false
        if (os != other.os) return false
        if (osVersion != other.osVersion) return false
        if (brand != other.brand) return false
        if (model != other.model) return false
        if (fcmToken != other.fcmToken) return false
        if (tcVersion != other.tcVersion) return false
        if (mobilePin != other.mobilePin) return false
        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false

        return true
    }

    /**
     * Folds the fields with the multiplier 31 and uses 0 for a null. For example, with only
     * mobileNumber set to a string whose hash is h, the result is h times 31 to the ninth power,
     * wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = mobileNumber?.hashCode() ?: 0
        result = 31 * result + (os?.hashCode() ?: 0)
        result = 31 * result + (osVersion?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (fcmToken?.hashCode() ?: 0)
        result = 31 * result + (tcVersion?.hashCode() ?: 0)
        result = 31 * result + (mobilePin?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the fields in the same order that equals compares them.
     */
    override fun toString(): String {
        return "RegisterUserRequestModel(mobileNumber=$mobileNumber, os=$os, osVersion=$osVersion, brand=$brand, model=$model, fcmToken=$fcmToken, tcVersion=$tcVersion, mobilePin=$mobilePin, longitude=$longitude, latitude=$latitude)"
    }



}
