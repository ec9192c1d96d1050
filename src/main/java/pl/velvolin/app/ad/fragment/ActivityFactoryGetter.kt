/*
 * Supplies the host activity's default view model factory; requireActivity throws if the fragment
 * is not attached to an activity.
 */
package pl.velvolin.app.ad.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityFactoryGetter(
    private val receiver: Fragment
) : Function0<ViewModelProvider.Factory> {
    public override operator fun invoke(): ViewModelProvider.Factory = this.receiver.requireActivity().defaultViewModelProviderFactory
}
