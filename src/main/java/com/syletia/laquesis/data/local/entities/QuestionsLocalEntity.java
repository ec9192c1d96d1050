/*
 * One stored survey question: id, type and title strings, its answer options, a required flag, a
 * position number and a free-form property map. PagesLocalEntity holds lists of these, and
 * QuestionsTypeConverter converts question lists to and from JSON.
 */
package com.syletia.laquesis.data.local.entities;

import java.util.List;
import java.util.Map;

public class QuestionsLocalEntity {

    private String id;
    private String type;
    private String title;
    private List<OptionsLocalEntity> options;
    private boolean required;
    private int order;
    /**
     * Values are untyped. After a Gson round trip, JSON numbers come back as Double and nested
     * objects come back as maps, so readers must check types before casting.
     */
    private Map<String, Object> properties;

    /**
     * Options come first in the argument list, ahead of id, which differs from the field order.
     */
    public QuestionsLocalEntity(List<OptionsLocalEntity> options, String id, String type, String title, boolean required, int order, Map<String, Object> properties) {
        this.options = options;
        this.id = id;
        this.type = type;
        this.title = title;
        this.required = required;
        this.order = order;
        this.properties = properties;
    }

    public String getId() {
        return id;
    }

    public List<OptionsLocalEntity> getOptions() {
        return options;
    }

    public int getOrder() {
        return order;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public boolean getRequired() {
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

    public void setOptions(List<OptionsLocalEntity> options) {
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

    /**
     * This leaves all references null, required false and order 0.
     */
    public QuestionsLocalEntity() {
    }
}
