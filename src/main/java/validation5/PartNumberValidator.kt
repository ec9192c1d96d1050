package validation5

import com.norravia.motors_parts_module.domain.entities.validations.exceptions.ValidationException

/**
 * Builds the part number's rules (written from its caller, WidgetFactoryView's part number widget)
 * into a [ValidationChain]: each call adds a rule, build() gives the chain. Only the members called.
 */
class PartNumberValidator {

    private val chain = ValidationChain()
    private var optional = false

    /** With true, the value must not be empty. */
    fun isOfLength(isOfLength: Boolean): PartNumberValidator {
        if (isOfLength) chain.add(RequiredValidator())
        return this
    }

    fun maxLength(maxLength: Int): PartNumberValidator {
        chain.add(MaxLengthValidator(maxLength))
        return this
    }

    /** Letters, digits, spaces and the marks of a part number (- . /) only. */
    fun isAlphabetic(): PartNumberValidator {
        chain.add(object : Validation {
            override fun validate(value: String) {
                if (!value.all { it.isLetterOrDigit() || it == ' ' || it == '-' || it == '.' || it == '/' }) {
                    throw ValidationException("Only letters and digits")
                }
            }
        })
        return this
    }

    /** At least one letter or digit. */
    fun isKeyAlphanumeric(): PartNumberValidator {
        chain.add(object : Validation {
            override fun validate(value: String) {
                if (value.none { it.isLetterOrDigit() }) {
                    throw ValidationException("Enter a part number")
                }
            }
        })
        return this
    }

    /** An empty value passes every rule. */
    fun isOptional(): PartNumberValidator {
        optional = true
        return this
    }

    fun build(): Validation = object : Validation {
        override fun validate(value: String) {
            if (optional && value.isEmpty()) return
            chain.validateAll(value)
        }
    }
}
