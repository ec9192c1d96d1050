/*
 * Holds string constants, implicitly public static final as interface fields, that name operations
 * for error reports.
 */
package com.syletia.laquesis.data.eventTracking;

public interface TrackingErrorMethods {

    String init = "init";

    String fetchDefinitions = "fetchDefinitions";

    /**
     * The stored value differs from the field name here and for getActiveFlagList and
     * getActiveTestList, so search logs by the value, not by the field name.
     */
    String fetchTestDefinitions = "fetchNewDefinitions";

    String insertActiveFlagList = "insertActiveFlagList";

    String insertBannedFlagList = "insertBannedFlagList";

    String deleteActiveFlagList = "deleteActiveFlagList";

    String deleteBannedFlagList = "deleteBannedFlagList";

    String getActiveFlagList = "fetchActiveFlagList";

    String getActiveTestList = "fetchActiveTestList";

    String insertActiveTestList = "insertActiveTestList";

    String deleteActiveTestList = "deleteActiveTestList";

    String updateActiveTest = "updateActiveTest";

    String getCurrentQuestion = "getCurrentQuestion";

    String setNotExecuted = "setNotExecuted";

}
