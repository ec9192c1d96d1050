/*
 * Builds validators from string rule maps through rules() and checks which inputs each one accepts
 * and which exception type it throws for the rest; a call that returns normally is the acceptance
 * check.
 */
package validation3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import pl.norravia.validators.exceptions.length.MaxLengthValidationException
import pl.norravia.validators.exceptions.misc.FutureDateValidatorException
import pl.norravia.validators.exceptions.misc.RequiredValidatorException
import pl.norravia.validators.exceptions.misc.UppercaseCheckValidatorException
import pl.norravia.validators.exceptions.value.MinValueValidationException
import pl.norravia.validators.exceptions.pattern.enforce.EnforceDigitsPatternValidationException

class ValidationRulesTest {

    private fun rules(vararg rules: Pair<String, String>) = ValidatorBuilder().applyRules(mapOf(*rules)).build()

    @Test
    fun `a required field rejects an empty value, an optional one accepts it`() {
        assertThrows(RequiredValidatorException::class.java) { rules("required" to "true", "maxlength" to "5").validate("") }
        rules("maxlength" to "5", "number" to "true").validate("")
    }

    @Test
    fun `length, value and digit rules of the parameter definitions apply to entered text`() {
        val length = assertThrows(MaxLengthValidationException::class.java) { rules("maxlength" to "5").validate("123456") }
        // The thrown exception carries the configured limit, 5 here, while the input had 6
        // characters.
        assertEquals(5, length.limit)

        val price = rules("price" to "true", "min" to "10", "max" to "100")
        // "10" passes, so the min bound is inclusive; "9" falls below it.
        price.validate("10")
        assertThrows(MinValueValidationException::class.java) { price.validate("9") }
        // "1O" has the letter O in place of a zero, so the price rule's digits check rejects it.
        assertThrows(EnforceDigitsPatternValidationException::class.java) { price.validate("1O") }
    }

    @Test
    fun `text written mostly in capitals is rejected`() {
        val text = rules("text" to "true")
        // "ABc" has two capitals of three letters and passes; "ABCd" has three of four and is
        // rejected, so the limit lies between two thirds and three quarters.
        text.validate("ABc")
        assertThrows(UppercaseCheckValidatorException::class.java) { text.validate("ABCd") }
    }

    @Test
    fun `a future-date field rejects past and unreadable dates`() {
        val date = rules("dateFuture" to "true")
        // A past date and text that cannot be read as a date both lead to the same exception type.
        date.validate("2999-01-01")
        assertThrows(FutureDateValidatorException::class.java) { date.validate("2000-01-01") }
        assertThrows(FutureDateValidatorException::class.java) { date.validate("tomorrow") }
    }
}
