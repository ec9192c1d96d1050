package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.ui.text.input.KeyboardType
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.InputField
import resources.StringResources

/* How each contact field of the purchase form shows: its label, hint, keyboard and whether it must be filled. */

internal val InputField.labelRes: Int
    get() = when (this) {
        InputField.FIRSTNAME -> StringResources.delivery_purchase_details_first_name
        InputField.LASTNAME -> StringResources.delivery_purchase_details_last_name
        InputField.PATRONYMIC -> StringResources.delivery_purchase_details_patronymic
        InputField.EMAIL -> StringResources.delivery_purchase_details_email
        InputField.PHONE_NUMBER -> StringResources.delivery_purchase_details_phone
    }

internal val InputField.hintRes: Int? get() = null

/** The names and the phone must be given; the patronymic and e-mail may stay empty. */
internal val InputField.isRequired: Boolean
    get() = this == InputField.FIRSTNAME || this == InputField.LASTNAME || this == InputField.PHONE_NUMBER

internal val InputField.isEnabled: Boolean get() = true

internal val InputField.keyboardType: KeyboardType
    get() = when (this) {
        InputField.EMAIL -> KeyboardType.Email
        InputField.PHONE_NUMBER -> KeyboardType.Phone
        else -> KeyboardType.Text
    }
