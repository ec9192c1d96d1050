/*
 * Function object that returns the fragment it was built with on every call.
 */
package pl.norravia.searchresult

import androidx.fragment.app.Fragment

class ThisFragmentProvider(
    private val fragment: Fragment
):() -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
