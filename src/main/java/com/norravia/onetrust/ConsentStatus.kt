package com.norravia.onetrust

/** A consent group's status as the OneTrust SDK reports it: 1 given, 0 not given, -1 not collected. */
enum class ConsentStatus(val value: Int) {
    GIVEN(1),
    NOT_GIVEN(0),
    NOT_COLLECTED(-1);

    companion object {
        /** The status of this SDK value; null for a value the SDK does not define. */
        fun fromValue(value: Int): ConsentStatus? = entries.firstOrNull { it.value == value }
    }
}
