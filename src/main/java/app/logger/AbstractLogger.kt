/*
 * Filters log messages against a mutable minimum Level and passes those that qualify to the
 * subclass's display.
 */
package app.logger

import org.koin.core.logger.Level

internal abstract class AbstractLogger(var level: Level) {

    @Suppress("MemberVisibilityCanBePrivate")
    fun isEnabled(lvl: Level): Boolean {
        // A message passes when its level is at or above the threshold in Level's declaration
        // order.
        return level <= lvl
    }

    fun log(lvl: Level, msg: String) {
        if (isEnabled(lvl)) {
            display(lvl, msg)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    inline fun logLazy(lvl: Level, msg: () -> String) {
        if (isEnabled(lvl)) {
            display(lvl, msg())
        }
    }

    fun info(msg: String) {
        log(Level.INFO, msg)
    }

    fun debug(msg: String) {
        log(Level.DEBUG, msg)
    }

    fun error(msg: String) {
        log(Level.ERROR, msg)
    }

    fun warning(msg: String) {
        log(Level.WARNING, msg)
    }

    abstract fun display(level: Level, msg: String)
}
