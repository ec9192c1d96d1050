/*
 * One stored answer option of a question, made of an id, a sort position and a value string.
 * QuestionsLocalEntity holds a list of these, and OptionsTypeConverter stores such lists as JSON.
 */
package com.syletia.laquesis.data.local.entities;

public class OptionsLocalEntity {

    private String id;
    private int order;
    private String value;

    public OptionsLocalEntity(String id, int order, String value) {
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
