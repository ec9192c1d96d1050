package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreealloption.breadcrumb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bindings.SelectTreeBreadcrumbLayoutBinding

/**
 * The path picked so far in the all-options select tree, over its list (written from
 * SelectNavigationAllOptionsFragment, its only caller): the levels as one line of labels, and a
 * "change" link back to the step below. Only the members called.
 */
class SelectTreeAllOptionsBreadcrumbView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnChangePreviousSelectionListener {
        fun onChangePreviousSelection()
    }

    /**
     * The levels picked so far, key to label in the order picked, for the Compose select screens
     * (written from SelectNavigationAllOptionsComposeFragment and OLXSelectTreeAllOptionsBreadcrumbComposeView).
     */
    class BreadcrumbLevels {
        private val levels: MutableMap<String, String> = linkedMapOf()

        /** The parent levels, then this one (an empty key adds no level). */
        fun setLevels(inputValues: Map<String, String>, inValue: Pair<String, String>) {
            levels.clear()
            levels.putAll(inputValues)
            if (inValue.first.isNotEmpty()) levels[inValue.first] = inValue.second
        }

        fun addLevel(inputValues: Map<String, String>, inValue: Pair<String, String>) = setLevels(inputValues, inValue)

        fun getLevels(): MutableMap<String, String> = LinkedHashMap(levels)

        /** The labels in the order picked, separated by ", ". */
        fun getBreadcrumbText(): String = levels.values.joinToString(", ")

        fun getTitle(): String = getBreadcrumbText()
    }

    private val binding: SelectTreeBreadcrumbLayoutBinding

    val levels: MutableMap<String, String?> = mutableMapOf()
    private var trackingParameters: Map<String, Any> = emptyMap()

    /** The labels in the order picked, each followed by ", " (the widget strips the last one). */
    val levelsRepresentation: String
        get() = levels.values.joinToString("") { "$it, " }

    init {
        orientation = VERTICAL
        binding = SelectTreeBreadcrumbLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /** The parent step's levels, then this step's own (an empty key adds no level). */
    fun initLevels(inputValues: Map<String, String?>, inValue: Pair<String, String>) {
        levels.putAll(inputValues)
        if (inValue.first.isNotEmpty()) levels[inValue.first] = inValue.second
        binding.body.text = levelsRepresentation
    }

    fun addLevel(inputValue: Pair<String, String>) {
        levels[inputValue.first] = inputValue.second
        binding.body.text = levelsRepresentation
    }

    fun bindTrackingParameters(parameters: Map<String, Any>) {
        trackingParameters = parameters
    }

    fun setOnChangePreviousSelectionListener(listener: OnChangePreviousSelectionListener) {
        binding.changeSelection.setOnClickListener { listener.onChangePreviousSelection() }
    }
}
