/*
 * Supplies CreationExtras for a view model: a caller-provided producer wins when it returns
 * non-null, otherwise the host activity's default extras are used.
 */
package pl.velvolin.app.ad.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityExtrasGetter(
    private val `$extrasProducer`: Function0<CreationExtras>?,
    private val receiver: Fragment
) : Function0<CreationExtras> {
    public override operator fun invoke(): CreationExtras {
        this.`$extrasProducer`?.invoke()?.let {
            return it
        }
        return this.receiver.requireActivity().defaultViewModelCreationExtras
    }
}
