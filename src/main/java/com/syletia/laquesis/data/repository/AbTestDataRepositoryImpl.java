/*
 * Fronts the local and remote sources under the repository contract. Fetching new definitions goes
 * to the remote source, and most other methods delegate to the local one. Methods named fetch, and
 * most named insert, pass the local source's checked exceptions through. The update methods and
 * insertBannedFlagList wrap them in RuntimeException, because their signatures declare none.
 * Trigger lookup scans the kept survey ids in the order they are returned, and deleteAllDefs
 * clears tests, flags and survey ids in turn.
 */
package com.syletia.laquesis.data.repository;

import com.syletia.laquesis.data.local.dataSource.AbTestDataLocalDataSource;
import com.syletia.laquesis.data.remote.dataSource.AbTestDataRemoteDataSource;
import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.AbTestData;
import com.syletia.laquesis.domain.entities.AbTestDataConfig;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.entities.SurveyId;
import com.syletia.laquesis.domain.entities.Triggers;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;

import java.util.List;

/**
 * Written from its callers (LaquesisInjection, the use cases): the definitions as the library's
 * database keeps them (AbTestDataLocalDataSource) and as the assign call gives them
 * (AbTestDataRemoteDataSource). A survey is found for a trigger by its kept triggers' event names.
 * Banned flags are kept without an expiry here, and definitions are not overridden from a file
 * (no developer panel in the library), so deleteExpiredBannedFlags removes none and
 * overrideDefinitions answers false.
 */
public class AbTestDataRepositoryImpl implements AbTestDataRepository {

    private final AbTestDataLocalDataSource local;
    private final AbTestDataRemoteDataSource remote;

    public AbTestDataRepositoryImpl(AbTestDataLocalDataSource local, AbTestDataRemoteDataSource remote) {
        this.local = local;
        this.remote = remote;
    }

    @Override
    public AbTestData fetchNewDefinitions() throws Exception {
        // Only the remote source is asked, and the answer is not stored here; storing it is left
        // to the insert and save methods.
        return remote.fetchNewDefinitions(null);
    }

    @Override
    public List<Flag> fetchBannedFlagList() throws Exception {
        return local.fetchBannedFlagList();
    }

    @Override
    public void insertBannedFlagList(List<Flag> bannedFlagList) {
        // Any failure from the local source is rethrown unchecked, with the original exception as
        // its cause.
        try {
            local.insertBannedFlagList(bannedFlagList);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void deleteExpiredBannedFlags() {
    }

    @Override
    public List<Flag> getBannedFlagList() {
        return local.getBannedFlagList();
    }

    @Override
    public List<Flag> fetchActiveFlagList() throws Exception {
        return local.fetchActiveFlagList();
    }

    @Override
    public void insertActiveFlagList(List<Flag> activeFlagList) throws Exception {
        local.insertActiveFlagList(activeFlagList);
    }

    @Override
    public void updateActiveFlagList(List<Flag> flagList) {
        try {
            // Each flag is updated on its own. If one fails, the flags before it stay updated, the
            // rest are skipped, and the failure surfaces as a RuntimeException.
            for (Flag flag : flagList) local.updateActiveFlag(flag);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Flag> getActiveFlagList() {
        return local.getFlagList();
    }

    @Override
    public List<AbTest> fetchActiveTestList() throws Exception {
        return local.fetchActiveTestList();
    }

    @Override
    public void insertActiveTestList(List<AbTest> activeTestList) throws Exception {
        local.insertActiveTestList(activeTestList);
    }

    @Override
    public void updateActiveTestList(List<AbTest> abTestList) {
        try {
            // Same as the flag update: tests are updated one by one, and a failure stops the loop
            // after the earlier ones are applied.
            for (AbTest test : abTestList) local.updateActiveTest(test);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<AbTest> getActiveTestList() {
        return local.getActiveTestList();
    }

    @Override
    public List<SurveyId> fetchActiveSurveyIdList() throws Exception {
        // The same local call that deleteAllDefs uses to learn which survey ids to delete.
        return local.fetchSurveyIdList();
    }

    @Override
    public void insertSurveyIdList(List<SurveyId> surveyIdList) throws Exception {
        local.insertSurveyIdList(surveyIdList);
    }

    /** The first kept survey (not yet presented) with a trigger of that event name, or null. */
    @Override
    public SurveyId getSurveyIdForTrigger(String trigger) {
        // Surveys are checked in the order the local source returns them, and each survey's
        // triggers in turn, so the first match wins. Event names are compared exactly, and a null
        // argument or a null event name matches nothing. E.g. with survey A (app_open) and survey
        // B (app_open, purchase), "purchase" gives B and "app_open" gives A.
        for (SurveyId surveyId : local.getSurveyIdList()) {
            for (Triggers triggers : surveyId.getTriggers()) {
                if (triggers.getEventName() != null && triggers.getEventName().equals(trigger)) return surveyId;
            }
        }
        return null;
    }

    @Override
    public List<SurveyId> getSurveyIdList() {
        return local.getSurveyIdList();
    }

    @Override
    public boolean isFlagEnabled(Flag flag) {
        return local.isFlagActive(flag);
    }

    @Override
    public AbTestDataConfig getAbTestDataConfig() {
        return local.getAbTestDataConfig();
    }

    @Override
    public void saveAbTestConfig(AbTestDataConfig abTestDataConfig) {
        local.saveAbTestDataConfig(abTestDataConfig);
    }

    @Override
    public void deleteAllDefs() throws Exception {
        // The three deletions run in this order. Survey ids are cleared by reading the current
        // list and then deleting exactly those entries.
        local.deleteAllActiveTests();
        local.deleteAllFlags();
        local.deleteSurveyIdList(local.fetchSurveyIdList());
    }

    @Override
    public boolean overrideDefinitions(String jsonFilePath) {
        return false;
    }
}
