package com.syletia.laquesis.data.local.mappers;

import com.syletia.laquesis.data.local.entities.ConditionsLocalEntity;
import com.syletia.laquesis.data.local.entities.ConfigLocalEntity;
import com.syletia.laquesis.data.local.entities.OptionsLocalEntity;
import com.syletia.laquesis.data.local.entities.PagesLocalEntity;
import com.syletia.laquesis.data.local.entities.QuestionsLocalEntity;
import com.syletia.laquesis.data.local.entities.RulesLocalEntity;
import com.syletia.laquesis.data.local.entities.SurveyLocalEntity;
import com.syletia.laquesis.data.local.entities.TriggersLocalEntity;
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
import java.util.List;

public class SurveyDataEntityMapper {
    /**
     * Created lazily by getInstance; the mapper has no other fields, so any instance converts the
     * same way.
     */
    public static SurveyDataEntityMapper instance;

    public static SurveyDataEntityMapper getInstance() {
        if (instance == null) {
            instance = new SurveyDataEntityMapper();
        }

        return instance;
    }

    /**
     * config must be non-null; both delay values are copied as they are, with no unit conversion.
     */
    public final ConfigLocalEntity configToLocal(Config config) {
        return new ConfigLocalEntity(config.getNextSurveyAllowedInSec(), config.getDelayRenderInSec());
    }

    public final Config configToDomain(ConfigLocalEntity config) {
        return new Config(config.getNextSurveyAllowedInSec(), config.getDelayRenderInSec());
    }

    /**
     * Keeps the nesting shape: an outer list of condition sets, each copied element by element, so
     * [[a, b], [c]] becomes two inner lists holding two and one entity. A null outer list gives an
     * empty list, while a null inner set throws NullPointerException.
     */
    public final List<List<ConditionsLocalEntity>> conditionsToLocal(List<List<Conditions>> conditions) {
        List<List<ConditionsLocalEntity>> conditionsList = new ArrayList<>();
        if (conditions != null) {
            for (List<Conditions> conditionsSet : conditions) {
                List<ConditionsLocalEntity> temp = new ArrayList<>();
                for (Conditions condition : conditionsSet) {
                    temp.add(new ConditionsLocalEntity(condition.getProperty(), condition.getOperator(), condition.getValue()));
                }
                conditionsList.add(temp);
            }
        }
        return conditionsList;
    }

    /**
     * id is the owning survey's id and is set on every page. pagesToLocal does not store it, so it
     * is attached again here from the survey. Questions and rules are mapped per page through
     * questionsToDomain and rulesToDomain, so each page's rule list must be non-null.
     */
    public final List<Pages> pagesToDomain(List<PagesLocalEntity> pagesLocalEntity, String id) {
        List<Pages> pages = new ArrayList<>();
        if (pagesLocalEntity != null) {
            for (PagesLocalEntity page : pagesLocalEntity) {
                pages.add(new Pages(
                    page.getLayout(),
                    questionsToDomain(page.getQuestions()),
                    page.getId(),
                    page.getOrder(),
                    id,
                    rulesToDomain(page.getRulesLocalEntities())));
            }
        }
        return pages;
    }

    public final List<List<Conditions>> conditionsToDomain(List<List<ConditionsLocalEntity>>
                                                                conditionsLocalEntity) {
        List<List<Conditions>> conditions = new ArrayList<>();
        if (conditionsLocalEntity != null) {
            for (List<ConditionsLocalEntity> conditionsSet : conditionsLocalEntity) {
                List<Conditions> temp = new ArrayList<>();
                for (ConditionsLocalEntity condition : conditionsSet) {
                    temp.add(new Conditions(condition.getProperty(), condition.getOperator(), condition.getValue()));
                }
                conditions.add(temp);
            }
        }
        return conditions;
    }

    /**
     * Unlike most mappers here there is no null guard: rulesLocalEntities must be non-null or the
     * loop throws NullPointerException. An empty list gives an empty result.
     */
    public final List<Rules> rulesToDomain(List<RulesLocalEntity> rulesLocalEntities) {
        List<Rules> rules = new ArrayList<>();
        for (RulesLocalEntity ruleLocal : rulesLocalEntities) {
            rules.add(new Rules(
                ruleLocal.getType(),
                ruleLocal.getQuestionId(),
                ruleLocal.getAnswerIn(),
                ruleLocal.getValue()));
        }
        return rules;
    }

    /**
     * rules must be non-null too; pagesToLocal calls this for every page, so each page to be
     * stored needs a rule list, even an empty one.
     */
    public final List<RulesLocalEntity> rulesToLocal(List<Rules> rules) {
        List<RulesLocalEntity> rulesLocal = new ArrayList<>();
        for (Rules rule : rules) {
            rulesLocal.add(new RulesLocalEntity(rule.getType(), rule.getQuestionId(),
                rule.getAnswersIn(), rule.getValue()));
        }
        return rulesLocal;
    }

    public final List<OptionsLocalEntity> optionsToLocal(List<Options> options) {
        List<OptionsLocalEntity> optionsList = new ArrayList<>();
        if (options != null) {
            for (Options option : options) {
                optionsList.add(new OptionsLocalEntity(option.getId(), option.getOrder(),
                    option.getValue()));
            }
        }
        return optionsList;
    }

    public final List<Options> optionsToDomain(List<OptionsLocalEntity> optionsLocalEntity) {
        List<Options> options = new ArrayList<>();
        if (optionsLocalEntity != null) {
            for (OptionsLocalEntity option : optionsLocalEntity) {
                options.add(new Options(option.getId(), option.getOrder(), option.getValue()));
            }
        }
        return options;
    }

    public final List<PagesLocalEntity> pagesToLocal(List<Pages> pages) {
        List<PagesLocalEntity> pagesList = new ArrayList<>();
        if (pages != null) {
            for (Pages page : pages) {
                pagesList.add(new PagesLocalEntity(page.getLayout(), questionsToLocal(page.getQuestions()), page.getId(), page.getOrder(), rulesToLocal(page.getRules())));
            }
        }
        return pagesList;
    }

    public final List<QuestionsLocalEntity> questionsToLocal(List<Questions> questions) {
        List<QuestionsLocalEntity> questionsList = new ArrayList<>();
        if (questions != null) {
            for (Questions question : questions) {
                // Options are converted before the entity is built; a question with null options
                // is stored with an empty option list.
                List<OptionsLocalEntity> options = optionsToLocal(question.getOptions());
                questionsList.add(new QuestionsLocalEntity(options, question.getId(), question.getType(), question.getTitle(), question.isRequired(), question.getOrder(), question.getProperties()));
            }
        }
        return questionsList;
    }

    public final List<Questions> questionsToDomain(List<QuestionsLocalEntity> questionsLocalEntity) {
        List<Questions> questions = new ArrayList<>();
        if (questionsLocalEntity != null) {
            for (QuestionsLocalEntity questionEntity : questionsLocalEntity) {
                // Mirrors questionsToLocal, so a round trip keeps the options and the other
                // question fields in their order.
                List<Options> options = optionsToDomain(questionEntity.getOptions());
                questions.add(new Questions(options, questionEntity.getId(), questionEntity.getType(), questionEntity.getTitle(), questionEntity.getRequired(), questionEntity.getOrder(), questionEntity.getProperties()));
            }
        }
        return questions;
    }

    public final List<TriggersLocalEntity> triggersToLocal(List<Triggers> triggers) {
        List<TriggersLocalEntity> triggersList = new ArrayList<>();
        if (triggers != null) {
            for (Triggers trigger : triggers) {
                triggersList.add(new TriggersLocalEntity(
                    trigger.getEventName(),
                    trigger.getLanguage(),
                    conditionsToLocal(trigger.getConditions())));
            }
        }
        return triggersList;
    }

    public final List<Triggers> triggersToDomain(List<TriggersLocalEntity> triggers) {
        List<Triggers> triggersList = new ArrayList<>();
        if (triggers != null) {
            for (TriggersLocalEntity trigger : triggers) {
                triggersList.add(new Triggers(trigger.getEventName(),
                    trigger.getLanguage(),
                    conditionsToDomain(trigger.getConditions())));
            }
        }
        return triggersList;
    }

    public List<SurveyData> toDomainEntities(List<SurveyLocalEntity> surveyLocalEntities) {
        List<SurveyData> surveys = new ArrayList<>();
        if (surveyLocalEntities != null) {
            for (SurveyLocalEntity surveyLocalEntity : surveyLocalEntities) {
                SurveyData survey = toDomainEntity(surveyLocalEntity);
                Collections.sort(survey.getPages());
                surveys.add(survey);
            }
        }
        return surveys;
    }

    public SurveyData toDomainEntity(SurveyLocalEntity surveyLocalEntity) {
        // Integer.valueOf parses the stored String id, so "42" becomes 42; a non-numeric id throws
        // NumberFormatException. The same String id is passed to pagesToDomain so each page
        // carries it.
        return surveyLocalEntity != null
            ? new SurveyData(
            pagesToDomain(surveyLocalEntity.getPages(), surveyLocalEntity.getId()),
            Integer.valueOf(surveyLocalEntity.getId()),
            triggersToDomain(surveyLocalEntity.getTriggers()), configToDomain(surveyLocalEntity.getConfig()))
            : null;
    }

    public List<SurveyLocalEntity> toLocalEntities(List<SurveyData> surveyDataList) {
        List<SurveyLocalEntity> surveys = new ArrayList<>();
        if (surveyDataList != null) {
            for (SurveyData survey : surveyDataList) {
                // A null survey becomes a null element rather than being skipped.
                surveys.add(toLocalEntity(survey));
            }
        }
        return surveys;
    }

    public SurveyLocalEntity toLocalEntity(SurveyData surveyData) {
        return surveyData != null
            ? new SurveyLocalEntity(
            pagesToLocal(surveyData.getPages()), String.valueOf(surveyData.getId()),
            triggersToLocal(surveyData.getTriggers()), configToLocal(surveyData.getConfig()))
            : null;
    }
}
