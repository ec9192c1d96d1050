/*
 * A Koin logger built on AbstractLogger with the given level, whose display does nothing for any
 * level.
 */
package dordenor

import app.logger.AbstractLogger
import org.koin.core.logger.Level

internal class DordeNor(level: Level) : AbstractLogger(level) {

    // Koin messages are not forwarded anywhere.
    override fun display(level: Level, msg: String) {
        when (level) {
            Level.DEBUG -> Unit
            Level.INFO -> Unit
            Level.WARNING -> Unit
            Level.ERROR -> Unit
            else -> Unit
        }
    }
}
