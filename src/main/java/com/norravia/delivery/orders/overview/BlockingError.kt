/*
 * Describes a blocking error screen as a Parcelable OlxError, with defaults for a warning icon, a
 * generic failure title and message, a go-to-homepage button, no redirect intent and a do-nothing
 * button callback. writeToParcel stores the four resource ints, then the intent, then the
 * callback. BlockingErrorCreator reads them back in that same order, so the two must change
 * together. equals, hashCode and toString all cover the same six properties.
 */
package com.norravia.delivery.orders.overview

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.ui.view.OlxError
import java.io.Serializable

class BlockingError(
    override val iconResource: Int = DrawableIds.olx_ic_warning,
    override val title: Int = StringResources.something_went_wrong,
    override val description: Int = StringResources.dlv_dop_please_try_again_later,
    override val buttonText: Int = StringResources.dlv_dop_go_to_homepage,
    override val redirectionIntent: Intent? = null,
    override val onButtonClick: () -> Unit = {}
) : OlxError {

    override fun describeContents(): Int = 0

    // Two errors are equal only when all six properties match, including the redirect intent and
    // the callback object, compared through their own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockingError) return false

        if (iconResource != other.iconResource) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (buttonText != other.buttonText) return false
        if (redirectionIntent != other.redirectionIntent) return false
        if (onButtonClick != other.onButtonClick) return false

        return true
    }

    // Combines the six property hashes with the usual multiply-by-31 chain, and a null intent adds
    // 0, so objects equal by equals() get the same hash.
    override fun hashCode(): Int {
        var result = iconResource.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + (redirectionIntent?.hashCode() ?: 0)
        result = 31 * result + onButtonClick.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlockingError(iconResource=$iconResource, title=$title, description=$description, buttonText=$buttonText, redirectionIntent=$redirectionIntent, onButtonClick=$onButtonClick)"
    }

    // The read order in createFromParcel must match this write order, because Parcel fields carry
    // no names.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconResource)
        dest.writeInt(title)
        dest.writeInt(description)
        dest.writeInt(buttonText)
        dest.writeParcelable(redirectionIntent, flags)
        dest.writeSerializable(onButtonClick as Serializable)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BlockingError> = BlockingErrorCreator()
    }

    class BlockingErrorCreator : Parcelable.Creator<BlockingError> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BlockingError {
            return BlockingError(
                iconResource = parcel.readInt(),
                title = parcel.readInt(),
                description = parcel.readInt(),
                buttonText = parcel.readInt(),
                redirectionIntent = parcel.readParcelable(BlockingError::class.java.classLoader),
                onButtonClick = parcel.readSerializable() as (() -> Unit)
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<BlockingError?> {
            return arrayOfNulls(size)
        }
    }
}
