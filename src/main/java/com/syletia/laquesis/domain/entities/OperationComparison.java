/*
 * Evaluates one ConditionOperation against an attribute value and a target value, both strings.
 */
package com.syletia.laquesis.domain.entities;

public class OperationComparison {
    public final ConditionOperation conditionOperation;

    public OperationComparison(ConditionOperation conditionOperation) {
        this.conditionOperation = conditionOperation;
    }

    public final Long parseLongOrNull(String value) {
        // Accepts only plain digit strings, so "-5", "1.5" and " 7" give null. A digit string
        // beyond the Long range makes Long.parseLong throw NumberFormatException.
        return value != null && value.matches("\\d+") ? Long.parseLong(value) : null;
    }

    public final boolean equalsTrimmedIgnoreCase(String value, String other) {
        // Two nulls count as equal and one null as unequal; otherwise " Abc" and "abc" match.
        if(value == null && other == null)
            return true;
        if(value == null || other == null)
            return false;

        return value.trim().equalsIgnoreCase(other.trim());
    }
    
    public boolean compare(String attrValue, String value) {
        // A missing operation never matches.
        if(conditionOperation == null)
            return false;

        switch (conditionOperation) {
            case EQUAL:
                return equalsTrimmedIgnoreCase(attrValue, value);
            case NOT_EQUAL:
                return equalsTrimmedIgnoreCase(attrValue, value) == false;
            case GREATER_THAN:
                Long number1 = parseLongOrNull(attrValue);
                Long number2 = parseLongOrNull(value);

                // The comparison is numeric, not textual: "10" against "9" is true. A non-numeric
                // side makes both GREATER_THAN and LESS_THAN false.
                return number1 != null && number2 != null && number1 > number2;
            case LESS_THAN:
                Long n1 = parseLongOrNull(attrValue);
                Long n2 = parseLongOrNull(value);

                return n1 != null && n2 != null && n1 < n2;
            // Blank strings such as "  " count as null. The value argument is ignored for NULL and
            // NOT_NULL.
            case NULL: return attrValue == null || attrValue.trim().equals("");
            case NOT_NULL: return (attrValue != null && !attrValue.trim().equals(""));
            default:
                return false;
        }
    }
}
