package contacttimings

/**
 * Timings of the ad page's contact flow: after the view count of a call click is in, the call
 * dialog opens this long later, with the contact bar's spinner shown until then.
 */
object ContactTimings {
    private const val CALL_DELAY_MILLIS = 500L

    fun callDelayMillis(): Long = CALL_DELAY_MILLIS
}
