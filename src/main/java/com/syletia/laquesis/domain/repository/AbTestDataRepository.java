/*
 * Declares the storage operations the use cases call for flags, tests, survey ids and their
 * config. Most fetch, insert and delete methods declare checked exceptions, which the AsyncTask
 * use cases catch and pass to onError. The list getters, the update methods, isFlagEnabled and the
 * config methods declare none, so direct callers of those need no try block.
 */
package com.syletia.laquesis.domain.repository;

import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.AbTestData;
import com.syletia.laquesis.domain.entities.AbTestDataConfig;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.entities.SurveyId;

import java.util.List;

public interface AbTestDataRepository {

    /**
     * FetchNewDefinitionsUseCase calls this on a background thread and then calls
     * deleteExpiredBannedFlags; a null return is never reported to its callback.
     */
    AbTestData fetchNewDefinitions() throws Exception;

    List<Flag> fetchBannedFlagList() throws Exception;

    void insertBannedFlagList(List<Flag> bannedFlagList);

    void deleteExpiredBannedFlags() throws Exception;

    List<Flag> getBannedFlagList();

    List<Flag> fetchActiveFlagList() throws Exception;

    void insertActiveFlagList(List<Flag> activeFlagList) throws Exception;

    void updateActiveFlagList(List<Flag> flagList);

    List<Flag> getActiveFlagList();

    List<AbTest> fetchActiveTestList() throws Exception;

    void insertActiveTestList(List<AbTest> activeTestList) throws Exception;

    void updateActiveTestList(List<AbTest> abTestList);

    List<AbTest> getActiveTestList();

    List<SurveyId> fetchActiveSurveyIdList() throws Exception;

    void insertSurveyIdList(List<SurveyId> surveyIdList) throws Exception;

    SurveyId getSurveyIdForTrigger(String trigger) throws Exception;

    List<SurveyId> getSurveyIdList();

    boolean isFlagEnabled(Flag flag);

    AbTestDataConfig getAbTestDataConfig();

    void saveAbTestConfig(AbTestDataConfig abTestDataConfig);

    void deleteAllDefs() throws Exception;

    boolean overrideDefinitions(String jsonFilePath) throws Exception;
}
