package com.norravia.motors_parts_module.impl.domain.entities

/* A part lookup's match status, as the lookup answers it in Part.match (written from its callers). */
class Match {
    companion object {
        enum class MatchType(val value: String) {
            MATCH("match"),
            PARTIAL("partial"),
            NOMATCH("nomatch"),
            DIFFERENT("different"),
            UNKNOWN("unknown"),
        }
    }
}
