/*
 * One stored trigger condition, made of three strings: a property, an operator and a value;
 * ConditionsTypeConverter keeps lists of these as JSON.
 */
package com.syletia.laquesis.data.local.entities;

public class ConditionsLocalEntity {

    /**
     * Gson uses these field names as JSON keys, so renaming a field changes the stored format and
     * breaks reading older data.
     */
    private String property;
    private String operator;
    private String value;

    public ConditionsLocalEntity(String property, String operator, String value) {
        this.property = property;
        this.operator = operator;
        this.value = value;
    }

    public String getOperator() {
        return operator;
    }

    public String getProperty() {
        return property;
    }

    public String getValue() {
        return value;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
