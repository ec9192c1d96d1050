/*
 * An error value whose icon, title, description and button text default to warning, failure,
 * try-later and reload resource ids, with a no-op click handler, made Parcelable by hand through
 * writeToParcel and a paired creator.
 */
package com.norravia.delivery.orders.overview

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.norravia.ui.view.OlxError
import app.drawable.DrawableIds
import app.drawable.StringResources
import java.io.Serializable

data class PageLoadError(
    // Set default values
    override val iconResource: Int = DrawableIds.olx_ic_warning,
    override val title: Int = StringResources.something_went_wrong,
    override val description: Int = StringResources.dlv_dop_please_try_again_later,
    override val buttonText: Int = StringResources.dlv_dop_reload_page,
    override val redirectionIntent: Intent? = null,
    override val onButtonClick: () -> Unit = ::noOpClick,
) : OlxError {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the platform looks up by that name to
         * rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PageLoadError> = PageLoadErrorCreator()
        /**
         * Default click handler that does nothing, so the button has no effect unless a handler is
         * passed.
         */
        private fun noOpClick() {}
    }

    override fun describeContents(): Int = 0

    /**
     * Writes must stay in the same order as the reads in createFromParcel, since a Parcel is read
     * back in sequence with no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconResource)
        dest.writeInt(title)
        dest.writeInt(description)
        dest.writeInt(buttonText)
        dest.writeParcelable(redirectionIntent, flags)
        dest.writeSerializable(onButtonClick as Serializable)
    }

    class PageLoadErrorCreator : Parcelable.Creator<PageLoadError> {
        override fun createFromParcel(parcel: Parcel): PageLoadError {
            return PageLoadError(
                iconResource = parcel.readInt(),
                title = parcel.readInt(),
                description = parcel.readInt(),
                buttonText = parcel.readInt(),
                redirectionIntent = parcel.readParcelable(PageLoadError::class.java.classLoader),
                onButtonClick = parcel.readSerializable() as () -> Unit,
            )
        }

        override fun newArray(size: Int): Array<PageLoadError?> {
            return arrayOfNulls(size)
        }
    }
}
