/*
 * Converts survey id records, each holding an id, a time and a list of triggers with nested
 * condition lists, between the domain model and the local storage entity. The single-record
 * methods return null for null input and hand trigger conversion to triggerEntities and
 * getTriggers, which call conditionsToLocal and getConditions for each trigger. These helpers have
 * no null guards, so every record's trigger list and every trigger's condition lists must be
 * non-null. The list methods return an empty list for null input and keep null entries as null
 * elements.
 */
package com.syletia.laquesis.data.local.mappers;

import com.syletia.laquesis.data.local.entities.ConditionsLocalEntity;
import com.syletia.laquesis.data.local.entities.SurveyIdEntity;
import com.syletia.laquesis.data.local.entities.TriggersLocalEntity;
import com.syletia.laquesis.domain.entities.Conditions;
import com.syletia.laquesis.domain.entities.SurveyId;
import com.syletia.laquesis.domain.entities.Triggers;

import java.util.ArrayList;
import java.util.List;

public class SurveyIdMapper {

    /**
     * Created lazily by getInstance; the mapper holds no other state.
     */
    public static SurveyIdMapper instance;

    public static SurveyIdMapper getInstance() {
        if (instance == null) {
            instance = new SurveyIdMapper();
        }

        return instance;
    }

    public SurveyId toDomainEntity(SurveyIdEntity type) {
        return type != null ? new SurveyId(type.getId(),
            type.getTime(),
            getTriggers(type)) : null;
    }

    /**
     * A null list gives an empty list; a null entry becomes a null element.
     */
    public List<SurveyId> toDomainEntityList(List<SurveyIdEntity> items) {
        List<SurveyId> surveys = new ArrayList<>();
        if (items != null) {
            for (SurveyIdEntity item : items) {
                surveys.add(toDomainEntity(item));
            }
        }
        return surveys;
    }

    public SurveyIdEntity toLocalEntity(SurveyId type) {
        return type != null ? new SurveyIdEntity(type.getId(),
            type.getTime(), triggerEntities(type)) : null;
    }

    public List<SurveyIdEntity> toLocalEntityList(List<SurveyId> items) {
        List<SurveyIdEntity> surveys = new ArrayList<>();
        // Returns early with a new empty list for null or empty input.
        if (items == null || items.isEmpty()) {
            return surveys;
        }

        for (SurveyId item : items) {
            surveys.add(toLocalEntity(item));
        }
        return surveys;
    }

    /**
     * Walks the triggers by index, keeping their order; surveyId and its trigger list must be
     * non-null.
     */
    public final List<TriggersLocalEntity> triggerEntities(SurveyId surveyId) {
        List<TriggersLocalEntity> triggersLocalEntities = new ArrayList<>();
        List<Triggers> triggers = surveyId.getTriggers();
        for (int i = 0; i < triggers.size(); i++) {
            Triggers trigger = triggers.get(i);
            triggersLocalEntities.add(new TriggersLocalEntity(trigger.getEventName(), trigger
                .getLanguage(), conditionsToLocal(trigger.getConditions())));
        }
        return triggersLocalEntities;
    }

    /**
     * Copies the outer list of condition sets and each inner set in order, keeping the nesting, so
     * [[a], [b, c]] stays two sets of one and two. A null outer or inner list throws
     * NullPointerException.
     */
    public final List<List<ConditionsLocalEntity>> conditionsToLocal(List<List<Conditions>> conditions) {
        List<List<ConditionsLocalEntity>> conditionsList = new ArrayList<>();
        for (List<Conditions> conditionsSet : conditions) {
            List<ConditionsLocalEntity> temp = new ArrayList<>();
            for (Conditions condition : conditionsSet) {
                temp.add(new ConditionsLocalEntity(condition.getProperty(), condition.getOperator(),
                    condition.getValue()));
            }
            conditionsList.add(temp);
        }
        return conditionsList;
    }

    public List<List<Conditions>> getConditions(List<List<ConditionsLocalEntity>> conditions) {
        List<List<Conditions>> conditionsList = new ArrayList<>();
        for (List<ConditionsLocalEntity> conditionsSet : conditions) {
            List<Conditions> tempList = new ArrayList<>();
            for (ConditionsLocalEntity locEntity : conditionsSet) {
                tempList.add(
                    new Conditions(locEntity.getProperty(), locEntity.getOperator(),
                        locEntity.getValue()));
            }
            conditionsList.add(tempList);
        }
        return conditionsList;
    }

    /**
     * Reverse of triggerEntities: each entity trigger becomes a domain trigger in the same
     * position, with its conditions converted through getConditions.
     */
    public List<Triggers> getTriggers(SurveyIdEntity surveyIdEntity) {
        List<Triggers> triggersList = new ArrayList<>();
        List<TriggersLocalEntity> triggersLocalEntities = surveyIdEntity.getTriggers();
        for (int i = 0; i < triggersLocalEntities.size(); i++) {
            TriggersLocalEntity surveyLocal = triggersLocalEntities.get(i);
            triggersList.add(
                new Triggers(surveyLocal.getEventName(), surveyLocal.getLanguage(),
                    getConditions(surveyLocal.getConditions())));
        }
        return triggersList;
    }
}
