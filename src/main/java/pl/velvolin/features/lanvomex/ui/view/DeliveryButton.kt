/*
 * Shows an ad's buy-with-delivery button together with its shipping options, an optional
 * installments button and an optional promo banner, and reports analytics events for each
 * interaction. The constructor inflates the layout and reads the touchPoint attribute. The caller
 * must then call inflate(ad, adInfo, ...) before any click or delivery-viewed callback runs,
 * because the handlers read the lateinit ad and adInfo. A click on the buy button first checks
 * whether the ad is the user's own or the buyer is blocked, and otherwise goes to
 * startDeliveryFlow. That flow either invokes the quantity-picker callback or opens the
 * purchase-details screen, and every click also sends a delivery_click event.
 */
package pl.velvolin.features.lanvomex.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.util.ToastUtils
import coil.load
import com.google.android.material.button.MaterialButton
import com.norravia.common.data.openapi.Ad
import com.norravia.common.extensions.openUrl
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.util.Tracker2
import com.norravia.ui.widget.createTooltipWindow
import dagger.hilt.android.AndroidEntryPoint
import tracking.setAdData as trackAd
import tracking.setShippingBadgeIfEligible as trackAdWithDelivery
import analytics.putShippingMethods as trackDeliveryInfo
import core.util.ExperimentHelper
import ads.CurrentAdsController
import io.adPosition as trackAdPosition
import io.putSearchId as trackSearchId
import io.setSourceType as trackSourceType
import javax.inject.Inject
import app.drawable.R
import lanvomex.putBuyerDelivery as trackBuyerDelivery
import lanvomex.putItemQty as trackItemQty
import androidx.core.view.doOnLayout
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.model.CheckoutState
import pl.velvolin.features.lanvomex.domain.model.PromoBanner
import pl.velvolin.features.lanvomex.domain.model.ShippingMethods
import pl.velvolin.features.lanvomex.domain.usecase.LanvoMexEligibility
import pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments.PayInInstallmentsActivity
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsActivity
import pl.velvolin.features.lanvomex.utils.ColorUtils
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter
import ue0.IdRes
import ue0.LayoutIds
import ue0.StyleableRes
import app.binding.DeliveryButtonBinding
import app.binding.DeliveryProviderInfoBinding
import app.binding.DeliveryProviderInfoBinding2
import app.analytics.setDeliveryVisibility as trackStatusCode

@AndroidEntryPoint
class DeliveryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DeliveryButtonViewBase(context, attrs, defStyleAttr) {

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var currentAdsController: CurrentAdsController

    @Inject
    lateinit var isPayInInstallmentsEnabledUseCase: LanvoMexEligibility

    @Inject
    lateinit var parametersController: CurrencyParameterState

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    /**
     * ad and adInfo are assigned only in inflate; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DeliveryButtonBinding
    private lateinit var ad: Ad
    private lateinit var adInfo: AdDeliveryInfo
    /**
     * Holds the touchPoint XML attribute, or empty when it is absent; it is sent with every
     * delivery_click event.
     */
    private var touchPoint: String = ""
    private var onShowQuantityPicker: (() -> Unit)? = null
    private var checkoutState: CheckoutState? = null

    /**
     * Maps the delivery flag to the status string reported in delivery_click, for example
     * isEnabled=false gives "not_visible".
     */
    private val statusCode: String
        get() = if (adInfo.delivery.isEnabled) "visible" else "not_visible"

    /**
     * Exposed as a plain field to Java callers; this class only reads it when tracking a button
     * click.
     */
    @JvmField
    var deliveryAvailable = false
    init {
        init(context, attrs)
    }

    @SuppressLint("ResourceType")
    private fun init(context: Context, attrs: AttributeSet?) {
        // Attaches the inflated layout directly as children of this view.
        binding = DeliveryButtonBinding.inflate(LayoutInflater.from(context), this, true)
        val a = context.theme.obtainStyledAttributes(
            attrs,
            StyleableRes.DeliveryButton, 0, 0
        )
        // Recycling in finally releases the TypedArray even if reading the attribute throws.
        try {
            touchPoint = a.getString(StyleableRes.DeliveryButton_touchPoint).orEmpty()
        } finally {
            a.recycle()
        }
    }

    /**
     * Builds a fresh button layout on each call without attaching it; inflate adds it to
     * buttonContainer. The view passed to onButtonClick is the inflated root, whose context is
     * used for toasts.
     */
    fun createView(): View {
        return inflateLayout(LayoutIds.partial_ad_olx_delivery_btn).apply {
            findViewById<MaterialButton>(IdRes.deliveryButton).setOnClickListener {
                onButtonClick(
                    this
                )
            }
        }
    }

    private fun inflateLayout(layout: Int): View {
        return LayoutInflater.from(context).inflate(layout, this, false)
    }

    fun setCheckoutState(state: CheckoutState) {
        checkoutState = state
    }

    /**
     * Clearing first keeps repeated calls from stacking rows. An empty list hides both the title
     * and the container.
     */
    fun setEstimatedDeliveryCost(shippingMethods: List<ShippingMethods.ShippingMethod>) {
        binding.shippingContainer.removeAllViews()
        binding.shippingContainerTitle.visibility =
            if (shippingMethods.isNotEmpty()) View.VISIBLE else View.GONE
        binding.shippingContainer.visibility =
            if (shippingMethods.isNotEmpty()) View.VISIBLE else View.GONE
        // Runs once after the next layout, or at once if the container is already laid out, so
        // each call can send delivery_viewed again; it needs inflate to have run first.
        binding.shippingContainer.doOnLayout { onDeliveryViewed() }

        // A method with a delivery time gets the detailed row and shows the info icon; one without
        // gets the simple row and hides it. The icon therefore follows the last method: [timed,
        // untimed] leaves it hidden.
        shippingMethods.forEach {
            if (it.deliveryTime != null) {
                binding.moreInfoIcon.visibility = View.VISIBLE
                binding.moreInfoIcon.setOnClickListener { view -> onMoreInfoClick(view) }
                DeliveryProviderInfoBinding2.inflate(LayoutInflater.from(context))
                    .apply {
                        icon.setImageResource(it.type.getLogoRes())
                        deliveryProvider.text = it.name
                        // Removes every hyphen from the formatted cost text, then trims the ends.
                        deliveryPrice.text = formatCost(it.cost).replace("-", "").trim()
                        val min = it.deliveryTime.min.toString()
                        val max = it.deliveryTime.max.toString()
                        // The range is passed as one argument, for example min 2 and max 4 give
                        // "2-4".
                        deliveryEstimate.text = context.getString(
                            R.string.delivery_ua_button_delivery_estimate,
                            "$min-$max"
                        )
                    }
                    .apply {
                        binding.shippingContainer.addView(root)
                    }
            } else {
                binding.moreInfoIcon.visibility = View.GONE
                DeliveryProviderInfoBinding.inflate(LayoutInflater.from(context))
                    .apply {
                        icon.setImageResource(it.type.getLogoRes())
                        name.text = it.name
                        description.text = formatCost(it.cost)
                    }
                    .apply {
                        binding.shippingContainer.addView(root)
                    }
            }
        }
    }

    /**
     * Stores the data used by all click and tracking handlers and replaces any previous buy
     * button. The installments button shows only when the ad is eligible.
     */
    fun inflate(
        ad: Ad,
        adInfo: AdDeliveryInfo,
        onShowQuantityPicker: (() -> Unit)?
    ) {
        this.adInfo = adInfo
        this.ad = ad
        this.onShowQuantityPicker = onShowQuantityPicker
        binding.buttonContainer.removeAllViews()
        binding.buttonContainer.addView(createView())
        binding.payInInstallmentsButton.isVisible = isPayInInstallmentsEnabledUseCase.isLanvoMexEligible(ad)
        binding.payInInstallmentsButton.setOnClickListener { onInstallmentsClick(ad, it) }

        // An ad without delivery options is reported as a single-item page view using adInfo.id.
        if (!adInfo.hasDeliveryOptions) {
            tracker.trackView("ad_page_with_single_item") {
                analytics.AdAnalytics.putAdId(this, adInfo.id)
                trackDone()
            }
        }
    }

    /**
     * The result is the value of banner.link?.let, so it is null when the banner has no link. The
     * tint falls back to ColorUtils' default when the color does not parse.
     */
    fun bindBanner(banner: PromoBanner.Content): Unit? =
        binding.bannerLayout.run {
            bannerContainer.apply {
                isVisible = true
                backgroundTintList = ColorStateList.valueOf(
                    ColorUtils.parseColorOrDefault(
                        banner.color
                    )
                )
            }
            bannerImg.load(banner.imageUrl)

            // Only banners with a link get the clickable style and the click listener.
            banner.link?.let { link ->

                bannerImg.applyClickableStyle()
                bannerImg.setOnClickListener { onBannerClick(link, it) }
            }

        }

    private fun onBannerClick(link: String, view: View) {
        context.openUrl(link)
    }

    /**
     * Shows the delivery-time tooltip anchored on the tapped icon and reports the click with the
     * joined shipping method names.
     */
    private fun onMoreInfoClick(view: View) {
        val tooltipText = context.getString(R.string.delivery_ua_button_tooltip)
        view.createTooltipWindow(
            text = tooltipText,
            iconColor = R.color.olx_charcoal,
            isInTouchable = true,
            showOnWindowRect = false
        )
        tracker.trackEvent("delivery_time_info_click") {
            trackDeliveryInfo(adInfo.joinShippingMethodNames())
            analytics.AdAnalytics.putAdId(this, ad.id)
        }
    }

    private fun onDeliveryViewed() {
        tracker.trackEvent("delivery_viewed") {
            trackDeliveryInfo(adInfo.joinShippingMethodNames())
            analytics.AdAnalytics.putAdId(this, ad.id)
        }
    }

    /**
     * Tracks the tap before opening the installments screen for this ad.
     */
    private fun onInstallmentsClick(ad: Ad, view: View) {
        tracker.trackEvent("delivery_installments_click") {
            trackAd(ad)
        }
        PayInInstallmentsActivity.start(context, ad)
    }

    /**
     * The own-ad check wins over the blocked-buyer check, and only when both pass does the flow
     * start. The delivery_click event below is sent in all three cases.
     */
    private fun onButtonClick(view: View) {
        if (adInfo.isOwnAd) {
            ToastUtils.makeToastFromResource(
                view.context,
                R.string.lanvomex_own_ad_cannot_buy,
                true
            )
        } else if (adInfo.buyer.blocked) {
            ToastUtils.makeToastFromResource(
                view.context,
                R.string.lanvomex_user_blocked,
                true
            )
        } else {
            startDeliveryFlow()
        }

        tracker.trackEvent("delivery_click") {
            trackAd(ad)
            trackAdWithDelivery(ad, deliveryAvailable)
            trackAdPosition(currentAdsController.getAdPosition(ad.id))
            trackStatusCode(statusCode)
            trackSearchId(ad.searchId)
            setTouchPoint(touchPoint)
            trackBuyerDelivery(adInfo.buyer.isReturning)
            // The source type is added only when the ad carries a list source.
            ad.adListSource?.let {
                trackSourceType(it)
            }
            trackDeliveryInfo(adInfo.joinShippingMethodNames())
            trackItemQty(ad)
        }
    }

    /**
     * A cost of 0 shows the "free" string. Any other value is formatted with the current currency
     * parameters and wrapped in the "from" string.
     */
    fun formatCost(cost: Int) =
        if (cost == 0) context.getString(R.string.delivery_ua_button_free)
        else context.getString(
            R.string.delivery_ua_button_from, LanvoMexFormatter.formatPrice(
                cost,
                parametersController
            )
        )

    /**
     * Always logs delivery_form first. Ads with delivery options hand off to the quantity-picker
     * callback, which does nothing when none was given; other ads open purchase details directly.
     */
    internal fun startDeliveryFlow() {
        tracker.trackEvent("delivery_form") {
            trackAd(ad)
        }

        if (adInfo.hasDeliveryOptions) {
            onShowQuantityPicker?.invoke()
        } else {
            PurchaseDetailsActivity.start(context, ad, adInfo)
        }
    }

    companion object
}
