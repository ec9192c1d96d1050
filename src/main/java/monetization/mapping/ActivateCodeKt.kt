/*
 * Maps the activation status strings from the backend to ActivateCode values. Matching is exact
 * and case-sensitive. Both the activated_ and extended_ forms of a source give the same value, so
 * "extended_from_package" and "activated_from_package" both give SUCCESS_FROM_PACKAGE.
 */
package monetization.mapping

import com.syletia.olx.monetization.domain.model.ActivateCode

fun ActivateCode.Companion.parseActivateCode(value: String): ActivateCode =
    when (value) {
        "activated_from_free_limit" -> ActivateCode.SUCCESS_FROM_FREE_LIMIT
        "activated_from_package" -> ActivateCode.SUCCESS_FROM_PACKAGE
        "activated_from_free_package_threshold" -> ActivateCode.SUCCESS_FROM_FREE_PACKAGE_THRESHOLD
        "extended_from_free_category" -> ActivateCode.SUCCESS_FROM_FREE_CATEGORY
        "error_edit_required" -> ActivateCode.ERROR_EDIT_REQUIRED
        "error_unknown" -> ActivateCode.ERROR_UNKNOWN
        "error_validation" -> ActivateCode.ERROR_VALIDATION
        "extended_from_package" -> ActivateCode.SUCCESS_FROM_PACKAGE
        "activated_from_free_category" -> ActivateCode.SUCCESS_FROM_FREE_CATEGORY
        "error_payment_required" -> ActivateCode.ERROR_PAYMENT_REQUIRED
        else -> error("Unknown activate code")
    }
