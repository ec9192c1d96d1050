/*
 * Supplies CreationExtras for a view model lookup: the given producer's result wins if it is
 * non-null, otherwise the owner's default extras, otherwise CreationExtras.Empty.
 */
package pl.norravia.searchresult

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SearchResultFragmentExtrasProducer4(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    (extrasProducer?.invoke())?.let { return it }
    // The Lazy is read only when the producer yields nothing, so the owner is not created at all
    // in that case.
    val owner = ownerDelegate.value
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
