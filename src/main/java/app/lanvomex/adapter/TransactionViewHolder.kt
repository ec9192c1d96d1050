/*
 * Binds one paged transaction into a card row. The holder inflates the card's data binding once,
 * then each bindTransaction call fills in the status, description, shipping label, tracking
 * number, date, photo and price from the Transaction. isSeller is fixed per holder and decides the
 * highlight, the status text and colour, the extra buyer info and which amount is shown. Views
 * that may be hidden or blank are set again on every bind because RecyclerView reuses holders for
 * other rows. Taps and long presses on the tracking number go back through
 * TransactionsAdapter.Callback, and the photo loads asynchronously through Coil.
 */
package app.lanvomex.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLanvomexCardviewBinding
import app.drawable.StringResources
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.AdPhoto
import com.norravia.common.parameter.CurrencyParameterState
import androidx.core.content.ContextCompat
import datetime.format.createRelativeDateFormatter
import datetime.format.MyAdsViewState
import pl.velvolin.features.lanvomex.domain.model.StatusDetails
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.enums.UserType
import pl.velvolin.features.lanvomex.ui.transaction.details.getStatusText
import pl.velvolin.features.lanvomex.ui.view.getLogoRes
import pl.velvolin.features.lanvomex.ui.view.setStartDrawable
import com.fixeads.olxportugal.R
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter

/**
 * Inflates with attachToParent false because RecyclerView attaches the item view itself. The
 * highlight is set once here because isSeller never changes for this holder, and
 * executePendingBindings applies it before the first bind.
 */
class TransactionViewHolder(
    parent: ViewGroup,
    private val isSeller: Boolean,
    private val callback: TransactionsAdapter.Callback,
    private val parametersController: CurrencyParameterState
) : RecyclerView.ViewHolder(ItemLanvomexCardviewBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
    setHighlighted(isSeller)
    executePendingBindings()
}.root) {
    // Built once per holder from the today, yesterday and any-day string resources, then reused
    // for every bound date.
    private val dateFormatter: MyAdsViewState =
        createRelativeDateFormatter(
            parent.context,
            StringResources.ad_short_date_today,
            StringResources.ad_short_date_yesterday,
            StringResources.ad_date_any_day
        )

    // Computed on first use from the parent given at construction, then shared by every later bind
    // of this holder.
    private val photoSize: PhotoSize by lazy { photoSizeFor(parent) }

    // Fetches the binding attached to itemView at inflation and fills every field in one pass.
    // executePendingBindings applies the bound values now instead of on a later frame.
    fun bindTransaction(transaction: Transaction) {
        val lanvomexItemPhoto =
            DataBindingUtil.getBinding<ItemLanvomexCardviewBinding>(
                itemView
            )
        if (lanvomexItemPhoto != null) {
            lanvomexItemPhoto.setTransaction(transaction)
            lanvomexItemPhoto.setStatus(callback)
            // A shipping method without a name resource gets an empty label, which also clears
            // text left by a previous row.
            lanvomexItemPhoto.setLabel(transaction.seller.shippingMethod.nameRes?.let {
                itemView.context.getString(it)
            } ?: "")
            lanvomexItemPhoto.setDescription(buildStatusText(itemView.context, transaction))
            lanvomexItemPhoto.executePendingBindings()
        }
        if (lanvomexItemPhoto != null) {
            val statusTextView = lanvomexItemPhoto.textView2
            if (statusTextView != null) {
                val userType = if (isSeller) UserType.SELLER else UserType.BUYER
                statusTextView.text = transaction.getStatusText(statusTextView.context, userType)
                val resId =
                    transaction.statusDetails.getColorRes(userType, transaction.buyer.paymentMethod)
                // A null colour resource sets a null tint, which removes any tint a recycled row
                // kept from an earlier transaction.
                val tint = if (resId != null) {
                    ContextCompat.getColorStateList(statusTextView.context, resId)
                } else {
                    null
                }

                statusTextView.backgroundTintList = tint
            }
        }



        // The shipment and its cheque may each be missing; either case leaves the number null.
        val trackingNumber: CharSequence? = transaction.shipment?.cheque?.number

        if (lanvomexItemPhoto != null) {
            // Both tracking views are shown or hidden on every bind by a null-or-empty test, so a
            // reused row never keeps a previous row's tracking number visible.
            lanvomexItemPhoto.textView3?.visibility =
                if (trackingNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        if (lanvomexItemPhoto != null) {
            lanvomexItemPhoto.textView4?.visibility =
                if (trackingNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // This block runs for any non-null number, an empty one included, while the visibility set
        // above has already hidden the views for an empty one.
        if (trackingNumber != null) {
            if (lanvomexItemPhoto != null) {
                lanvomexItemPhoto.textView3?.let {
                    it.setStartDrawable(
                        transaction.seller.shippingMethod.getLogoRes()
                    )
                }
            }


            val deliveryMethod = transaction.seller.shippingMethod
            // Several shipping methods share one tracking label. UNKNOWN maps to null, which takes
            // the else branch below and hides both tracking views.
            val deliveryMethodLabel = when (deliveryMethod) {
                Transaction.ShippingMethod.NOVAPOSHTA -> StringResources.delivery_details_tracking_label_nova_poshta
                Transaction.ShippingMethod.NPCOURIER -> StringResources.delivery_details_tracking_label_nova_poshta
                Transaction.ShippingMethod.NP_POSHTOMAT -> StringResources.delivery_details_tracking_label_nova_poshta
                Transaction.ShippingMethod.JUSTIN -> StringResources.delivery_details_tracking_label_justin
                Transaction.ShippingMethod.MEEST -> StringResources.delivery_details_tracking_label_meest
                Transaction.ShippingMethod.MEEST_COURIER -> StringResources.delivery_details_tracking_label_meest
                Transaction.ShippingMethod.UKRPOSHTA -> StringResources.delivery_details_tracking_label_ukr_poshta
                Transaction.ShippingMethod.NP_COD -> StringResources.delivery_details_tracking_label_nova_poshta
                Transaction.ShippingMethod.NP_GLOBAL -> StringResources.delivery_details_tracking_label_nova_poshta
                Transaction.ShippingMethod.UNKNOWN -> null
            }

            if (deliveryMethodLabel != null) {
                lanvomexItemPhoto?.textView3?.setText(deliveryMethodLabel)
                lanvomexItemPhoto?.textView4?.text = trackingNumber

                if (lanvomexItemPhoto != null) {
                    // Tap reports onReviewClick and long press reports onItemLongClick; returning
                    // true consumes the long press so no tap follows it.
                    lanvomexItemPhoto.textView4?.setOnClickListener {
                        callback.onReviewClick(
                            transaction
                        )
                    }
                }

                if (lanvomexItemPhoto != null) {
                    lanvomexItemPhoto.textView4?.setOnLongClickListener {
                        callback.onItemLongClick(
                            transaction
                        )
                        true
                    }
                }
            } else {
                // Overrides the visibility set above, so an unknown shipping method hides the
                // number even when one exists.
                lanvomexItemPhoto?.textView3?.visibility = View.GONE
                lanvomexItemPhoto?.textView4?.visibility = View.GONE
            }
        }


        if (lanvomexItemPhoto != null) {
            // A missing date sets the text to null, which clears a date left from a previous row.
            lanvomexItemPhoto.textView8?.text = transaction.date?.let {
                dateFormatter.format(context = itemView.context, date = it)
            }
        }

        // A missing photo is passed on as an empty string rather than skipping the load; the
        // placeholder and error drawables on the request cover a load that fails.
        val urlString = AdPhoto(transaction.ad.photo ?: "").getUrl(photoSize)

        if (lanvomexItemPhoto != null) {
            // The transaction photo is loaded into imageView2.
            val imageView = lanvomexItemPhoto.imageView2
            if (imageView != null) {
                // The request runs asynchronously. The listener switches the scale type so that
                // the placeholder and error drawables are fitted whole with FIT_CENTER, and only a
                // loaded photo is cropped with CENTER_CROP.
                Coil.imageLoader(imageView.context)
                    .enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(urlString)
                            .target(imageView).apply {
                                placeholder(R.drawable.no_photo)
                                error(R.drawable.no_photo)
                                fallback(R.drawable.no_photo)
                                listener(object : ImageRequest.Listener {
                                    override fun onCancel(request: ImageRequest) {}
                                    override fun onError(
                                        request: ImageRequest,
                                        result: ErrorResult
                                    ) {
                                        lanvomexItemPhoto.imageView2.scaleType =
                                            ImageView.ScaleType.FIT_CENTER
                                    }

                                    // Reset at every start, so a recycled view that last showed a
                                    // cropped photo fits the placeholder again.
                                    override fun onStart(request: ImageRequest) {
                                        lanvomexItemPhoto.imageView2.scaleType =
                                            ImageView.ScaleType.FIT_CENTER
                                    }

                                    override fun onSuccess(
                                        request: ImageRequest,
                                        result: SuccessResult
                                    ) {
                                        lanvomexItemPhoto.imageView2.scaleType =
                                            ImageView.ScaleType.CENTER_CROP
                                    }
                                })
                            }.build()
                    )
            }


        }
        // Sellers see unit price times quantity, with quantity taken as one when the product or
        // its quantity is missing; buyers see the total. For example, a price of 2500 minor units
        // with quantity 3 gives 7500 minor units to format.
        val label: String = if (isSeller) {
            LanvoMexFormatter.formatPrice(
                minorUnits = transaction.cost.price.amount * (transaction.product?.quantity ?: 1),
                parameters = parametersController
            )
        } else {
            LanvoMexFormatter.formatPrice(
                minorUnits = transaction.cost.total.amount,
                parameters = parametersController
            )
        }
        if (lanvomexItemPhoto != null) {
            lanvomexItemPhoto.textView6?.text = label
        }
    }

    // Returns the card description in order of priority. It gives one of three fixed messages when
    // the status is ACCEPTED, MONEY_BLOCKED or DELIVERY_REJECTED_BY_SYSTEM. Otherwise it gives a
    // label followed by the rejection reason when that resolves to non-empty text. In all other
    // cases it returns null.
    private fun buildStatusText(context: Context, transaction: Transaction): Spanned? {
        val statusDetails = transaction.statusDetails
        // Extra status info is only shown to buyers paying by card
        val isCreditCard = !isSeller
                && transaction.buyer.paymentMethod === Transaction.PaymentMethod.CREDIT_CARD
        // The fixed messages carry no spans; wrapping each in SpannedString only gives it the
        // Spanned return type.
        return if (statusDetails === StatusDetails.ACCEPTED && isCreditCard) {
            val text = SpannableStringBuilder()
            text.append(context.getString(StringResources.delivery_ua_status_label_accepted_buyer_extra_info_buyer))
            SpannedString(text)
        } else if (statusDetails === StatusDetails.MONEY_BLOCKED && isCreditCard) {
            val text = SpannableStringBuilder()
            text.append(context.getString(StringResources.delivery_ua_status_label_money_blocked_extra_info_buyer))
            SpannedString(text)
        } else if (statusDetails === StatusDetails.DELIVERY_REJECTED_BY_SYSTEM && isCreditCard) {
            val text = SpannableStringBuilder()
            text.append(context.getString(StringResources.delivery_ua_status_label_rejected_by_system_extra_info_buyer))
            SpannedString(text)
        } else if (!TextUtils.isEmpty(
                transaction.rejection
                    ?.reason?.textRes?.let { context.getString(it) }
            )
        ) {
            // The reason resource was resolved above only to test for empty text, and it is
            // resolved again when appended below.
            val text = SpannableStringBuilder()
            text.append(context.getString(StringResources.delivery_ua_reason_label))
            // Arguments are evaluated left to right, so the start is the length before the reason
            // is appended and the end is the length after, which bolds only the reason. A label of
            // 8 characters followed by a reason of 7 gives a span from 8 to 15.
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                text.length,
                text.append(transaction.rejection?.reason?.textRes?.let { context.getString(it) } ?: ""
                ).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            SpannedString(text)
        } else {
            null
        }
    }


    // Uses the multi-column scale for the card photo.
    private fun photoSizeFor(parent: ViewGroup) =
        PhotoSize.Companion.create(parent.context, PhotoSize.Scale.MULTI_COLUMN)

}
