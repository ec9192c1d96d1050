/*
 * One survey question, with its options, id, type, title, required flag, order and a free-form
 * properties map, each filled by Gson from its JSON key. The other typed fields stay null, or at
 * their default value, when their keys are absent.
 */
package com.syletia.laquesis.data.remote.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class QuestionsEntity {

    @SerializedName("options")
    private List<OptionsEntity> options;

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    /**
     * Primitive, so an absent key reads as false.
     */
    @SerializedName("required")
    private boolean required;

    @SerializedName("order")
    private int order;

    /**
     * Values are untyped. With Object as the value type, Gson turns numbers into Double, nested
     * objects into maps and arrays into lists, so readers must cast.
     */
    @SerializedName("properties")
    private Map<String, Object> properties;


    public String getId() {
        return id;
    }

    public List<OptionsEntity> getOptions() {
        return options;
    }

    public int getOrder() {
        return order;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    /**
     * Boxes the primitive, so the result is never null.
     */
    public Boolean getRequired() {
        return required;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptions(List<OptionsEntity> options) {
        this.options = options;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // properties is not included in this output.
        return "QuestionsEntity{options = '" + options + '\'' + ",id = '" + id + '\'' + ",type = '" + type + '\'' + ",title = '" + title + '\'' + ",required = " + required + '\'' + ",order = '" + order + '\'' + "}";
    }
}
