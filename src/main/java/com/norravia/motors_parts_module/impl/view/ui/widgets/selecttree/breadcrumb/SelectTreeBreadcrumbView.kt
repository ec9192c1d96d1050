package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.breadcrumb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bindings.SelectTreeBreadcrumbLayoutBinding
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.BreadcrumbLevels

/**
 * The path picked so far in a select tree, over its list (written from SelectNavigationFragment,
 * its only caller): the levels as one line of labels, and a "change" link back to the screen
 * below. Only the members called.
 */
class SelectTreeBreadcrumbView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: SelectTreeBreadcrumbLayoutBinding

    val levels: BreadcrumbLevels = mutableMapOf()
    private var editing = false
    private var trackingParameters: Map<String, Any> = emptyMap()

    init {
        orientation = VERTICAL
        binding = SelectTreeBreadcrumbLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /** The parent screen's levels, then this screen's own (an empty key adds no level). */
    fun initLevels(inputValues: BreadcrumbLevels, current: Pair<String, String>) {
        levels.putAll(inputValues)
        if (current.first.isNotEmpty()) levels[current.first] = current.second
        binding.body.text = getLevelsRepresentation()
    }

    fun addLevel(value: Pair<String, String>) {
        levels[value.first] = value.second
        binding.body.text = getLevelsRepresentation()
    }

    /** The labels in the order picked, each followed by ", " (the widget strips the last one). */
    fun getLevelsRepresentation(): String = levels.values.joinToString("") { "$it, " }

    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    fun applyTrackingParameters(parameters: Map<String, Any>) {
        trackingParameters = parameters
    }

    fun setOnChangePreviousSelectionListener(listener: () -> Unit) {
        binding.changeSelection.setOnClickListener { listener() }
    }
}
