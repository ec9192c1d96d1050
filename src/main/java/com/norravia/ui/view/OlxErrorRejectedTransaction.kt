/*
 * Models a rejected-transaction error where only the description varies, while the icon, title,
 * button label, null redirect and no-op callback are fixed getters. Only the description int goes
 * into the Parcel, and the fixed values come back from the getters after createFromParcel.
 */
package com.norravia.ui.view

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.drawable.DrawableIds
import app.drawable.StringResources

/**
 * As a data class, equals, hashCode and copy see only description, because the other properties
 * are not in the constructor.
 */
data class OlxErrorRejectedTransaction(
    override val description: Int
) : OlxError, Parcelable {

    // Everything except the description is fixed for this error
    override val iconResource: Int
        get() = DrawableIds.olx_ic_warning

    override val title: Int
        get() = StringResources.delivery_ro_error_we_are_sorry

    override val buttonText: Int
        get() = StringResources.delivery_ro_ok_got_it

    override val redirectionIntent: Intent?
        get() = null

    override val onButtonClick: () -> Unit
        get() = {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OlxErrorRejectedTransaction> {
        override fun createFromParcel(parcel: Parcel): OlxErrorRejectedTransaction {
            return OlxErrorRejectedTransaction(parcel.readInt())
        }

        override fun newArray(size: Int): Array<OlxErrorRejectedTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
