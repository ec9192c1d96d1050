package validators

import validation3.Validator
import validation3.ValidatorBuilder

/** Builds a field validator through the app's ValidatorBuilder; only whether a value is required is chosen here. */
object ValidatorFactory {
    fun create(required: Boolean): Validator = ValidatorBuilder().required(required).build()
}
