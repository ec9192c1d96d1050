/*
 * Wraps a status, message and error type from a network reply and parcels the three strings in a
 * fixed order. Success is judged by lowercasing the status with Locale.ROOT, which keeps the
 * result independent of the device language, and then looking it up in the shared successCodes
 * collection.
 */
package pl.velvolin.data.net.responses

import android.os.Parcel
import android.os.Parcelable
import app.posting.response.successCodes
import java.util.Locale

class BaseResponse(
    val status: String?,
    val message: String?,
    val errorType: String?
) : Parcelable {
    // Status is compared case-insensitively against the known success codes
    fun isStatusInList() = successCodes
        .contains(status?.lowercase(Locale.ROOT))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(message)
        dest.writeString(errorType)
    }

    class BaseResponseCreator : Parcelable.Creator<BaseResponse> {
        override fun createFromParcel(parcel: Parcel): BaseResponse {
            // Reads the three strings in the order that writeToParcel wrote them.
            return BaseResponse(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BaseResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseResponse> = BaseResponseCreator()
    }
}
