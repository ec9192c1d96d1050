package core.util

/**
 * One experiment of [ExperimentHelper], by its key, as its callers read it (written from the
 * callers: `experimentHelper.experiment(key).value<Boolean>()`). Its value is the flag's state.
 */
class Experiment(private val helper: ExperimentHelper, val key: String) {

    @Suppress("UNCHECKED_CAST")
    fun <T> value(): T = helper.isEnabled(key) as T
}
