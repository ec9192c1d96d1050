package com.norravia.adreport.data.mappers

import com.norravia.adreport.data.model.Reason

/** The touch point a reason is tracked with: its key. */
class ReasonTrackerMapper {
    fun map(reason: Reason): String = reason.key
}
