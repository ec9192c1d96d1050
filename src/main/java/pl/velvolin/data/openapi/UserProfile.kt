/*
 * Holds a profile record with hand-written value equality, hashing, string form and Parcelable
 * support. equals, hashCode and toString each cover all twenty constructor properties in the same
 * order. writeToParcel and CREATOR.createFromParcel must write and read fields in exactly the same
 * sequence, with the same null markers. Adding, removing or reordering a property therefore means
 * changing those five members together; a mismatch in the parcel pair shifts every later read.
 */
package pl.velvolin.data.openapi

import android.os.Parcel
import android.os.Parcelable

import com.norravia.common.data.account.SocialAccountType

import java.util.Date

import pl.velvolin.data.MapPositionResponse
import pl.velvolin.data.net.responses.MessageResponseTimeModel

class UserProfile(
    val id: String,
    val uuid: String?,
    val name: String,
    val showPhoto: Boolean,
    val type: String,
    val email: String,
    val phone: String,
    val userPhotoUrl: String?,
    val socialNetworkAccountType: SocialAccountType?,
    val isBusiness: Boolean,
    val businessType: String,
    val position: MapPositionResponse?,
    val isOnline: Boolean,
    val created: Date?,
    val lastSeen: Date?,
    val profileUrl: String,
    val messageResponseTimeModel: MessageResponseTimeModel?,
    val businessData: BusinessData?,
    val language: String?,
    val protectPhoneInCategory: ArrayList<String>?
) : Parcelable {

    /**
     * Reads the same value as id; it is neither stored separately nor written to the parcel.
     */
    val userId: String
        get() = id

    /**
     * False when businessData is null; otherwise whatever BusinessData.isBusinessPage reports,
     * independently of the isBusiness flag.
     */
    fun hasBusinessData() = businessData?.isBusinessPage() ?: false

    /** A profile the service sent in full: it names the user. */
    fun isValid() = id.isNotEmpty() && name.isNotEmpty()

    /**
     * Compares all twenty properties. Date compares by millisecond time, and the ArrayList
     * compares element by element in order, so the same categories in a different order make two
     * profiles unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfile) return false

        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (name != other.name) return false
        if (showPhoto != other.showPhoto) return false
        if (type != other.type) return false
        if (email != other.email) return false
        if (phone != other.phone) return false
        if (userPhotoUrl != other.userPhotoUrl) return false
        if (socialNetworkAccountType != other.socialNetworkAccountType) return false
        if (isBusiness != other.isBusiness) return false
        if (businessType != other.businessType) return false
        if (position != other.position) return false
        if (isOnline != other.isOnline) return false
        if (created != other.created) return false
        if (lastSeen != other.lastSeen) return false
        if (profileUrl != other.profileUrl) return false
        if (messageResponseTimeModel != other.messageResponseTimeModel) return false
        if (businessData != other.businessData) return false
        if (language != other.language) return false
        if (protectPhoneInCategory != other.protectPhoneInCategory) return false

        return true
    }

    /**
     * Folds each property into result with the multiplier 31, in the same order and over the same
     * properties as equals, so equal profiles hash equal. A null property contributes 0. Booleans
     * use Boolean.hashCode, 1231 for true and 1237 for false; a true showPhoto, for example, adds
     * 1231 after the name step. Int overflow wraps silently, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + showPhoto.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + (userPhotoUrl?.hashCode() ?: 0)
        result = 31 * result + (socialNetworkAccountType?.hashCode() ?: 0)
        result = 31 * result + isBusiness.hashCode()
        result = 31 * result + businessType.hashCode()
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + isOnline.hashCode()
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (lastSeen?.hashCode() ?: 0)
        result = 31 * result + profileUrl.hashCode()
        result = 31 * result + (messageResponseTimeModel?.hashCode() ?: 0)
        result = 31 * result + (businessData?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (protectPhoneInCategory?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including email and phone, so any log line built from it carries
     * those values.
     */
    override fun toString(): String {
        return "UserProfile(" +
                "id=$id, " +
                "uuid=$uuid, " +
                "name=$name, " +
                "showPhoto=$showPhoto, " +
                "type=$type, " +
                "email=$email, " +
                "phone=$phone, " +
                "userPhotoUrl=$userPhotoUrl, " +
                "socialNetworkAccountType=$socialNetworkAccountType, " +
                "isBusiness=$isBusiness, " +
                "businessType=$businessType, " +
                "position=$position, " +
                "isOnline=$isOnline, " +
                "created=$created, " +
                "lastSeen=$lastSeen, " +
                "profileUrl=$profileUrl, " +
                "messageResponseTimeModel=$messageResponseTimeModel, " +
                "businessData=$businessData, " +
                "language=$language, " +
                "protectPhoneInCategory=$protectPhoneInCategory" +
                ")"
    }

    override fun describeContents() = 0

    /**
     * Nullable strings go straight to writeString, which records null itself. Nullable objects
     * instead get a leading int flag: 0 for null, or 1 followed by the payload. createFromParcel
     * reads that flag before deciding whether to parse the payload.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(uuid)
        dest.writeString(name)
        // Booleans travel as 1 or 0 and are read back as != 0.
        dest.writeInt(if (showPhoto) 1 else 0)
        dest.writeString(type)
        dest.writeString(email)
        dest.writeString(phone)
        dest.writeString(userPhotoUrl)
        // The enum travels by its name, so renaming a SocialAccountType constant makes older
        // parcels fail in valueOf.
        if (socialNetworkAccountType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(socialNetworkAccountType.name)
        }
        dest.writeInt(if (isBusiness) 1 else 0)
        dest.writeString(businessType)
        if (position == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            position.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isOnline) 1 else 0)
        // Dates go through Java serialization, which accepts null; the reader casts the result
        // back with as Date?.
        dest.writeSerializable(created)
        dest.writeSerializable(lastSeen)
        dest.writeString(profileUrl)
        if (messageResponseTimeModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            messageResponseTimeModel.writeToParcel(dest, flags)
        }
        if (businessData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            businessData.writeToParcel(dest, flags)
        }
        dest.writeString(language)
        // A null list is written as a marker, and createStringArrayList turns that marker back
        // into null.
        dest.writeStringList(protectPhoneInCategory)
    }

    companion object {

        /**
         * Exposed as a static Java field named CREATOR, which Android needs in order to recreate
         * the class from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = object : Parcelable.Creator<UserProfile> {
            // Reads in the exact order writeToParcel wrote. The !! on id, name, type, email,
            // phone, businessType and profileUrl throws NullPointerException if the parcel holds
            // null there. writeToParcel cannot write null for these because those properties are
            // non-null.
            override fun createFromParcel(parcel: Parcel) = UserProfile(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else SocialAccountType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else MapPositionResponse.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else MessageResponseTimeModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BusinessData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList()
            )

            // Supplies the typed array Android uses when unparceling arrays of profiles; every
            // slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<UserProfile?>(size)
        }
    }
}
