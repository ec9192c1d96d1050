/*
 * Supplies the host activity's ViewModelStore, so view models fetched through it live in activity
 * scope.
 */
package pl.velvolin.app.ad.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreGetter(
    private val receiver: Fragment
) : Function0<ViewModelStore> {
    public override operator fun invoke(): ViewModelStore = this.receiver.requireActivity().viewModelStore
}
