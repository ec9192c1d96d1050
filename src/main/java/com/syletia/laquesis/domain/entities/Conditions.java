package com.syletia.laquesis.domain.entities;

/** One condition of a survey trigger: an event property, a comparison operator and a value. */
public class Conditions implements java.io.Serializable {
    private final String property;
    private final String operator;
    private final String value;

    public Conditions(String property, String operator, String value) {
        this.property = property;
        this.operator = operator;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }
}
