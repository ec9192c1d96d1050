/*
 * Holds the events and optional exception left unconsumed, writes them as text into a builder, and
 * can first drop cancellation entries.
 */
package app.cash.turbine

import java.util.concurrent.CancellationException

internal class UnconsumedReport(
    val unconsumed: List<Event>,
    private val name: String? = null,
    val exception: Throwable? = null,
) {
    /**
     * Writes the header, then one bullet line per event; an empty list still gets the header and
     * colon.
     */
    fun appendUnconsumedEvents(builder: StringBuilder) {
        builder.append(formatHeader("Unconsumed events found", name))
        builder.append(":")
        unconsumed.forEach { builder.append("\n - $it") }
    }

    /**
     * Writes nothing when there is no exception; otherwise it follows the header with the full
     * stack trace.
     */
    fun appendUnconsumedException(builder: StringBuilder) {
        exception?.let {
            builder.append(formatHeader("Unconsumed exception found", name))
            builder.append(":")
            builder.append("\n\nStack trace:")
            builder.appendLine()
            builder.append(it.stackTraceToString())
            builder.appendLine()
        }
    }

    /** Create a copy of this report with any unconsumed cancellations omitted. */
    fun withoutCancellations(): UnconsumedReport =
        UnconsumedReport(
            unconsumed.filter { (it as? Event.Error)?.throwable !is CancellationException },
            name,
            exception.takeUnless { it is CancellationException },
        )
}
