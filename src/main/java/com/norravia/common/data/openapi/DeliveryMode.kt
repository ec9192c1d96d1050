package com.norravia.common.data.openapi

/** Whether an ad can be bought with delivery, as the backend names it. */
enum class DeliveryMode(private val apiValue: String?) {
    BUY_WITH_DELIVERY("buy_with_delivery"),
    ASK_FOR_DELIVERY("ask_for_delivery"),
    NOT_ELIGIBLE("not_eligible"),
    NOT_APPLICABLE_OR_UNDEFINED_VALUE(null);

    fun apiValue(): String? = apiValue

    fun toApiValue(): String? = apiValue

    companion object {
        /** The mode named [value]; null for an unknown or missing name. */
        @JvmStatic
        fun fromString(value: String?): DeliveryMode? =
            value?.let { name -> entries.firstOrNull { it.apiValue == name } }
    }
}
