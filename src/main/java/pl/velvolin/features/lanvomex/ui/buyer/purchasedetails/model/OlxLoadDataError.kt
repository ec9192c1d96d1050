/*
 * Describes the error screen shown when loading fails, with a warning icon, loading-failure texts
 * and a reload button as defaults, so callers can override only what differs. Each value can be
 * written to a parcel and rebuilt by the nested creator, which reads the fields in the same order
 * writeToParcel writes them. Equality, hashing and toString cover the same six properties.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.norravia.ui.view.OlxError
import app.drawable.DrawableIds
import app.drawable.StringResources
import java.io.Serializable

class OlxLoadDataError(
    override val iconResource: Int = DrawableIds.olx_ic_warning,
    override val title: Int = StringResources.olx_checkout_error_loading_failure_title,
    override val description: Int = StringResources.olx_checkout_error_loading_failure_desc,
    override val buttonText: Int = StringResources.olx_checkout_error_reload_page,
    override val redirectionIntent: Intent? = null,
    override val onButtonClick: () -> Unit = ::emptyAction,
) : OlxError {
    override fun describeContents(): Int = 0

    /**
     * Fields are compared one by one, including the intent and the click callback, so two errors
     * match only when every property matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OlxLoadDataError) return false

        if (iconResource != other.iconResource) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (buttonText != other.buttonText) return false
        if (redirectionIntent != other.redirectionIntent) return false
        if (onButtonClick != other.onButtonClick) return false

        return true
    }

    /**
     * Builds the hash with the 31-multiplier scheme over the same fields that equals compares, in
     * the same order; a null intent adds 0.
     */
    override fun hashCode(): Int {
        var result = iconResource.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + (redirectionIntent?.hashCode() ?: 0)
        result = 31 * result + onButtonClick.hashCode()
        return result
    }

    override fun toString(): String =
        "OlxLoadDataError(iconResource=$iconResource, title=$title, description=$description, " +
            "buttonText=$buttonText, redirectionIntent=$redirectionIntent, " +
            "onButtonClick=$onButtonClick)"

    /**
     * The write order (four ints, the intent, then the callback) must match the read order in
     * createFromParcel, or fields would be read into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconResource)
        dest.writeInt(title)
        dest.writeInt(description)
        dest.writeInt(buttonText)
        dest.writeParcelable(redirectionIntent, flags)
        // The callback must be Serializable at runtime for this cast to pass; otherwise a
        // ClassCastException is thrown here.
        dest.writeSerializable(onButtonClick as Serializable)
    }

    class LoadDataErrorCreator : Parcelable.Creator<OlxLoadDataError> {
        /**
         * Reads back in exactly the order writeToParcel wrote, using this class's class loader to
         * rebuild the intent.
         */
        override fun createFromParcel(parcel: Parcel): OlxLoadDataError = OlxLoadDataError(
            iconResource = parcel.readInt(),
            title = parcel.readInt(),
            description = parcel.readInt(),
            buttonText = parcel.readInt(),
            redirectionIntent = parcel.readParcelable(OlxLoadDataError::class.java.classLoader),
            onButtonClick = parcel.readSerializable() as () -> Unit
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<OlxLoadDataError?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Default click handler, so a button press does nothing unless a callback is supplied.
         */
        private fun emptyAction() {
            // Обработчик по умолчанию ничего не делает
        }

        /**
         * JvmField exposes CREATOR as a static field, where the Android Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OlxLoadDataError> = LoadDataErrorCreator()
    }
}
