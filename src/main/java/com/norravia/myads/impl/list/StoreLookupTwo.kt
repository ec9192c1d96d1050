/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is created on the first
 * invoke and reused after that.
 */
package com.norravia.myads.impl.list

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class StoreLookupTwo(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        ownerDelegate
            .value
            .viewModelStore
}
