/*
 * Builds the legal text for the delivery payment confirmation and shows it in an alert dialog.
 * showLegalDialog calls buildLegalConfirmText, which joins role-specific fragments around the
 * carrier details from getLegalDialogDetails and renders the result as HTML with clickable links.
 * The delivery version decides whether the details depend on the carrier: version 3 has one text,
 * version 2 picks a text per carrier, and any other version gives none.
 */
@file:JvmName("LegalPaymentDialogKt")

package pl.velvolin.features.lanvomex.ui.view

import android.content.Context
import android.text.method.LinkMovementMethod
import com.norravia.common.extensions.toHtmlSpanned
import app.drawable.StringResources
import pl.velvolin.features.lanvomex.domain.model.PromoBanner
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import app.ui.OlxAlertDialog
import ue0.StringRes

/**
 * The when mixes String and Unit branches, so its type is Any. The safe cast below turns every
 * Unit branch into null and then into an empty string. Example: version 2 with MEEST_COURIER gives
 * the Meest details, while version 3 ignores shippingMethod entirely, even when it is null.
 */
private fun getLegalDialogDetails(context: Context, deliveryVersion: Int, shippingMethod: Transaction.ShippingMethod?): String {
    return when (deliveryVersion) {
        3 -> context.getString(StringResources.delivery_ua_payment_v3_legal_dialog_details)
        2 -> when (shippingMethod) {
            Transaction.ShippingMethod.UKRPOSHTA -> context.getString(StringResources.delivery_payment_legal_dialog_details_ukr_poshta)
            Transaction.ShippingMethod.NOVAPOSHTA,
            Transaction.ShippingMethod.NPCOURIER,
            Transaction.ShippingMethod.NP_POSHTOMAT,
            Transaction.ShippingMethod.NP_COD,
            Transaction.ShippingMethod.NP_GLOBAL -> context.getString(StringResources.delivery_payment_legal_dialog_details)
            Transaction.ShippingMethod.JUSTIN -> context.getString(StringResources.delivery_payment_legal_dialog_details_justin)
            Transaction.ShippingMethod.MEEST, Transaction.ShippingMethod.MEEST_COURIER -> context.getString(StringResources.delivery_payment_legal_dialog_details_meest)
            Transaction.ShippingMethod.UNKNOWN, null -> Unit
        }
        else -> Unit
    }.let {
        // Versions and methods without details text yield an empty string
        it as? String ?: ""
    }
}

/**
 * listOfNotNull drops each fragment whose takeIf condition fails, and a null promo text. The
 * carrier details are never null, so they are always in the list, though they may be empty.
 * Fragments are joined in this fixed order with no separator. Example: a buyer on NP_POSHTOMAT
 * with version 2, in the promotion and without a banner, gets the buyer confirm text, the Nova
 * Poshta details, the welcome campaign text, then the locker extra.
 */
fun Context.buildLegalConfirmText(
    shippingMethod: Transaction.ShippingMethod?,
    userType: UserType,
    promoBanner: PromoBanner.Content?,
    deliveryVersion: Int,
    isInitialUserInPromotion: Boolean
) = listOfNotNull(
    getString(StringResources.delivery_ua_payment_legal_seller_confirm_text).takeIf { userType == UserType.SELLER },
    getString(StringResources.delivery_ua_payment_legal_buyer_confirm_text).takeIf { userType == UserType.BUYER },
    getLegalDialogDetails(this, deliveryVersion, shippingMethod),
    getString(StringResources.delivery_ua_payment_seller_take_rate_legal).takeIf { userType == UserType.SELLER },
    getString(StringResources.delivery_ua_payment_np_global_extra_legal).takeIf { userType == UserType.BUYER && shippingMethod == Transaction.ShippingMethod.NP_GLOBAL },
    promoBanner?.text,
    getString(StringResources.delivery_ua_payment_seller_welcome_campaign_legal).takeIf { userType == UserType.BUYER && isInitialUserInPromotion },
    getString(StringResources.delivery_ua_payment_np_locker_extra_legal).takeIf { userType == UserType.BUYER && shippingMethod == Transaction.ShippingMethod.NP_POSHTOMAT }
).joinToString("")

fun Context.showLegalDialog(
    shippingMethod: Transaction.ShippingMethod?,
    userType: UserType,
    promoBanner: PromoBanner.Content?,
    deliveryVersion: Int,
    isInitialUserInPromotion: Boolean
) {
    // The text is parsed as HTML, and LinkMovementMethod makes its links tappable. The dialog is
    // built with only the confirm button and as not cancelable.
    OlxAlertDialog(
        this,
        StringResources.delivery_payment_legal_dialog_title,
        description = buildLegalConfirmText(shippingMethod, userType, promoBanner, deliveryVersion, isInitialUserInPromotion).toHtmlSpanned(),
        movementMethod = LinkMovementMethod.getInstance(),
        confirmTextRes = StringRes.got_it,
        showCancel = false,
        cancelable = false
    ).show()
}
