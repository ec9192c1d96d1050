package basedialogs

import android.content.Context
import androidx.appcompat.app.AppCompatDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import pl.velvolin.fragments.dialogs.verification.ChangeDeliveryPhoneDialog

/**
 * The Hilt base of ChangeDeliveryPhoneDialog, its only user (written from it): the dialog's fields are
 * injected once, on attach, through the fragment component.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment(), GeneratedComponentManagerHolder {
    private val manager by lazy(LazyThreadSafetyMode.NONE) { FragmentComponentManager(this) }
    private var injected = false

    override fun componentManager() = manager

    override fun generatedComponent(): Any = manager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as Injector).injectChangeDeliveryPhoneDialog(this as ChangeDeliveryPhoneDialog)
        }
    }

    interface Injector {
        fun injectChangeDeliveryPhoneDialog(dialog: ChangeDeliveryPhoneDialog)
    }
}
