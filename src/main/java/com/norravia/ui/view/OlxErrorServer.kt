/*
 * Represents a server error with defaults for its icon, texts and close-the-app button, and
 * carries an optional Intent and a click callback. Serialization writes four resource ids, then
 * the Intent, then the callback, and createFromParcel must read them in exactly that order or
 * values shift between fields.
 */
package com.norravia.ui.view

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.drawable.DrawableIds
import app.drawable.StringResources
import java.io.Serializable

data class OlxErrorServer(
    override val iconResource: Int = DrawableIds.olx_ic_server_error,
    override val title: Int = StringResources.error_title_server_issue,
    override val description: Int = StringResources.error_title_server_issue,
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
        // The callback is stored with Java serialization, so whatever it captures must be
        // serializable as well, or writing fails.
        parcel.writeSerializable(onButtonClick as Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OlxErrorServer> {
        override fun createFromParcel(parcel: Parcel): OlxErrorServer {
            // The class loader of this class lets readParcelable resolve the Intent class when
            // rebuilding it.
            return OlxErrorServer(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(OlxErrorServer::class.java.classLoader),
                parcel.readSerializable() as () -> Unit,
            )
        }

        override fun newArray(size: Int): Array<OlxErrorServer?> {
            return arrayOfNulls(size)
        }
    }
}
