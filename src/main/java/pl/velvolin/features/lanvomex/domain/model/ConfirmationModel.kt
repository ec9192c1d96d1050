/*
 * Carries a payment confirmation: its type, plus an optional redirection, URL and form fields, and
 * passes between Android components as a Parcelable. buildRedirectUrl turns the redirection into
 * one URL string. writeToParcel and CREATOR.createFromParcel must keep the same field order: type
 * name, redirection flag then body, url, then form flag, size and key/value pairs.
 */
package pl.velvolin.features.lanvomex.domain.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import pl.velvolin.features.lanvomex.data.uapay.payment.status.Redirection
import pl.velvolin.features.lanvomex.domain.model.enums.ConfirmationType

class ConfirmationModel(
        val type: ConfirmationType,
        val redirection: Redirection?,
        val url: String?,
        val form: Map<String, String>?
) : Parcelable {

    fun buildRedirectUrl(): String {

        val uriBuilder = Uri.parse(redirection?.url?.replace(":443", "") ?: "").buildUpon()

        redirection?.params?.forEach {
            uriBuilder.appendQueryParameter(it.key, it.value)
        }

        return uriBuilder.build().toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        if (redirection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            redirection.writeToParcel(dest, flags)
        }
        dest.writeString(url)
        if (form == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(form.size)
            for (entry in form) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmationModel {
            // The non-null assertion throws if the name is absent, and valueOf throws on a name
            // that ConfirmationType lacks.
            val type = ConfirmationType.valueOf(parcel.readString()!!)
            val redirection: Redirection? = if (parcel.readInt() == 0) null else Redirection.CREATOR.createFromParcel(parcel)
            val url: String? = parcel.readString()
            // a presence flag precedes the form's size
            val form = if (parcel.readInt() != 0) {
                val formSize = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written.
                val map: MutableMap<String, String> = LinkedHashMap(formSize)
                for (index in 0 until formSize) {
                    map[parcel.readString()!!] = parcel.readString()!!
                }
                map
            } else {
                null
            }
            return ConfirmationModel(type, redirection, url, form)
        }

        override fun newArray(size: Int): Array<out ConfirmationModel?>? {
            return arrayOfNulls(size)
        }

    }

}
