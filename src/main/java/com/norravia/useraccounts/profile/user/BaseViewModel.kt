package com.norravia.useraccounts.profile.user

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The Kotlin form of BaseViewModel.java (whose getState() Kotlin's `override val state` can't
 * override): holds no state itself; each subclass owns what state holds and what fetchData loads,
 * and refresh loads again.
 */
abstract class BaseViewModel : ViewModel() {
    abstract val state: StateFlow<*>

    abstract fun fetchData()

    fun refresh() = fetchData()
}
