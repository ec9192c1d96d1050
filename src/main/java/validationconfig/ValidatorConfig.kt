package validationconfig

import validation3.Validator

/**
 * The validators a form field is checked with: the plain one and one with a length cap.
 */
interface ValidatorConfig {
    fun getValidator(): Validator

    fun getLimitedValidator(): Validator
}
