package validation2

import java.util.Date

/** The current date that FutureDateValidator compares with. */
fun interface DateProvider {
    fun currentDate(): Date
}
