/*
 * Adapts a no-argument action to a spinner listener: every selection runs it, whatever the
 * position, and clearing the selection does nothing.
 */
package com.syletia.jobs.candidateprofile.impl.utils

import android.widget.AdapterView
import android.view.View

class ItemSelectedListener(private val action: () -> Unit) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        action.invoke()
    }

    override fun onNothingSelected(parentView: AdapterView<*>?) {
        // Nothing
    }
}
