/*
 * Holds string constants, implicitly public static final, that name kinds of error for tracking
 * reports; many pair with an operation in TrackingErrorMethods by sharing its stem plus Error.
 */
package com.syletia.laquesis.data.eventTracking;

public interface TrackingErrorNames {

    String fetchDefinitionsError = "fetchDefinitionsError";

    String fetchTestDefinitionsError = "fetchTestDefinitionsError";

    String insertActiveFlagListError = "insertActiveFlagListError";

    String insertBannedFlagListError = "insertBannedFlagListError";

    String deleteActiveFlagListError = "deleteActiveFlagListError";

    String deleteBannedFlagListError = "deleteBannedFlagListError";

    String getActiveFlagListError = "getActiveFlagListError";

    String getActiveTestListError = "getActiveTestListError";

    String insertActiveTestListError = "insertActiveTestListError";

    String deleteActiveTestListError = "deleteActiveTestListError";

    String updateActiveTestError = "updateActiveTestError";

    /**
     * From here the values drop the Error suffix that the field names carry, e.g.
     * contextIsNullError holds "contextIsNull", while setNotExecutedError keeps it.
     */
    String contextIsNullError = "contextIsNull";

    String contextIsNotInstanceOfApplicationError = "contextIsNotInstanceOfApplication";

    String configIsNullError = "configIsNull";

    String noQuestionForPageError = "noQuestionForPage";

    String setNotExecutedError = "setNotExecutedError";
    
}
