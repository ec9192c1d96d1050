package core.util

/**
 * One experiment of [ExperimentHelper], by its key, as its callers read it (written from the
 * callers: `experimentHelper.experiment(key).value<Boolean>()` and `.defaultValue<Boolean>()`).
 * Its value is the flag's state; its default value is off.
 */
class Experiment(private val helper: ExperimentHelper, val key: String) {

    @Suppress("UNCHECKED_CAST")
    fun <T> value(): T = helper.isEnabled(key) as T

    @Suppress("UNCHECKED_CAST")
    fun <T> defaultValue(): T = false as T
}
