package com.syletia.laquesis.domain.entities;

import java.util.List;

/**
 * A page's navigation rule: of a type ("next_page", "next_page_if_one", "next_page_if_all"), for
 * a question, the answer ids it looks for, and the id of the page it leads to.
 */
public class Rules implements java.io.Serializable {

    public enum RuleType {
        NEXT_PAGE,
        NEXT_PAGE_IF_ONE,
        NEXT_PAGE_IF_ALL,
        UNKNOWN;

        /** "next_page_if_one" gives NEXT_PAGE_IF_ONE; null or an unknown name gives UNKNOWN. */
        public static RuleType fromString(String type) {
            if (type != null) {
                for (RuleType ruleType : values()) {
                    if (ruleType.name().equalsIgnoreCase(type)) return ruleType;
                }
            }
            return UNKNOWN;
        }
    }

    private final String type;
    private final String questionId;
    private final List<String> answersIn;
    private final String value;

    public Rules(String type, String questionId, List<String> answersIn, String value) {
        this.type = type;
        this.questionId = questionId;
        this.answersIn = answersIn;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public RuleType getRuleType() {
        return RuleType.fromString(type);
    }

    public String getQuestionId() {
        return questionId;
    }

    public List<String> getAnswersIn() {
        return answersIn;
    }

    /** The id of the page the rule leads to. */
    public String getValue() {
        return value;
    }
}
