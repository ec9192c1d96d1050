/*
 * Checks the rules of ImmutableParameterField: how mergeWith carries values across, when
 * isEmptyFilter holds, which composable toComposableFieldType picks, and the round trip through
 * toImmutableField and toApiField. The valueField helper builds a Value filter with a given number
 * of options and an optional selection. Each option has the same label and value, so three options
 * are v1, v2 and v3.
 */
package com.norravia.common.parameter.immutable

import com.norravia.common.parameter.ParameterType
import com.norravia.common.parameter.RangeApiParameterField
import com.norravia.common.parameter.StringApiParameterField
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.common.parameter.ValueModel
import com.norravia.common.parameter.immutable.ImmutableParameterField.ComposableFieldType
import com.norravia.common.parameter.immutable.ImmutableParameterField.FilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ImmutableFilterRulesTest {

    private fun valueField(key: String, type: ParameterType, options: Int, selected: List<String> = emptyList()) =
        ImmutableParameterField(
            key, FilterType.Value, type,
            values = (1..options).map { ValueModel("v$it", "v$it") },
            selectedValues = selected,
        )

    @Test
    fun `merging keeps only offered selections and refuses other filter types or other ranges`() {
        val colours = valueField("colour", ParameterType.CHECKBOXES, 3)
        // The incoming selection ["v2", "gone"] is filtered against the receiver's offered values,
        // so only v2 survives.
        val merged = colours.mergeWith(valueField("colour", ParameterType.CHECKBOXES, 3, listOf("v2", "gone")))
        assertEquals(listOf("v2"), merged.selectedValues)

        val text = ImmutableParameterField("query", FilterType.String)
        // A String filter merged with a Value filter comes back as the very same instance.
        assertSame(text, text.mergeWith(colours))

        val years = ImmutableParameterField("year", FilterType.Range, rangeValues = listOf("2000", "2020"))
        val otherYears = ImmutableParameterField("year", FilterType.Range, rangeValues = listOf("1990"), rangeFrom = "1995")
        // Two non-price ranges with different rangeValues don't merge: the receiver is returned
        // untouched, and the other's from bound is ignored.
        assertSame(years, years.mergeWith(otherYears))
        val price = ImmutableParameterField("price", FilterType.Range, ParameterType.PRICE, rangeValues = listOf("1"))
        val otherPrice = price.copy(rangeValues = listOf("2"), rangeFrom = "10", rangeTo = "50")
        // A PRICE range merges even though its rangeValues differ, taking the other's bounds 10
        // and 50.
        assertEquals("10" to "50", price.mergeWith(otherPrice).let { it.rangeFrom to it.rangeTo })
    }

    @Test
    fun `a filter is empty when its kind of value is missing`() {
        assertTrue(ImmutableParameterField("query", FilterType.String, value = "").isEmptyFilter())
        // A range counts as set with only one bound.
        assertFalse(ImmutableParameterField("year", FilterType.Range, rangeTo = "2020").isEmptyFilter())
        assertTrue(ImmutableParameterField("year", FilterType.Range).isEmptyFilter())
        // A Category filter counts as set once categoryValues holds a pair.
        assertFalse(ImmutableParameterField("cat", FilterType.Category, categoryValues = listOf("1" to "Cars")).isEmptyFilter())
        // A Value filter that offers options but has nothing selected is empty.
        assertTrue(valueField("colour", ParameterType.SELECT, 2).isEmptyFilter())
    }

    @Test
    fun `the composable follows price first, then range, checkbox and the option count`() {
        // PRICE is checked before the Range kind: a Range filter of type PRICE gives Price.
        assertEquals(ComposableFieldType.Price, ImmutableParameterField("price", FilterType.Range, ParameterType.PRICE).toComposableFieldType())
        assertEquals(ComposableFieldType.Range, ImmutableParameterField("year", FilterType.Range, ParameterType.INPUT).toComposableFieldType())
        // A CHECKBOX with a single option gives Checkbox.
        assertEquals(ComposableFieldType.Checkbox, valueField("new", ParameterType.CHECKBOX, 1).toComposableFieldType())
        // Five options give chips and six a multi-select, so for ordinary keys the switch lies
        // between 5 and 6.
        assertEquals(ComposableFieldType.Chip, valueField("colour", ParameterType.CHECKBOXES, 5).toComposableFieldType())
        assertEquals(ComposableFieldType.MultiSelect, valueField("colour", ParameterType.CHECKBOXES, 6).toComposableFieldType())
        // Sorting keys are never multi-selectable, so many options still give chips.
        assertEquals(ComposableFieldType.Chip, valueField("sort_by", ParameterType.SELECT, 8).toComposableFieldType())
        // A String filter has no composable, so null.
        assertNull(ImmutableParameterField("query", FilterType.String).toComposableFieldType())
    }

    @Test
    fun `a field survives the trip to the immutable form and back`() {
        val hidden = StringApiParameterField("city_id", value = "7", unit = "km", visible = false)
        // visible = false becomes isHidden on the immutable field and isVisible() false on the way
        // back; value and unit pass through.
        val back = hidden.toImmutableField().also { assertTrue(it.isHidden) }.toApiField() as StringApiParameterField
        assertEquals(listOf("7", "km", false), listOf(back.value, back.unit, back.isVisible()))

        // The value "2001;2010" is split into from 2001 and to 2010, and both survive the round
        // trip along with the ranges, as hasSameRanges shows.
        val range = RangeApiParameterField("year", ranges = listOf("2000", "2020")).apply { value = "2001;2010" }
        val rangeBack = range.toImmutableField().toApiField() as RangeApiParameterField
        assertEquals(listOf("2001", "2010", true), listOf(rangeBack.from, rangeBack.to, rangeBack.hasSameRanges(range)))

        val colours = ValueApiParameterField("colour", allowedValues = listOf(ValueModel("Red", "red")), selectedValues = listOf("red"))
        // A field with allowed and selected values is classed as a Value filter, and its selection
        // survives the round trip.
        assertEquals(FilterType.Value, colours.filterTypeOf())
        assertEquals(listOf("red"), (colours.toImmutableField().toApiField() as ValueApiParameterField).selectedValues)
    }
}
