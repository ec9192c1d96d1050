/*
 * Holds a user name, an optional avatar and an AcceptanceInfo, and can be serialized with kotlinx
 * or written to an Android Parcel by hand. writeToParcel and the creator must handle fields in the
 * same order: name, then avatar, then the nested AcceptanceInfo. The nested AcceptanceInfo writes
 * its own fields into the same parcel and reads them back through its CREATOR. equals and hashCode
 * both cover all three fields.
 */
package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class AcceptanceRateUserModel(
        val userName: String,
        val avatar: String?,
        val acceptanceInfo: AcceptanceInfo
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = AcceptanceRateUserModelCreator()
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcceptanceRateUserModel) return false

        if (userName != other.userName) return false
        if (avatar != other.avatar) return false
        if (acceptanceInfo != other.acceptanceInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userName.hashCode()
        // A null avatar contributes 0, which keeps this consistent with equals, where two null
        // avatars compare equal.
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + acceptanceInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "AcceptanceRateUserModel(userName=$userName, avatar=$avatar, acceptanceInfo=$acceptanceInfo)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userName)
        dest.writeString(avatar)
        // The nested object writes straight into this parcel rather than through writeParcelable,
        // so no class name is stored and the reader must call AcceptanceInfo.CREATOR directly.
        acceptanceInfo.writeToParcel(dest, flags)
    }

    class AcceptanceRateUserModelCreator : Parcelable.Creator<AcceptanceRateUserModel> {
        override fun createFromParcel(parcel: Parcel): AcceptanceRateUserModel {
            // userName never goes in as null, so the !! holds for parcels built by writeToParcel,
            // while avatar can come back null.
            return AcceptanceRateUserModel(
                    parcel.readString()!!,
                    parcel.readString(),
                    AcceptanceInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AcceptanceRateUserModel?> {
            return arrayOfNulls(size)
        }
    }
}
