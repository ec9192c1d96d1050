package com.norravia.listing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * Eagerly starts collecting at once in scope; until the flow emits, value is the default view type.
 */
fun ViewTypeManager.viewTypeStateFlow(scope: CoroutineScope) = viewTypeFlow.stateIn(
    scope, SharingStarted.Eagerly, ViewTypeManager.Companion.defaultViewType
)
