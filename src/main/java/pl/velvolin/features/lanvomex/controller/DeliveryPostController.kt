/*
 * Adds an optional delivery section to an ad posting form and keeps it in step with the form's
 * values. After the view is attached, it loads the seller configuration once. Each later form
 * reload pushes values into state flows, decides from the configured rules whether delivery is
 * allowed, rebinds the weight, quantity and stock controls, and sets the price view's commission
 * summary. While delivery is allowed, a debounced flow builds weight prediction requests from the
 * same flows and scrolls the weight selector to the predicted weight. After posting, it sends the
 * chosen delivery options for the new ad and publishes the result through a state flow.
 */
package pl.velvolin.features.lanvomex.controller

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.util.Tracker2
import com.syletia.olx.posting.models.ParameterField
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.velvolin.data.PostingResult
import pl.velvolin.data.fields.AddingPriceParameterField
import pl.velvolin.features.lanvomex.data.api.ad.AdWeightPrediction
import pl.velvolin.features.lanvomex.data.api.ad.AdWeightPredictionRequest
import pl.velvolin.features.lanvomex.domain.model.AdPostingInfo
import pl.velvolin.features.lanvomex.domain.model.CommissionCalculator
import pl.velvolin.features.lanvomex.domain.model.SellerConfig
import pl.velvolin.features.lanvomex.domain.usecase.AdRequestUseCase
import pl.velvolin.features.lanvomex.ui.view.DeliveryAdPost
import pl.velvolin.widgets.inputs.compose.PriceView
import delivery.R
import app.session.UserNameProvider
import core.util.ExperimentHelper
import selrevik.SelreVikController
import dispatchers.AppCoroutineDispatchers
import lanvomex.api.LanvoMexApi
import lanvomex.mapping.toAdPostingInfo
import lanvomex.putPackageWeight
import com.syletia.posting.putPostingId
import postingtracking.putPostingParameters
import app.lanvomex.state.PostingState
import di.ServiceLocator

internal class DeliveryPostController(private val context: Context, private val postingId: String) :
    LanvoMexPostingController {

    /**
     * Collaborators looked up through the service locator with the application context; every
     * field below resolves its instance lazily on first use.
     */
    interface Dependencies {
        fun userNameProvider(): UserNameProvider
        fun tracker(): Tracker2
        fun parameterState(): CurrencyParameterState
        fun experimentHelper(): ExperimentHelper
        fun adRequestUseCase(): AdRequestUseCase
        fun dispatcherProvider(): AppCoroutineDispatchers
        fun lanvoMexApi(): LanvoMexApi
    }

    private val dependencies by lazy {
        ServiceLocator.get(context.applicationContext, Dependencies::class.java)
    }
    private val dispatcherProvider by lazy { dependencies.dispatcherProvider() }
    private val lanvoMexApi by lazy { dependencies.lanvoMexApi() }
    private val lanvomexUseCase by lazy { dependencies.adRequestUseCase() }
    private val userNameProvider by lazy { dependencies.userNameProvider() }
    private val parameterProvider by lazy { dependencies.parameterState() }
    private val featureToggles by lazy { dependencies.experimentHelper() }
    private val adWeightTracker by lazy { dependencies.tracker() }

    /**
     * A supervisor job means one failed launch in this scope does not cancel the others, such as
     * the weight collector.
     */
    private val job = SupervisorJob()
    private val scope by lazy(LazyThreadSafetyMode.NONE) { CoroutineScope(dispatcherProvider.io + job) }

    private val uaPayState = MutableStateFlow<PostingState>(PostingState.IdlePostingState)
    /**
     * Read-only view of the posting state; it stays idle until createUaPayAd finishes its work and
     * publishes a result state.
     */
    val uaPayScope: StateFlow<PostingState> =
        uaPayState.asStateFlow()

    private val featureEnabled: Boolean by lazy {
        featureToggles.isEnabled("DELUAREB-2865")
    }

    /**
     * Form inputs for weight prediction; reloadLanvomexAvailability writes them, and a null value
     * means the form field is missing or empty.
     */
    private val categoryIdFlow = MutableStateFlow<String?>(null)
    private val titleFlow = MutableStateFlow<String?>(null)
    private val privateBusinessFlow = MutableStateFlow<String?>(null)
    private val stateFlow = MutableStateFlow<String?>(null)
    private val priceFlow = MutableStateFlow<BigDecimal>(BigDecimal.ZERO)
    /**
     * Gate for the prediction flow; it holds the result of the last delivery support check.
     */
    private val canCreateDeliveryFlow = MutableStateFlow<Boolean>(false)

    // Builds weight prediction requests from the form values while delivery is available
    private val adWeightRequestFlow = canCreateDeliveryFlow
        .flatMapLatest { enabled ->
            if (deliveryFeatureEnabled && enabled) {
                // combine emits nothing until each source has a value, so a request is built only
                // once category, title, seller type and state are all filled; a numeric category
                // id is expected, and the price is cut to whole units, e.g. 99.90 becomes 99.
                combine(
                    categoryIdFlow.filterNotNull(),
                    titleFlow.filterNotNull(),
                    privateBusinessFlow.filterNotNull(),
                    stateFlow.filterNotNull(),
                    priceFlow.filterNotNull()
                ) { id, title, privateBusiness, state, price ->
                    AdWeightPredictionRequest(
                        id.toInt(),
                        title,
                        privateBusiness,
                        state,
                        price.toInt()
                    )
                }
            } else {
                // When delivery is not allowed or the feature flag is off, flatMapLatest switches
                // to an empty flow and cancels the previous combine, so no requests go out.
                emptyFlow()
            }
        }
        .debounce(500)
        .distinctUntilChanged()

    /**
     * Last successful prediction; createUaPayAd prefers its weight over the category default when
     * tracking.
     */
    private var adWeightPredictionResult: AdWeightPrediction? = null

    /**
     * Null until the seller configuration loads in init or is read back from a bundle; while it is
     * null no category matches, so delivery counts as unsupported.
     */
    var sellerConfig: SellerConfig? = null
        private set
    private var deliveryAdPost: DeliveryAdPost? = null
    private var selectedWeight: Int? = null
    private var selectedStock: Int? = null
    private var selectedQuantity: List<String>? = null
    /**
     * The last category and seller type the controls were bound for; reloads compare against them
     * so the views are rebuilt only when these values change.
     */
    private var selectedCategoryId: String? = null
    private var selectedPrivateBusiness: String? = null

    /**
     * Form keys reported by loadTransactions in addition to the configured rule keys.
     */
    private fun extraKeys(): List<String> = listOf("title", "state", "private_business")

    /**
     * Does nothing when no parent group is given; otherwise it adds the delivery view and starts
     * two coroutines on the main dispatcher.
     */
    override fun init(inflater: LayoutInflater, group: ViewGroup?, savedState: Bundle?) {
        if (group != null) {
            val deliveryAdPost = DeliveryAdPost(group.context)
            deliveryAdPost.findViewById<Button>(R.id.weightInfo)?.setOnClickListener {
                openWeightInfoUrl()
            }
            this@DeliveryPostController.deliveryAdPost = deliveryAdPost
            group.addView(deliveryAdPost)
            // A failed configuration request is swallowed by runCatching, leaving sellerConfig
            // null; the saved selections are applied only after a successful load.
            scope.launch(dispatcherProvider.main) {
                runCatching {
                    withContext(dispatcherProvider.io) {
                        lanvoMexApi.getSellerConfig(userNameProvider.phone)
                    }
                }
                    .onSuccess { result ->
                        sellerConfig = result
                        selectedWeight = savedState?.takeIf { it.containsKey(SAVED_STATE_WEIGHT) }?.getInt(SAVED_STATE_WEIGHT)
                        selectedStock = savedState?.takeIf { it.containsKey(SAVED_STATE_STOCK) }?.getInt(SAVED_STATE_STOCK)
                        selectedQuantity = savedState?.getStringArrayList(SAVED_STATE_QUANTITY)
                    }
            }
            // Collects for as long as the scope lives; a failed prediction returns null and leaves
            // the previous result and scroll position unchanged.
            scope.launch(dispatcherProvider.main) {
                adWeightRequestFlow.filterNotNull().collect {
                    val result = getAdWeightPrediction(it)
                    if (result != null) {
                        adWeightPredictionResult = result
                        result.weight?.let { weight ->
                            this@DeliveryPostController.deliveryAdPost?.scrollWeightToPosition(weight)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the weight info link from the view's string resources in whatever activity handles
     * ACTION_VIEW.
     */
    private fun openWeightInfoUrl() {
        val uri = Uri.parse(deliveryAdPost?.context?.getString(R.string.delivery_weight_info_url))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        deliveryAdPost?.context?.startActivity(intent)
    }

    /**
     * Binds the parameters that apply to the category: weight selectors and only the checkbox
     * group keyed "allowedQuantity"; every other parameter type is skipped.
     */
    private fun updateWeightAndCheckboxes(
        postView: DeliveryAdPost,
        categoryId: String?,
        categoryConfig: SellerConfig.Category?,
        adPostingInfo: AdPostingInfo?
    ) {
        for (parameter in filterParameters(categoryId)) {
            when (parameter) {
                is SellerConfig.Parameter.WeightSelector -> {
                    // The weight comes from the restored selection, then the existing ad's weight,
                    // and only then the category default, which is used only when the feature flag
                    // is off.
                    postView.bindWeightSelector(
                        parameter,
                        selectedWeight
                            ?: adPostingInfo?.weight ?: categoryConfig?.defaultWeight
                            .takeIf { !deliveryFeatureEnabled }
                    )
                }

                is SellerConfig.Parameter.Checkboxes -> {
                    if (parameter.key == "allowedQuantity") {
                        postView.bindCheckboxes(parameter, selectedQuantity ?: adPostingInfo?.allowedQuantity)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only the first radio parameter keyed "stock" is used; if the category has none, the view is
     * left as it is.
     */
    private fun updateRadioStock(
        postView: DeliveryAdPost,
        categoryId: String?,
        adPostingInfo: AdPostingInfo?,
        privateBusiness: String?
    ) {
        filterParameters(categoryId).filterIsInstance<SellerConfig.Parameter.Radio>()
            .firstOrNull { it.key == "stock" }
            ?.let { stockParameter ->
                if (privateBusiness == "business") {
                    postView.bindStockRadio(
                        stockParameter,
                        selectedStock
                            ?: adPostingInfo?.stock
                            ?: stockParameter.items.firstOrNull { it.isDefault }?.value
                    )
                } else {
                    postView.clearStockList()
                }
            }
    }

    /**
     * Called with the current form values; all work runs on the main dispatcher, and the network
     * lookup for the existing ad switches to the io dispatcher.
     */
    override fun reloadLanvomexAvailability(
        adId: String?,
        values: Map<String, ParameterField>,
        dependantParamController: SelreVikController
    ) {
        scope.launch(dispatcherProvider.main) {

            // An empty string is treated like a missing field, so the flows and the change checks
            // below see null.
            val categoryId = values["category_id"]?.value?.ifEmpty { null }
            categoryIdFlow.value = categoryId
            titleFlow.value = values["title"]?.value?.ifEmpty { null }
            stateFlow.value = values["state"]?.value?.ifEmpty { null }
            val privateBusiness = values["private_business"]?.value?.ifEmpty { null }
            privateBusinessFlow.value = privateBusiness

            val categoryConfig =
                sellerConfig?.categories?.firstOrNull {
                    // The category id string is parsed as an integer and matched against the
                    // numeric ids in the configuration.
                    categoryId != null && it.id == Integer.parseInt(categoryId)
                }

            val priceAddingValue = findAddingPrice(values)
            priceFlow.value = priceAddingValue

            val priceAddingCurrency = findAddingPriceCurrency(values)

            val ruleTypes = sellerConfig?.rulesFor(categoryId).orEmpty()

            // Delivery is supported only if the configuration is loaded and not disabled, the
            // category is configured, at least one price rule matches, and every parameter rule
            // matches.
            val isSupported =
                sellerConfig?.isDisabled?.not() == true && categoryConfig != null &&
                        ruleTypes.matchesPriceRules(values, priceAddingCurrency) &&
                        ruleTypes.matchesParameterRules(values)

            canCreateDeliveryFlow.value = isSupported

            val adPostingInfo = getAdPostingInfo(adId)

            // Resetting only on a category change keeps the user's choices across reloads caused
            // by other fields.
            if (selectedCategoryId != categoryId) {
                deliveryAdPost?.resetViews()
                deliveryAdPost?.let {
                    updateWeightAndCheckboxes(
                        postView = it,
                        categoryId = categoryId,
                        categoryConfig = categoryConfig,
                        adPostingInfo = adPostingInfo
                    )
                }
                selectedCategoryId = categoryId
            }

            if (selectedPrivateBusiness != privateBusiness) {
                deliveryAdPost?.let {
                    updateRadioStock(
                        postView = it,
                        categoryId = categoryId,
                        adPostingInfo = adPostingInfo,
                        privateBusiness = privateBusiness
                    )
                }
                selectedPrivateBusiness = privateBusiness
            }

            // Both the enabled flag and the visibility follow the support result, so an
            // unsupported form hides the whole section.
            deliveryAdPost?.setDeliveryEnable(isSupported)
            deliveryAdPost?.isVisible = isSupported
            if (isSupported) {
                deliveryAdPost?.setSwitchVisible(
                    sellerConfig?.showSwitch ?: false
                )
                // Sent on every reload that finds delivery supported, with the form parameters,
                // the posting id and the weight currently selected.
                deliveryAdPost?.tracker?.trackEvent("posting_delivery_available") {
                    putPostingParameters(values)
                    putPostingId(postingId)
                    putPackageWeight(deliveryAdPost?.weightSelected)
                }
            }

            (dependantParamController.findFieldView("price") as? PriceView)?.setTakeRateData(
                CommissionCalculator(
                    priceAddingValue,
                    findCommission(categoryConfig, privateBusiness),
                    parameterProvider
                ).buildSummary().takeIf {
                    // The summary is passed only when delivery is supported and the currency is
                    // accepted; otherwise the price view gets null.
                    isSupported && isSupportedCurrency(priceAddingCurrency)
                }
            )
        }
    }

    /**
     * Reads the configuration and the saved weight, stock and quantity back out of the bundle;
     * weight and stock stay null when their keys are absent.
     */
    override fun saveState(savedState: Bundle) {
        sellerConfig = savedState.getParcelable(STATE_CONFIG)
        selectedWeight = savedState.takeIf { it.containsKey(SAVED_STATE_WEIGHT) }?.getInt(SAVED_STATE_WEIGHT)
        selectedStock = savedState.takeIf { it.containsKey(SAVED_STATE_STOCK) }?.getInt(SAVED_STATE_STOCK)
        selectedQuantity = savedState.getStringArrayList(SAVED_STATE_QUANTITY)
    }

    /**
     * Writes the configuration and the current selections into the bundle; a selection that is
     * null is left out, so its key is absent.
     */
    override fun restoreState(outState: Bundle) {
        outState.putParcelable(STATE_CONFIG, sellerConfig)
        deliveryAdPost?.weightSelected?.let {
            outState.putInt(SAVED_STATE_WEIGHT, it)
        }
        deliveryAdPost?.getStockSelected()?.let {
            outState.putInt(SAVED_STATE_STOCK, it)
        }
        deliveryAdPost?.quantitySelected?.let {
            outState.putStringArrayList(SAVED_STATE_QUANTITY, it)
        }
    }

    /**
     * Returns the rule keys for the category plus the extra keys, without duplicates, e.g. rule
     * keys "price" and "title" give price, title, state, private_business; with no configuration
     * only the extra keys are returned.
     */
    override fun loadTransactions(id: String?): List<String> {
        val configs = sellerConfig
        return (
            configs?.rulesFor(id).orEmpty()
                .map { ruleType -> ruleType.key }
                .plus(extraKeys())
            )
            .distinct()
    }

    override fun createUaPayAd(
        postingResult: PostingResult
    ) {
        // An exception from the transactions request ends this coroutine before tracking and
        // before the result state is published.
        scope.launch(dispatcherProvider.main) {
            withContext(dispatcherProvider.io) {
                lanvomexUseCase.getAdTransactions(
                    postingResult.adId,
                    deliveryAdPost?.weightSelected,
                    deliveryAdPost?.quantitySelected,
                    deliveryAdPost?.getStockSelected()
                )
            }
            adWeightTracker.trackEvent("delivery_opt_in_success") {
                // Reports the predicted weight if there is one, otherwise the default weight of
                // the posted ad's category, or null if neither is known.
                putPackageWeight(
                    adWeightPredictionResult?.weight ?: sellerConfig?.categories?.firstOrNull {
                        val categoryId = postingResult.categoryId
                        categoryId != null && it.id == categoryId.toInt()
                    }?.defaultWeight
                )
            }
            uaPayState.value = PostingState.PostingResultState(postingResult)
        }
    }

    /**
     * Reports false until init has created the delivery view.
     */
    override fun isLanvoMexEnabled(): Boolean {
        return deliveryAdPost?.isDeliveryEnabled() ?: false
    }

    /**
     * A null or empty ad id means a new ad, so no request is made; a failed request also yields
     * null.
     */
    private suspend fun getAdPostingInfo(adId: String?): AdPostingInfo? {
        if (adId.isNullOrEmpty()) return null
        return runCatching {
            withContext(context = dispatcherProvider.io) {
                lanvoMexApi.getAdSellerInfo(adId).toAdPostingInfo()
            }
        }.getOrNull()
    }

    /**
     * Any failure from the prediction call, including on the io dispatcher, is turned into null.
     */
    private suspend fun getAdWeightPrediction(request: AdWeightPredictionRequest): AdWeightPrediction? {
        return runCatching {
            withContext(context = dispatcherProvider.io) {
                lanvoMexApi.predictAdWeight(
                    request
                )
            }
        }.getOrNull()
    }

    /**
     * Extension lambda on the category id: a parameter is kept when the id is not excluded and the
     * parameter either lists no categories or lists this id, e.g. id "5" with excluded list
     * containing "5" drops the parameter.
     */
    private val filterParameters: String?.() -> List<SellerConfig.Parameter>
        get() = {
            sellerConfig?.parameters.orEmpty()
                .filter { config ->
                    this !in config.excludedCategories
                }
                .filter { config ->
                    config.categories.isEmpty() || this in config.categories
                }
        }

    /**
     * Only a missing currency or the code UAH counts as supported.
     */
    private fun isSupportedCurrency(currency: String?) = currency == null || currency == "UAH"

    private val deliveryFeatureEnabled
        get() = featureEnabled

    /**
     * No parameter rules means nothing to check, so the result is true; otherwise every rule must
     * match its field's value.
     */
    private fun List<SellerConfig.RuleType>.matchesParameterRules(values: Map<String, ParameterField>): Boolean {
        val parameterRuleTypes =
            filterIsInstance<SellerConfig.RuleType.ParameterRuleType>().ifEmpty { return true }
        return parameterRuleTypes.all { it.matches(values.getRuleFieldValue(it)) }
    }

    private fun List<SellerConfig.RuleType>.matchesPriceRules(
        values: Map<String, ParameterField>,
        currency: String?
    ): Boolean {
        // Unlike parameter rules, an empty price rule list fails the check, and a single matching
        // price rule is enough.
        val priceRuleTypes = filterIsInstance<SellerConfig.RuleType.PriceRuleType>().ifEmpty {
            return false
        }
        return priceRuleTypes.any { it.matches(values.getRuleFieldValue(it), currency) }
    }

    /**
     * Takes the first adding-price field and reads its entry "1"; a missing or non-numeric entry
     * gives zero, e.g. "abc" becomes 0.
     */
    private fun findAddingPrice(values: Map<String, ParameterField>): BigDecimal {
        return values.values.filterIsInstance<AddingPriceParameterField>()
            .map { it.hashMapValue["1"] }
            .firstOrNull()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    /**
     * Falls back to the default currency from the parameter state when the form has no
     * adding-price field or its currency is null.
     */
    private fun findAddingPriceCurrency(values: Map<String, ParameterField>): String? {
        return values.values.filterIsInstance<AddingPriceParameterField>().map {
            it.getCurrency()
        }.firstOrNull() ?: parameterProvider.findDefaultCurrency()?.code
    }

    private fun findCommission(
        category: SellerConfig.Category?,
        privateBusiness: String?
    ): SellerConfig.Commission? {
        // A null or empty seller type looks up the "private" commission.
        return category?.commissions?.get(privateBusiness?.ifEmpty { null } ?: "private")
    }

    private fun Map<String, ParameterField>.getRuleFieldValue(ruleType: SellerConfig.RuleType): String? {
        val field = get(ruleType.key)
        // For adding-price fields the rule checks the entry "1", the price amount, rather than the
        // field's plain value.
        return if (field is AddingPriceParameterField) field.hashMapValue["1"] else field?.value
    }

    companion object {
        private const val SAVED_STATE_WEIGHT = "weight"
        private const val SAVED_STATE_STOCK = "stock"
        private const val SAVED_STATE_QUANTITY = "quantity"
        /**
         * Bundle keys for the saved selections and the parcelable configuration.
         */
        private const val STATE_CONFIG = "DeliveryPostController.Config"
    }
}
