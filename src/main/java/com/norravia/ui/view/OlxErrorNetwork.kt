/*
 * Holds the no-internet error as drawable and string resource ids, with retry as the default
 * button label, an optional redirect Intent and a click callback. It round-trips through a Parcel
 * by writing the four ids, the Intent and the callback in one fixed order, which createFromParcel
 * reads back in the same sequence.
 */
package com.norravia.ui.view

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.drawable.DrawableIds
import app.drawable.StringResources
import java.io.Serializable

data class OlxErrorNetwork(
    override val iconResource: Int = DrawableIds.olx_ic_no_internet,
    override val title: Int = StringResources.error_title_no_internet,
    override val description: Int = StringResources.error_message_no_internet,
    override val buttonText: Int = StringResources.retry,
    override val redirectionIntent: Intent? = null,
    override val onButtonClick: () -> Unit = {}
) : OlxError, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconResource)
        parcel.writeInt(title)
        parcel.writeInt(description)
        parcel.writeInt(buttonText)
        // A null Intent is allowed here, and readParcelable then returns null on the way back.
        parcel.writeParcelable(redirectionIntent, flags)
        parcel.writeSerializable(onButtonClick as Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OlxErrorNetwork> {
        override fun createFromParcel(parcel: Parcel): OlxErrorNetwork {
            // Each readInt lands on the field it came from only because reads happen in the same
            // order as the writes.
            return OlxErrorNetwork(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(OlxErrorNetwork::class.java.classLoader),
                parcel.readSerializable() as () -> Unit,
            )
        }

        override fun newArray(size: Int): Array<OlxErrorNetwork?> {
            return arrayOfNulls(size)
        }
    }
}
