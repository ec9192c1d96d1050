package uapay

/** The keys of the UaPay payment service, one for each of its scheme versions (NetworkModule). */
interface UaPayConfig {
    fun primaryKey(): String
    fun secondaryKey(): String
    fun tertiaryKey(): String
    fun quaternaryKey(): String
}
