/*
 * Shows the packet variants a user can buy, or use to activate an ad, and sends the user's choices
 * back to VariantsViewModel. The fragment draws every ViewState it receives: capacity chips, a
 * type selector, the variant card, a suggestion card and the choose button. Each click calls a
 * view-model method, and the NavigationAction events that come back become fragment transactions
 * or a bottom sheet. The injected trackingHelperParameters object is mutable and shared. Render
 * code and event handlers write fields into it before each tracking call, so each call reports
 * whatever those fields hold at that moment.
 */
package com.syletia.olx.monetization.presentation.variants

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.strikeThrough
import androidx.fragment.app.viewModels
import app.ui.chip.OlxChoiceDarkChip
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.norravia.design.core.compose.olxTheme
import com.norravia.design.core.compose.typography.body
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.R
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.data.model.VariantType
import com.syletia.olx.monetization.databinding.VariantsFragmentBinding
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import com.syletia.olx.monetization.presentation.common.bindVariantTakeRate
import com.syletia.olx.monetization.presentation.common.setTextOrHide
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.pricings.PayFragment
import com.syletia.olx.monetization.presentation.promote.VasesFragment
import com.syletia.olx.monetization.presentation.zones.ChangeZoneFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import monetization.Ids
import model.AdMetadataMapper
import model.ManageEvent
import translations.ResourceApi
import java.math.BigDecimal
import java.util.Locale

@AndroidEntryPoint
class VariantsFragment : HiltVariantsFragment(R.layout.variants_fragment) {

    private val binding by viewBinding(VariantsFragmentBinding::bind)
    private val viewModel by viewModels<VariantsViewModel>()

    /**
     * Assigned through the ActivityTitleProperty delegate. The only assignment is in
     * onViewCreated.
     */
    private var title: String by ActivityTitleProperty()

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    /**
     * A mutable tracking context shared by every tracking call in this class. Its zone, packet,
     * price and metadata fields are overwritten as the user renders, chooses and navigates.
     */
    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    @Inject
    lateinit var locale: Locale

    companion object {

        /**
         * Combines the main packet and the optional mega packet into one list and drops a null.
         * For example, create("p1", megaPacketId = "m1") gives ["p1", "m1"], while create("p1")
         * gives ["p1"].
         */
        fun create(
            packetId: String,
            adId: Int? = null,
            zoneId: String? = null,
            megaPacketId: String? = null,
            touchPointButton: String? = null
        ): VariantsFragment =
            createWithPacketIds(
                packetIds = listOfNotNull(packetId, megaPacketId),
                adId = adId,
                zoneId = zoneId,
                touchPointButton = touchPointButton
            )

        /**
         * Stores the packet ids and the optional ad, zone and touch-point values in the fragment
         * arguments under fixed keys. A null optional value is stored as a null entry.
         */
        fun createWithPacketIds(
            packetIds: List<String>,
            adId: Int? = null,
            zoneId: String? = null,
            touchPointButton: String? = null
        ): VariantsFragment =
            VariantsFragment().apply {
                arguments = bundleOf(
                    "packet_ids" to packetIds,
                    "ad_id" to adId,
                    "zone_id" to zoneId,
                    "touch_point_button" to touchPointButton
                )
            }
    }

    override fun onResume() {
        super.onResume()

        // Set again on every resume, so tracking after the user comes back to this screen from the
        // back stack reports this screen name.
        trackingHelperParameters.screenName = "package_detail"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null adId means the purchase-only flow, which gets the buy-package title. Any adId
        // means the activate-ad title.
        title = if (viewModel.adId == null) {
            getString(ResourceApi.monetization_paid_activation_buy_package)
        } else {
            getString(ResourceApi.monetization_paid_activation_activate_ad)
        }

        // The content stays hidden until a Success state makes it visible. Loading and Error never
        // show it.
        binding.content.visibility = View.GONE

        // The screen view is tracked only in the purchase flow. A missing touch-point button is
        // sent as an empty string.
        if (viewModel.adId == null) {
            trackingHelper.trackScreen(
                viewModel.touchPointButton.orEmpty()
            )
        }

        // Both collections are attached to viewLifecycleOwner, so they belong to the view rather
        // than the fragment. States go to render and navigation events go to onEvent.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.uiState, ::render)
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.eventFlow, ::onEvent)
    }

    /**
     * Public entry point so another component holding this fragment can pass a newly chosen zone
     * to the view model.
     */
    fun onZoneChanged(zoneId: String) {
        viewModel.changeZone(zoneId)
    }

    /**
     * Turns each navigation action into a transaction on parentFragmentManager or into a bottom
     * sheet. Before each tracking call, it writes the event's zone data into the shared tracking
     * parameters.
     */
    private fun onEvent(event: VariantsViewModel.NavigationAction) {
        when (event) {
            is VariantsViewModel.NavigationAction.GoToPay -> {
                // The zone fields are written by trackPayOpened before PayFragment is created, so
                // the tracking call carries the event's zone.
                trackPayOpened(event.zoneId, event.zoneLabel)
                val payFragment = PayFragment.newInstance(
                    listOf(event.variantId),
                    zoneId = event.zoneId,
                    vasFlow = trackingHelperParameters.source
                )
                // Replaces the Ids.content container and adds the transaction to the back stack,
                // so pressing back returns to this screen.
                parentFragmentManager.beginTransaction()
                    .replace(Ids.content, payFragment)
                    .addToBackStack(null)
                    .commit()
            }

            is VariantsViewModel.NavigationAction.GoToVases -> {
                trackVasesOpened(event.adId, event.zoneId, event.zoneLabel)
                val vasesFragment = VasesFragment.newInstance(
                    adId = event.adId,
                    zoneId = event.zoneId,
                    variantId = event.variantId,
                    vasFlow = trackingHelperParameters.source
                )
                // Hides this fragment and fills a different container, Ids.composableContent.
                // Popping the back stack reverses both steps together.
                parentFragmentManager.beginTransaction()
                    .hide(this)
                    .replace(Ids.composableContent, vasesFragment)
                    .addToBackStack(null)
                    .commit()
            }

            is VariantsViewModel.NavigationAction.ShowCategoriesForVariant -> {
                // Descriptions and zone are stored on the shared parameters first, because
                // trackEnter reads them from there.
                trackingHelperParameters.apply {
                    descriptions = event.descriptions
                    this.zoneId = event.zoneId
                    this.zoneLabel = event.zoneLabel
                }
                trackingHelper.trackEnter(trackingHelperParameters)
                // The bottom sheet gets only the description labels, not the whole description
                // objects.
                VariantsBottomSheetFragment.newInstance(event.packetName, event.descriptions.map { it.label })
                    .show(parentFragmentManager, "descriptions_dialog")
            }

            is VariantsViewModel.NavigationAction.GoToZoneChange -> {
                val changeZoneFragment = ChangeZoneFragment.newInstance(
                    event.packetId,
                    event.adId,
                    event.megaPacketId,
                    event.zoneId,
                    event.zoneLabel
                )

                parentFragmentManager.beginTransaction()
                    .replace(Ids.content, changeZoneFragment)
                    .addToBackStack(null)
                    .commit()

                // Tracked after the commit is requested, using whatever the shared parameters hold
                // at this point.
                trackingHelper.trackNext(trackingHelperParameters)
            }
        }
    }

    /**
     * Uninitialized changes nothing. The other states switch between the loading indicator and the
     * content.
     */
    private fun render(state: VariantsViewModel.ViewState) {
        when (state) {
            is VariantsViewModel.ViewState.Uninitialized -> Unit
            is VariantsViewModel.ViewState.Loading -> {
                binding.loading.visibility = View.VISIBLE
                binding.content.visibility = View.GONE
            }

            is VariantsViewModel.ViewState.Success -> {
                binding.loading.visibility = View.GONE
                binding.content.visibility = View.VISIBLE
                binding.adTitle.setTextOrHide(state.adMetadata?.title)
                // Each sub-render reads the same Success state. renderVariant also refreshes the
                // packet, zone and metadata tracking fields on every render.
                renderCapacities(state)
                renderVariantTypes(state)
                renderVariant(state)
                renderSuggestion(state)
                renderBuyButton(state)
            }

            is VariantsViewModel.ViewState.Error ->{
                binding.loading.visibility = View.GONE
                // An UnprocessableEntity network error shows the app-update dialog, and any other
                // error goes to showError. Content visibility is left as it was.
                if (state.error is NetworkException.UnprocessableEntity) { showAppUpdateDialog() } else { showError(state.error) }
            }
        }
    }

    /**
     * Draws one chip per capacity and marks the chip whose index matches state.capacity. For
     * capacities [1, 5, 10] with capacity 5, the chip at index 1 is selected. Tapping a chip sends
     * its value to selectCapacity.
     */
    private fun renderCapacities(state: VariantsViewModel.ViewState.Success) {
        binding.capacitiesTitle.text =
            getString(ResourceApi.monetization_paid_activation_package_choose_capacities)
        binding.capacitiesList.withOlxTheme {
            Column {
                val lazyListState = rememberLazyListState()
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = lazyListState,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    itemsIndexed(state.capacities) { index, capacity ->
                        val isSelected =
                            state.capacities.indexOf(state.capacity) == index
                        OlxChoiceDarkChip(
                            modifier = Modifier.wrapContentSize(),
                            text = capacity.toString(),
                            selected = isSelected,
                            onClick = { viewModel.selectCapacity(capacity) }
                        )
                    }
                }
                // The key never changes, so the scroll to the selected chip runs once when this
                // composition starts.
                LaunchedEffect(true) {
                    lazyListState.animateScrollToItem(state.capacities.indexOf(state.capacity))
                }
            }
        }
    }

    private fun renderBuyButton(state: VariantsViewModel.ViewState.Success) {
        // The button label falls back from the take-rate title to the discounted price, then to
        // the original price. With no variant the result is null, which disables the button and
        // shows the disabled call-to-action text.
        val title = state.variant?.title
            ?: state.variant?.discountedPrice
            ?: state.variant?.originalPrice

        binding.durationLabel.setTextOrHide(
            state.variant?.let {
                getString(
                    ResourceApi.multipay_ads_duration, it.duration
                )
            }
        )

        binding.chooseButton.let { button ->
            button.isEnabled = title != null
            button.text = title?.let { getString(ResourceApi.multipay_choose_button, title) }
                ?: getString(ResourceApi.multipay_variants_choose_cta_disabled)
            // The click handler captures this render's state. It fills the tracking parameters
            // from that state before asking the view model to proceed.
            button.setOnClickListener {
                state.fromAdTracking()
                viewModel.onChooseClicked()
            }
        }
    }

    /**
     * Maps the checked radio button to a product name. When no known button is checked,
     * productInfo is left unchanged and only the shared fields below are written.
     */
    private fun VariantsViewModel.ViewState.Success.fromAdTracking() {
        val productName = when (binding.variantTypeSelector.checkedRadioButtonId) {
            R.id.businessType -> "package_basic"
            R.id.premiumType -> "package_premium"
            R.id.megaType -> "megapackage"
            else -> null
        }

        if (productName != null) {
            // The third value of the triple is true only when the variant has a packet name.
            trackingHelperParameters.productInfo.value = Triple(
                productName,
                "nnl",
                variant?.packetName != null
            )
        }
        trackingHelperParameters.apply {
            packetId = variant?.packetId
            // Free sellers are always reported as having a description. Other sellers count as
            // having one only when the variant title is non-empty.
            hasDescription = if(!trackingHelperParameters.isFreeSeller){
                !variant?.title.isNullOrEmpty()
            } else {
                true
            }
            price = variant?.unitPrice
            packetNames = listOfNotNull(variant?.packetName)
            packetIds = listOfNotNull(variant?.packetIds)
            metadata = this@fromAdTracking.adMetadata?.let { AdMetadataMapper.map(it) }
            // The final price falls back from finalPrice to price, then to unitPrice, and finally
            // to BigDecimal.ZERO. For example, a variant with only unitPrice 9 reports 9.
            finalPrice = variant?.finalPrice ?: variant?.price ?: variant?.unitPrice ?: BigDecimal.ZERO
        }
    }

    /**
     * The card is shown only when a suggestion exists. The early return skips all text binding
     * when there is none.
     */
    private fun renderSuggestion(state: VariantsViewModel.ViewState.Success) {
        binding.suggestionCard.visibility =
            if (state.suggestedVariant != null) View.VISIBLE else View.GONE
        val suggestion = state.suggestedVariant ?: return

        binding.suggestionTitle.text =
            getString(ResourceApi.multipay_variants_suggestion_title, suggestion.capacity)
        // Capacities are joined with a comma and a space, so [5, 10] becomes "5, 10".
        binding.suggestionSubtitle.text = getString(
            ResourceApi.multipay_variants_suggestion_subtitle,
            suggestion.availableCapacities.joinToString(", ")
        )
        binding.suggestionCta.text =
            getString(ResourceApi.multipay_variants_suggestion_cta, suggestion.ctaCapacity)

        // The call-to-action selects the suggested capacity in the same way a capacity chip does.
        binding.suggestionCta.setOnClickListener {
            viewModel.selectCapacity(suggestion.ctaCapacity)
        }
    }

    private fun renderVariantTypes(state: VariantsViewModel.ViewState.Success) {
        binding.typeTitle.text =
            getString(ResourceApi.monetization_paid_activation_package_choose_type)

        binding.businessType.visibility =
            if (state.isTypeBusinessShown) View.VISIBLE else View.GONE
        binding.premiumType.visibility =
            if (state.isTypePremiumShown) View.VISIBLE else View.GONE
        binding.megaType.visibility = if (state.isTypeMegaShown) View.VISIBLE else View.GONE

        // The selector is shown only when at least two types are offered. With Business and
        // Premium shown, the count is 2 and the selector is visible; with Mega alone, it is
        // hidden.
        val buttonsCount = listOf(
            state.isTypeBusinessShown,
            state.isTypePremiumShown,
            state.isTypeMegaShown
        ).count { it }
        binding.variantTypeSelector.visibility = if (buttonsCount > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The check runs while the listener from the previous render is still attached. The new
        // listener then replaces it and sends later user picks to selectType.
        binding.variantTypeSelector.check(state.type.renderVariantTypeSelector())
        binding.variantTypeSelector.setOnCheckedChangeListener { _, checkedId ->
            viewModel.selectType(VariantType.resIdToVariantType(checkedId))
        }
    }

    /**
     * The card is hidden when there is no variant. Otherwise every render writes the variant's
     * packet, zone and metadata into the tracking parameters before binding the views.
     */
    private fun renderVariant(state: VariantsViewModel.ViewState.Success) {
        binding.variantCard.root.visibility =
            if (state.variant == null) View.GONE else View.VISIBLE
        val variant = state.variant ?: return

        trackingHelperParameters.packetId = variant.packetId
        trackingHelperParameters.zoneId = variant.zone?.zoneId
        trackingHelperParameters.zoneLabel = variant.zone?.zoneLabel
        trackingHelperParameters.metadata = state.adMetadata?.let { AdMetadataMapper.map(it) }

        // Reset on each render, because only the discount branch can show the lowest-price line
        // again.
        binding.variantCard.variantHistoricallyLowestPrice.visibility = View.GONE
        // Three layouts are possible. A title means the take-rate layout, a discounted price means
        // the discount layout, and otherwise the original price is shown alone.
        if (variant.title != null) {
            //STR
            renderTakeRateVariant(variant)
        } else if (variant.discountedPrice != null) {
            //Discount
            renderHistoricalPrice(variant)
        } else {
            //Regular
            binding.variantCard.variantPrice.text = variant.originalPrice
            binding.variantCard.variantOriginalPrice.visibility = View.GONE
            binding.variantCard.variantTakeRate.root.visibility = View.GONE
        }
        // The discount badge shows discountPercent, falls back to fallbackDiscount, and is hidden
        // when both are null.
        binding.variantCard.variantDiscountPercent.setTextOrHide(
            variant.discountPercent ?: variant.fallbackDiscount
        )
        binding.variantCard.variantUnitPrice.apply {
            // The label is drawn as two Text items: the unit price in bold, then the rest of the
            // formatted label after its first occurrence. For unit price "12.00" and label "12.00
            // per ad", the second part is " per ad".
            val unitPrice = variant.unitPriceText ?: variant.unitPriceTextFallback
            val text = getString(ResourceApi.multipay_variants_unit_price, unitPrice)
            visibility = View.VISIBLE
            withOlxTheme {
                // The unit price is emphasized, the rest of the label follows it
                Row {
                    Text(
                        text = unitPrice,
                        textAlign = TextAlign.Start,
                        style = body.bold().copy(color = olxTheme().colors.text)
                    )
                    Text(
                        text = text.substringAfter(unitPrice),
                        textAlign = TextAlign.Start,
                        style = body.copy(color = olxTheme().colors.text)
                    )
                }
            }
        }
        binding.variantCard.variantCategories.apply {
            // The underline flag is added with a bitwise OR, so other paint flags are kept and
            // repeated renders add nothing new.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                viewModel.onCategoriesClicked()
            }
            visibility = View.VISIBLE
        }

        binding.variantCard.variantZone.apply {
            // Shown only when the state allows it. The label is passed to the template even when
            // the variant has no zone.
            visibility = if (state.showZone) View.VISIBLE else View.GONE
            val variantZoneName = variant.zone?.zoneLabel
            text = getString(ResourceApi.monetization_change_template, variantZoneName)
            paintFlags = Paint.UNDERLINE_TEXT_FLAG or binding.variantCard.variantZone.paintFlags
            // Set click listener that triggers zone change navigation
            setOnClickListener {
                viewModel.onZoneChangeClicked()
            }
        }

        // The toggle callback records a button click together with the ad id, or an empty string
        // when there is no ad.
        variant.bindVariantFeatures(
            parentFragmentManager,
            binding.variantCard,
            layoutInflater,
            trackToggle = {
                trackingHelper.trackButtonClick(
                    trackingHelperParameters,
                    viewModel.adId?.toString().orEmpty()
                )
            }
        )

        // Sent on every render that has a variant. The description flag follows the same
        // free-seller rule as fromAdTracking, and the last argument says whether a packet name
        // exists.
        trackingHelper.trackPurchase(
            trackingHelperParameters,
            viewModel.adId?.toString().orEmpty(),
            if(!trackingHelperParameters.isFreeSeller) {
                !variant.title.isNullOrEmpty()
            } else {
                true
            },
            !variant.packetName.isNullOrEmpty()
        )

        // The reported price falls back from price to unitPrice, and a missing packet id is sent
        // as an empty string.
        trackingHelper.trackPrice(
            trackingHelperParameters,
            variant.packetId.orEmpty(),
            variant.price ?: variant.unitPrice,
            variant.packetName
        )
    }

    /**
     * The discounted price becomes the main price and the original price is struck through. The
     * historical-lowest line appears only when lowestPrice is present.
     */
    private fun renderHistoricalPrice(variant: ManageEvent) {
        binding.variantCard.variantPrice.text = variant.discountedPrice
        binding.variantCard.variantOriginalPrice.apply {
            text = buildSpannedString {
                strikeThrough { append(variant.originalPrice) }
            }
            visibility = View.VISIBLE
        }
        binding.variantCard.variantTakeRate.root.visibility = View.GONE
        binding.variantCard.variantHistoricallyLowestPrice.setTextOrHide(
            variant.lowestPrice?.let {
                getString(
                    ResourceApi.multipay_variants_historically_lowest_price,
                    it
                )
            }
        )
    }

    /**
     * The variant title is used as the main price text, with the original price struck through
     * beside it. The take-rate section is bound with a callback that tracks the ad-edit action.
     */
    private fun renderTakeRateVariant(
        variant: ManageEvent
    ) {
        binding.variantCard.variantPrice.text = variant.title
        binding.variantCard.variantOriginalPrice.apply {
            text = buildSpannedString {
                strikeThrough { append(variant.originalPrice) }
            }
        }
        binding.variantCard.variantTakeRate.bindVariantTakeRate(variant) {
            trackAdEdit()
        }

        binding.variantCard.variantOriginalPrice.visibility = View.VISIBLE
        binding.variantCard.variantTakeRate.root.visibility = View.VISIBLE
    }

    /**
     * Only Business, Premium and Mega have radio buttons. The other two types throw
     * IllegalArgumentException, so a Success state reaching renderVariantTypes must hold one of
     * those three.
     */
    private fun VariantType.renderVariantTypeSelector() = when (this) {
        VariantType.BUSINESS -> R.id.businessType
        VariantType.PREMIUM -> R.id.premiumType
        VariantType.MEGA -> R.id.megaType
        VariantType.SELLER_TAKE_RATE -> throw IllegalArgumentException("STR should not be used here")
        VariantType.MIDDLE -> throw IllegalArgumentException("MIDDLE should not be used here")
    }

    /**
     * The inverse of renderVariantTypeSelector. Any other id, including -1 for a cleared
     * selection, fails through error with IllegalStateException.
     */
    private fun VariantType.Companion.resIdToVariantType(id: Int) = when (id) {
        R.id.businessType -> VariantType.BUSINESS
        R.id.premiumType -> VariantType.PREMIUM
        R.id.megaType -> VariantType.MEGA

        else -> error("Unsupported resId")
    }

    /**
     * Writes the zone into the shared parameters first, then reports the ad id and the flow id.
     */
    private fun trackVasesOpened(adId: Int, zoneId: String?, zoneLabel: String?) {
        trackingHelperParameters.apply {
            this.zoneId = zoneId
            this.zoneLabel = zoneLabel
        }
        trackingHelper.trackRemove(
            trackingHelperParameters,
            adId.toString(),
            trackingHelperParameters.flowId.toString()
        )
    }
    /**
     * The last argument is "true" or "false", depending on whether a product triple has been
     * recorded by fromAdTracking.
     */
    private fun trackPayOpened(zoneId: String?, zoneLabel: String?) {
        trackingHelperParameters.apply {
            this.zoneId = zoneId
            this.zoneLabel = zoneLabel
        }
        trackingHelper.trackRemove(
            trackingHelperParameters,
            trackingHelperParameters.flowId.toString(),
            (trackingHelperParameters.productInfo.value != null).toString()
        )
    }

    /**
     * Reports the shared parameters with the ad id, or an empty string when there is no ad.
     */
    private fun trackAdEdit() =
        trackingHelper.trackExpand(trackingHelperParameters, viewModel.adId?.toString().orEmpty())
}
