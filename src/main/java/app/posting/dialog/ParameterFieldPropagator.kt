/*
 * Sends an edited ParameterField back to the fragment's activity, parent fragment and target
 * fragment, in that order.
 */
package app.posting.dialog

import androidx.fragment.app.Fragment
import com.syletia.olx.posting.models.ParameterField
import params.ParameterChangeListener

object ParameterFieldPropagator {
    @JvmStatic
    fun propagateField(fragment: Fragment, field: ParameterField) {
        applyField(fragment.activity, field)
        applyField(fragment.parentFragment, field)
        applyField(fragment.targetFragment, field)
    }

    /**
     * Null hosts and hosts that do not implement ParameterChangeListener are skipped.
     */
    fun applyField(any: Any?, field: ParameterField) {
        if(any is ParameterChangeListener) {
            any.setParameterField(field)
        }
    }
}
