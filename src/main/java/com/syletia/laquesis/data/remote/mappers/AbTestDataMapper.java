/*
 * Turns either of two server answers, the regular one or the QA-mode one, into one domain
 * AbTestData holding tests, flags and survey ids. The regular path copies the config, tests and
 * flags with their channel, and surveys with their nested trigger conditions, each through its own
 * null-guarded loop. The QA path has only strings to work from. It parses tests out of them, sets
 * no config, and leaves surveys without a time or triggers. The mapper has no fields, so one
 * shared instance serves every caller.
 */
package com.syletia.laquesis.data.remote.mappers;

import com.syletia.laquesis.data.remote.entities.AbTestDataConfigEntity;
import com.syletia.laquesis.data.remote.entities.AbTestDataEntity;
import com.syletia.laquesis.data.remote.entities.AbTestEntity;
import com.syletia.laquesis.data.remote.entities.ConditionsEntity;
import com.syletia.laquesis.data.remote.entities.DebugAbTestDataEntity;
import com.syletia.laquesis.data.remote.entities.FlagEntity;
import com.syletia.laquesis.data.remote.entities.SurveyIdEntity;
import com.syletia.laquesis.data.remote.entities.TriggersEntity;
import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.AbTestData;
import com.syletia.laquesis.domain.entities.AbTestDataConfig;
import com.syletia.laquesis.domain.entities.Channel;
import com.syletia.laquesis.domain.entities.Conditions;
import com.syletia.laquesis.domain.entities.Flag;
import com.syletia.laquesis.domain.entities.SurveyId;
import com.syletia.laquesis.domain.entities.Triggers;

import java.util.ArrayList;
import java.util.List;

/**
 * Written from its caller, AbTestDataRemoteDataSourceImpl: maps the assign and QA-mode answers to
 * the domain definitions. Null (an empty response body) maps to null; a missing list maps to an
 * empty one.
 */
public class AbTestDataMapper {

    private static final AbTestDataMapper instance = new AbTestDataMapper();

    public static AbTestDataMapper getInstance() {
        return instance;
    }

    public AbTestData toDomainEntity(AbTestDataEntity entity) {
        if (entity == null) return null;
        AbTestDataConfigEntity config = entity.getConfig();
        List<AbTest> tests = new ArrayList<>();
        if (entity.getTests() != null) {
            for (AbTestEntity test : entity.getTests()) {
                tests.add(new AbTest(test.getName(), test.getVariation(), Channel.fromString(test.getChannel())));
            }
        }
        // The config is mapped only when the answer has one; otherwise it stays null. Flags and
        // surveys are set after construction, because the constructor takes only the config and
        // the tests.
        AbTestData data = new AbTestData(config == null ? null : new AbTestDataConfig(config.getNextUpdateInMinutes(),
                config.getNextForegroundUpdateInMinutes(), config.getExpireBannedFlagsInMinutes()), tests);
        List<Flag> flags = new ArrayList<>();
        if (entity.getFlags() != null) {
            for (FlagEntity flag : entity.getFlags()) {
                flags.add(new Flag(flag.getName(), Channel.fromString(flag.getChannel())));
            }
        }
        data.setFlagList(flags);
        List<SurveyId> surveys = new ArrayList<>();
        if (entity.getSurveys() != null) {
            for (SurveyIdEntity survey : entity.getSurveys()) {
                // Each survey keeps its time as sent. Its triggers are converted level by level in
                // triggersToDomain, which gives an empty list when none were sent.
                surveys.add(new SurveyId(survey.getId(), survey.getTime(), triggersToDomain(survey.getTriggers())));
            }
        }
        data.setSurveyIdList(surveys);
        return data;
    }

    /** QA mode names a test as "name@variation" (the form of the laquesis response header) and a flag by its name. */
    public AbTestData toDomainEntity(DebugAbTestDataEntity entity) {
        if (entity == null) return null;
        List<AbTest> tests = new ArrayList<>();
        if (entity.getDebugTests() != null) {
            for (String test : entity.getDebugTests()) {
                // A test is kept only when splitting on @ gives exactly two parts. "checkout@b"
                // gives name checkout and variation b, and "@b" gives an empty name with variation
                // b. "checkout", "a@b@c" and "a@" (whose trailing empty part String.split drops)
                // are all skipped without notice.
                String[] parts = test.split("@");
                if (parts.length == 2) tests.add(new AbTest(parts[0], parts[1]));
            }
        }
        // QA mode brings no config, and tests built from strings carry no channel.
        AbTestData data = new AbTestData(null, tests);
        List<Flag> flags = new ArrayList<>();
        if (entity.getDebugFlags() != null) {
            for (String flag : entity.getDebugFlags()) {
                // A QA flag has only its name and no channel.
                flags.add(new Flag(flag));
            }
        }
        data.setFlagList(flags);
        List<SurveyId> surveys = new ArrayList<>();
        if (entity.getSurveys() != null) {
            for (String survey : entity.getSurveys()) {
                // A QA survey gets only its id, a null time and an empty trigger list, so a lookup
                // by trigger event name never matches it.
                surveys.add(new SurveyId(survey, null, new ArrayList<>()));
            }
        }
        data.setSurveyIdList(surveys);
        return data;
    }

    /**
     * Copies each trigger's event name, language and conditions as a list of sets, keeping both
     * the outer and the inner order. A missing condition list becomes empty, so a trigger without
     * conditions still maps.
     */
    private List<Triggers> triggersToDomain(List<TriggersEntity> triggerEntities) {
        List<Triggers> triggers = new ArrayList<>();
        if (triggerEntities != null) {
            for (TriggersEntity trigger : triggerEntities) {
                List<List<Conditions>> conditions = new ArrayList<>();
                if (trigger.getConditions() != null) {
                    for (List<ConditionsEntity> set : trigger.getConditions()) {
                        List<Conditions> domainSet = new ArrayList<>();
                        for (ConditionsEntity condition : set) {
                            domainSet.add(new Conditions(condition.getProperty(), condition.getOperator(), condition.getValue()));
                        }
                        conditions.add(domainSet);
                    }
                }
                triggers.add(new Triggers(trigger.getEventName(), trigger.getLanguage(), conditions));
            }
        }
        return triggers;
    }
}
