/*
 * Keeps active tests, active flags, banned flags and survey ids in database tables through DAOs,
 * and mirrors each in an in-memory CopyOnWriteArrayList cache. Fetch methods read a table, convert
 * rows with the matching mapper singleton and replace the cache with a copy; get methods only
 * return the cache. Insert, delete and update methods write to the table first and then apply the
 * same change to the cache, so a DAO failure leaves memory unchanged. Most failures are reported
 * to the event tracker and rethrown wrapped in a plain Exception. Session and config values pass
 * straight to PreferencesManager, and the two ninja session strings come from UserIdentifiers.
 */
package com.syletia.laquesis.data.local.dataSource;

import com.solrarel.clm.clm_android_ninja_hydra.client.UserIdentifiers;
import com.syletia.laquesis.common.Logger;
import com.syletia.laquesis.data.eventTracking.EventTracker;
import com.syletia.laquesis.data.local.LaquesisDatabase;
import com.syletia.laquesis.data.local.PreferencesManager;
import com.syletia.laquesis.data.local.entities.ActiveAbTestEntity;
import com.syletia.laquesis.data.local.entities.ActiveFlagEntity;
import com.syletia.laquesis.data.local.entities.BannedFlagEntity;
import com.syletia.laquesis.data.local.entities.SurveyIdEntity;
import com.syletia.laquesis.data.local.mappers.ActiveAbTestMapper;
import com.syletia.laquesis.data.local.mappers.ActiveFlagMapper;
import com.syletia.laquesis.data.local.mappers.BannedFlagMapper;
import com.syletia.laquesis.data.local.mappers.SurveyIdMapper;
import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.AbTestDataConfig;
import com.syletia.laquesis.domain.entities.EntitiesUtil;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.entities.LaquesisConfig;
import com.syletia.laquesis.domain.entities.SurveyId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbTestDataLocalDataSourceImpl implements AbTestDataLocalDataSource {

    public LaquesisDatabase database;
    public EventTracker eventTracker;
    /**
     * May be null; only fetchActiveFlagList reads it, to merge in debug flags.
     */
    public LaquesisConfig config;
    /**
     * Each cache starts empty and is swapped wholesale by its set...Cache method on fetch, so a
     * reference handed out earlier keeps the old contents; copy-on-write lets callers iterate
     * while inserts append.
     */
    public List<AbTest> activeTests = new CopyOnWriteArrayList<>();
    public List<Flag> activeFlags = new CopyOnWriteArrayList<>();
    public List<Flag> bannedFlags = new CopyOnWriteArrayList<>();
    public List<SurveyId> surveyIds = new CopyOnWriteArrayList<>();

    public AbTestDataLocalDataSourceImpl(LaquesisDatabase database,
                                         EventTracker eventTracker,
                                         LaquesisConfig config) {
        this.database = database;
        this.eventTracker = eventTracker;
        this.config = config;
    }

    /**
     * Logs and returns the live cache itself, not a copy; it stays empty until a fetch or insert
     * fills it.
     */
    @Override
    public List<AbTest> getActiveTestList() {
        Logger.d("Laquesis", "Active tests:");
        EntitiesUtil.dumpTestList(this.activeTests);
        return activeTests;
    }

    @Override
    public List<AbTest> fetchActiveTestList() throws Exception {
        try {
            List<ActiveAbTestEntity> testEntities = database.activeTestsDao().fetchTestList();
            List<AbTest> activeTests =
                    ActiveAbTestMapper.getInstance().toDomainEntityList(testEntities);
            // The cache gets its own list copy, so edits to the returned list do not reach it,
            // though the AbTest objects are shared.
            setActiveTestCache(activeTests);

            return activeTests;
        } catch (Exception exception) {
            eventTracker.trackError(Logger.getErrorString(exception), "fetchActiveTestList", "getActiveTestListError");
            throw new Exception(exception);
        }
    }

    public final void setActiveTestCache(List<AbTest> testList) {
        // A null list leaves an empty cache rather than a null field.
        this.activeTests = new CopyOnWriteArrayList<>(testList != null ? testList : new ArrayList<AbTest>());
    }

    @Override
    public int insertActiveTestList(List<AbTest> testList) throws Exception {
        // Empty input returns 0 before the mapper or DAO runs; a null list throws here, outside
        // the try, so it is not reported to the tracker.
        if (testList.isEmpty()) return 0;
        try {
            List<ActiveAbTestEntity> activeTestEntities =
                    ActiveAbTestMapper.getInstance().toLocalEntityList(testList);
            // The cache is only extended after this returns, and the result is the length of the
            // id array the DAO gives back.
            long[] inserted = database.activeTestsDao().insertTestList(activeTestEntities);
            // No duplicate check: inserting a test already cached adds a second entry to the
            // cache.
            activeTests.addAll(testList);
            Logger.i("Laquesis", "Inserting active tests...");
            EntitiesUtil.dumpTestList(testList);
            return inserted.length;
        } catch (Exception e) {
            eventTracker.trackError(Logger.getErrorString(e), "insertActiveTestList", "insertActiveTestListError");
            throw new Exception(e);
        }
    }

    @Override
    public int deleteActiveTestList(List<AbTest> testList) throws Exception {
        if (testList.isEmpty()) return 0;
        try {
            List<ActiveAbTestEntity> activeTestEntities =
                    ActiveAbTestMapper.getInstance().toLocalEntityList(testList);
            int deleted = database.activeTestsDao().deleteTestList(activeTestEntities);
            // Removes every cached test equal to one of the inputs; the returned count comes from
            // the DAO, not from the cache.
            activeTests.removeAll(testList);
            return deleted;
        } catch (Exception e) {
            eventTracker.trackError(Logger.getErrorString(e), "deleteActiveTestList", "deleteActiveTestListError");
            throw new Exception(e);
        }
    }

    @Override
    public void updateActiveTest(AbTest test) throws Exception {
        try {
            ActiveAbTestEntity activeTestEntity = ActiveAbTestMapper.getInstance().toLocalEntity(test);
            database.activeTestsDao().updateTest(activeTestEntity);
            // Runs after the table update, so a DAO failure leaves the cached executed state as it
            // was.
            updateCachedTest(test);
            Logger.i("Laquesis", "Updating active test...");
            EntitiesUtil.dumpTest(test);
        } catch (Exception e){
            eventTracker.trackError(Logger.getErrorString(e), "updateActiveTest", "updateActiveTestError");
            throw new Exception(e);
        }
    }

    /**
     * Finds the first cached test with the same name, variation and channel and copies only its
     * executed state; no match means no change. The cached object is changed in place, so lists
     * already returned by getActiveTestList see it.
     */
    public final void updateCachedTest(AbTest test) {
        if(test != null && activeTests != null){
            for(AbTest abTest : activeTests){
                if(abTest != null
                        && abTest.getName().equals(test.getName())
                        && abTest.getVariation().equals(test.getVariation())
                        && abTest.getChannel() == test.getChannel()){
                    abTest.setExecuted(test.isExecuted());
                    break;
                }
            }
        }
    }

    @Override
    public void deleteAllActiveTests() {
        // Clears only the table, without a try, so a DAO failure reaches the caller unreported;
        // the cache keeps its entries until the next fetch replaces it.
        database.activeTestsDao().deleteAllActiveTests();
    }

    @Override
    public void setNotExecuted() throws Exception {
        try {
            // The table is cleared first; each cached test is reset only if that call returns.
            database.activeTestsDao().setNotExecuted();
            if(activeTests!=null){
                for(AbTest test : activeTests){
                    if(test != null)
                        test.setExecuted(false);
                }
            }
            Logger.i("Laquesis", "Setting all active tests to not executed...");
        } catch (Exception e){
            eventTracker.trackError(Logger.getErrorString(e), "setNotExecuted", "setNotExecutedError");
            throw new Exception(e);
        }
    }

    @Override
    public AbTest getActiveTest(AbTest test) {
        if(activeTests != null){
            for(AbTest abTest : activeTests){
                if(abTest != null
                        && abTest.getName().equals(test.getName())
                        && abTest.getVariation().equals(test.getVariation())
                        && abTest.getChannel() == test.getChannel())
                    return abTest;
            }
        }
        return test;
    }

    @Override
    public List<Flag> getBannedFlagList() {
        Logger.d("Laquesis", "Banned flags:");
        EntitiesUtil.dumpFlagList(this.bannedFlags);
        return bannedFlags;
    }

    @Override
    public List<Flag> fetchBannedFlagList() throws Exception {
        try {
            List<BannedFlagEntity> flagEntities = database.bannedFlagsDao().fetchFlagList();
            List<Flag> bannedFlags =
                    BannedFlagMapper.getInstance().toDomainEntityList(flagEntities);
            // Same copy-on-replace as the active test cache: the cache and the returned list are
            // separate lists.
            setBannedFlagCache(bannedFlags);
            return bannedFlags;
        } catch (Exception exception) {
            eventTracker.trackError(Logger.getErrorString(exception), "fetchActiveFlagList", "getActiveFlagListError");
            throw new Exception(exception);
        }
    }

    public final void setBannedFlagCache(List<Flag> flagList) {
        this.bannedFlags = new CopyOnWriteArrayList<>(flagList != null ? flagList : new ArrayList<Flag>());
    }

    @Override
    public int insertBannedFlagList(List<Flag> flagList) throws Exception {
        if (flagList.isEmpty()) return 0;
        try {
            List<BannedFlagEntity> bannedFlagEntities =
                    BannedFlagMapper.getInstance().toLocalEntityList(flagList);
            long[] inserted = database.bannedFlagsDao().insertFlagList(bannedFlagEntities);
            // Appended only after the DAO insert returns; duplicates are not filtered.
            this.bannedFlags.addAll(flagList);
            Logger.i("Laquesis", "Inserting BANNED flags...");
            EntitiesUtil.dumpFlagList(flagList);
            return inserted.length;
        } catch (Exception e) {
            eventTracker.trackError(Logger.getErrorString(e), "insertBannedFlagList", "insertBannedFlagListError");
            throw new Exception(e);
        }
    }

    @Override
    public int deleteBannedFlagList(List<Flag> flagList) throws Exception {
        if (flagList.isEmpty()) return 0;
        try {
            List<BannedFlagEntity> bannedFlagEntities =
                    BannedFlagMapper.getInstance().toLocalEntityList(flagList);
            int deleted = database.bannedFlagsDao().deleteFlagList(bannedFlagEntities);
            // Cache removal uses Flag equality; the returned count comes from the DAO.
            this.bannedFlags.removeAll(flagList);
            return deleted;
        } catch (Exception e) {
            eventTracker.trackError(Logger.getErrorString(e), "deleteBannedFlagList", "deleteBannedFlagListError");
            throw new Exception(e);
        }
    }

    @Override
    public List<Flag> getFlagList() {
        Logger.d("Laquesis", "Active flags:");
        EntitiesUtil.dumpFlagList(this.activeFlags);
        return activeFlags;
    }

    @Override
    public List<Flag> fetchActiveFlagList() throws Exception {
        try {
            List<ActiveFlagEntity> flagEntities = database.activeFlagsDao().fetchFlagList();
            List<Flag> activeFlags =
                    ActiveFlagMapper.getInstance().toDomainEntityList(flagEntities);
            // In debug mode each configured debug flag replaces a stored flag of the same name,
            // compared ignoring case, at that flag's position; with no match it is appended. For
            // example, stored [A, X, B] with a debug flag x gives [A, x, B], and a debug flag Y
            // gives [A, X, B, Y]. Debug flags are handled in order, so a later one with the same
            // name replaces an earlier one.
            if (config!=null && config.isDebug()) {
                List<Flag> debugFlags = config.getDebugFlagList();
                if (debugFlags != null) {
                    for (Flag debugFlag : debugFlags) {
                        int index = -1;
                        int i = 0;
                        for (Iterator<Flag> iterator = activeFlags.iterator(); iterator.hasNext(); i++) {
                            Flag flag = iterator.next();
                            if (flag.getName().equalsIgnoreCase(debugFlag.getName())) {
                                iterator.remove();
                                index = i;
                            }
                        }
                        if(index >= 0)
                            activeFlags.add(index, debugFlag);
                        else
                            activeFlags.add(debugFlag);
                    }
                }
            }
            // The merged list, debug flags included, goes only to the cache and the return value;
            // the table keeps the stored flags.
            setActiveFlagCache(activeFlags);
            return activeFlags;
        } catch (Exception exception) {
            eventTracker.trackError(Logger.getErrorString(exception), "fetchActiveFlagList", "getActiveFlagListError");
            throw new Exception(exception);
        }
    }

    @Override
    public int insertActiveFlagList(List<Flag> flagList) throws Exception {
        // Empty input returns 0 before any DAO call; a null list throws outside the try and is not
        // reported.
        if (flagList.isEmpty()) return 0;
        try {
            List<ActiveFlagEntity> activeFlagEntities =
                    ActiveFlagMapper.getInstance().toLocalEntityList(flagList);
            long[] inserted = database.activeFlagsDao().insertFlagList(activeFlagEntities);
            // Added to the cache only after the DAO insert returns; the count is the length of the
            // DAO's id array.
            this.activeFlags.addAll(flagList);
            Logger.i("Laquesis", "Inserting active flags...");
            EntitiesUtil.dumpFlagList(flagList);
            return inserted.length;
        } catch (Exception e) {
            eventTracker.trackError(Logger.getErrorString(e), "insertActiveFlagList", "insertActiveFlagListError");
            throw new Exception(e);
        }
    }

    @Override
    public int deleteActiveFlagList(List<Flag> flagList) throws Exception {
        if (flagList.isEmpty()) return 0;
        try {
            List<ActiveFlagEntity> activeFlagEntities =
                    ActiveFlagMapper.getInstance().toLocalEntityList(flagList);
            int deleted = database.activeFlagsDao().deleteFlagList(activeFlagEntities);
            // Removes cached flags equal to any input; the count returned is the DAO's.
            this.activeFlags.removeAll(flagList);
            return deleted;
        } catch (Exception e) {
            eventTracker.trackError(Logger.getErrorString(e), "deleteActiveFlagList", "deleteActiveFlagListError");
            throw new Exception(e);
        }
    }

    @Override
    public void updateActiveFlag(Flag flag) throws Exception {
        try {
            ActiveFlagEntity activeFlagEntity = ActiveFlagMapper.getInstance().toLocalEntity(flag);
            database.activeFlagsDao().updateFlag(activeFlagEntity);
            // Called after the table update, so the cache changes only if the write succeeded.
            updateCachedFlag(flag);
            Logger.i("Laquesis", "Updating active flag...");
            EntitiesUtil.dumpFlag(flag);
        } catch (Exception e){
            eventTracker.trackError(Logger.getErrorString(e), "updateActiveTest", "updateActiveTestError");
            throw new Exception(e);
        }
    }

    @Override
    public void deleteAllFlags() throws Exception {
        // Clears only the active flag table; the active and banned caches and the banned table are
        // left as they are.
        database.activeFlagsDao().deleteAllFlags();
    }


    @Override
    public Flag getActiveFlag(Flag flag){
        if(activeFlags != null){
            for(Flag mFlag : activeFlags){
                if(mFlag != null
                        && mFlag.getName().equals(flag.getName())
                        && mFlag.getChannel().equals(flag.getChannel())
                        && mFlag.isEnabled() == flag.isEnabled())
                    return mFlag;
            }
        }
        return flag;
    }

    @Override
    public boolean isFlagActive(Flag flag) {
        if(activeFlags != null){
            for(Flag mFlag : activeFlags){
                if(mFlag != null
                        && mFlag.getName().equals(flag.getName())
                        && mFlag.isEnabled())
                    return true;
            }
        }
        return false;
    }

    /**
     * Copies only the enabled state onto the first cached flag with the same name and channel;
     * other fields and later matches stay as they are.
     */
    public final void updateCachedFlag(Flag flag){
        if(flag != null && activeFlags != null){
            for(Flag mFlag : activeFlags){
                if(mFlag != null
                        && mFlag.getName().equals(flag.getName())
                        && mFlag.getChannel() == flag.getChannel()){
                    mFlag.setEnabled(flag.isEnabled());
                    break;
                }
            }
        }
    }

    public final void setActiveFlagCache(List<Flag> flagList) {
        // A null list leaves an empty active-flag cache.
        this.activeFlags = new CopyOnWriteArrayList<>(flagList != null ? flagList : new ArrayList<Flag>());
    }

    @Override
    public List<SurveyId> getSurveyIdList() {
        // Returns the live cache, which after a fetch holds only ids not yet presented.
        return this.surveyIds;
    }

    @Override
    public List<SurveyId> fetchSurveyIdList() throws Exception {
        try {
            List<SurveyIdEntity> surveyidEntities = database.surveyIdDao().fetchSurveyIdList();
            List<SurveyId> surveyIds =
                    SurveyIdMapper.getInstance().toDomainEntityList(surveyidEntities);

            // Drops ids that PreferencesManager marks as presented before caching them; the table
            // still keeps those rows. Failures here are rethrown without being reported to the
            // tracker.
            Iterator<SurveyId> it = surveyIds.iterator();
                while (it.hasNext()) {

                    if (PreferencesManager.isSurveyPresented(it.next().getId())) {

                        it.remove();
                    }
                }
            setSurveyIdCache(surveyIds);
            return surveyIds;
        } catch (Exception exception) {
            throw new Exception(exception);
        }
    }

    @Override
    public int insertSurveyIdList(List<SurveyId> surveyIdList) throws Exception {
        if (surveyIdList.isEmpty()) return 0;

        try {
            // Filters the caller's own list in place, so presented ids are removed from it as
            // well. The empty check runs before this filter, so a list whose ids were all
            // presented still reaches the DAO as an empty list.
            Iterator<SurveyId> it = surveyIdList.iterator();
            while (it.hasNext()) {
                if (PreferencesManager.isSurveyPresented(it.next().getId())) {
                    it.remove();
                }
            }
            List<SurveyIdEntity> surveyIdEntities =
                    SurveyIdMapper.getInstance().toLocalEntityList(surveyIdList);
            long[] inserted = database.surveyIdDao().insertSurveyIdList(surveyIdEntities);
            // The cache is extended only after the DAO insert returns, with the filtered ids.
            this.surveyIds.addAll(surveyIdList);
            Logger.i("Laquesis", "Inserting Survey Ids...");

            return inserted.length;
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    @Override
    public int deleteSurveyIdList(List<SurveyId> surveyIdList) throws Exception {
        if (surveyIdList.isEmpty()) return 0;
        try {
            List<SurveyIdEntity> surveyIdEntities =
                    SurveyIdMapper.getInstance().toLocalEntityList(surveyIdList);
            // Clearing the presented state of the removed surveys.
            for(int i = 0; i < surveyIdEntities.size(); i++) {
                // Presented marks are cleared before the table delete, so they stay cleared even
                // if the delete then fails.
                PreferencesManager.removePresentedSurveyId(surveyIdEntities.get(i).getId());
            }
            int deleted = database.surveyIdDao().deleteSurveyIdList(surveyIdEntities);
            // Removes cached ids equal to any input; the returned count is the DAO's.
            this.surveyIds.removeAll(surveyIdList);
            return deleted;
        } catch (Exception e) {
            throw new Exception(e);
        }
    }
    public final void setSurveyIdCache(List<SurveyId> surveyIdList){
        // A null list leaves an empty survey id cache.
        this.surveyIds = new CopyOnWriteArrayList<>(surveyIdList != null ? surveyIdList : new ArrayList<SurveyId>());
    }


    //Setting the session to preferences manager
    @Override
    public void saveSession(String session) {
        PreferencesManager.saveSession(session);
    }

    //Fetching the session from preferences manager
    @Override
    public String getSession() {
        return PreferencesManager.getSession();
    }
    // TEST UTILS
    //setting the ab test config to preferences manager
    @Override
    public void saveAbTestDataConfig(AbTestDataConfig config) {
        PreferencesManager.saveAbTestDataConfig(config);
    }

    //fetching the ab test config
    @Override
    public AbTestDataConfig getAbTestDataConfig() {
        return PreferencesManager.getAbTestDataConfig();
    }
    //END OF TEST UTILS

    public void setActiveFlags_Test(List<Flag> flagList) {
        // Assigns the list as given, with no copy or null guard; with null, getActiveFlag returns
        // its argument, isFlagActive returns false and updateCachedFlag does nothing.
        this.activeFlags = flagList;
    }

    @Override
    public String getNinjaSessionLong() {
        // Read from the UserIdentifiers singleton rather than from PreferencesManager, which holds
        // the session used by getSession.
        return UserIdentifiers.getInstance().getSessionLong();
    }

    @Override
    public String getNinjaSession() {
        return UserIdentifiers.getInstance().getSession();
    }
}
