/*
 * Two-way binding for the status chip group: setCheckedStatus turns a status into a checked chip,
 * getCheckedStatus reads it back, and the listener tells binding when the checked chip changes.
 */
package pl.velvolin.features.lanvomex.ui.transaction.list

import androidx.databinding.InverseBindingListener
import app.binding.res.ResourceIds
import com.google.android.material.chip.ChipGroup
import pl.velvolin.features.lanvomex.domain.model.Transaction

/** The status chips of the transactions list: "all" (unknown) and one chip per status. */
object TransactionListBindingAdapters {

    /**
     * Null and unknown both map to the all chip, as does any status without a chip of its own.
     */
    private fun chipOf(status: Transaction.StatusShort?): Int = when (status) {
        Transaction.StatusShort.waiting -> ResourceIds.waiting
        Transaction.StatusShort.accepted -> ResourceIds.accepted
        Transaction.StatusShort.rejected -> ResourceIds.rejected
        else -> ResourceIds.all
    }

    /**
     * No chip checked, or the all chip, reads back as unknown.
     */
    @JvmStatic
    fun getCheckedStatus(chipGroup: ChipGroup): Transaction.StatusShort = when (chipGroup.checkedChipId) {
        ResourceIds.waiting -> Transaction.StatusShort.waiting
        ResourceIds.accepted -> Transaction.StatusShort.accepted
        ResourceIds.rejected -> Transaction.StatusShort.rejected
        else -> Transaction.StatusShort.unknown
    }

    @JvmStatic
    fun setCheckedStatus(chipGroup: ChipGroup, status: Transaction.StatusShort?) {
        // Checking only when the chip differs keeps a value that binding writes back from firing
        // the listener again and looping.
        if (chipGroup.checkedChipId != chipOf(status)) chipGroup.check(chipOf(status))
    }

    @JvmStatic
    fun setCheckedChangeListener(chipGroup: ChipGroup, listener: InverseBindingListener) {
        chipGroup.setOnCheckedStateChangeListener { _, _ -> listener.onChange() }
    }
}
