package com.syletia.laquesis.domain.entities;

import java.util.List;
import java.util.Map;

/**
 * One survey question: its options, id, type (which view shows it), title, whether it must be
 * answered, its order on the page and free-form display properties. The survey screen sets the
 * text of the button that follows it.
 */
public class Questions implements java.io.Serializable {
    private List<Options> options;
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

    public void setOptions(List<Options> options) {
        this.options = options;
    }

    /** The text under the low end of a rating scale (property "left_range_text"), or null. */
    public String leftRangeText() {
        return property("left_range_text");
    }

    /** The text under the high end of a rating scale (property "right_range_text"), or null. */
    public String rightRangeText() {
        return property("right_range_text");
    }

    /**
     * The id of an earlier question whose answers give this question options (property
     * "previous_answers_from_question_id"), or null when its options are only its own.
     */
    public String userPreviousAnswersFromQuestionId() {
        return property("previous_answers_from_question_id");
    }

    /**
     * Whether the options carried forward from the earlier question are the ones chosen there
     * (property "use_selected_answers", true unless it says false) or the ones left unchosen.
     */
    public boolean useSelectedAnswers() {
        String value = property("use_selected_answers");
        return value == null || Boolean.parseBoolean(value);
    }

    private String property(String name) {
        Object value = properties == null ? null : properties.get(name);
        return value == null ? null : String.valueOf(value);
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public void setNextButtonText(String nextButtonText) {
        this.nextButtonText = nextButtonText;
    }
}
