/*
 * Adapts a ViewModelStoreOwner producer into a function object, calling the producer again on each
 * invoke.
 */
package pl.norravia.searchresult

import androidx.lifecycle.ViewModelStoreOwner

class SearchResultFragmentOwnerProducer(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
