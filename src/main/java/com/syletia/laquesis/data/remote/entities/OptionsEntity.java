/*
 * One answer option of a survey question: an id, an int order and a value string, each from its
 * matching JSON key. order is 0 when absent, so an option without an order key has the same
 * position value as one with order 0.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

public class OptionsEntity {

    @SerializedName("id")
    private String id;

    @SerializedName("order")
    private int order;

    @SerializedName("value")
    private String value;

    public OptionsEntity(String id, int order, String value) {
        this.id = id;
        this.order = order;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
