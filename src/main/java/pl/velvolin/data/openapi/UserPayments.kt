/*
 * Holds a list of UserPayment items, a total element count and an optional next link href, made
 * Parcelable by the kotlinx.parcelize plugin.
 */
package pl.velvolin.data.openapi

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class UserPayments(
    var data: List<UserPayment>?,
    var metadata: Metadata?,
    var links: Links?
) : Parcelable {

    @Parcelize
    class Metadata(
        val totalElements: Int
    ) : Parcelable

    @Parcelize
    class Links(
        val next: Next?
    ) : Parcelable {

        @Parcelize
        class Next(
            val href: String
        ) : Parcelable
    }
}
