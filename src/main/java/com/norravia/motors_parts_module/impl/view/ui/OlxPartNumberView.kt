/*
 * Shows a tappable part number field with a title, a legend and an error line, as a RelativeLayout
 * that implements Widget. A tap on the input opens a PartsDialogFragment built from repository,
 * posting and the current compatibilityData. The part it returns goes to onPartChanged, which
 * either applies it (stores it, shows it, sets VALID, notifies the listener) or resets the field
 * to the placeholder. The init block writes default texts, so the values Factory.create sets
 * afterwards overwrite them. fragmentManager must be set before the first tap.
 */
package com.norravia.motors_parts_module.impl.view.ui

import analytics.EventTracker
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.widget.WidgetEntry
import bindings.PartNumberLayoutBinding
import com.norravia.motors_parts_module.impl.PartsDialogFragment
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.impl.domain.entities.Part
import com.norravia.motors_parts_module.impl.domain.entities.mapper.WidgetMapper
import com.norravia.motors_parts_module.impl.infrastructure.repository.CarPartsRepository
import com.norravia.motors_parts_module.view.ui.interfaces.Widget

class OlxPartNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), Widget {

    /**
     * lateinit, so reading it before Factory.create or another caller assigns it throws.
     */
    override lateinit var widgetId: String
    private var mandatory: Boolean = false
    private var posting: Boolean = false
    override val view: View
        get() = this

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view. It is
     * declared above the init block, so it is ready when init calls setTitle and the other
     * setters.
     */
    private val binding =
        PartNumberLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var enteredText: String = ""

    /**
     * Assigning this directly skips the visibility changes that the state setter makes.
     */
    var currentState: Widget.State = Widget.State.PRISTINE

    // Updates the visibility of the input and the error message for the new state
    private var state: Widget.State
        get() = currentState
        set(value) {
            when (value) {
                Widget.State.PRISTINE -> {
                    binding.errorMsg.visibility = GONE
                    binding.inputText.visibility = GONE
                }
                Widget.State.VALID -> {
                    binding.errorMsg.visibility = GONE
                    binding.inputText.visibility = VISIBLE
                }
                Widget.State.ERROR -> {
                    // In ERROR, the input is shown only if it already holds text, and errorMsg
                    // stays hidden; error text is shown through showError on inputLayout instead.
                    if (getText().isNotEmpty()) {
                        binding.inputText.visibility = VISIBLE
                    }
                    binding.errorMsg.visibility = GONE
                }
                else -> Unit
            }
            // Stored after the when, so states with no branch are still recorded.
            currentState = value
        }

    var enableTextChangedListener: Boolean = true
    var onWidgetItemSelectedListener: ((Widget, WidgetEntry, Widget.State) -> Unit)? =
        null
    var fragmentManager: FragmentManager? = null
    var validator: ((Widget, WidgetEntry) -> Boolean)? = null
    var repository: CarPartsRepository? = null
    private var inputDisabled = false
    var compatibilityData: Part = Part()

    /**
     * Keeps enteredText in step with the field; setPlaceholder and the showPart methods write the
     * field without updating it.
     */
    private fun setText(sequence: CharSequence) {
        binding.inputText.setText(sequence, TextView.BufferType.EDITABLE)
        enteredText = sequence.toString()
    }

    override fun showError(msg: String) {
        // An empty message clears the error by setting null.
        binding.inputLayout.error = if (TextUtils.isEmpty(msg)) null else msg
    }

    fun getText(): String {
        return binding.inputText.text.toString()
    }

    fun reset() {
        compatibilityData = Part()
        binding.inputText.setText(null)
        setPlaceholder(resources.getString(StringResources.part_number_placeholder))
    }

    fun showPartDetails(part: Part?) {
        // trimMargin strips the text up to each "|", so a part with number "A1", type "Filter" and
        // brand "X" becomes "A1 \nFilter \nX". A null part prints "null" on each line.
        binding.inputText.setText(
            "${part?.partNumber} \n                        |${part?.partType} \n                        |${part?.brand}".trimMargin(),
            TextView.BufferType.EDITABLE
        )
    }

    fun showPartNumber(part: Part?) {
        binding.inputText.setText(part?.partNumber, TextView.BufferType.EDITABLE)
    }

    /**
     * Order matters: the part is stored and shown, VALID makes the input visible, and only then is
     * the listener given the formatted text and the part number.
     */
    fun applyPart(part: Part) {
        compatibilityData = part
        showPart(part)
        val newState = Widget.State.VALID
        state = newState
        notifyListener(WidgetEntry(formatPart(part), part.partNumber), newState)
    }

    fun showPart(part: Part?) {
        // Details are shown only when partType is non-empty; a null part reaches showPartNumber,
        // which sets null text.
        if (part != null && part.partType.isNotEmpty()) {
            showPartDetails(part)
        } else {
            showPartNumber(part)
        }
    }

    fun setInputEnabled(enabled: Boolean) {
        inputDisabled = !enabled
        binding.inputText.isEnabled = enabled
    }

    fun formatPart(part: Part): String {
        return WidgetMapper.stringifyParts(part)
    }

    fun notifyListener(entry: WidgetEntry, state: Widget.State) {
        onWidgetItemSelectedListener?.invoke(this, entry, state)
    }

    /**
     * An empty part resets the field without notifying the listener or changing state.
     */
    fun onPartChanged(part: Part) {
        if (!part.isEmpty()) {
            applyPart(part)
        } else {
            reset()
        }
    }

    fun setPlaceholder(value: String) {
        // Writes the placeholder as the field's real text, so getText returns it until something
        // replaces it.
        binding.inputText.setText(value, TextView.BufferType.EDITABLE)
    }

    fun setLegend(value: String) {
        binding.message.text = value
        binding.message.visibility = if (TextUtils.isEmpty(value)) GONE else VISIBLE
    }

    fun setTitle(value: String) {
        binding.title.text = value
        binding.title.visibility = if (TextUtils.isEmpty(value)) GONE else VISIBLE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The widget is drawn at half opacity while disabled, and its input is disabled too.
        alpha = if (enabled) 1f else 0.5f
        setInputEnabled(enabled)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Click listeners go to the input field, not the container; init relies on this for the
        // dialog.
        binding.inputText.setOnClickListener(listener)
    }

    override fun setValue(entry: WidgetEntry) {
        setText(entry.value)
    }

    object Factory {

        /**
         * JvmStatic lets Java call it on Factory. Inside apply, "this." is needed because the
         * mandatory and posting parameters shadow the fields.
         */
        @JvmStatic
        fun create(
            context: Context, parentFragmentManager: FragmentManager,
            id: String, mandatory: Boolean = false, posting: Boolean = false,
            title: String, hint: String, message: String,
            widgetRepository: CarPartsRepository, listener: ((Widget, WidgetEntry, Widget.State) -> Unit)? = null,
            widgetValidator: (Widget, WidgetEntry) -> Boolean
        ): OlxPartNumberView {
            return OlxPartNumberView(context).apply {
                widgetId = id
                this.mandatory = mandatory
                this.posting = posting
                validator = widgetValidator
                setTitle(title)
                setPlaceholder(hint)
                setLegend(message)
                repository = widgetRepository
                fragmentManager = parentFragmentManager
                onWidgetItemSelectedListener = listener
            }
        }
    }

    init {
        setTitle(resources.getString(StringResources.part_number))
        setPlaceholder(resources.getString(StringResources.part_number_placeholder))
        setLegend(resources.getString(StringResources.part_number_legend))
        setOnClickListener {
            // Passes the posting flag together with both a posting and an editing event name.
            EventTracker.trackEvent(posting, "posting_part_number_click", "editing_part_number_click")
            val newPartsDialog = PartsDialogFragment.newInstance(repository, posting, compatibilityData) { part ->
                onPartChanged(part)
            }
            // Throws if fragmentManager was never set.
            newPartsDialog.show(fragmentManager!!, "New parts dialog")
        }
    }
}
