package pl.velvolin.features.lanvomex.domain.model

import com.norravia.common.parameter.CurrencyParameterState
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

/** The posting form's commission summary: the percent part is rounded to a whole unit, the fixed part added in minor units. */
class CommissionCalculatorTest {

    @Test
    fun thePercentIsRoundedToAWholeUnitAndTheFixedPartAdded() {
        val summary = CommissionCalculator(BigDecimal("99.99"), SellerConfig.Commission(5.0, 300), CurrencyParameterState()).buildSummary()!!
        assertEquals("99,99 EUR", summary.itemPrice)
        assertEquals("-8 EUR", summary.takeRatePrice)
        assertEquals("91,99 EUR", summary.netPrice)
        assertEquals("5% + 3 EUR", summary.takeRate)
    }
}
