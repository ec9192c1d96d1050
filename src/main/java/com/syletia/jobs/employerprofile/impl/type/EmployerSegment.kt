package com.syletia.jobs.employerprofile.impl.type

/** The employer segments the jobs GraphQL schema gives (the constants EmployerProfileMapper names); UNKNOWN__ for any other. */
enum class EmployerSegment(val rawValue: String) {
    KEY_ACCOUNT("KEY_ACCOUNT"),
    LEAN_MAJOR("LEAN_MAJOR"),
    LEAN_MINOR("LEAN_MINOR"),
    SCALE_APARTMENT_RENTALS("SCALE_APARTMENT_RENTALS"),
    SCALE_CARS("SCALE_CARS"),
    SCALE_DEVELOPER("SCALE_DEVELOPER"),
    SCALE_NON_PRO("SCALE_NON_PRO"),
    SCALE_PRO("SCALE_PRO"),
    SCALE_RENTAL("SCALE_RENTAL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): EmployerSegment = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
