package com.syletia.laquesis.domain.entities;

import java.util.List;
import java.util.Map;

/**
 * One survey question: its options, id, type (which view shows it), title, whether it must be
 * answered, its order on the page and free-form display properties. The survey screen sets the
 * text of the button that follows it.
 */
public class Questions {
    private final List<Options> options;
    private final String id;
    private final String type;
    private final String title;
    private final boolean required;
    private final int order;
    private final Map<String, Object> properties;
    private String nextButtonText;

    public Questions(List<Options> options, String id, String type, String title, boolean required,
                     int order, Map<String, Object> properties) {
        this.options = options;
        this.id = id;
        this.type = type;
        this.title = title;
        this.required = required;
        this.order = order;
        this.properties = properties;
    }

    public List<Options> getOptions() {
        return options;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRequired() {
        return required;
    }

    public int getOrder() {
        return order;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public void setNextButtonText(String nextButtonText) {
        this.nextButtonText = nextButtonText;
    }
}
