/*
 * One condition inside a trigger, read from the short keys "n", "o" and "v" into property,
 * operator and value, all kept as strings. No constructor is declared, so the default one is used
 * and any absent key stays null.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

public class ConditionsEntity {

    @SerializedName("n")
    private String property;

    @SerializedName("o")
    private String operator;

    @SerializedName("v")
    private String value;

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
