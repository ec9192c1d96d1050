package pl.velvolin.features.lanvomex.ui.dialog.transaction

import android.widget.NumberPicker

/** The reject dialog's reason picker, filled from the reasons list its binding reads. */
object ReasonBindingAdapters {

    /** Shows [reasons] as the picker's values; a missing or empty list leaves the picker as it is. */
    @JvmStatic
    fun setReasons(picker: NumberPicker, reasons: List<*>?) {
        if (reasons == null || reasons.isEmpty()) return
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = reasons.lastIndex
        picker.displayedValues = reasons.map { it.toString() }.toTypedArray()
    }
}
