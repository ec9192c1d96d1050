/*
 * The NumberValidationException for a minimum photo count; limit is the required count.
 */
package pl.norravia.validators.exceptions.value

import pl.norravia.validators.exceptions.NumberValidationException

class MinPhotosNumberValidationException(limit: Int) : NumberValidationException(limit)
