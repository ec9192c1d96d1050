package com.norravia.delivery.orders.overview

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.norravia.ui.view.OlxError
import app.drawable.DrawableIds
import app.drawable.StringResources
import java.io.Serializable

/**
 * Error model for a failed page load, shown through OlxError; every field has a default so
 * PageLoadError() yields the standard warning, retry text and no-op button.
 */
data class PageLoadError(
    // Set default values
    private val iconResource: Int = DrawableIds.olx_ic_warning,
    private val title: Int = StringResources.something_went_wrong,
    private val description: Int = StringResources.dlv_dop_please_try_again_later,
    private val buttonText: Int = StringResources.dlv_dop_reload_page,
    private val redirectionIntent: Intent? = null,
    private val onButtonClick: () -> Unit = ::noOpClick,
) : OlxError {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageLoadError> = PageLoadErrorCreator()
        private fun noOpClick() {}
    }

    override fun getRedirectionIntent(): Intent? = redirectionIntent

    override fun getDescription(): Int? = description

    override fun getTitle(): Int = title

    override fun getIconResource(): Int = iconResource

    override fun getOnButtonClick(): () -> Unit = onButtonClick

    override fun getButtonTextResource(): Int = buttonText

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconResource)
        dest.writeInt(title)
        dest.writeInt(description)
        dest.writeInt(buttonText)
        dest.writeParcelable(redirectionIntent, flags)
        // The click lambda is cast to Serializable to go into the parcel; a lambda that is not
        // Serializable fails with ClassCastException here.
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
