package com.norravia.common.parameter

import kotlinx.coroutines.flow.StateFlow

/** The search filters' category as it is set (AdFactories reads it after a friendly link set the filters). */
fun interface ParamFieldProvider {
    fun categoryIdFlow(): StateFlow<String?>
}
