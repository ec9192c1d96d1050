package throttling

/** The least time, in milliseconds, between two ad-view or limited-phone requests (remote config). */
object RequestTimeLimiter {

    @Volatile
    var minTimeDiffMillis: Long = 1000L
        private set

    fun setMinTimeDiff(millis: Long) {
        minTimeDiffMillis = millis
    }
}
