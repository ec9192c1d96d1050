/*
 * Pairs an optional shipping method with shipping data text and a list of input field models.
 */
package galvevel

import lanvomex.purchase.InputFieldModel
import pl.velvolin.features.lanvomex.domain.model.ShippingMethods

data class SummaryModel(
    val shippingMethod: ShippingMethods.ShippingMethod?,
    val shippingData: String,
    val inputFields: List<InputFieldModel>
)
