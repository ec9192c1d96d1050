/*
 * Formats transaction details for the UI. One function copies a tracking number and shows a
 * confirmation worded for the carrier. Another builds status text that may append a rejection
 * reason. The rest assemble a take-rate fee label from a percent part and a fixed-fee part. The
 * take-rate helpers return empty strings when there is no transaction or a flag is unset, so the
 * label template is still filled.
 */
package pl.velvolin.features.lanvomex.ui.transaction.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.drawable.StringResources
import app.ui.CustomSnackbar
import com.norravia.common.parameter.CurrencyParameterState
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter
import resources.StringRes

fun Transaction.copyTrackingNumber(parent: View) {
    val context = parent.context.applicationContext
    // This when is an exhaustive expression over the enum, so adding a ShippingMethod constant
    // will not compile until it gets a branch here.
    val message = when (buyer.shippingMethod) {
        Transaction.ShippingMethod.NOVAPOSHTA,
        Transaction.ShippingMethod.NP_POSHTOMAT,
        Transaction.ShippingMethod.NPCOURIER,
        Transaction.ShippingMethod.NP_COD,
        Transaction.ShippingMethod.NP_GLOBAL -> {
            context.getString(app.drawable.StringResources.delivery_transaction_accepted_tracking_number_copied)
        }

        Transaction.ShippingMethod.JUSTIN -> {
            context.getString(app.drawable.StringResources.delivery_transaction_accepted_tracking_number_copied_justin)
        }

        Transaction.ShippingMethod.UKRPOSHTA -> {
            context.getString(app.drawable.StringResources.delivery_transaction_accepted_tracking_number_copied_ukr_poshta)
        }

        Transaction.ShippingMethod.MEEST,
        Transaction.ShippingMethod.MEEST_COURIER -> {
            context.getString(app.drawable.StringResources.delivery_transaction_accepted_tracking_number_copied_meest)
        }

        Transaction.ShippingMethod.UNKNOWN -> {
            // UNKNOWN gives no message, which skips both the snackbar and the clipboard copy
            // below.
            null
        }
    }

    if (message != null) {
        app.ui.CustomSnackbar.make(parent, description = message).show()

        val clipboard: ClipboardManager =
            parent.context.getSystemService(ClipboardManager::class.java)!!
        // The clip has no label, and its text comes from shipment?.cheque?.number, which is null
        // when either the shipment or its cheque is absent.
        val clip = ClipData.newPlainText(null, shipment?.cheque?.number)
        clipboard.setPrimaryClip(clip)
    }
}

fun Transaction.getStatusText(context: Context, asSeenByUserType: UserType): String {
    val stringId = statusDetails.getText(context, asSeenByUserType, buyer.paymentMethod, buyer.shippingMethod)
    // A rejection text is produced only when rejection, reason and textRes are all non-null.
    val sellerStatusText = rejection?.reason?.textRes?.let { context.getString(it) }
    return if (sellerStatusText != null) {
        // The template receives the status text first and the rejection text second.
        context.getString(StringRes.delivery_status_and_rejection_status, stringId, sellerStatusText)
    } else {
        stringId
    }
}

fun getTakeRatePercent(transaction: Transaction?, context: Context): String {
    // Callers get "" rather than null, so getTakeRateFeeLabel can always format.
    if (transaction == null || !transaction.hasTakeRate) return ""
    return context.getString(
        StringResources.delivery_ua_percent_template,
        LanvoMexFormatter.formatPercent(transaction.takeRate.percent)
    )
}

fun getTakeRatePlus(
    transaction: Transaction?,
    context: Context,
    paramController: CurrencyParameterState
): String {
    // The fixed fee needs both flags set. For example, hasTakeRateFee true with hasTakeRate false
    // still returns "".
    if (transaction == null || !transaction.hasTakeRateFee || !transaction.hasTakeRate) {
        return ""
    }
    return context.getString(
        StringResources.delivery_ua_plus_template,
        LanvoMexFormatter.formatPrice(transaction.takeRateFee.amount, paramController)
    )
}

fun getTakeRateFeeLabel(
    transaction: Transaction?,
    c: Context,
    paramController: CurrencyParameterState
): String {
    // With no take rate, both parts are "" and the label template is filled with two empty
    // strings.
    val percent = getTakeRatePercent(transaction, c)
    val plus = getTakeRatePlus(transaction, c, paramController)
    return c.getString(
        StringResources.delivery_ua_take_rate_fee_v3_seller_label,
        percent,
        plus
    )
}
