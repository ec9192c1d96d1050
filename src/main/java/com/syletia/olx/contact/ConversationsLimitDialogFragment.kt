/*
 * Shows a fixed bottom sheet about a conversations limit, inflated from a layout, whose close
 * button dismisses it.
 */
package com.syletia.olx.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.IdRes
import ui.LayoutIds

class ConversationsLimitDialogFragment : BottomSheetDialogFragment() {

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.conversations_limit_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call means a layout without btnClose simply gets no close handler, instead of
        // crashing.
        view.findViewById<View>(IdRes.btnClose)?.setOnClickListener {
            dismiss()
        }
    }
}
