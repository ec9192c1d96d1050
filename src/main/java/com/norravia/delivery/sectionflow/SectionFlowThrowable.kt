/*
 * Wraps another Throwable as a distinct type, keeping the wrapped error private.
 */
package com.norravia.delivery.sectionflow

data class SectionFlowThrowable(private val error: Throwable) : Throwable()
