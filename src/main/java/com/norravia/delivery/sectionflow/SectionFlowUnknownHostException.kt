/*
 * Wraps another Throwable as its own type, keeping the original private.
 */
package com.norravia.delivery.sectionflow

data class SectionFlowUnknownHostException(private val error: Throwable) : Throwable()
