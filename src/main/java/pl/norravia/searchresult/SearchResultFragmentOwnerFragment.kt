/*
 * Returns the same wrapped Fragment on every call.
 */
package pl.norravia.searchresult

import androidx.fragment.app.Fragment

class SearchResultFragmentOwnerFragment(
  private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
