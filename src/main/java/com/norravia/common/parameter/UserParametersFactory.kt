package com.norravia.common.parameter

/** The search filters of one user's ads. */
object UserParametersFactory {

    fun create(userId: String?): Map<String, ApiParameterField> =
        linkedMapOf("user_id" to StringApiParameterField("user_id", value = userId))
}
