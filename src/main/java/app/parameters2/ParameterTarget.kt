/*
 * Sealed set of targets: no parameters, one key in one of three forms, or the main, extra or all
 * parameter groups.
 */
package app.parameters2

sealed class ParameterTarget {
    object NoParameters : ParameterTarget()
    class KeyParameter(val key: String) : ParameterTarget()
    class SelectParameter(val key: String) : ParameterTarget()
    class GroupParameter(val key: String) : ParameterTarget()
    object MainParameters : ParameterTarget()
    object ExtraParameters : ParameterTarget()
    object AllParameters : ParameterTarget()
}
