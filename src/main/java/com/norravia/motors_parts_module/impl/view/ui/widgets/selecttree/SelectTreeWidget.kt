/*
 * A form field that shows a chosen tree node and opens a navigation dialog to pick one. Tapping
 * the breadcrumb view while the widget is not read-only tracks an event, runs onClickListener,
 * loads the first level of items from the repository on the IO dispatcher and, if any come back,
 * shows SelectNavigationFragment. That fragment reports back through setSelectItem and
 * setSelectBreadcrumbText, which move the widget between PRISTINE, VALID and ERROR; every setState
 * call is forwarded to onValueSelectedListener. scope and fragmentManager are lateinit, so they
 * must be set, as Builder.build does, before any tap or setCurrentSelectedValue call.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree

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
import analytics.EventTracker
import listeners.SelectWidgetListener
import repositories.SelectRepository
import app.widget.WidgetEntry
import app.widget2.WidgetEntryNode
import bindings.SelectTreeViewLayoutBinding
import com.github.vmironov.jetpack.resources.ResourcesVal
import com.fixeads.olxportugal.R
import com.norravia.motors_parts_module.impl.view.ui.extensions.colorize
import com.norravia.motors_parts_module.impl.view.ui.extensions.fadeIn
import com.norravia.motors_parts_module.impl.view.ui.extensions.fadeOut
import com.norravia.motors_parts_module.impl.view.ui.extensions.getThemedDrawable as resolveAttrDrawable
import com.norravia.motors_parts_module.impl.view.ui.extensions.setVisible
import com.norravia.motors_parts_module.infrastructure.repository.coroutineExceptionHandler as createRetryPolicy
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SelectTreeWidget constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), Widget, SelectWidgetListener {
    /**
     * Both coroutine launches in this class use this handler, which is built from a lambda that
     * passes the exception to logError.
     */
    private val retry: CoroutineExceptionHandler = createRetryPolicy { logError(it) }

    /**
     * Resolved from resources: hintColor tints the hint of required widgets, and minHeight is
     * applied in init.
     */
    private val hintColor: Int by ResourcesVal(Int::class.javaObjectType, this, R.color.widget_label_color)
    private val minHeight: Int by ResourcesVal(Int::class.javaObjectType, this, R.dimen.widget_min_height)

    private var binding: SelectTreeViewLayoutBinding
    private lateinit var scope: LifecycleCoroutineScope
    var bold: Boolean = false
    override lateinit var widgetId: String
    var editing: Boolean = false
    /**
     * setState compares against this value, so fade animations run only on real transitions.
     */
    private var state = Widget.State.PRISTINE
    lateinit var fragmentManager: FragmentManager
    var trackingParameters: Map<String, Any> = mutableMapOf()
    /**
     * Filled by addDialogFragment and dismissed and emptied together by dismissDialogs.
     */
    open val dialogFragmentsStack: ArrayList<DialogFragment> = ArrayList()

    var title: String = ""
    var required: Boolean = false
    var onValueSelectedListener: ((selectedValue: WidgetEntryNode, state: Widget.State) -> Unit)? = null
    var repository: SelectRepository = DefaultRepository()
    var onClickListener: (Widget) -> Unit = {}
    var onClearClickListener: () -> Unit = {}
    var showClearButton: Boolean = true
    var showTitle: Boolean = true
    var validator: (Widget, WidgetEntryNode) -> Boolean = { _, _ -> true }

    var initialItems: List<WidgetEntryNode> = listOf()
    /**
     * An empty node means nothing is selected; updateSelectedValue resets the widget when it
     * receives one.
     */
    var selectedValue = WidgetEntryNode()

    init {
        // Passing this as the root attaches the inflated views directly to this RelativeLayout.
        binding = SelectTreeViewLayoutBinding.inflate(LayoutInflater.from(context), this)
        background = resolveAttrDrawable(android.R.attr.selectableItemBackground)
        minimumHeight = minHeight

        binding.breadcrumbView.setOnClickListener {
            // readOnly becomes true through setEnabled(false), so a disabled widget ignores taps.
            if (!readOnly) {
                EventTracker.trackEvent(editing,
                        "posting_module_carpartscategory_start", "editing_module_carpartscategory_start", trackingParameters)

                onClickListener.invoke(this)
                // Runs after onClickListener, so the listener is called before the items start
                // loading.
                refresh()
            }
        }
    }

    fun refresh() {
        acquireInitialElementsAndOpenScreenNavigation()
    }

    /**
     * Selections arrive as WidgetEntryNode through setSelectItem, updateSelectedValue or
     * setCurrentSelectedValue instead.
     */
    override fun setValue(entry: WidgetEntry) {
        //Do nothing
    }

    override fun showError(msg: String) {
        binding.errorLabel.text = msg
        // The message is set before the state change, so the label already holds it when it fades
        // in; if the widget is already in ERROR, only the text changes.
        setState(Widget.State.ERROR)
    }

    override fun addDialogFragment(dialog: DialogFragment) {
        dialogFragmentsStack.add(dialog)
    }

    override fun dismissDialogs() {
        dialogFragmentsStack.forEach {
            it.dismiss()
        }
        // Clearing after dismissing keeps a later call from dismissing the same dialogs again.
        dialogFragmentsStack.clear()
    }

    override val view: View get() = this

    fun isRequired() = required

    /**
     * The setter writes the hint to the view at once; reset later reapplies this stored value.
     */
    var hint: String = ""
        set(value) {
            field = value
            setHint(value)
        }

    /**
     * The repository call runs on IO and its result is assigned back on the scope's own
     * dispatcher; an empty list ends the coroutine quietly and no dialog opens.
     */
    open fun acquireInitialElementsAndOpenScreenNavigation() {
        scope.launch(retry) {
            initialItems = withContext(Dispatchers.IO) {
                repository.getInitialItems()
            }

            if (initialItems.isEmpty()) {
                return@launch
            }

            openSelectScreen()
        }
    }

    /**
     * When the state is unchanged, the animation is skipped but the listener is still notified.
     * For example, picking a second value while VALID fades nothing but still reports the new
     * node.
     */
    private fun setState(newState: Widget.State) {
        when (newState) {
            Widget.State.PRISTINE -> {
                if (state != Widget.State.PRISTINE) {
                    hideTitleAndErrorLabelAndCleanButton()
                }
            }
            Widget.State.VALID -> {
                if (state != Widget.State.VALID) {
                    displayTitleAndHideErrorLabelAndCleanButton()
                }
            }
            Widget.State.ERROR -> {
                if (state != Widget.State.ERROR) {
                    showErrorState()
                }
            }

            else -> { //do nothing
            }
        }
        state = newState
        notifyValueSelected(selectedValue, state)
    }

    /**
     * Only one trailing ", " is removed, so "Engine, " becomes "Engine".
     */
    fun formatValue(selectedValue: WidgetEntryNode) = selectedValue.label.removeSuffix(", ")

    /**
     * Clears the selection, restores the stored hint, runs the clear callback, then moves to
     * PRISTINE, which notifies the listener with the empty node.
     */
    open fun reset() {
        selectedValue = WidgetEntryNode()
        setHint(hint)
        onClearClickListener.invoke()
        setState(Widget.State.PRISTINE)
    }


    open fun openSelectScreen() {
        val title = title
        val selectedEntry = selectedValue
        val initialItems = initialItems
        val repository = repository
        val parameters = trackingParameters

        // The fragment receives its own mutable copy of the tracking map, so changes it makes do
        // not alter this widget's map.
        SelectNavigationFragment(selectedEntry, selectedEntry, title, initialItems,
                repository = repository, widgetListener = this, trackingParameters = parameters.toMutableMap())
                .show(fragmentManager, SelectNavigationFragment::class.simpleName)
    }

    /**
     * The breadcrumb is cleared and hidden at once, while the labels fade out over 120 ms and are
     * hidden when the fade ends.
     */
    fun hideTitleAndErrorLabelAndCleanButton() {
        binding.errorLabel.fadeOut(120) { it.setVisible(false) }
        binding.selectedValueView.fadeOut(120) { it.setVisible(false) }
        binding.breadcrumbView.setText("")
        binding.breadcrumbView.visibility = View.GONE
    }

    fun showErrorState() {
        binding.errorLabel.fadeIn(120)
    }

    fun displayTitleAndHideErrorLabelAndCleanButton() {
        binding.errorLabel.fadeOut(120) { it.setVisible(false) }
        binding.selectedValueView.fadeIn(120)
    }

    /**
     * Required widgets get the hint tinted with hintColor. When bold is set, bold is applied on
     * top of the current typeface.
     */
    fun setHint(hint: CharSequence) {
        binding.selectedValueView.text =
            if (isRequired()) hint.toString().colorize(hintColor) else hint

        if (bold) {
            binding.selectedValueView.setTypeface(binding.selectedValueView.typeface, Typeface.BOLD)
        }
    }

    fun notifyValueSelected(selectedValue: WidgetEntryNode, state: Widget.State) {
        onValueSelectedListener?.invoke(selectedValue, state)
    }

    var readOnly: Boolean = false
        private set

    /**
     * A disabled widget is drawn at half opacity and stops reacting to taps through readOnly.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1F else 0.5F
        readOnly = !enabled
    }

    fun setInitialValues(values: List<WidgetEntryNode>) {
        initialItems = values
    }

    /**
     * updateSelectedValue writes the formatted value, and setHint then replaces that text with the
     * title, so selectedValueView ends up showing the title.
     */
    override fun setSelectItem(item: WidgetEntryNode) {
        updateSelectedValue(item)
        setHint(title)
        binding.selectedValueView.visibility = View.VISIBLE
    }

    override fun setSelectBreadcrumbText(breadcrumbText: CharSequence) {
        binding.breadcrumbView.setText(breadcrumbText)
        binding.breadcrumbView.visibility = View.VISIBLE
    }

    fun updateSelectedValue(value: WidgetEntryNode) {
        selectedValue = value
        // An empty node triggers reset, which also calls onClearClickListener and returns the
        // widget to PRISTINE.
        if (selectedValue.isEmpty()) {
            reset()
            return
        }

        binding.selectedValueView.text = formatValue(selectedValue)
        setState(Widget.State.VALID)
    }

    object Builder {
        @JvmStatic
        fun build(context: Context,
                  scope: LifecycleCoroutineScope,
                  widgetId: String,
                  editing: Boolean,
                  currentItem: WidgetEntryNode,
                  title: String = "",
                  hint: String = "",
                  validator: (Widget, WidgetEntryNode) -> Boolean = { _, _ -> true },
                  fm: FragmentManager,
                  repository: SelectRepository,
                  required: Boolean,
                  trackingParameters: Map<String, Any>): SelectTreeWidget {
            // required is assigned before hint, so the hint setter already colours the text for
            // required widgets; bold is left at its default.
            return SelectTreeWidget(context).apply {
                this.widgetId = widgetId
                this.scope = scope
                this.editing = editing
                this.selectedValue = currentItem
                this.required = required
                this.title = title
                this.hint = hint
                this.fragmentManager = fm
                this.validator = validator
                this.repository = repository
                this.trackingParameters = trackingParameters
            }
        }
    }

    /**
     * If e.message is null, StringBuilder appends the text "null" after the prefix.
     */
    private fun logError(e: Exception) {
        val message = StringBuilder()
        message.append("SelectTreeWidget is having some problem in background. ")
        message.append(e.message)
        Log.e("SelectTreeWidget", message.toString(), e)
    }

    /**
     * Fetches the full node by key on IO and shows its label in the breadcrumb; it does not call
     * setState, so no listener is notified.
     */
    fun setCurrentSelectedValue(entry: WidgetEntryNode) {
        scope.launch(retry) {
            selectedValue = withContext(Dispatchers.IO) {
                repository.getItemById(entry.key)
            }

            binding.breadcrumbView.setText(selectedValue.label)
        }
    }

    /**
     * Default value of repository until a real one is assigned, as Builder.build does.
     */
    class DefaultRepository : SelectRepository
}
