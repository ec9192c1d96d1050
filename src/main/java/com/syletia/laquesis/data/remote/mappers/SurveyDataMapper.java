package com.syletia.laquesis.data.remote.mappers;

import com.syletia.laquesis.data.remote.entities.ConditionsEntity;
import com.syletia.laquesis.data.remote.entities.ConfigEntity;
import com.syletia.laquesis.data.remote.entities.OptionsEntity;
import com.syletia.laquesis.data.remote.entities.PagesEntity;
import com.syletia.laquesis.data.remote.entities.QuestionsEntity;
import com.syletia.laquesis.data.remote.entities.RulesEntity;
import com.syletia.laquesis.data.remote.entities.SurveyEntity;
import com.syletia.laquesis.data.remote.entities.TriggersEntity;
import com.syletia.laquesis.domain.entities.Conditions;
import com.syletia.laquesis.domain.entities.Config;
import com.syletia.laquesis.domain.entities.Options;
import com.syletia.laquesis.domain.entities.Pages;
import com.syletia.laquesis.domain.entities.Questions;
import com.syletia.laquesis.domain.entities.Rules;
import com.syletia.laquesis.domain.entities.SurveyData;
import com.syletia.laquesis.domain.entities.Triggers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Maps a survey as the server sends it to the domain survey. Pages and questions come out sorted
 * by their order; a missing list maps to an empty one.
 */
public class SurveyDataMapper {

    private static final SurveyDataMapper instance = new SurveyDataMapper();

    public static SurveyDataMapper getInstance() {
        return instance;
    }

    /** Null (an empty response body) maps to null. */
    public SurveyData toDomainEntity(SurveyEntity survey) {
        if (survey == null) return null;
        // Each page is given the survey's id in string form, e.g. an id of 42 gives "42". The
        // SurveyData built below keeps the id as the server typed it.
        String surveyId = String.valueOf(survey.getId());
        List<Pages> pages = new ArrayList<>();
        if (survey.getPages() != null) {
            for (PagesEntity page : survey.getPages()) {
                pages.add(new Pages(page.getLayout(), questionsToDomain(page.getQuestions()), page.getId(),
                        page.getOrder(), surveyId, rulesToDomain(page.getRules())));
            }
        }
        // Pages are sorted after all of them are built. List.sort is stable, so pages with equal
        // order keep the server's sequence: orders 2, 1, 2 come out 1, 2, 2, with the two 2s in
        // the order sent.
        pages.sort(Comparator.comparingInt(Pages::getOrder));
        List<Triggers> triggers = new ArrayList<>();
        if (survey.getTriggers() != null) {
            for (TriggersEntity trigger : survey.getTriggers()) {
                triggers.add(new Triggers(trigger.getEventName(), trigger.getLanguage(),
                        conditionsToDomain(trigger.getConditions())));
            }
        }
        ConfigEntity config = survey.getConfig();
        return new SurveyData(pages, survey.getId(), triggers,
                config == null ? null : new Config(config.getNextSurveyAllowedInSec(), config.getDelayRenderInSec()));
    }

    private List<Questions> questionsToDomain(List<QuestionsEntity> questionEntities) {
        List<Questions> questions = new ArrayList<>();
        if (questionEntities != null) {
            for (QuestionsEntity question : questionEntities) {
                List<Options> options = new ArrayList<>();
                if (question.getOptions() != null) {
                    for (OptionsEntity option : question.getOptions()) {
                        options.add(new Options(option.getId(), option.getOrder(), option.getValue()));
                    }
                }
                // Options are sorted by Options' own natural ordering, which this mapper does not
                // define.
                Collections.sort(options);
                // Required is true only when the server sent true; a missing value and false both
                // become false.
                questions.add(new Questions(options, question.getId(), question.getType(), question.getTitle(),
                        Boolean.TRUE.equals(question.getRequired()), question.getOrder(), question.getProperties()));
            }
        }
        // Questions are sorted by order with the same stable sort as pages.
        questions.sort(Comparator.comparingInt(Questions::getOrder));
        return questions;
    }

    /**
     * Each rule's type, question id, answer set and value are copied unchanged, and rules keep the
     * server's sequence.
     */
    private List<Rules> rulesToDomain(List<RulesEntity> ruleEntities) {
        List<Rules> rules = new ArrayList<>();
        if (ruleEntities != null) {
            for (RulesEntity rule : ruleEntities) {
                rules.add(new Rules(rule.getType(), rule.getQuestionId(), rule.getAnswerIn(), rule.getValue()));
            }
        }
        return rules;
    }

    /**
     * Keeps the outer list of sets and the order inside each set, so the grouping of conditions
     * the server sent survives.
     */
    private List<List<Conditions>> conditionsToDomain(List<List<ConditionsEntity>> conditionSets) {
        List<List<Conditions>> conditions = new ArrayList<>();
        if (conditionSets != null) {
            for (List<ConditionsEntity> set : conditionSets) {
                List<Conditions> domainSet = new ArrayList<>();
                for (ConditionsEntity condition : set) {
                    domainSet.add(new Conditions(condition.getProperty(), condition.getOperator(), condition.getValue()));
                }
                conditions.add(domainSet);
            }
        }
        return conditions;
    }
}
