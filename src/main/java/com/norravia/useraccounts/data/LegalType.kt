package com.norravia.useraccounts.data

/** The legal form of a business trader; key is its lowercase name in the trader API. */
enum class LegalType(val key: String) {
    COMPANY("company"),
    ENTREPRENEUR("entrepreneur"),
}
