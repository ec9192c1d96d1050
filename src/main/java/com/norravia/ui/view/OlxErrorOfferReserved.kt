/*
 * Carries an offer-reserved error whose icon, texts, redirect and callback all come from the
 * caller, since no defaults are given. It flattens to a Parcel as four resource ids, the nullable
 * Intent and the callback written through Java serialization, and CREATOR reads them back in that
 * order.
 */
package com.norravia.ui.view

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class OlxErrorOfferReserved(
    override val iconResource: Int,
    override val title: Int,
    override val description: Int,
    override val buttonText: Int,
    override val redirectionIntent: Intent?,
    override val onButtonClick: () -> Unit
) : OlxError, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconResource)
        parcel.writeInt(title)
        parcel.writeInt(description)
        parcel.writeInt(buttonText)
        parcel.writeParcelable(redirectionIntent, flags)
        parcel.writeSerializable(onButtonClick as Serializable)
    }

    /**
     * Zero means the flattened content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OlxErrorOfferReserved> {
        override fun createFromParcel(parcel: Parcel): OlxErrorOfferReserved {
            return OlxErrorOfferReserved(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(OlxErrorOfferReserved::class.java.classLoader),
                parcel.readSerializable() as () -> Unit,
            )
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<OlxErrorOfferReserved?> {
            return arrayOfNulls(size)
        }
    }
}
