/*
 * Maps each shipping carrier to its logo and to carrier-specific string resources, and applies
 * them to TextViews and ImageViews, most of them as data binding adapters usable from layouts. The
 * five Nova Poshta methods share one resource, and MEEST shares one with MEEST_COURIER, except for
 * pick-up instructions. A null method makes a setter do nothing. UNKNOWN yields no string
 * resource, so text setters leave the text as it is, except setSentWithText, which clears it; logo
 * setters get a transparent resource. Each when over the enum is an exhaustive expression, so a
 * new carrier must be mapped in every one of them.
 */
@file:JvmName("ShippingViewsKt")

package pl.velvolin.features.lanvomex.ui.view

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import app.callback.TextBindingAdapter
import datetime.format.createFormatters
import datetime.format.toSystemZone
import app.drawable.DrawableIds
import app.drawable.StringResources
import lh0.DrawableExtensions
import pl.velvolin.features.lanvomex.domain.model.StatusDetails
import pl.velvolin.features.lanvomex.domain.model.Transaction
import transformation.ImageTransformation
import ue0.LogoDrawables
import uj.ColorResources

/**
 * UNKNOWN returns a transparent color resource id instead of null, so the result is always an Int.
 * Callers pass it straight to setImageResource or to the compound-drawable setters.
 */
fun Transaction.ShippingMethod.getLogoRes() = when (this) {
    Transaction.ShippingMethod.UKRPOSHTA -> LogoDrawables.ic_ukr_poshta_logo
    Transaction.ShippingMethod.NOVAPOSHTA,
    Transaction.ShippingMethod.NPCOURIER,
    Transaction.ShippingMethod.NP_POSHTOMAT,
    Transaction.ShippingMethod.NP_COD,
    Transaction.ShippingMethod.NP_GLOBAL -> LogoDrawables.ic_nova_posha_logo
    Transaction.ShippingMethod.JUSTIN -> LogoDrawables.ic_justin_logo
    Transaction.ShippingMethod.MEEST, Transaction.ShippingMethod.MEEST_COURIER -> LogoDrawables.ic_meest_logo
    Transaction.ShippingMethod.UNKNOWN -> ColorResources.transparent
}

/**
 * setShippingHint uses this when not in seller preview. It returns null for UNKNOWN, which leaves
 * the text unchanged.
 */
private fun getTrackingInstructionsRes(shippingMethod: Transaction.ShippingMethod) =
    when (shippingMethod) {
        Transaction.ShippingMethod.UKRPOSHTA -> StringResources.delivery_details_tracking_instructions_ukr_poshta
        Transaction.ShippingMethod.NOVAPOSHTA,
        Transaction.ShippingMethod.NPCOURIER,
        Transaction.ShippingMethod.NP_POSHTOMAT,
        Transaction.ShippingMethod.NP_COD,
        Transaction.ShippingMethod.NP_GLOBAL -> StringResources.delivery_details_tracking_instructions
        Transaction.ShippingMethod.JUSTIN -> StringResources.delivery_details_tracking_instructions_justin
        Transaction.ShippingMethod.MEEST, Transaction.ShippingMethod.MEEST_COURIER -> StringResources.delivery_details_tracking_instructions_meest
        Transaction.ShippingMethod.UNKNOWN -> null
    }

/**
 * This is the counterpart that setShippingHint uses in seller preview. It groups carriers the same
 * way and returns null for UNKNOWN.
 */
private fun getSellerPostDeliveryNumberRes(shippingMethod: Transaction.ShippingMethod) =
    when (shippingMethod) {
        Transaction.ShippingMethod.UKRPOSHTA -> StringResources.transaction_details_seller_post_delivery_number_ukr_poshta
        Transaction.ShippingMethod.NOVAPOSHTA,
        Transaction.ShippingMethod.NPCOURIER,
        Transaction.ShippingMethod.NP_POSHTOMAT,
        Transaction.ShippingMethod.NP_COD,
        Transaction.ShippingMethod.NP_GLOBAL -> StringResources.transaction_details_seller_post_delivery_number_nova_poshta
        Transaction.ShippingMethod.JUSTIN -> StringResources.transaction_details_seller_post_delivery_number_justin
        Transaction.ShippingMethod.MEEST, Transaction.ShippingMethod.MEEST_COURIER -> StringResources.transaction_details_seller_post_delivery_number_meest
        Transaction.ShippingMethod.UNKNOWN -> null
    }


/** The carrier's logo; nothing for no carrier. */
fun ImageView.setShippingMethod(shippingMethod: Transaction.ShippingMethod?) {
    setImageResource(shippingMethod?.getLogoRes() ?: 0)
}

/**
 * The id goes to the left slot. Passing 0 for top, right and bottom clears any drawables already
 * there, and intrinsic bounds size the icon by itself.
 */
fun TextView.setStartDrawable(@DrawableRes drawableRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
}

/**
 * Coil loads the image asynchronously, and the returned Disposable lets the caller cancel the
 * request, for instance when the view is reused. The profile icon serves as the placeholder while
 * loading, as the error image, and as the fallback when imageUrl is null, so a missing avatar
 * still shows an icon.
 */
fun ImageView.loadUserAvatar(imageUrl: String?): Disposable {
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .target(this)
        .apply {
            transformations(ImageTransformation())
            placeholder(DrawableIds.olx_ic_user_profile)
            error(DrawableIds.olx_ic_user_profile)
            fallback(DrawableIds.olx_ic_user_profile)
        }
        .build()

    return loader.enqueue(request)
}

/**
 * Does nothing and returns null for a null transaction. The date appears only for ACCEPTED
 * transactions, formatted in the system time zone, or empty if the transaction has no date. Any
 * other status puts "..." in its place. The carrier comes from the buyer's shipping method.
 */
fun TextView.setSentWithText(transaction: Transaction?) = transaction?.run {
    val date = if (transaction.statusDetails == StatusDetails.ACCEPTED)
        transaction.date?.run {
            createFormatters(context).dateFormat.format(toSystemZone())
        }.orEmpty()
    else
        "..."

    val text = when (transaction.buyer.shippingMethod) {
        Transaction.ShippingMethod.UKRPOSHTA -> context.getString(
            StringResources.delivery_transaction_accepted_send_with_ukr_poshta,
            date
        )
        Transaction.ShippingMethod.NOVAPOSHTA,
        Transaction.ShippingMethod.NPCOURIER,
        Transaction.ShippingMethod.NP_POSHTOMAT,
        Transaction.ShippingMethod.NP_COD,
        Transaction.ShippingMethod.NP_GLOBAL -> context.getString(
            StringResources.delivery_transaction_accepted_send_with_nova_poshta,
            date
        )
        Transaction.ShippingMethod.JUSTIN -> context.getString(
            StringResources.delivery_transaction_accepted_send_with_justin,
            date
        )
        Transaction.ShippingMethod.MEEST, Transaction.ShippingMethod.MEEST_COURIER -> context.getString(
            StringResources.delivery_transaction_accepted_send_with_meest,
            date
        )
        // UNKNOWN gives null text, so setText below clears the view.
        Transaction.ShippingMethod.UNKNOWN -> null
    }

    setText(text)
}

/**
 * Sets the text through TextBindingAdapter rather than directly. A null method or UNKNOWN leaves
 * the view untouched.
 */
fun TextView.setPostingInstructions(shippingMethod: Transaction.ShippingMethod?) = shippingMethod?.let {
    when (it) {
        Transaction.ShippingMethod.UKRPOSHTA -> StringResources.delivery_transaction_accepted_posting_instructions_ukr_poshta
        Transaction.ShippingMethod.NOVAPOSHTA,
        Transaction.ShippingMethod.NPCOURIER,
        Transaction.ShippingMethod.NP_POSHTOMAT,
        Transaction.ShippingMethod.NP_COD,
        Transaction.ShippingMethod.NP_GLOBAL -> StringResources.delivery_transaction_accepted_posting_instructions_nova_poshta
        Transaction.ShippingMethod.JUSTIN -> StringResources.delivery_transaction_accepted_posting_instructions_justin
        Transaction.ShippingMethod.MEEST, Transaction.ShippingMethod.MEEST_COURIER -> StringResources.delivery_transaction_accepted_posting_instructions_meest
        Transaction.ShippingMethod.UNKNOWN -> null
    }?.run {
        val text = context.getString(this)
        TextBindingAdapter.setText(this@setPostingInstructions, text)
    }
}


/**
 * Bound from layouts as deliveryNoticeTitle. A null method or UNKNOWN leaves the previous title in
 * place.
 */
@BindingAdapter("deliveryNoticeTitle")
fun TextView.setDeliveryNoticeTitle(shippingMethod: Transaction.ShippingMethod?) = shippingMethod?.let {
    when (it) {
        Transaction.ShippingMethod.UKRPOSHTA -> StringResources.delivery_details_delivery_notice_title_ukr_poshta
        Transaction.ShippingMethod.NOVAPOSHTA,
        Transaction.ShippingMethod.NPCOURIER,
        Transaction.ShippingMethod.NP_POSHTOMAT,
        Transaction.ShippingMethod.NP_COD,
        Transaction.ShippingMethod.NP_GLOBAL -> StringResources.delivery_details_delivery_notice_title_nova_poshta
        Transaction.ShippingMethod.JUSTIN -> StringResources.delivery_details_delivery_notice_title_justin
        Transaction.ShippingMethod.MEEST, Transaction.ShippingMethod.MEEST_COURIER -> StringResources.delivery_details_delivery_notice_title_meest
        Transaction.ShippingMethod.UNKNOWN -> null
    }?.let(::setText)
}

/**
 * Unlike the other mappings, NPCOURIER leaves the Nova Poshta group and shares a courier text with
 * MEEST_COURIER, while plain MEEST keeps its own text.
 */
@BindingAdapter("pickUpInstructions")
fun TextView.setPickUpInstructions(shippingMethod: Transaction.ShippingMethod?) = shippingMethod?.let {
    when (it) {
        Transaction.ShippingMethod.UKRPOSHTA -> StringResources.delivery_details_pick_up_instructions_ukr_poshta
        Transaction.ShippingMethod.NOVAPOSHTA,
        Transaction.ShippingMethod.NP_POSHTOMAT,
        Transaction.ShippingMethod.NP_COD,
        Transaction.ShippingMethod.NP_GLOBAL -> StringResources.delivery_details_pick_up_instructions
        Transaction.ShippingMethod.NPCOURIER,
        Transaction.ShippingMethod.MEEST_COURIER -> StringResources.delivery_ua_details_pick_up_instructions_npcourier
        Transaction.ShippingMethod.JUSTIN -> StringResources.delivery_details_pick_up_instructions_justin
        Transaction.ShippingMethod.MEEST -> StringResources.delivery_details_pick_up_instructions_meest
        Transaction.ShippingMethod.UNKNOWN -> null
    }?.let(::setText)
}


/**
 * sellerPreview picks between the seller's post-delivery-number text and the tracking
 * instructions. Example: sellerPreview true with JUSTIN sets the Justin post-delivery-number text,
 * while false with NP_COD sets the shared Nova Poshta tracking instructions.
 */
fun TextView.setShippingHint(sellerPreview: Boolean, shippingMethod: Transaction.ShippingMethod?) = shippingMethod?.let {
    if (sellerPreview) {
        getSellerPostDeliveryNumberRes(it)
    } else {
        getTrackingInstructionsRes(it)
    }
}?.let(::setText)


/**
 * Bound as trackingLabelText, with the same carrier grouping as the notice title. A null method or
 * UNKNOWN keeps the old label.
 */
@BindingAdapter("trackingLabelText")
fun TextView.setTrackingLabel(shippingMethod: Transaction.ShippingMethod?) = shippingMethod?.let {
    when (it) {
        Transaction.ShippingMethod.UKRPOSHTA -> StringResources.delivery_details_tracking_label_ukr_poshta
        Transaction.ShippingMethod.NOVAPOSHTA,
        Transaction.ShippingMethod.NPCOURIER,
        Transaction.ShippingMethod.NP_POSHTOMAT,
        Transaction.ShippingMethod.NP_COD,
        Transaction.ShippingMethod.NP_GLOBAL -> StringResources.delivery_details_tracking_label_nova_poshta
        Transaction.ShippingMethod.JUSTIN -> StringResources.delivery_details_tracking_label_justin
        Transaction.ShippingMethod.MEEST, Transaction.ShippingMethod.MEEST_COURIER -> StringResources.delivery_details_tracking_label_meest
        Transaction.ShippingMethod.UNKNOWN -> null
    }?.let(::setText)
}

/**
 * Unlike setShippingMethod, a null method leaves the current image in place instead of clearing
 * it.
 */
@BindingAdapter("deliveryLogo")
fun ImageView.setLogoImage(shippingMethod: Transaction.ShippingMethod?) = shippingMethod?.run {
    setImageResource(getLogoRes())
}


/**
 * Uses setStartDrawable, so the logo replaces all compound drawables and sits in the left slot.
 */
@BindingAdapter("deliveryLogoStartDrawable")
fun TextView.setLogoStartDrawable(shippingMethod: Transaction.ShippingMethod?) = shippingMethod?.run {
    setStartDrawable(getLogoRes())
}

/**
 * Shows the logo only when the buyer pays cash on delivery. For any other payment method, or a
 * missing shipping method, the drawables stay as they were.
 */
@BindingAdapter("cashOnDeliveryLogo")
fun TextView.setCashOnDeliveryLogo(transaction: Transaction?) = transaction?.buyer?.shippingMethod?.takeIf {
    transaction.buyer.paymentMethod == Transaction.PaymentMethod.CASH_ON_DELIVERY
}?.run {
    setStartDrawable(getLogoRes())
}

@BindingAdapter("deliveryLogoEndDrawable")
fun TextView.setLogoEndDrawable(shippingMethod: Transaction.ShippingMethod?) = shippingMethod?.run {
    DrawableExtensions.setEndDrawable(this@setLogoEndDrawable, getLogoRes())
}

/**
 * waybillNumber fills the carrier's format string. Inside the inner run, this is the string
 * resource id, not the shipping method.
 */
fun TextView.setWaybillNumber(shippingMethod: Transaction.ShippingMethod?, waybillNumber: String?) = shippingMethod?.run {
    when (this) {
        Transaction.ShippingMethod.UKRPOSHTA -> StringResources.delivery_waybill_number_ukr_poshta
        Transaction.ShippingMethod.NOVAPOSHTA,
        Transaction.ShippingMethod.NPCOURIER,
        Transaction.ShippingMethod.NP_POSHTOMAT,
        Transaction.ShippingMethod.NP_COD,
        Transaction.ShippingMethod.NP_GLOBAL -> StringResources.delivery_waybill_number
        Transaction.ShippingMethod.JUSTIN -> StringResources.delivery_waybill_number_justin
        Transaction.ShippingMethod.MEEST, Transaction.ShippingMethod.MEEST_COURIER -> StringResources.delivery_waybill_number_meest
        Transaction.ShippingMethod.UNKNOWN -> null
    }?.run {
        text = context.getString(this, waybillNumber)
    }
    // This line sits outside the inner run, so the end logo is set even for UNKNOWN, where the
    // text stays unchanged. Here this@run is the shipping method.
    DrawableExtensions.setEndDrawable(this@setWaybillNumber, this@run.getLogoRes())
}
