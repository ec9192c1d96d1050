package reflect.names

import kotlin.reflect.KClass
import org.koin.mp.b_2

private val classNameCache: MutableMap<KClass<*>, String> = b_2.a.f()

/**
 * A cache miss computes the name and stores it, so later lookups for the same class skip the
 * computation.
 */
fun KClass<*>.getClassName(): String = classNameCache[this] ?: computeClassName()

fun KClass<*>.computeClassName(): String {
    val name = b_2.a.d(this)
    classNameCache[this] = name
    return name
}
