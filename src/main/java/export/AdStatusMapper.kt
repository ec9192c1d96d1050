/*
 * Converts ad statuses between the my-ads list type, the internal AdStatus and the B2C status
 * enum. Each mapping is an exhaustive when expression, so a new enum constant will not compile
 * until it is mapped here.
 */
package export

import com.norravia.myads.impl.AdStatus
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.type.B2CAdStatus

fun toAdStatus(type: MyAdListType) = when (type) {
    MyAdListType.Active -> AdStatus.Active
    MyAdListType.Waiting -> AdStatus.Waiting
    MyAdListType.Unpaid -> AdStatus.Unpaid
    MyAdListType.Moderated -> AdStatus.Moderated
    // Archive and Finished both become Finished, so an AdStatus cannot be turned back into
    // Archive.
    MyAdListType.Archive -> AdStatus.Finished
    MyAdListType.Finished -> AdStatus.Finished
}

fun b2cStatusToAdStatus(status: B2CAdStatus) = when (status) {
    B2CAdStatus.ACTIVE -> AdStatus.Active
    B2CAdStatus.WAITING -> AdStatus.Waiting
    B2CAdStatus.UNPAID -> AdStatus.Unpaid
    B2CAdStatus.FINISHED -> AdStatus.Finished
    B2CAdStatus.MODERATED -> AdStatus.Moderated
    B2CAdStatus.UNKNOWN__ -> AdStatus.Unknown
}

/**
 * This is the inverse of b2cStatusToAdStatus, so a B2C status mapped both ways comes back
 * unchanged.
 */
fun toB2CStatus(status: AdStatus) = when (status) {
    AdStatus.Active -> B2CAdStatus.ACTIVE
    AdStatus.Waiting -> B2CAdStatus.WAITING
    AdStatus.Unpaid -> B2CAdStatus.UNPAID
    AdStatus.Finished -> B2CAdStatus.FINISHED
    AdStatus.Moderated -> B2CAdStatus.MODERATED
    AdStatus.Unknown -> B2CAdStatus.UNKNOWN__
}
