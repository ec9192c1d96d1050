/*
 * Supplies creation extras for an activity-scoped view model: the given producer's result if a
 * producer was passed, otherwise the hosting activity's default extras.
 */
package pl.velvolin.fragments.postad

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProviderA(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        (if (extrasProducer != null) {
            val invoke = extrasProducer.invoke()
            invoke
        } else null) ?: fragment.requireActivity().defaultViewModelCreationExtras
}
