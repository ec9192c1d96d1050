/*
 * Returns the owner's ViewModelStore, resolving the Lazy owner on the first call.
 */
package pl.norravia.searchresult

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SearchResultFragmentViewModelStoreProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
