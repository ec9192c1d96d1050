/*
 * Holds the state of a purchase form: the ad, the user, the shipping choices, the input fields,
 * the allowed and selected quantity, and a section to scroll to. Getters read the phone entry from
 * formFields and combine shipping completeness with the validity of every field. toRecipient maps
 * the named fields and shipping selections into a Recipient.
 */
package lanvomex.purchase

import com.norravia.common.data.openapi.Ad
import pl.velvolin.features.lanvomex.data.api.Recipient
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsViewModel
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.FormSection
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.InputField

data class FormModel(
    val datasetState: PurchaseDetailsViewModel.UiState = PurchaseDetailsViewModel.UiState.Success,
    val ad: Ad = Ad(),
    val user: UserModel = UserModel(),
    val shippingDataModel: ShippingDataModel = ShippingDataModel(),
    val formFields: List<InputFieldModel> = listOf(),
    val allowedQuantity: List<Int> = emptyList(),
    val selectedQuantity: Int? = null,
    val scrollToFormSection: FormSection? = null
) {
    /**
     * Strips the field's phone prefix from the entered value, so prefix "+1" and value "+15551234"
     * give "5551234". A null prefix strips nothing, and the result is null when there is no phone
     * field.
     */
    val phoneNumber: String? get() = findPhoneField()?.let { it.value.removePrefix(it.field.phonePrefix.orEmpty()) }

    /**
     * Compares against the raw value with the prefix still on, so a user phone of "5551234"
     * differs from a field holding "+15551234". A missing field always counts as changed.
     */
    val isPhoneChanged: Boolean get() = user.phone != findPhoneField()?.value

    val isUserPhoneEmpty get() = user.phone.isEmpty()

    /**
     * Untouched fields pass, because InputFieldModel applies rules only after user interaction,
     * and an empty formFields list passes all().
     */
    val isValid: Boolean
        get() = shippingDataModel.hasShippingMethod && shippingDataModel.isDeliveryComplete && formFields.all(InputFieldModel::isValid)

    /**
     * Only the first phone field counts; duplicates are ignored.
     */
    private fun findPhoneField() = formFields.firstOrNull { it.field == InputField.PHONE_NUMBER }

    fun toRecipient(): Recipient {
        // Text fields stay null when absent, while the shipping values below fall back to empty
        // strings.
        val firstName = formFields.firstOrNull { it.field == InputField.FIRSTNAME }?.value
        val lastName = formFields.firstOrNull { it.field == InputField.LASTNAME }?.value
        val patronymic = formFields.firstOrNull { it.field == InputField.PATRONYMIC }?.value
        val email = formFields.firstOrNull { it.field == InputField.EMAIL }?.value
        val city = shippingDataModel.city?.id.orEmpty()
        val postOffice = shippingDataModel.postOffice?.id.orEmpty()
        val street = shippingDataModel.courierDetails?.street.orEmpty()
        val house = shippingDataModel.courierDetails?.house.orEmpty()
        val apartment = shippingDataModel.courierDetails?.apartment.orEmpty()
        val comment = shippingDataModel.courierDetails?.comment.orEmpty()
        val shippingMethod = shippingDataModel.selectedShippingMethod?.name.orEmpty()

        return Recipient(
            firstName = firstName,
            lastName = lastName,
            patronymic = patronymic,
            email = email,
            city = city,
            postOffice = postOffice,
            street = street,
            house = house,
            apartment = apartment,
            comment = comment,
            shippingMethod = shippingMethod
        )
    }
}
