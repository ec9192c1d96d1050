/*
 * Returns the caller's CreationExtras when present; otherwise it falls back to the owner's
 * defaults, or to CreationExtras.Empty when the owner has no default factory.
 */
package pl.norravia.searchresult

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SearchResultFragmentExtrasProducer9(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    (extrasProducer?.invoke())?.let { return it }
    // The owner is resolved only on this fallback path, so supplying extras directly avoids
    // creating it.
    val owner = ownerDelegate.value
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
