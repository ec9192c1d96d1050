/*
 * Memoizes class names from Koin's platform lookup in a map keyed by KClass, filling an entry on
 * its first miss.
 */
package reflect.names

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

private val classNameCache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

fun KClass<*>.getClassName(): String = classNameCache[this] ?: computeClassName()

fun KClass<*>.computeClassName(): String {
    val name = KoinPlatformTools.getClassName(this)
    classNameCache[this] = name
    return name
}
