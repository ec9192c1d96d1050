/*
 * Declares the local store for experiment data: active tests, active flags, banned flags and
 * survey ids, plus a session string and a stored AbTestDataConfig. In the implementation shown,
 * each get...List call returns the in-memory cache, while each fetch...List call reloads the table
 * and replaces that cache, so a fetch has to run before a get returns stored rows.
 */
package com.syletia.laquesis.data.local.dataSource;

import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.AbTestDataConfig;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.entities.SurveyId;

import java.util.List;

public interface AbTestDataLocalDataSource {

    // ACTIVE TESTS
    List<AbTest> getActiveTestList();
    List<AbTest> fetchActiveTestList() throws Exception;

    /**
     * Returns the count the storage reports for the write; an empty list returns 0 without writing
     * anything.
     */
    int insertActiveTestList(List<AbTest> testList) throws Exception;

    int deleteActiveTestList(List<AbTest> testList) throws Exception;

    void updateActiveTest(AbTest test) throws Exception;

    void deleteAllActiveTests();

    void setNotExecuted() throws Exception;

    /**
     * In the implementation shown, returns the cached test matching name, variation and channel,
     * or the argument itself when none matches.
     */
    AbTest getActiveTest(AbTest test);
    //END OF ACTIVE TEST

    //ACTIVE FLAGS
    List<Flag> getFlagList();
    List<Flag> fetchActiveFlagList() throws Exception;

    int insertActiveFlagList(List<Flag> flagList) throws Exception;

    int deleteActiveFlagList(List<Flag> flagList) throws Exception;

    void updateActiveFlag(Flag flag) throws Exception;

    void deleteAllFlags() throws Exception;

    Flag getActiveFlag(Flag flag);

    boolean isFlagActive(Flag flag);
    //ACTIVE FLAGS

    //BANNED FLAGS
    List<Flag> getBannedFlagList();
    List<Flag> fetchBannedFlagList() throws Exception;

    int insertBannedFlagList(List<Flag> flagList) throws Exception;

    int deleteBannedFlagList(List<Flag> flagList) throws Exception;

    //BANNED FLAGS

    //SESSION UTILS
    void saveSession(String session);

    String getSession();
    //END OF SESSION UTILS

    //ABTEST DATA CONFIG UTILS
    void saveAbTestDataConfig(AbTestDataConfig config);
    //END OF TEST SETTINGS UTILS

    AbTestDataConfig getAbTestDataConfig();
    
    //SURVEYID UTILS
    List<SurveyId> getSurveyIdList();

    List<SurveyId> fetchSurveyIdList() throws Exception;

    int insertSurveyIdList(List<SurveyId> surveyIdList) throws Exception;

    int deleteSurveyIdList(List<SurveyId> surveyIdList) throws Exception;
    //SURVEYID UTILS

    String getNinjaSessionLong();

    String getNinjaSession();
}
