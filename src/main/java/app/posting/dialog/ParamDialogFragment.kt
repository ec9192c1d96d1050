package app.posting.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.syletia.olx.posting.models.ParameterField
import java.io.Serializable

/**
 * T must be Serializable because the field travels in the arguments Bundle under the "field" key.
 */
abstract class ParamDialogFragment<T> : DialogFragment() where T : ParameterField, T : Serializable {

    lateinit var field: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments field stays uninitialized, and any later read of it throws.
        if (arguments != null) {
            // Reading back from a Bundle yields a deserialized copy after recreation, not the
            // instance passed to createArguments.
            field = requireArguments().getSerializable("field") as T
        }
    }

    /**
     * Components that include this dialog should provide
     * an instance of the argument of type T to this dialog
     */
    fun createArguments(field: T): Bundle {
        val b = Bundle()
        b.putSerializable("field", field)
        // Also sets this fragment's arguments, so the bundle must be created before the fragment
        // is added.
        arguments = b
        return b
    }
}
