package com.norravia.common.util

/**
 * The event tracker under the name older screens use: the same tracker as [Tracker2], which holds
 * every call they make.
 */
interface Tracker : Tracker2
