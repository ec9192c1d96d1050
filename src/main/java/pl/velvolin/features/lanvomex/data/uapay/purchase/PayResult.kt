/*
 * Parcelable, serializable payment id and key; each defaults to an empty string when missing.
 */
package pl.velvolin.features.lanvomex.data.uapay.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PayResult(
    val paymentId: String = "",
    val key: String = ""
) : Parcelable
