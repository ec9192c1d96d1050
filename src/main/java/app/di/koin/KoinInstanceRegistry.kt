/*
 * Wraps a Koin instance together with a private HashMap from keys to instances, and exposes
 * neither.
 */
package app.di.koin

import java.util.HashMap
import org.koin.core.Koin

class KoinInstanceRegistry(
    private val _koin: Koin,
) {
    private val instances = HashMap<Any, Any>()
}
