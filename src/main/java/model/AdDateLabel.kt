package model

/** An ad's date as shown: a string resource and the arguments it is formatted with (no resource when there is no date). */
class AdDateLabel(val resId: Int?, vararg val args: Any) {
    companion object {
        fun empty(): AdDateLabel = AdDateLabel(null)
    }
}
