/*
 * Models the two outcomes of adding a card as a sealed Parcelable hierarchy: a Success carrying
 * the resulting CardModel, or a single Error. Each case has its own CREATOR and the Parcel holds
 * no marker of the case, so the reader has to know which case it is decoding.
 */
package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

sealed class AddCardResult : Parcelable {

    class Success(val card: CardModel) : AddCardResult() {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Success) {
                return false
            }

            if (card != other.card) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            return card.hashCode()
        }

        override fun toString(): String {
            return "Success(card=$card)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes only the card's own fields, so Success.CREATOR decodes it through
            // CardModel.CREATOR with nothing before or after.
            card.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<Success> = object : Creator<Success> {
                override fun createFromParcel(parcel: Parcel): Success {
                    return Success(CardModel.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<Success?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object Error : AddCardResult() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Error has no properties; it writes the single int 1, which its CREATOR reads and
            // discards.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Creator<Error> = object : Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                // Consumes the int that Error wrote, so later reads from the same Parcel start in
                // the right place, then returns the one shared Error instance.
                parcel.readInt()
                return Error
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }
}
