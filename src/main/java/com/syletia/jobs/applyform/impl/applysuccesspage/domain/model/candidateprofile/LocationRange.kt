package com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile

import android.content.Context
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings

/**
 * The distance around the candidate's location that they would work within (the values the
 * location range editor shows, in kilometres).
 */
enum class LocationRange(val kilometers: Int) {
    ZERO_KM(0),
    TWO_KM(2),
    FIVE_KM(5),
    TEN_KM(10),
    FIFTEEN_KM(15),
    THIRTY_KM(30),
    FIFTY_KM(50),
    SEVENTY_FIVE_KM(75),
    HUNDRED_KM(100);

    companion object {
        /** The range of that many kilometres, null for any other number. */
        fun fromValue(kilometers: Int): LocationRange? = entries.find { it.kilometers == kilometers }

        /**
         * The kilometres of the range whose label (location_range_edit_format, as the location
         * editor's chips show it) reads [label]; 0 when none does.
         */
        fun radiusFor(context: Context, label: String): Int =
            entries.find { context.getString(CandidateProfileStrings.location_range_edit_format, it.kilometers) == label }?.kilometers ?: 0
    }
}
