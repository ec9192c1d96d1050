/*
 * Drives a screen where a seller picks paid extras for an ad, from the first fetch to checkout or
 * skip. loadVases fetches the offer once. onVasesLoaded then uses splitSelection to choose the
 * initial selection, buildSections to flatten it into list items, and publishes a VasBundles
 * state. User actions (productSelected, chooseClicked, infoIconClicked, transactionSkipped)
 * rebuild the private currState copy and push it to uiState. One-off navigation goes through a
 * channel exposed as eventFlow. updateSelection writes selected ids, price points and a running
 * default price into the shared trackingHelperParameters object, so actions other than
 * chooseClicked expect a successful load first.
 */
package com.syletia.olx.monetization.presentation.promote

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.core.helpers.Quadruple
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.syletia.olx.monetization.domain.model.Product
import com.syletia.olx.monetization.domain.model.Vases
import com.syletia.olx.monetization.domain.model.Vases.Discount
import com.syletia.olx.monetization.domain.model.Vases.Product2
import com.syletia.olx.monetization.domain.model.format
import com.syletia.olx.monetization.domain.usecase.PostTransactionUseCase
import com.syletia.olx.monetization.presentation.promote.features.FeatureExplanation
import com.syletia.olx.monetization.presentation.promote.features.FeatureExplanationType
import core.util.ExperimentHelper
import items.ListItem
import app.drawable.StringResources
import app.monetization.packet.TransactionResult
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class VasesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val locale: Locale,
    private val tracker: DeliveryTracker,
    private val vasesProvider: VasesProvider,
    private val postTransactionUseCase: PostTransactionUseCase,
    private val trackingHelperParameters: TrackingHelperParameters,
    private val experimentHelper: ExperimentHelper,
) : ViewModel() {

    /**
     * Read from saved state on every access. When present, its id travels with GoToPay, and
     * skipping without a variant submits a take-rate transaction for it.
     */
    private val takeRateProduct: Product?
        get() = savedStateHandle["seller_take_rate_product"]

    /**
     * The experiment is evaluated once, on first use, which only happens when skipping in the
     * editing flow with no variant and no take-rate product.
     */
    private val isTakeRateEnabled by lazy {
        experimentHelper.experiment("OLXEU-42214").value<Boolean>()
    }

    /**
     * VAS flow name from the saved state, sent with tracking events.
     */
    private val vasesFlow: String?
        get() = savedStateHandle["vas_flow"]

    /**
     * Reads the "ad_id" entry; requireNotNull throws if it is absent. The value is used as the ad
     * id for the provider request, the transaction and the navigation events.
     */
    val nextSellerSeconds: Int
        get() = requireNotNull(savedStateHandle.get<Int>("ad_id"))

    /**
     * When set, checkout appends it after the selected product ids, and skipping sends it alone to
     * payment.
     */
    private val variantId: String?
        get() = savedStateHandle["variant_id"]


    val zoneId: String?
        get() = savedStateHandle["zone_id"]


    /**
     * Required entry. When true it hides the expiration warning and switches the empty-selection
     * error to the variant that mentions skipping.
     */
    private val canSkipFlow: Boolean
        get() = requireNotNull(savedStateHandle.get<Boolean>("can_skip"))

    /**
     * Parsed once at construction. An unknown name makes valueOf throw, and runCatching turns that
     * into null, so an unrecognised preselection behaves exactly like none and defaults get
     * selected.
     */
    private val preselectedProduct: Products? = runCatching {
        val extraProduct = savedStateHandle.get<String>("productPreselection")
        extraProduct?.let { Products.valueOf(it) }
    }.getOrNull()


    private val mutableUiState = MutableStateFlow<UiState>(UiState.Uninitialized)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()
    /**
     * A default Channel has no buffer, so send suspends until the collector takes the event; that
     * is why every send below runs inside viewModelScope.launch.
     */
    private val mutableEvent = Channel<UiEvent>()
    val eventFlow: Flow<UiEvent> = mutableEvent.receiveAsFlow()
    /**
     * Working copy of the shown state, replaced on each change and then pushed to mutableUiState.
     * Once initialized it also marks the load as done.
     */
    private lateinit var currState: UiState.VasBundles
    private var vases: Vases? = null
    /**
     * Passed unchanged to trackZoneChange when a bundle feature explanation is viewed.
     */
    private var featureTracked: Boolean? = false
    private val productIds: MutableSet<String> = trackingHelperParameters.productIds
    private val priceIds: MutableSet<Int> = trackingHelperParameters.priceIds
    /**
     * Base amount for the default-price sum in updateSelection; it is captured at construction and
     * is zero when initialPrice is null.
     */
    private val totalPrice: BigDecimal = trackingHelperParameters.initialPrice ?: BigDecimal(0)

    /**
     * Output order is: the page title, the bundle header and subtitle, then one BundleItem per
     * bundle. Singles follow under their own subtitle, one GroupItem per groupKey, then one
     * SectionItem per extras group showing that group's last entry. Example: singles A(g1), B(g1),
     * C(g2) with B selected give g1 shown as B selected and g2 shown as C unselected.
     */
    fun buildSections(
        title: String,
        singles: List<Product2.SingleProduct>,
        bundles: List<Product2.Bundle2>,
        extras: List<Vases.Extra>,
        selected: List<Product2>
    ): List<ListItem> {
        val items = mutableListOf<ListItem>()

        // Section 1: bundles
        items += ListItem.Title(title)
        items += ListItem.TitleRes(StringResources.multipay_bundle_section_title_v2)
        items += ListItem.SubtitleRes(StringResources.multipay_bundle_section_subtitle)
        // Selection is matched by id rather than by equality, so a product counts as selected even
        // if the selected copy is a different instance.
        bundles.forEach { b -> items += ListItem.BundleItem(b, selected.any { it.id == b.id }) }

        // Section 2: singles, one entry per group
        if (singles.isNotEmpty()) {
            items += ListItem.SubtitleRes(StringResources.multipay_vas_section_subtitle)
            // groupBy keeps keys in first-appearance order. Each group displays its selected
            // member, or its last member when none is selected.
            singles.groupBy { it.groupKey }
                .map { (_, vs) ->
                    SingleProductGroup(vs, vs.firstOrNull { sel -> selected.any { it.id == sel.id } } ?: vs.last())
                }
                .forEach { group ->
                    items += ListItem.GroupItem(
                        group,
                        selected.any { sel -> group.products.any { it.id == sel.id } }
                    )
                }
        }

        // Section 3: others
        extras.groupBy { it.groupKey }.forEach { (_, vs) -> items += ListItem.SectionItem(vs.last()) }

        return items
    }

    /**
     * Initial selection rules: a preselection matching a bundle selects that bundle, and one
     * matching a single selects that single; one value can match both. Only when nothing is
     * preselected are the first default bundle and all default singles selected. A preselection
     * that matches nothing selects nothing. Calls updateSelection before returning, so tracking
     * reflects the initial choice.
     */
    fun splitSelection(vases: Vases): Quadruple<List<Product2>,List<Product2.SingleProduct>,List<Product2.Bundle2>,List<Vases.Extra>> {
        val selected = arrayListOf<Product2>()
        val keptSingles = arrayListOf<Product2.SingleProduct>()
        val bundles = arrayListOf<Product2.Bundle2>()
        val extras = arrayListOf<Vases.Extra>()
        vases.let {
            val singleVasToClickOn = preselectedProduct?.let { preselQuery ->
                it.singleProducts.firstOrNull { product ->
                    Products.fromId(product.id) == preselQuery
                }
            }
            val bundleToClickOn = preselectedProduct?.let { preselQuery ->
                it.bundles.firstOrNull { product ->
                    Products.fromId(product.id) == preselQuery
                }
            }
            if (bundleToClickOn != null) { //select the preselected bundle
                selected += bundleToClickOn
            } else if (preselectedProduct == null) { // or the default bundle when nothing is preselected
                it.bundles.firstOrNull { bundle -> bundle.isDefault
                }?.let { defaultBundle -> selected += defaultBundle }
            }
            if (singleVasToClickOn != null) { //select the preselected single vas
                it.singleProducts.find { product -> product.id == singleVasToClickOn.id }
                    ?.also { product -> selected += product }
            } else if (preselectedProduct == null) { //select the default single vases when nothing is preselected
                selected += it.singleProducts.filter { product -> product.isDefault }
            }
            keptSingles += it.singleProducts
            bundles += it.bundles
            // A null extras list becomes empty, so buildSections always receives a list.
            extras += it.extras?: emptyList()
        }
        updateSelection(selected)
        return Quadruple(selected, keptSingles, bundles, extras)
    }

    fun loadVases(trackedFeatures: Boolean?) {
        // Once a load has succeeded, later calls neither refetch nor reset the selection.
        if (::currState.isInitialized) return
        featureTracked=trackedFeatures
        mutableUiState.value = UiState.Loading
        viewModelScope.launch {
            // getVases returns a Result: success goes to onVasesLoaded and failure is published as
            // an Error state.
            vasesProvider.getVases(nextSellerSeconds, variantId)
                .onSuccess {
                    vases = it
                    onVasesLoaded(it)
                }
                .onFailure { mutableUiState.value = UiState.Error(it) }
        }
    }


    /**
     * Does nothing before the offer has loaded. With a selection it emits GoToPay; without one it
     * shows an error message instead.
     */
    fun chooseClicked() {
        if (!::currState.isInitialized) return
        if (currState.selectedProducts.isNotEmpty()) {
            // User has something selected...
            viewModelScope.launch {
                mutableEvent.send(
                    UiEvent.GoToPay(
                        adId = nextSellerSeconds,
                        zoneId = zoneId,
                        products = currState.selectedProducts.map { it.id } + listOfNotNull(variantId),
                        state = currState,
                        sellerTakeRateProductId = takeRateProduct?.id
                    )
                )
            }
        } else {
            // User should select at least one vas...
            val error = if (currState.canSkip) {
                StringResources.multipay_promote_error_message_with_skip
            } else {
                StringResources.multipay_promote_error_message
            }
            // The error is also kept in currState, so it stays until productSelected rebuilds the
            // state with errorMessage null.
            val errorState = currState.copy(errorMessage = error)
            currState = errorState
            mutableUiState.value = errorState
        }
    }

    /**
     * Builds explanation pages from a bundle's features, or at most one page from a single
     * product's groupKey. bundleFeature chooses the page opened first. If no page can be built,
     * nothing is tracked or sent.
     */
    fun infoIconClicked(product: Product2, bundleFeature: Product2.Bundle2.Feature2?) {
       val explanations =
            when (product) {
                is Product2.Bundle2 ->
                    product.features
                        .filter { it.hasExplanation }
                        .mapNotNull { feature ->
                            val exp = feature.explanation
                            // A feature is dropped unless it has both an explanation and a type
                            // known to featureTypeFor.
                            val ft = exp?.let { featureTypeFor(feature.type) }
                            if (exp != null && ft != null)
                                // A missing description is shown as an empty string.
                                FeatureExplanation(ft, exp.title, exp.description ?: "", exp.image)
                            else null
                        }
                is Product2.SingleProduct ->
                    listOfNotNull(
                        product.explanation?.let { exp ->
                            featureTypeFor(product.groupKey)
                                ?.let { ft -> FeatureExplanation(ft, exp.title, exp.description ?: "", exp.image) }
                        }
                    )
            }

        if (explanations.isNotEmpty()) {
            Products.infoTrackingName(product.id)?.let {
                // The true flag marks a click; infoIconTracked sends the same action with false.
                tracker.trackUserAction(true, it, vasesFlow)
            }
            viewModelScope.launch {
                mutableEvent.send(
                    UiEvent.ShowVasExplanation(
                        productId = product.id,
                        features = explanations,
                        selectedFeature = bundleFeature?.let { featureTypeFor(it.type) }
                    )
                )
            }
        }
    }

    /**
     * Only these keys have explanation pages. Any other key yields null, which removes that
     * explanation from the list.
     */
    private fun featureTypeFor(key: String): FeatureExplanationType? =
        when (key) {
            "ad_homepage" -> FeatureExplanationType.Homepage
            "pushup", "pushup_automatic" -> FeatureExplanationType.Refresh
            "topads" -> FeatureExplanationType.TopList
            "logo" -> FeatureExplanationType.Logo
            else -> null
        }

    fun infoIconTracked(productId: String) {
        Products.infoTrackingName(productId)?.let {
            tracker.trackUserAction(false, it, vasesFlow)
        }
    }

    /**
     * Only Midi and Maxi bundles report a zone change. Any other or unknown product id returns
     * without tracking.
     */
    fun featureExplanationTracked(productId: String, feature: FeatureExplanation) {
        val destacame2 = when (Products.fromId(productId) ?: return) {
            Products.Midi -> "midi_bundle_features"
            Products.Maxi -> "maxi_bundle_features"
            else -> return
        }
        val destacame1= feature.type.trackingName
        tracker.trackZoneChange(destacame1,destacame2,vasesFlow.orEmpty(),featureTracked)
    }


    /**
     * Toggles a product. A new bundle replaces the selected one, which is tracked as deselected.
     * Example: from [BundleA, Single1], tapping BundleB yields [Single1, BundleB] with BundleA
     * tracked false and BundleB tracked true. Tapping Single1 again removes it and tracks it
     * false.
     */
    fun productSelected(product: Product2) {
        val items = currState.selectedProducts.toMutableList()
        var removedBundle: Product2? = null

        // Removes the currently selected bundle and remembers it for tracking
        fun removeSelectedBundle() = items.firstOrNull { it is Product2.Bundle2 }?.let {
            removedBundle = it
            items.remove(it)
        }

        // True when the product was already in the list, meaning this tap deselects it.
        val alreadySelected = items.removeAll { it == product }
        if (!alreadySelected) {
            // Only one bundle can be selected at a time
            if (product is Product2.Bundle2) {
                removeSelectedBundle()
            }
            // Add the new one!
            items += product
        }
        // Tracking parameters are updated from the new list before the state is rebuilt.
        updateSelection(items)
        removedBundle?.let {
            trackProductChange(it.id, false)
        }

        trackProductChange(product.id, !alreadySelected)


        // The price shown is the combined discount of the remaining items; the CTA is enabled only
        // when its amount differs from zero.
        val discount = calculateDiscount(items)
        val newPrice = discount.amount != BigDecimal.ZERO
        // Only selection flags change. Headers and extras items are reused unchanged.
        val newData = currState.data.map { item ->
            when (item) {
                is ListItem.GroupItem -> item.copy(
                    isSelected = items.any { selected -> item.group.products.any { it.id == selected.id } }
                )
                is ListItem.BundleItem -> item.copy(isSelected = items.contains(item.product))
                else -> item
            }
        }
        val newState = currState.copy(
            data = newData,
            totalPrice = discount.format(locale),
            selectedProducts = items,
            isCtaEnabled = newPrice,
            isExpirationWarningShown = newPrice && items.any { it.hasExpirationWarning } && !canSkipFlow,
            errorMessage = null
        )
        currState = newState
        mutableUiState.value = newState
    }

    /**
     * Handles the skip transaction action.
     *
     * This function is called to process the skipping of a VAS transaction. It tracks the close event,
     * clears the current selection, and triggers appropriate follow-up events based on the VAS flow.
     */
    fun transactionSkipped() {
        tracker.trackClose()
        // Clears the product triples and resets the tracked total to the base price. The
        // productIds and priceIds sets only ever get additions, so ids gathered earlier stay in
        // them.
        updateSelection(emptyList())

        // If a variant ID is provided, proceed directly to payment with that variant.
        val variantIdValue = variantId
        if (variantIdValue != null) {
            viewModelScope.launch {
                mutableEvent.send(
                    UiEvent.GoToPay(
                        adId = nextSellerSeconds,
                        zoneId = zoneId,
                        products = listOf(variantIdValue),
                        state = currState,
                        sellerTakeRateProductId = takeRateProduct?.id
                    )
                )
            }
        } else {
            // If there is a take rate product, submit the transaction.
            val sellerTakeRateProductIdValue = takeRateProduct?.id
            if (sellerTakeRateProductIdValue != null) {
                mutableUiState.value = UiState.Loading
                viewModelScope.launch {
                    submitTransaction(sellerTakeRateProductIdValue)
                }
            } else {
                // Otherwise, proceed to the next event based on the VAS flow.
                viewModelScope.launch {
                    // In the editing flow the experiment decides between cancelling and an edit
                    // confirmation; any other flow gets the activation confirmation.
                    val event =
                        if (vasesFlow == "editing_flow") {
                            if(isTakeRateEnabled)
                                UiEvent.CancelFlow
                            else
                                UiEvent.GoToConfirmation(
                                    title = StringResources.multipay_promote_edit_ad_title,
                                    subtitle = StringResources.multipay_promote_edit_ad_info,
                                    adId = nextSellerSeconds
                                )
                        } else {
                            UiEvent.GoToConfirmation(
                                title = StringResources.multipay_activate_confirmation,
                                adId = nextSellerSeconds
                            )
                        }
                    mutableEvent.send(event)
                }
            }
        }
    }

    /**
     * Each item contributes its own discount or, when null, its default. These are folded left to
     * right with Discount.combine. An empty list yields Discount.of with the current currency.
     */
    private fun calculateDiscount(items: List<Product2>): Discount {
        if (items.isEmpty()) return Discount.of(currState.currency)
        val sum = items
            .map { it.discount ?: it.defaultDiscount }
            .reduce(Discount::combine)
        return sum
    }


    /**
     * Posts one take-rate code with no zones. A Success result sends the confirmation event and an
     * Error result sends the error event, both carrying the result's transaction id. Any other
     * result sends nothing, and a failed call publishes an Error state.
     */
    private fun submitTransaction(takeRateProductId: String) {
        mutableUiState.value = UiState.Loading
        viewModelScope.launch {
            postTransactionUseCase.invoke(
                codes = listOf(takeRateProductId),
                zonesCodes = emptyList(),
                billingProvider = "takerate",
                adId = nextSellerSeconds
            ).onSuccess {
                // Revenue falls back to "0" when no take-rate product or price is stored.
                if (it is TransactionResult.Success) {
                    mutableEvent.send(
                        UiEvent.GoToSTRConfirmation(
                            adId = nextSellerSeconds,
                            transactionId = it.transactionId,
                            providerId = "takerate",
                            revenueValue = takeRateProduct?.price?.toString() ?: BigDecimal.ZERO.toString(),
                            quantity = takeRateProduct?.quantity?.toString()
                        )
                    )
                } else if (it is TransactionResult.Error) {
                    //if the transaction goes wrong, report the failed transaction
                    mutableEvent.send(
                        UiEvent.GoToSTRError(
                            adId = nextSellerSeconds,
                            transactionId = it.transactionId,
                            providerId = "takerate",
                            revenueValue = takeRateProduct?.price?.toString() ?: BigDecimal.ZERO.toString(),
                            quantity = takeRateProduct?.quantity?.toString()
                        )
                    )
                }
            }.onFailure {
                mutableUiState.value = UiState.Error(it)
            }
        }
    }

    /**
     * Products.trackingName decides the label; when it returns null, no impression is sent.
     */
    fun trackProductChange(productId: String, statusChanged: Boolean) {
        val productName = Products.trackingName(productId, statusChanged)
        if (productName != null) {
            tracker.trackImpression(trackingHelperParameters, productName)
        }
    }


    /**
     * Builds and publishes the first VasBundles state. Zone and transaction ids are filled in only
     * when tracking has none yet, while the session id is always overwritten. hasSellerTakeRate is
     * true if any single or bundle carries a seller take-rate id.
     */
    private fun onVasesLoaded(vases: Vases?) {
        if (vases == null) return
        val (selected,keptSingle,bundles,extra)=splitSelection(vases)
        val other = buildSections(vases.title, keptSingle, bundles, extra, selected)

        // calculateDiscount reads currState for an empty list, but currState is not initialized
        // yet here, so the empty case builds the discount from vases.currency directly.
        val discount = if (selected.isNotEmpty()) {
            calculateDiscount(selected)
        } else {
            Discount.of(vases.currency)
        }

        val price = discount.amount != BigDecimal.ZERO
        if (this.trackingHelperParameters.zoneId == null) {
            this.trackingHelperParameters.zoneId = vases.zoneId
        }
        if (this.trackingHelperParameters.transactionId == null) {
            this.trackingHelperParameters.transactionId = vases.transactionId
        }
        trackingHelperParameters.sessionId = vases.sessionId
        trackingHelperParameters.hasSellerTakeRate =
            keptSingle.any { it.sellerTakeRateProductId != null } || bundles.any { it.sellerTakeRateProductId != null }
        val state = UiState.VasBundles(
            data = other,
            totalPrice = discount.format(locale),
            selectedProducts = selected,
            currency = vases.currency,
            isCtaEnabled = price,
            isExpirationWarningShown = price && selected.any { it.hasExpirationWarning } && !canSkipFlow,
            canSkip = this.canSkipFlow,
            errorMessage = null
        )
        // currState is set at once, so loadVases stops refetching, but uiState is only updated
        // inside the lambda given to trackVasPageView, after the initial selection's impressions.
        currState = state
        tracker.trackVasPageView(nextSellerSeconds.toString(), trackingHelperParameters) {
            selected.forEach { product ->
                Products.trackingName(product.id, true, true)?.let {
                    tracker.trackImpression(trackingHelperParameters, it)
                }
            }
            mutableUiState.value = currState
        }
    }

    /**
     * Merges the items' seller take-rate ids and price points into the tracking sets and replaces
     * productTriples with (id, groupKey, has take rate). It then sets totalPrice to the base plus
     * each item's default discount amount. Example: a base of 10 with defaults of 5 and 3 gives
     * 18.
     */
    fun updateSelection(items: List<Product2>) {
        // sellerTakeRate tracking
        val sellerTakeRateSet = this.productIds
        val newSellerTakeRateProductIds = items.mapNotNull { it.sellerTakeRateProductId }
        val sellerTakeRateUnionSet = sellerTakeRateSet + newSellerTakeRateProductIds
        //price point tracking
        val pricePointSet = this.priceIds
        val newPricePoints = items.mapNotNull { it.pricePoint?.toInt() }
        val pricePointUnionSet = pricePointSet + newPricePoints
        //default price track

        val defaultPrice = items.fold(totalPrice) { acc, product ->
            acc.add(product.defaultDiscount.amount)
        }
        this.trackingHelperParameters.productIds.addAll(sellerTakeRateUnionSet)
        this.trackingHelperParameters.priceIds.addAll(pricePointUnionSet)

        this.trackingHelperParameters.productTriples.setList(items.map { Triple(it.id, it.groupKey, it.sellerTakeRateProductId !=null) })
        this.trackingHelperParameters.totalPrice = defaultPrice
    }

    /**
     * Uninitialized comes before any load. Loading covers the fetch and the take-rate transaction,
     * Error carries the throwable, and VasBundles is the screen content, where errorMessage is a
     * string resource id or null.
     */
    sealed class UiState {
        data object Loading : UiState()

        data object Uninitialized : UiState()

        data class Error(val error: Throwable) : UiState()

        data class VasBundles(
            val data: List<ListItem>,
            val totalPrice: String,
            val selectedProducts: List<Product2>,
            val currency: String,
            val isCtaEnabled: Boolean,
            val isExpirationWarningShown: Boolean,
            val canSkip: Boolean,
            val errorMessage: Int?,
        ) : UiState()


    }

    /**
     * One-shot navigation and dialog requests, delivered through the channel so each is handled
     * once.
     */
    sealed class UiEvent {

        /**
         * Carries a snapshot of the state at checkout time, along with the product ids to pay for.
         */
        data class GoToPay(
            val adId: Int,
            val zoneId: String?,
            val products: List<String>,
            val state: UiState.VasBundles,
            val sellerTakeRateProductId: String?
        ) : UiEvent()


        /**
         * Sent after a successful take-rate transaction, with revenue and quantity taken from the
         * saved take-rate product.
         */
        data class GoToSTRConfirmation(
            val adId: Int,
            val transactionId: Int,
            val providerId: String,
            val revenueValue: String?,
            val quantity: String?
        ) : UiEvent()

        data class GoToSTRError(
            val adId: Int,
            val transactionId: Int,
            val providerId: String,
            val revenueValue: String?,
            val quantity: String?
        ) : UiEvent()

        /**
         * Title and optional subtitle are string resource ids; the activation confirmation leaves
         * the subtitle null.
         */
        data class GoToConfirmation(
            val title: Int,
            val subtitle: Int? = null,
            val adId: Int,
        ) : UiEvent()

        data class ShowVasExplanation(
            val productId: String,
            val features: List<FeatureExplanation>,
            val selectedFeature: FeatureExplanationType?,
        ) : UiEvent()

        /**
         * Emitted only when skipping in the editing flow with the experiment enabled and no
         * variant or take-rate product.
         */
        data object CancelFlow : UiEvent()




    }


    companion object
}
