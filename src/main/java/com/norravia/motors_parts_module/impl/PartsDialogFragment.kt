/*
 * Lets the user look up a part number and confirm a part, then passes the chosen Part to the
 * listener and dismisses. onCreateDialog inflates the layout and wires the buttons and the search
 * key. It then shows either the card for an existing part or the search field. A search sends the
 * typed text to DialogPresenter with progress shown, and results come back through showParts,
 * showNoMatch, showLookupError and showEmptyState. The buttons and the presenter callbacks share
 * the `part` field, and confirming goes through finishSelection. That method may replace the part
 * with one built from the typed number, and each confirmation is reported through EventTracker.
 */
package com.norravia.motors_parts_module.impl

import com.fixeads.olxportugal.R
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventTracker
import analytics.MatchStatusMapper
import bindings.DialogBinding
import com.norravia.motors_parts_module.impl.domain.entities.Match.Companion.MatchType
import com.norravia.motors_parts_module.impl.domain.entities.Part
import com.norravia.motors_parts_module.impl.infrastructure.repository.CarPartsRepository
import com.norravia.motors_parts_module.impl.view.presenter.DialogPresenter
import com.norravia.motors_parts_module.impl.view.presenter.PartsDialogView
import com.norravia.motors_parts_module.impl.view.ui.PartNumberResultsAdapter
import kotlinx.coroutines.MainScope

/**
 * The constructor arguments are kept only in fields of this instance; one that the system recreates
 * (a rotation, a restored process) starts empty, with no repository and no listener.
 */
class PartsDialogFragment(compatibilityData: Part = Part(),
                          private val trackingEnabled: Boolean = false,
                          private val repository: CarPartsRepository? = null,
                          private val onSelectedItemListener: (Part) -> Unit = {}): DialogFragment(), PartsDialogView {

    // Inflated in setupClickListeners and cleared in onDestroyView; binding throws a
    // NullPointerException outside that window.
    private var _binding: DialogBinding? = null

    private val binding
        get() = _binding!!

    // The part being edited: replaced by clearPart and finishSelection, and changed in place by
    // showNoMatch and applyTypedNumber.
    private var part: Part = compatibilityData

    private val resultsAdapter = PartNumberResultsAdapter()
    // MainScope runs on the main dispatcher, so the presenter's work started in this scope can
    // touch views directly.
    private val scope = MainScope()
    // The repository can be null, which is the default when the constructor is given none.
    private var presenter: DialogPresenter = DialogPresenter(this, scope, repository)

    private fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.apply { imm.hideSoftInputFromWindow(windowToken, 0) }
    }

    private fun hideProgressBar() {
        binding.sendProgress.visibility = View.GONE
    }

    override fun trackSuggestionClick(resultCount: Int, action: String) {
        // resultCount is always sent; the touch-point key is added only for a non-empty action, so
        // trackSuggestionClick(3, "") sends just resultCount=3.
        var params = mutableMapOf<String, Any>(
            "resultCount" to resultCount
        )
        if (action.isNotEmpty()) {
            params["params_touch_point_button"] = action
        }
        EventTracker.trackEvent(
            useEditEvent = trackingEnabled,
            mainEvent = "posting_part_number_suggested",
            editEvent = "editing_part_number_suggested",
            trackingParameters = params
        )
    }
    private fun isNoMatch(part: Part?): Boolean {
        // No match is found by comparing partType with a localized string, not the match field;
        // for a null part this is null.equals(non-null), which is false.
        return part?.partType.equals(resources.getString(R.string.part_number_no_match))
    }
    private fun isExactMatch(part: Part?): Boolean {
        return part?.match == MatchType.MATCH.value
    }
    private fun isPartialMatch(part: Part?): Boolean {
        return part?.partType.equals(resources.getString(R.string.part_number_partial_match))
    }

    private fun updateState(){
        // A part that is not empty opens on its result card; an empty one opens on the search
        // field.
        if (!part.isEmpty()) {
            showResult()
        } else {
            showEditMode()
        }
    }

    private fun showError(message: String) {
        hideProgressBar()
        binding.apply {
            layoutUnhappy.visibility = View.VISIBLE
            textviewUnhappy.text = message
            layoutResults.visibility = View.GONE
        }
    }

    private fun showEditMode() {
        hideProgressBar()
        binding.apply {
            layoutPartNumberExists.visibility = View.GONE
            layoutUnhappy.visibility = View.GONE
            layoutResults.visibility = View.GONE
            layoutSearch.visibility = View.VISIBLE
        }
    }

    private fun showResult() {
        hideProgressBar()
        bindPart(part)
        binding.apply {
            layoutPartNumberExists.visibility = View.VISIBLE
            layoutUnhappy.visibility = View.GONE
            layoutResults.visibility = View.GONE
            layoutSearch.visibility = View.GONE
        }
    }

    private fun clearPart() {
        part = Part()
        showEditMode()
        selectCurrentPart()
    }

    private fun finishSelection(part: Part) {
        // The typed number is applied first. A no-match or partial-match part is then replaced by
        // a fresh one, so typing "AB12" on a partial match yields Part("AB12", "", "") with match
        // PARTIAL.
        var selectedPart: Part = applyTypedNumber(part)

        if (isNoMatch(selectedPart)) {
            selectedPart = Part(binding.editInputField.text.toString(), "", "").apply {
                this.match = MatchType.NOMATCH.value
            }
        } else if (isPartialMatch(selectedPart)) {
            selectedPart = Part(binding.editInputField.text.toString(), "", "").apply {
                this.match = MatchType.PARTIAL.value
            }
        }

        // The listener gets the part before the dialog is dismissed, and the field keeps the same
        // object.
        onSelectedItemListener.invoke(selectedPart)
        this.part = selectedPart
        dismiss()
    }

    private fun selectAndDismissWithTracking(part: Part) {
        // The touch-point label comes from MatchStatusMapper for this part.
        EventTracker.trackEvent(
            useEditEvent = trackingEnabled,
            mainEvent = "posting_part_number_valid",
            editEvent = "editing_part_number_valid",
            trackingParameters = mutableMapOf("params_touch_point_button" to MatchStatusMapper.toStatusLabel(part))
        )

        finishSelection(part)
    }

    private fun submitCurrentPart() {
        selectAndDismissWithTracking(part)
    }

    private fun fillInSuggestedNumber() {
        EventTracker.trackEvent(
            useEditEvent = trackingEnabled,
            mainEvent = "posting_part_number_suggested",
            editEvent = "editing_part_number_suggested"
        )

        binding.editInputField.setText(part.partNumber)
        binding.editInputField.requestFocus()
        showEditMode()
    }

    private fun selectCurrentPart() {
        finishSelection(part)
    }

    // Anything other than an exact match takes the number the user typed
    private fun applyTypedNumber(part: Part): Part {
        return if(!isExactMatch(part)) {
            // The given instance is changed and returned in both branches, so when the caller
            // passed the `part` field, that field now holds the typed number too.
            part.partNumber = binding.editInputField.text.toString()
            part
        } else {
            part
        }
    }

    override fun clearResults() {
    }

    override fun showLookupError() {
        showError(resources.getString(R.string.part_number_lookup_fail))
    }

    override fun showEmptyState() {
        binding.apply {
            layoutPartNumberExists.visibility = View.GONE
            layoutUnhappy.visibility = View.GONE
            layoutResults.visibility = View.VISIBLE
        }
        hideProgressBar()
    }

    override fun showNoMatch() {
        // The current part is marked NOMATCH before the error text is shown, so a later
        // confirmation carries that status.
        part.match = MatchType.NOMATCH.value
        showError(resources.getString(R.string.part_number_not_found))
    }

    override fun setupAdapter() {
        // Picking a row in the results sends the "valid" event and finishes the selection with
        // that row's part.
        resultsAdapter.setSelectItemListener(::selectAndDismissWithTracking)
    }

    private fun setupClickListeners() {
        // Inflating here means every step in onCreateDialog that reads binding must come after
        // this call.
        _binding = DialogBinding.inflate(requireActivity().layoutInflater)

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.editInputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.search(binding.editInputField.text.toString())
                showProgressBar()
                hideKeyboard(requireContext(), binding.root)
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }

        binding.addButton.setOnClickListener {
            submitCurrentPart()
        }

        binding.removeButton.setOnClickListener {
            // After resetting to an empty Part, clearPart goes on to finishSelection, so the
            // listener receives the empty part with the typed number and the dialog closes.
            clearPart()
        }

        binding.editButton.setOnClickListener {
            // Copies the current part number into the field, focuses it and switches to the search
            // layout.
            fillInSuggestedNumber()
        }
    }

    private fun bindPart(part: Part) {
        binding.apply {
            partNumberExisting.text = part.partNumber
            partInfo.text = part.partType
            partBrand.text = part.brand
        }
    }

    private fun showProgressBar() {
        binding.sendProgress.visibility = View.VISIBLE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity

        val dialog = activity?.let {
            setupClickListeners()
            // Runs after setupClickListeners because it reads the binding created there.
            updateState()
            val builder = AlertDialog.Builder(it)
                .setView(binding.root)
                .setCancelable(false)
            builder.create()

        }

        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun showParts(parts: List<Part>) {
        resultsAdapter.submitResults(parts)
    }

    override fun setupRecyclerView() {
        binding.resultsList.apply {
            layoutManager = LinearLayoutManager(activity).also {
                this.layoutManager = it
            }
            adapter = resultsAdapter
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    (layoutManager as LinearLayoutManager).orientation
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onDestroy()
    }

    companion object {

        /**
         * Takes the same values as the constructor in a different order and forwards them
         * unchanged.
         */
        fun newInstance(
            repository: CarPartsRepository?,
            trackingEnabled: Boolean,
            compatibilityData: Part,
            onSelectedItemListener: (Part) -> Unit
        ) = PartsDialogFragment(
            compatibilityData, trackingEnabled, repository, onSelectedItemListener)
    }
}
