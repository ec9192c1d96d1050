/*
 * Holds the offered shipping methods and the buyer's chosen method, city, post office and courier
 * details. Getters derive completeness from these, and a delivery counts as complete when a city
 * is set together with either a post office or courier details, whatever method is selected.
 */
package lanvomex.purchase

import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.lanvomex.City
import pl.velvolin.features.lanvomex.domain.model.lanvomex.CourierDetails
import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice

data class ShippingDataModel(
    val shippingMethods: List<Transaction.ShippingMethod> = listOf(),
    val selectedShippingMethod: Transaction.ShippingMethod? = null,
    val showShippingMethodError: Boolean = false,
    val city: City? = null,
    val postOffice: PostOffice? = null,
    val courierDetails: CourierDetails? = null
) {
    val isPickupRequired: Boolean get() = selectedShippingMethod?.requiresPickup() == true

    val hasCourierDetails: Boolean
        get() = city != null && courierDetails != null

    val isPoshtomat: Boolean get() = selectedShippingMethod == Transaction.ShippingMethod.NP_POSHTOMAT

    /**
     * For example, a city plus courier details with no post office is complete, but a post office
     * without a city is not.
     */
    val isDeliveryComplete: Boolean get() = hasPostOffice || hasCourierDetails

    val hasPostOffice: Boolean get() = city != null && postOffice != null

    val hasShippingMethod get() = selectedShippingMethod != null
}
