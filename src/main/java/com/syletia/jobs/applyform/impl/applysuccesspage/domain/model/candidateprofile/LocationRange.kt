package com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile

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
    }
}
