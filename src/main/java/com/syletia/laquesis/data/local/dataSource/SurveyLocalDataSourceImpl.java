/*
 * Stores survey data through the survey data DAO and keeps an in-memory copy-on-write list of it.
 * fetchSurveyDataList is the one method that reads the whole table: it sorts each survey's pages
 * and replaces the cache, and the single delete, the list insert and containsSurvey call it
 * afterwards. The single insert only appends to the cache. Failures are rethrown wrapped in a
 * plain Exception, and only the single insert reports to the event tracker.
 */
package com.syletia.laquesis.data.local.dataSource;

import com.syletia.laquesis.common.Logger;
import com.syletia.laquesis.data.eventTracking.EventTracker;
import com.syletia.laquesis.data.local.LaquesisDatabase;
import com.syletia.laquesis.data.local.entities.SurveyLocalEntity;
import com.syletia.laquesis.data.local.mappers.SurveyDataEntityMapper;
import com.syletia.laquesis.domain.entities.LaquesisConfig;
import com.syletia.laquesis.domain.entities.SurveyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SurveyLocalDataSourceImpl implements SurveyLocalDataSource {

    public LaquesisDatabase database;
    public EventTracker eventTracker;
    public LaquesisConfig config;
    /**
     * Replaced on every reload, so a reference taken earlier from getSurveyDataList keeps the old
     * contents.
     */
    public List<SurveyData> surveyDataList = new CopyOnWriteArrayList<>();

    public SurveyLocalDataSourceImpl(LaquesisDatabase database, EventTracker eventTracker, LaquesisConfig config) {
        this.database = database;
        this.eventTracker = eventTracker;
        this.config = config;
    }

    public final void setSurveyDataCache(List<SurveyData> surveyData){
        // A null list leaves an empty cache; otherwise the cache is a new list holding the same
        // SurveyData objects.
        this.surveyDataList = new CopyOnWriteArrayList<>(surveyData != null ? surveyData : new ArrayList<SurveyData>());
    }

    @Override
    public SurveyData containsSurvey(String surveyDataid) {
        SurveyData surveyData;
        try {
                // Looks the survey up first, then reloads the whole list, which refreshes the
                // cache; a failure in either step returns null instead of throwing.
                surveyData = fetchSurveyData(surveyDataid);
                fetchSurveyDataList();
                return surveyData;

        } catch (Exception exception) {

            return null;
        }
    }

    @Override
    public void deleteSurveyData(SurveyData surveyData) throws Exception {
        try {

                SurveyLocalEntity surveyLocalEntity = SurveyDataEntityMapper.getInstance().toLocalEntity(surveyData);
                database.surveyDataDao().deleteSurveyDataFor(surveyLocalEntity);
                // Reloading from the table rather than editing the list makes the cache match
                // storage once the delete has succeeded.
                setSurveyDataCache(fetchSurveyDataList());

        } catch (Exception exception) {

            throw new Exception(exception);
        }
    }

    @Override
    public SurveyData fetchSurveyData(String id) throws Exception {
        SurveyLocalEntity surveyLocalEntity;
        try {

            surveyLocalEntity = database.surveyDataDao().fetchSurveyData(id);
            return SurveyDataEntityMapper.getInstance().toDomainEntity(surveyLocalEntity);

        } catch (Exception exception) {

            throw new Exception(exception);
        }

    }

    @Override
    public List<SurveyData> fetchSurveyDataList() throws Exception {
        try {

            List<SurveyLocalEntity> surveyLocalEntities = database.surveyDataDao().fetchSurveyDataList();
            List<SurveyData> surveyData = SurveyDataEntityMapper.getInstance().toDomainEntities(surveyLocalEntities);

            for(SurveyData survey : surveyData){
                // Sorts each survey's pages in place by their natural ordering, so page elements
                // must be Comparable, and callers and the cache see pages in that order.
                Collections.sort(survey.getPages());
            }
            setSurveyDataCache(surveyData);
            return surveyData;

        } catch (Exception exception) {

            throw new Exception(exception);
        }

    }

    @Override
    public List<SurveyData> getSurveyDataList() {
        return this.surveyDataList;
    }

    @Override
    public void insertSurveyData(SurveyData surveyData) throws Exception{
        // A null survey is ignored without touching storage or the cache.
        if (surveyData == null) return;

        try {

                SurveyLocalEntity surveyLocalEntities = SurveyDataEntityMapper.getInstance().toLocalEntity(surveyData);
                database.surveyDataDao().insertSurveyData(surveyLocalEntities);
                // Appended only after the DAO insert returns, so a failed write leaves the cache
                // unchanged.
                surveyDataList.add(surveyData);
                Logger.i("Laquesis", "Inserting survey data...");

        } catch (Exception e) {
            eventTracker.trackError(Logger.getErrorString(e), "insertActiveTestList", "insertActiveTestListError");
            throw new Exception(e);
        }

    }

    @Override
    public void deleteSurveyData(List<SurveyData> surveyDataList) throws Exception{
        try {
            for (SurveyData surveyData : surveyDataList) {
                // Each item does its own delete and full reload, so n surveys cost n table reads;
                // a failure stops the loop with earlier items already deleted.
                deleteSurveyData(surveyData);
            }
        } catch (Exception exception) {

            throw new Exception(exception);
        }
    }

    @Override
    public void insertSurveyData(List<SurveyData> surveyData) throws Exception {
        try {
            for (SurveyData data : surveyData) {
                // Items inserted before a failure stay stored, and the error arrives wrapped
                // twice, once by the single insert and once here.
                insertSurveyData(data);
            }
            // After the per-item inserts, the cache is reloaded from the table.
            fetchSurveyDataList();
        } catch (Exception e) {

            throw new Exception(e);
        }
    }
}
