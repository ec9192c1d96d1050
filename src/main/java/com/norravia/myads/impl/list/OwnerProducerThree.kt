/*
 * Adapts an owner-producing lambda into a Function0, calling it afresh on each invoke with no
 * caching.
 */
package com.norravia.myads.impl.list

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerThree(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
