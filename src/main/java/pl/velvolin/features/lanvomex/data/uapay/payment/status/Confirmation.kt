/*
 * Holds a confirmation step as a raw type string, with an optional url and form fields, and can be
 * serialized or parcelled; toModel turns it into the domain ConfirmationModel.
 */
package pl.velvolin.features.lanvomex.data.uapay.payment.status

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.domain.model.ConfirmationModel
import pl.velvolin.features.lanvomex.domain.model.enums.ConfirmationType

@Serializable
@Parcelize
class Confirmation(
    val type: String,
    val url: String? = null,
    val form: Map<String, String>? = null
) : Parcelable {
    /**
     * The caller supplies the redirection, since this object does not hold one; url and form pass
     * through unchanged, and only type is converted, via ConfirmationType.fromValue.
     */
    fun toModel(redirect: Redirection?):ConfirmationModel {
        return ConfirmationModel(
            type = ConfirmationType.fromValue(type),
            redirection = redirect,
            url = url,
            form = form
        )
    }
}
