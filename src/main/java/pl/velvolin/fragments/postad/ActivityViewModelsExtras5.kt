/*
 * Returns creation extras from the optional producer, falling back to the host activity's default
 * extras.
 */
package pl.velvolin.fragments.postad

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelsExtras5(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    /**
     * The activity fallback needs the fragment to be attached, or requireActivity throws.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
