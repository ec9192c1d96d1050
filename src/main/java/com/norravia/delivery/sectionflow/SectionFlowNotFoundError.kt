/*
 * Describes a section-flow not-found error by resource ids, an optional redirect intent and a
 * click callback, and carries it through a Parcel; CREATOR mirrors the field order of
 * writeToParcel, so changing one side means changing the other.
 */
package com.norravia.delivery.sectionflow

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.norravia.ui.view.OlxError
import java.io.Serializable

data class SectionFlowNotFoundError internal constructor(
    override val iconResource: Int,
    override val title: Int,
    override val description: Int,
    override val buttonText: Int,
    override val redirectionIntent: Intent?,
    override val onButtonClick: () -> Unit,
) : OlxError, Parcelable {

    /**
     * A companion named CREATOR becomes the static field Android looks up when unparcelling.
     */
    internal companion object CREATOR : Parcelable.Creator<SectionFlowNotFoundError> {
        override fun createFromParcel(parcel: Parcel) = SectionFlowNotFoundError(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable(SectionFlowNotFoundError::class.java.classLoader),
            parcel.readSerializable()!! as () -> Unit
        )

        override fun newArray(size: Int) = arrayOfNulls<SectionFlowNotFoundError>(size)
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
