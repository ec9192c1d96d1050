/*
 * Carries an API error across Android Parcels: either a wrapped exception or status, code, title,
 * detail and per-field validation errors. writeToParcel and createFromParcel must handle the same
 * fields in the same order, or values shift.
 */
package pl.norravia.android.net

import android.os.Parcel
import android.os.Parcelable

class BaseError(val exception: Exception? = null,
                val status: Int = 0,
                val code: Int = 0,
                /**
                 * The title of the error.
                 */
                val title: String? = null,
                /**
                 * The detail text of the error.
                 */
                val detail: String? = null,
                /**
                 * Validation errors for specific fields.
                 */
                val validationErrors: List<ValidationError>? = null) : Parcelable {

    constructor(e: Exception) : this(exception = e)

    companion object CREATOR : Parcelable.Creator<BaseError> {
        override fun createFromParcel(parcel: Parcel): BaseError {
            // The list follows a flag int, where 0 gives null; otherwise a size comes next and
            // that many ValidationErrors are read in sequence, so an empty list returns as empty,
            // not null.
            return BaseError(
                    parcel.readSerializable() as Exception?,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let {
                        MutableList(parcel.readInt()) {
                            ValidationError.CREATOR.createFromParcel(parcel)
                        }
                    })
        }

        override fun newArray(size: Int): Array<BaseError?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable uses Java serialization, so anything the exception holds must
        // serialize too.
        parcel.writeSerializable(exception)
        parcel.writeInt(status)
        parcel.writeInt(code)
        parcel.writeString(title)
        parcel.writeString(detail)
        // Writes flag 1, the size and each item, or a lone 0 for null, matching the reader.
        validationErrors?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }
}
