/*
 * Holds the icon, title, description and button-text resource ids, an optional redirect intent and
 * a click callback for a generic section-flow error, and passes them through a Parcel; CREATOR
 * rebuilds an instance by reading the fields in the same order writeToParcel writes them.
 */
package com.norravia.delivery.sectionflow

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.norravia.ui.view.OlxError
import java.io.Serializable

data class SectionFlowGenericError internal constructor(
    override val iconResource: Int,
    override val title: Int,
    override val description: Int,
    override val buttonText: Int,
    override val redirectionIntent: Intent?,
    override val onButtonClick: () -> Unit,
) : OlxError, Parcelable {

    internal companion object CREATOR : Parcelable.Creator<SectionFlowGenericError> {
        /**
         * The read order must match writeToParcel: four ints, the intent, then the callback. A
         * null callback read throws.
         */
        override fun createFromParcel(parcel: Parcel) = SectionFlowGenericError(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable(SectionFlowGenericError::class.java.classLoader),
            parcel.readSerializable()!! as () -> Unit
        )

        override fun newArray(size: Int) = arrayOfNulls<SectionFlowGenericError>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(iconResource)
            writeInt(title)
            writeInt(description)
            writeInt(buttonText)
            writeParcelable(redirectionIntent, flags)
            // This cast throws unless the callback is Serializable at runtime.
            writeSerializable(onButtonClick as Serializable)
        }
    }
}
