/*
 * Single-method validation contract: validate accepts any value and reports a broken rule by
 * throwing one of the declared exceptions, which cover length, value, pattern, required,
 * uppercase, future-date and minimum-photo rules; a normal return means no rule was broken.
 */
package app.validation3;

import pl.norravia.validators.exceptions.length.MaxLengthValidationException;
import pl.norravia.validators.exceptions.length.MinLengthValidationException;
import pl.norravia.validators.exceptions.misc.FutureDateValidatorException;
import pl.norravia.validators.exceptions.misc.RequiredValidatorException;
import pl.norravia.validators.exceptions.misc.UppercaseCheckValidatorException;
import pl.norravia.validators.exceptions.pattern.PatternValidatorException;
import pl.norravia.validators.exceptions.value.MaxValueValidationException;
import pl.norravia.validators.exceptions.value.MinPhotosNumberValidationException;
import pl.norravia.validators.exceptions.value.MinValueValidationException;

public interface Validator {
    void validate(Object value) throws MaxLengthValidationException, MinLengthValidationException, FutureDateValidatorException, RequiredValidatorException, UppercaseCheckValidatorException, PatternValidatorException, MaxValueValidationException, MinPhotosNumberValidationException, MinValueValidationException;
}
