/*
 * Fixed error message strings kept as interface constants, which are implicitly public, static and
 * final, so callers read them by name.
 */
package com.syletia.laquesis.common;

/**
 * Error messages
 */
public interface ErrorMessages {
    String contextIsNull = "Context is null";
    String sessionLongIsEmpty = "Session Long is empty";
    String contextIsNotApplication = "Context isn't instance of Application";
    String configIsNull = "Config is null";
    /**
     * The messages from here on name which server-supplied definition or data was null.
     */
    String surveyDefinitionIsNull = "Survey id definition from the server is null";
    String testDataIsNull = "Test data from the server is null";
    String flagDefinitionIsNull = "Flag definition from the server is null";
    String testDefinitionIsNull = "Test definition from the server is null";
    String noQuestionForPageOnSurvey = "Page Survey has no question.";
}
