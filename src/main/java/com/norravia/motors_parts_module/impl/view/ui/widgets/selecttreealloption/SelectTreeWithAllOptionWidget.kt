/*
 * A form widget that lets the user pick a parts category from a tree whose root list starts with a
 * synthetic "all parts" entry. Tapping the breadcrumb text or its button calls openSelector, which
 * tracks the start, launches a coroutine that loads root options and opens
 * SelectNavigationAllOptionsFragment with this widget as its SelectWidgetListener. Selections come
 * back through setSelectItem and setSelectBreadcrumbText, feed updateSelectedValue and move the
 * widget between PRISTINE, VALID and ERROR. Those states swap the button between opening the
 * selector and clearing the choice. Builder must set scope and fragmentManager before openSelector
 * runs, or the lateinit access throws.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreealloption

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.github.vmironov.jetpack.resources.ResourcesVal
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.impl.ColorResources
import com.norravia.motors_parts_module.impl.DimensionResources
import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.impl.view.ui.extensions.fadeIn as animateVisibility
import com.norravia.motors_parts_module.impl.view.ui.extensions.colorize
import com.norravia.motors_parts_module.impl.view.ui.extensions.fadeOut as fadeOutThen
import com.norravia.motors_parts_module.impl.view.ui.extensions.setVisible
import com.norravia.motors_parts_module.impl.view.ui.extensions.getThemedDrawable as themeDrawable
import com.norravia.motors_parts_module.infrastructure.repository.coroutineExceptionHandler as createExceptionHandler
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import listeners.SelectWidgetListener
import app.widget.WidgetEntry
import app.widget2.WidgetEntryNode
import bindings.SelectTreeExtendedViewLayoutBinding
import repositories.SelectRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectTreeWithAllOptionWidget constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attributeSet, defStyle), Widget, SelectWidgetListener {

    override lateinit var widgetId: String
    /**
     * Assigning this also rewrites the visible text through setHint; the default initializer does
     * not run the setter.
     */
    var hint: String = ""
        set(value) {
            field = value
            setHint(value)
        }
    /**
     * Used only to launch the option fetch; set by Builder.
     */
    private lateinit var scope: LifecycleCoroutineScope
    var onValueSelectedListener: ((WidgetEntryNode, Widget.State) -> Unit)? = null
    var editing: Boolean = false
    var bold: Boolean = false
    var required: Boolean = false
    val readOnly: Boolean = false
    var title: String = ""
        set(value) {
            field = value
        }
    var onClickListener: (Widget) -> Unit = { }
    var onClearClickListener: () -> Unit = { }
    /**
     * Inflating with this as parent attaches the layout's views directly to the widget.
     */
    private var binding: SelectTreeExtendedViewLayoutBinding =
        SelectTreeExtendedViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val hintColor by ResourcesVal(
        Int::class.javaObjectType, this, ColorResources.widget_label_color
    )

    private val minHeight by ResourcesVal(
        Int::class.javaObjectType, this, DimensionResources.widget_min_height
    )

    /**
     * Passed to launch so that an exception in the fetch goes to the handler built around
     * logBackgroundError.
     */
    private val retry: CoroutineContext =
        createExceptionHandler { logBackgroundError(it) }

    /**
     * Holds dialogs registered through addDialogFragment so dismissDialogs can close all of them
     * at once.
     */
    val dialogFragmentsStack = arrayListOf<DialogFragment>()

    lateinit var fragmentManager: FragmentManager
    var selectedValue: WidgetEntryNode = WidgetEntryNode()
    /**
     * DefaultRepository is only a placeholder; Builder always replaces it.
     */
    var repository: SelectRepository = DefaultRepository()
    /**
     * Last applied state; setState compares against it so view transitions run only on a change.
     */
    private var state: Widget.State = Widget.State.PRISTINE
    var trackingParameters: Map<String, Any> = mutableMapOf()
    /**
     * Filled by the fetch, with the "all parts" entry at index 0, before the dialog is shown.
     */
    private var options: List<WidgetEntryNode> = emptyList()
    var validator: (Widget, WidgetEntryNode) -> Boolean =
        { _, _ -> true }

    init {
        background = themeDrawable(android.R.attr.selectableItemBackground)
        minimumHeight = minHeight

        binding.breadcrumbExtendedView.setOnClickListener {
            openSelector()
        }
        binding.breadcrumbButton.setOnClickListener {
            openSelector()
        }
    }

    private fun logBackgroundError(e: Exception) {
        val errorMessage = e.message
        Log.e(
            "SelectTreeWithAllOption",
            "SelectTreeWithAllOptionWidget is having some problem in background. $errorMessage",
            e
        )
    }

    /**
     * Puts the widget back in its empty look: breadcrumb cleared, chevron icon, and a button tap
     * opens the selector again.
     */
    private fun hideTitleAndErrorLabelAndCleanButton() {
        binding.errorLabel.fadeOutThen(120) {
            it.setVisible(false)
        }
        binding.breadcrumbExtendedView.setText("")
        binding.breadcrumbButton.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            DrawableResources.ic_icon_chevron,
            0
        )
        binding.breadcrumbButton.setOnClickListener {
            openSelector()
        }
    }

    fun getIdentifier(): String {
        return widgetId
    }

    private fun setValue(value: WidgetEntryNode) {
        selectedValue = value
    }

    private fun notifyValueSelected(value: WidgetEntryNode, state: Widget.State) {
        onValueSelectedListener?.invoke(value, state)
    }

    /**
     * An empty value is treated as a clear and goes through reset; any other value shows its label
     * and reports VALID.
     */
    private fun updateSelectedValue(value: WidgetEntryNode) {
        setValue(value)
        if (selectedValue.isEmpty()) {
            reset()
        } else {
            binding.selectedValueView.text = formatOptionTitles(value)
            setState(Widget.State.VALID)
        }
    }

    private fun runAcquisition() {
        acquireInitialElementsAndOpenScreenNavigation()
    }

    private fun acquireInitialElementsAndOpenScreenNavigation() {
        // Each call starts a new fetch, so repeated taps can open more than one dialog.
        scope.launch(retry) {
            // The synthetic entry is added first so root options from the repository follow it.
            val extendedOptions: MutableList<WidgetEntryNode> = buildAllOptions()
            // The repository fetch runs on the context from Dispatchers.IO, while the rest of the launch
            // body stays on the scope's dispatcher, so options and the dialog are touched from the
            // scope's own context.
            withContext(Dispatchers.IO) {
                extendedOptions.addAll(repository.fetchRootOptions())
            }
            if(extendedOptions.isEmpty()) return@launch
            options = extendedOptions
            showOptionsScreen()
        }
    }

    /**
     * Drops one trailing ", " only, e.g. "Engine, Brakes, " becomes "Engine, Brakes".
     */
    private fun formatOptionTitles(value: WidgetEntryNode) = value.label.removeSuffix(", ")

    /**
     * The transition runs only when the state differs, but the state is always stored and the
     * listener always notified. Calling VALID twice swaps the icon once and notifies twice.
     */
    private fun setState(stateNotNull: Widget.State) {
        when (stateNotNull) {
            Widget.State.PRISTINE -> if (state != Widget.State.PRISTINE) hideTitleAndErrorLabelAndCleanButton()
            Widget.State.VALID -> if (state != Widget.State.VALID) displayTitleAndHideErrorLabelAndCleanButton()
            Widget.State.ERROR -> if (state != Widget.State.ERROR) showErrorLabel()
            else -> { }
        }
        state = stateNotNull
        notifyValueSelected(selectedValue, stateNotNull)
    }

    private fun showOptionsScreen() {
        // Called only after options is assigned, so first() has an element to return.
        val replaceSelectedValueByDefaultFromAllIfNecessary = resolveSelection(selectedValue)
        val dialog = SelectNavigationAllOptionsFragment(
            title, selectedValue,
            replaceSelectedValueByDefaultFromAllIfNecessary, repository, mutableMapOf(), this, false,
            trackingParameters.toMutableMap(), options,
        )
        // The dialog gets a copy of trackingParameters made by toMutableMap, so changes it makes
        // are not written back.
        dialog.show(fragmentManager, SelectNavigationAllOptionsFragment::class.simpleName)
    }

    private fun showErrorLabel() {
        binding.errorLabel.animateVisibility()
    }

    /**
     * Selected look: close icon on the button, whose tap now clears the selection instead of
     * opening the selector.
     */
    private fun displayTitleAndHideErrorLabelAndCleanButton() {
        binding.errorLabel.fadeOutThen(120) {
            it.setVisible(false)
        }
        binding.breadcrumbButton.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            DrawableResources.ic_icon_close,
            0
        )
        binding.breadcrumbButton.setOnClickListener {
            clearSelection()
        }
    }

    fun isRequired(): Boolean {
        return required
    }

    /**
     * readOnly is fixed to false, so every tap tracks, notifies onClickListener and starts a
     * fetch.
     */
    fun openSelector() {
        if (!readOnly) {
            trackSelectionStart()
            onClickListener.invoke(this)
            runAcquisition()
        }
    }

    /**
     * Tracks the clear, then runs reset, which notifies onClearClickListener and the value
     * listener.
     */
    fun clearSelection() {
        Ninja.trackEvent("filter_page_carpartscategory_clear")
        reset()
    }

    fun trackSelectionStart() {
        Ninja.trackEvent("filter_page_carpartscategory_start", trackingParameters)
    }

    override fun showError(msg: String) {
        binding.errorLabel.text = msg
        setState(Widget.State.ERROR)
    }

    override val view: View
        get() = this

    override fun addDialogFragment(dialog: DialogFragment) {
        getDialogFragmentsStack().add(dialog)
    }

    override fun dismissDialogs() {
        // Each dialog is dismissed before the list is emptied, so a later dismissDialogs does not
        // dismiss them again.
        getDialogFragmentsStack().forEach { it.dismiss() }
        getDialogFragmentsStack().clear()
    }

    /**
     * The JVM name avoids a clash with the generated getter of the dialogFragmentsStack property;
     * the same holds for setSelectedValue1.
     */
    @JvmName("getDialogFragmentsStack1")
    fun getDialogFragmentsStack(): ArrayList<DialogFragment> {
        return dialogFragmentsStack
    }

    class DefaultRepository : SelectRepository {}

    /**
     * Label joins the "all" and "parts" strings with a space; key "*" marks the entry.
     */
    fun buildAllOptions(): MutableList<WidgetEntryNode> {
        return mutableListOf(
            WidgetEntryNode(
                key = "*",
                label = "${context.getString(StringResources.all)} ${context.getString (
                        StringResources.parts)}"
            )

        )
    }



    /**
     * Order matters: the value is emptied and the hint shown before setState(PRISTINE), so the
     * listener receives the empty node.
     */
    fun reset() {
        setValue(WidgetEntryNode())
        setHint(hint)
        onClearClickListener.invoke()


        setState(Widget.State.PRISTINE)
    }

    fun setHint(hint: CharSequence) {
        // Required widgets get the hint tinted with hintColor; bold only adds a bold face and
        // never removes it.
        binding.selectedValueView.text = if (isRequired()) hint.toString().colorize(hintColor) else hint
        if(bold) {
            binding.selectedValueView.setTypeface(binding.selectedValueView.typeface, Typeface.BOLD)
        }
    }

    override fun setValue(entry: WidgetEntry) {}

    override fun setSelectBreadcrumbText(text: CharSequence) {
        binding.breadcrumbExtendedView.setText(text)
        binding.breadcrumbExtendedView.visibility = View.VISIBLE
    }

    /**
     * updateSelectedValue runs first, then setHint(title) sets the text of selectedValueView
     * again.
     */
    override fun setSelectItem(item: WidgetEntryNode) {
        setSelectedValue(item)
        setHint(title)
        binding.selectedValueView.visibility = View.VISIBLE
        // A non-empty item is already reported from updateSelectedValue via setState(VALID), so
        // only an empty one is reported here.
        if (selectedValue.isEmpty()) notifyValueSelected(item, Widget.State.VALID)
    }

    @JvmName("setSelectedValue1")
    fun setSelectedValue(entry: WidgetEntryNode) {
        updateSelectedValue(entry)
    }

    /**
     * Label-less items are swapped for a placeholder before both the value and the breadcrumb are
     * set.
     */
    fun applySelectedItem(item: WidgetEntryNode) {
        val item = nonNullSelectedItem(item)
        setSelectItem(item)
        setSelectBreadcrumbText(item.label)
    }

    /**
     * An item with an empty label becomes a node keyed "some-key" labeled with the select string;
     * any other item is returned as is.
     */
    fun nonNullSelectedItem(item: WidgetEntryNode): WidgetEntryNode {
        return item.takeIf { it.label.isNotEmpty() } ?: WidgetEntryNode(
            "some-key",
            context.getString(StringResources.select)
        )
    }

    // An empty selection is replaced by the first of the loaded options
    fun resolveSelection(selectedValue: WidgetEntryNode) =
        if (selectedValue.isEmpty()) options.first() else selectedValue


    /**
     * Field order matters: required and bold are set before hint, so the hint setter tints and
     * bolds the text.
     */
    object Builder {
        @JvmStatic
        fun build(
            context: Context,
            scope: LifecycleCoroutineScope,
            widgetId: String,
            editing: Boolean,
            title: String = "",
            hint: String = "",
            validator: (Widget, WidgetEntryNode) -> Boolean = { _, _ -> true },
            selectedItem: WidgetEntryNode,
            repository: SelectRepository,
            required: Boolean,
            trackingParameters: Map<String, Any>,
            fm: FragmentManager
        ): SelectTreeWithAllOptionWidget {
            val selectTreeWidget = SelectTreeWithAllOptionWidget(context)
            selectTreeWidget.widgetId = widgetId
            selectTreeWidget.scope = scope
            selectTreeWidget.editing = editing
            selectTreeWidget.required = required
            selectTreeWidget.title = title
            selectTreeWidget.bold = true
            selectTreeWidget.hint = hint
            selectTreeWidget.fragmentManager = fm
            // Set directly, then passed again through applySelectedItem, which runs the full
            // display and state update.
            selectTreeWidget.selectedValue = selectedItem
            selectTreeWidget.validator = validator
            selectTreeWidget.repository = repository
            selectTreeWidget.trackingParameters = trackingParameters
            // A non-empty item reaches VALID here and notifies onValueSelectedListener, which is
            // still null at this point.
            selectTreeWidget.applySelectedItem(selectedItem)
            return selectTreeWidget
        }
    }
}
