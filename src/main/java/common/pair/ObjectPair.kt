/*
 * An abstract holder of two untyped values, both null by default.
 */
package common.pair

abstract class ObjectPair(
    val first: Any? = null,
    val second: Any? = null,
)
