package pl.velvolin.fragments.postad

import pl.velvolin.data.fields.ValueParameterField

/**
 * Callback that forwards booking specialization changes to the fragment
 */
internal class BookingSpecializationsCallback(
    private val fragment: PostAdFragment
) : (ValueParameterField, Boolean) -> Unit {

    /**
     * Passes the field and its visibility flag through unchanged.
     */
    override fun invoke(valueField: ValueParameterField, isVisible: Boolean) {
        fragment.setBookingSpecializations(valueField, isVisible)
    }
}
