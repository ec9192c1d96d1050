package common

/** A screen whose data can be loaded again on request. */
interface Refreshable {
    fun refresh()
}
