/*
 * Returns the fragment it was built with, for callers expecting a producer function.
 */
package pl.velvolin.app.ad.fragment

import androidx.fragment.app.Fragment

public class FragmentGetter3(
    private val receiver: Fragment
) : Function0<Fragment> {
    public override operator fun invoke(): Fragment = this.receiver
}
