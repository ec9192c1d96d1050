package tracking

/**
 * The parameters of one tracking event, filled by the builder block of a [com.norravia.common.util.Tracker2]
 * call before the event goes out. (Written by part 01 for Tracker2's signature; part 18 owns it.)
 */
open class TrackingScope {
    val params: MutableMap<String, Any?> = LinkedHashMap()

    fun params(): MutableMap<String, Any?> = params
}
