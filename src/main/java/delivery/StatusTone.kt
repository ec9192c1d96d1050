/*
 * A closed set of tones that each DeliveryStatus carries as its group.
 */
package delivery

sealed class StatusTone {
    data object Informative : StatusTone()
    data object Actionable : StatusTone()
    data object Successful : StatusTone()
    data object Problem : StatusTone()
    data object Unknown : StatusTone()
}
