/*
 * Logger whose display does nothing, so all output is dropped.
 */
package app.logger

import org.koin.core.logger.Level

internal class SilentLogger : AbstractLogger(Level.NONE) {
    override fun display(level: Level, msg: String) {}
}
