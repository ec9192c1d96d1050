/*
 * Carries an ad's optional weight and stock with its allowed quantities as text, and encodes them
 * into a Parcel so that the same values come back through CREATOR.
 */
package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcel
import android.os.Parcelable

class AdPostingInfo(
    val weight: Int?,
    val allowedQuantity: List<String>,
    val stock: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AdPostingInfo) {
            return false
        }

        if (this.weight != other.weight) {
            return false
        }

        if (this.allowedQuantity != other.allowedQuantity) {
            return false
        }

        if (this.stock != other.stock) {
            return false
        }

        return true
    }

    /**
     * A null weight or stock counts as 0 in the hash, while equals still tells null apart from a
     * real 0.
     */
    override fun hashCode(): Int {
        return ((weight?.hashCode() ?: 0) * 31 +
                allowedQuantity.hashCode()) * 31 +
                (stock?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "AdPostingInfo(weight=$weight, allowedQuantity=$allowedQuantity, stock=$stock)"
    }

    /**
     * Each nullable Int goes out as a presence flag: 0 for null, or 1 followed by the value.
     * Weight null, quantities ["1","2"] and stock 5 give 0, the string list, 1, 5.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weight)
        }

        dest.writeStringList(allowedQuantity)

        if (stock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stock)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPostingInfo> = object : Parcelable.Creator<AdPostingInfo> {
            override fun createFromParcel(parcel: Parcel): AdPostingInfo {
                // Arguments run left to right, so each if first consumes a presence flag and reads
                // the value only when the flag is non-zero. The string list written between them
                // reads back non-null, which the !! relies on.
                return AdPostingInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.createStringArrayList()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AdPostingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
