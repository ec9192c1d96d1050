package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails

import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.domain.model.lanvomex.City
import pl.velvolin.features.lanvomex.domain.model.lanvomex.CourierDetails
import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice

/* The buyer's address last used with a carrier (UserModel.ShippingData) as the form's city, post office and courier details. */

/** The saved city, when both its id and name are known. */
val UserModel.ShippingData.savedCity: City?
    get() {
        val id = cityId ?: return null
        return city?.let { City(id, it) }
    }

/** The saved courier address: its street, house and apartment. */
val UserModel.ShippingData.courierDetails: CourierDetails?
    get() = streetAddressName?.let { CourierDetails(it, houseNumber.orEmpty(), apartmentNumber, null) }

/** The saved pick-up point (the saved address's id and name); the parcel's weight and price are not checked here. */
fun UserModel.ShippingData.findPostOffice(weight: Int, price: Int): PostOffice? =
    streetAddressId?.let { PostOffice(it, streetAddressName.orEmpty()) }
