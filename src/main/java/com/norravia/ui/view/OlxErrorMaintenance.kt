/*
 * Describes a maintenance error screen as resource ids for its icon, title, description and button
 * label, plus an optional redirect Intent and a click callback, and lets it travel in a Parcel.
 * writeToParcel and CREATOR.createFromParcel must agree on field order: four ints, then the
 * Intent, then the serialized callback.
 */
package com.norravia.ui.view

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.drawable.DrawableIds
import app.drawable.StringResources
import java.io.Serializable

data class OlxErrorMaintenance(
    override val iconResource: Int = DrawableIds.olx_ic_maintanance,
    override val title: Int = StringResources.error_title_maintenance,
    override val description: Int = StringResources.error_message_maintenance,
    override val buttonText: Int = StringResources.error_label_close_the_app,
    override val redirectionIntent: Intent? = null,
    override val onButtonClick: () -> Unit = {}
) : OlxError, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconResource)
        parcel.writeInt(title)
        parcel.writeInt(description)
        parcel.writeInt(buttonText)
        parcel.writeParcelable(redirectionIntent, flags)
        // The cast needs the callback object to implement Serializable; otherwise
        // ClassCastException is thrown here, after the ints and the Intent have already been
        // written.
        parcel.writeSerializable(onButtonClick as Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OlxErrorMaintenance> {
        override fun createFromParcel(parcel: Parcel): OlxErrorMaintenance {
            // Arguments are positional, so they follow the constructor order, which matches the
            // write order above; reordering either side would swap resource ids between fields.
            return OlxErrorMaintenance(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(OlxErrorMaintenance::class.java.classLoader),
                parcel.readSerializable() as () -> Unit,
            )
        }

        override fun newArray(size: Int): Array<OlxErrorMaintenance?> {
            return arrayOfNulls(size)
        }
    }
}
