package com.syletia.olx.monetization.domain.model

/** The kind of an invoicing zone; a zone of [UNKNOWN] kind is picked further, in its sub-zones. */
enum class ZoneType {
    UNKNOWN,
}
