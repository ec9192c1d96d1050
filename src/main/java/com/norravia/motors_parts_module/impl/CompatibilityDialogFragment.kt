/*
 * Shows compatibility sections in a full-screen dialog that cannot be cancelled and closes only
 * through its close button. onCreateDialog inflates the binding and sets up a vertical list with
 * dividers. onStart then asks the presenter to refresh, and the list changes only through
 * clearItems and showCompatibility. Each section gets its own CompatibilityAdapter, and all of
 * them are joined in one ConcatAdapter. The binding is usable only between onCreateDialog and
 * onDestroyView.
 */
package com.norravia.motors_parts_module.impl

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.AdCompatibilityBinding
import compatibility.CompatibilityModel
import compatibility.ListSection
import contract.CompatibilityView
import com.norravia.motors_parts_module.impl.view.presenter.PartsListPresenter
import com.norravia.motors_parts_module.impl.view.ui.CompatibilityAdapter

/**
 * The sections are given through the constructor and are not kept in the arguments bundle; one that
 * the system recreates (a rotation, a restored process) has none.
 */
class CompatibilityDialogFragment(val compatibilityData: List<CompatibilityModel> = emptyList()) : DialogFragment(), CompatibilityView {

    /**
     * Set in setupBinding during onCreateDialog and cleared in onDestroyView; reading binding
     * outside that window throws a NullPointerException, for example if showCompatibility arrives
     * after the view is gone.
     */
    private var _binding: AdCompatibilityBinding? = null

    private val binding
        get() = _binding!!

    /**
     * The presenter is built with this fragment as its CompatibilityView.
     */
    private var presenter = PartsListPresenter(this)

    private val adapters: ArrayList<CompatibilityAdapter> = arrayListOf()
    /**
     * With isolation off, adapters that report the same view type share one ViewHolder pool, so
     * each view type must mean the same layout in every CompatibilityAdapter.
     */
    private val concatConfig = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()

    private fun setupBinding() {
        _binding = AdCompatibilityBinding.inflate(requireActivity().layoutInflater)

        binding.closeButton.setOnClickListener{
            dismiss()
        }
    }

    override fun clearItems() {
        // This only empties the list; the RecyclerView keeps showing its current ConcatAdapter
        // until showCompatibility sets a new one.
        adapters.clear()
    }
    override fun showCompatibility(compatibility: List<ListSection>) {
        // Each call adds new section adapters to the list kept so far; a refresh clears it first.
        compatibility.forEach {
            adapters.add(CompatibilityAdapter(it))
        }

        // A fresh ConcatAdapter is built over the whole list each time, so two calls with 2 and
        // then 3 sections and no clearItems between them show 5 sections.
        binding.resultsList.adapter = ConcatAdapter(concatConfig, adapters)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity

        val dialog = activity?.let {
            setupBinding()
            setupRecyclerView()
            val builder = AlertDialog.Builder(
                it,
                android.R.style.Theme_Material_Light_NoActionBar_Fullscreen
            )
                .setView(binding.root)
                .setCancelable(false)
            builder.create()

        }

        // A dialog requested while the fragment has no activity fails here rather than returning
        // null.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun setupRecyclerView() {
        binding.resultsList.apply {
            layoutManager = LinearLayoutManager(activity).also {
                this.layoutManager = it
            }
            // The divider follows the layout manager's orientation, which is vertical for this
            // default LinearLayoutManager.
            addItemDecoration(DividerItemDecoration(context,
                (layoutManager as LinearLayoutManager).orientation
            )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the dialog from the background refreshes it
        // again.
        presenter.refresh()
    }
}
