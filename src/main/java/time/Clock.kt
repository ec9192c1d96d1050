package time

/** The current time in milliseconds (written from api.ServiceFactory.createClock, its one implementer). */
interface Clock {
    fun millis(): Long
}
