/*
 * Prints Koin-tagged log lines to a console stream.
 */
package app.logger

import java.io.PrintStream

import org.koin.core.logger.Level

internal class PrintLogger(level: Level) : AbstractLogger(level) {

    /**
     * Chosen once from the threshold: WARNING or above sends every line to stderr.
     */
    val stream: PrintStream = if (level >= Level.WARNING) System.err else System.out

    override fun display(level: Level, msg: String) {
        stream.println("[$level] [Koin] $msg")
    }
}
