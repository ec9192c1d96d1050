/*
 * Shows the delivery part of ad posting: a delivery switch, a group of quantity checkboxes, and
 * horizontal weight and stock selectors. The view starts hidden with every section cleared.
 * tracker and paramFieldsControllerHelper must be assigned before the switch toggles, a list item
 * is picked or a button is clicked, because those listeners use them. The bind methods build
 * checkboxes and adapters from SellerConfig parameters, and the getters read the current selection
 * back. Each switch change writes an is_safe_deal field to the fields controller, and a tag marker
 * keeps programmatic changes out of click tracking.
 */
package pl.velvolin.features.lanvomex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.core.view.children
import androidx.core.view.isVisible
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.StringApiParameterField
import com.norravia.common.util.Tracker2
import com.syletia.olx.posting.models.ParameterField
import theme.SpacingItemDecoration
import lanvomex.putPackageWeight
import designsystem.R as DesignR
import pl.velvolin.features.lanvomex.domain.model.SellerConfig.Parameter.Checkboxes
import pl.velvolin.features.lanvomex.domain.model.SellerConfig.Parameter.Radio
import pl.velvolin.features.lanvomex.domain.model.SellerConfig.Parameter.Radio.Item as RadioItem
import pl.velvolin.features.lanvomex.domain.model.SellerConfig.Parameter.WeightSelector
import pl.velvolin.features.lanvomex.domain.model.SellerConfig.Parameter.WeightSelector.Weight
import pl.velvolin.features.lanvomex.ui.deliveryintro.DeliveryIntroForSellerActivity
import postingtracking.putPostingParameters
import safedealres.R
import app.binding.DeliveryAdPostBinding
import lanvomex.ui.RadioSelectorAdapter
import lanvomex.ui.WeightSelectorAdapter

class DeliveryAdPost(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DeliveryAdPostViewBase(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching to the parent, then added explicitly in init.
     */
    private val binding: DeliveryAdPostBinding = DeliveryAdPostBinding.inflate(
        LayoutInflater.from(context),
        this,
        false,
    )

    /**
     * Both adapters are replaced on every list bind, and init already binds empty lists, so
     * neither is null after construction.
     */
    private var weightAdapter: WeightSelectorAdapter? = null
    private var stockAdapter: RadioSelectorAdapter? = null

    /**
     * Used from click and selection callbacks, so it must be set before any user input reaches
     * this view.
     */
    lateinit var tracker: Tracker2

    /**
     * Passed to putPostingParameters when the switch is tracked; null is sent as an empty map.
     */
    var form: LinkedHashMap<String, ParameterField>? = null

    lateinit var paramFieldsControllerHelper: ParamFieldsControllerHelper

    /**
     * resetViews runs before bindListeners, so clearing the sections cannot fire a delivery
     * listener.
     */
    init {
        addView(binding.root)
        visibility = View.GONE
        resetViews()
        binding.weightList.addItemDecoration(SpacingItemDecoration(rightSpacing = context.resources.getDimensionPixelSize(DesignR.dimen.olx_grid_8)))
        binding.stockList.addItemDecoration(SpacingItemDecoration(rightSpacing = context.resources.getDimensionPixelSize(DesignR.dimen.olx_grid_8)))
        bindListeners()
    }

    private fun bindListeners() {
        // Fires on every change of isChecked, programmatic ones included; only tracking is
        // filtered, and the field update always runs.
        binding.enableDelivery.setOnCheckedChangeListener { _,checked ->
            trackDeliveryChecked(checked)
            val deliveryParam = StringApiParameterField(PARAM_IS_SAFE_DEAL, label = PARAM_IS_SAFE_DEAL)
            deliveryParam.value = checked.toString()
            paramFieldsControllerHelper.fieldsController().updateField(deliveryParam)
        }
        binding.deliveryInfoButton.setOnClickListener {
            openDeliveryIntro()
            tracker.track("posting_delivery_info_click")
        }
    }

    /**
     * Replaces any earlier click handler on weightInfo, and does nothing if no view with that id
     * is found.
     */
    fun setOnWeightInfoClicked(it: () -> Unit) {
        findViewById<Button>(R.id.weightInfo)?.setOnClickListener { _ -> it() }
    }

    private fun openDeliveryIntro() {
        context.startActivity(DeliveryIntroForSellerActivity.createIntent(context))
    }

    private fun trackDeliveryChecked(checked: Boolean) {
        // The check also clears the tag, so a marker suppresses tracking for one change only.
        if (!isUserInteraction(binding.enableDelivery)) return
        val event = if (checked) "posting_delivery_click"
        else "posting_delivery_unclick"
        tracker.trackWithScope(event) {
            putPostingParameters(form.orEmpty())
        }
    }

    /**
     * The weight and stock lists get new empty adapters rather than null ones.
     */
    fun resetViews() {
        setWeightVisible(false)
        setQuantityVisible(false)
        binding.quantityCheckBoxContainer.removeAllViews()
        setWeightList(emptyList(), null)
        clearStockList()
    }

    fun setDeliveryEnable(enable: Boolean){
        // The marker is set only when isChecked will change (an unchanged value fires no listener
        // to consume it), so the listener's tracking check sees the change as programmatic and
        // skips the click event. The field update below runs here, and in the listener on a change.
        if (binding.enableDelivery.isChecked != enable) binding.enableDelivery.tag = NOT_USER_INTERACTION
        binding.enableDelivery.isChecked = enable
        val deliveryParam = StringApiParameterField(PARAM_IS_SAFE_DEAL, label = PARAM_IS_SAFE_DEAL)
        deliveryParam.value = enable.toString()
        paramFieldsControllerHelper.fieldsController().updateField(deliveryParam)
    }

    fun isDeliveryEnabled(): Boolean {
        return binding.enableDelivery.isChecked
    }

    /**
     * Each checkbox carries its option value in its tag. If values is null, items flagged
     * isSelected start checked: items A (selected) and B give A checked and B unchecked.
     */
    fun bindCheckboxes(config: Checkboxes, values: List<String>?) {
        setQuantityVisible(true)
        binding.quantityTitle.text = config.label
        binding.quantityCheckBoxContainer.removeAllViews()
        config.items.forEach { item ->
            val checkbox = CheckBox(context).apply {
                setTextAppearance(DesignR.style.TextAppearance_Olx_ParagraphP4_Strong)

                text = item.label
                tag = item.value
                // Attached before setQuantityValues runs, so each programmatic check already
                // recomputes the enabled states.
                setOnCheckedChangeListener { _, _ ->
                    updateCheckBoxesState(config.limitQuantity)
                }
            }
            binding.quantityCheckBoxContainer.addView(checkbox)
        }
        setQuantityValues(
            values = values ?: config.items.filter { it.isSelected }.map { it.value },
        )
        // Still needed when no box changed, because then no listener fired.
        updateCheckBoxesState(config.limitQuantity)
    }

    /**
     * Boxes whose tag is not in values are unchecked, and values that match no box are ignored.
     */
    fun setQuantityValues(values: List<String>) {
        binding.quantityCheckBoxContainer.children
            .filterIsInstance<CheckBox>()
            .forEach { checkBox ->
                checkBox.isChecked = values.contains(checkBox.tag)
            }
    }

    private fun updateCheckBoxesState(limit: Boolean) {
        // When the limit is off, enabled states are left as they are.
        if (limit) binding.quantityCheckBoxContainer.children
            .filterIsInstance<CheckBox>()
            .forEach { checkbox ->
                checkbox.isEnabled = canToggleCheckBox(checkbox.isChecked)
            }
    }

    // A checked box stays locked while fewer than two options are selected
    private fun canToggleCheckBox(isChecked: Boolean): Boolean {
        // With one box checked, that box is disabled and the others stay enabled, so a selection
        // cannot drop from one to zero. With nothing checked, every box is enabled.
        return quantitySelected.size >= 2 || !isChecked
    }

    /**
     * Builds a new list on each read, in the order of the container's children.
     */
    val quantitySelected: ArrayList<String>
        get() {
            return binding.quantityCheckBoxContainer.children
                .filterIsInstance<CheckBox>()
                .filter { it.isChecked }
                .map { it.tag as String }
                .toCollection(arrayListOf())
        }

    fun bindWeightSelector(config: WeightSelector, value: Int?) {
        setWeightList(config.weights, value)
        setWeightTitle(config.label)
        setWeightVisible(true)
    }

    private fun setWeightVisible(visible: Boolean) {
        binding.weightContainer.isVisible = visible
    }

    private fun setWeightTitle(label: String?) {
        binding.weightTitle.text = label
    }

    fun clearStockList() {
        setStockVisible(false)
        setStockList(emptyList(), null)
    }

    /**
     * Returns whether the runnable was queued. The scroll runs later on the UI thread and uses the
     * index that selectItemById returns for the id, or 0 when there is no adapter.
     */
    fun scrollStockToPosition(position: Int): Boolean {
        return binding.stockList.post {
            val layoutManager = binding.stockList.layoutManager
            layoutManager?.scrollToPosition(stockAdapter?.selectItemById(position) ?: 0)
        }
    }

    private fun setStockTitle(label: String?) {
        binding.stockTitle.text = label
    }

    private fun setStockVisible(visible: Boolean) {
        binding.stockContainer.isVisible = visible

    }

    fun bindStockRadio(config: Radio, value: Int?) {
        setStockList(config.items, value)
        setStockTitle(config.label)
        setStockVisible(true)
    }

    /**
     * A null list keeps the current adapter. A new list drops the previous selection, because it
     * gets a fresh adapter.
     */
    private fun setStockList(stockItemList: List<RadioItem>?, value: Int?) {
        stockItemList ?: return
        binding.stockList.apply {
            val adapter = RadioSelectorAdapter(stockItemList).apply {
                onSelected = {
                    tracker.track("posting_delivery_stock_click")
                }
            }
            stockAdapter = adapter
            this.adapter = adapter
        }
        // value is treated as an item id, not as a list index.
        if (value != null) scrollStockToPosition(value)
    }

    fun scrollWeightToPosition(position: Int): Boolean {
        // value goes to selectWeightByValue, and the scroll target is the index it returns, or 0
        // when there is no adapter.
        return binding.weightList.post {
            val layoutManager = binding.weightList.layoutManager
            layoutManager?.scrollToPosition(weightAdapter?.selectWeightByValue(position) ?: 0)

        }

    }

    private fun setWeightList(weights: List<Weight>?, value: Int?) {
        weights ?: return
        binding.weightList.apply {
            val adapter = WeightSelectorAdapter(weights).apply {
                onSelected = {
                    tracker.trackWithScope("posting_delivery_weight_click") {
                        // weightSelected is read when the callback fires, so it reflects the
                        // adapter's selection at that moment.
                        putPackageWeight(weightSelected)
                    }
                }
            }
            weightAdapter = adapter
            this.adapter = adapter
        }
        if (value != null) scrollWeightToPosition(value)
    }

    val weightSelected: Int?
        get() {
            // Reports the upper end of the selected weight's range: a range of 1..5 gives 5. Null
            // when nothing is selected.
            return weightAdapter?.selectedWeight?.range?.last
        }

    fun getStockSelected(): Int? {
        // Null when no stock item is selected.
        return stockAdapter?.selectedItem?.id
    }

    // Consumes the marker tag set before programmatic changes
    private fun isUserInteraction(view: View): Boolean {
        // True unless the tag equals the marker. The tag is cleared either way, so any other value
        // stored there is lost too.
        return (view.tag !is String || view.tag as String != NOT_USER_INTERACTION).also {
            view.tag = null
        }
    }

    fun setSwitchVisible(isVisible: Boolean){
        binding.enableDelivery.isVisible = isVisible
    }

    fun setQuantityVisible(isVisible: Boolean){
        binding.quantityContainer.isVisible = isVisible
    }

    companion object {
        private const val NOT_USER_INTERACTION = "not_user_interaction"

        /**
         * Used as both the name and the label of the delivery parameter field.
         */
        private const val PARAM_IS_SAFE_DEAL = "is_safe_deal"
    }

}
