/*
 * Parcelable error with a code, optional field details and an optional list of nested parcelables.
 * The write and read steps must keep the same order: the code string, a 0/1 flag followed by the
 * fields data if it is 1, then a 0/1 flag followed by the count and each item.
 */
package pl.velvolin.features.lanvomex.data.uapay

import android.os.Parcel
import android.os.Parcelable

class UaPayError: Parcelable {
    val code: String
    val fields: UaPayErrorFields?
    val validation: List<Parcelable?>?

    constructor(
        code: String = "",
        fields: UaPayErrorFields? = null,
        validation: List<Parcelable?>? = null
    ) {
        this.code = code
        this.fields = fields
        this.validation = validation
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        // A flag of 0 means null fields, and a flag of 1 is followed by the fields' own parcel
        // data.
        if (fields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fields.writeToParcel(dest, flags)
        }
        // For example, a two-item list writes 1, then 2, then both items in order.
        if (validation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(validation.size)
            for (parcelable in validation) {
                dest.writeParcelable(parcelable, flags)
            }
        }
    }

    class UaPayErrorCreator : Parcelable.Creator<UaPayError> {
        override fun createFromParcel(parcel: Parcel): UaPayError {
            // The code is non-null when written, so the assertion holds for parcels this class
            // wrote.
            val s: String = parcel.readString()!!
            var readInt: Int = parcel.readInt()
            val fields: UaPayErrorFields? =
                if (readInt == 0) null else UaPayErrorFields.CREATOR.createFromParcel(parcel)
            var list: ArrayList<Parcelable?>? = null
            if (parcel.readInt() != 0) {
                // readInt is reused here for the list size once the fields flag has been read.
                readInt = parcel.readInt()
                val arrayList = ArrayList<Parcelable?>(readInt)
                for (index in 0 until readInt) {
                    val readParcelable: Parcelable? =
                        parcel.readParcelable(UaPayError::class.java.classLoader)
                    arrayList.add(readParcelable)
                }
                list = arrayList
            }
            return UaPayError(s, fields, list)
        }

        override fun newArray(size: Int): Array<UaPayError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UaPayError> = UaPayErrorCreator()
    }
}
