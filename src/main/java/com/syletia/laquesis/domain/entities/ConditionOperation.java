package com.syletia.laquesis.domain.entities;

/** How a survey condition compares a tracked attribute with its value (see OperationComparison). */
public enum ConditionOperation {
    EQUAL,
    NOT_EQUAL,
    GREATER_THAN,
    LESS_THAN,
    NULL,
    NOT_NULL
}
