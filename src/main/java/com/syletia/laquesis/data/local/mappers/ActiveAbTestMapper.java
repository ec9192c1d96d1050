/*
 * Converts between the stored ActiveAbTestEntity and the domain AbTest, either one at a time or in
 * lists. On the way to storage, name and variation are normalised and the channel becomes a
 * string. On the way back, Channel.fromString parses the channel and the executed flag is copied
 * across.
 */
package com.syletia.laquesis.data.local.mappers;

import com.syletia.laquesis.data.local.entities.ActiveAbTestEntity;
import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.entities.Channel;

import java.util.ArrayList;
import java.util.List;

public class ActiveAbTestMapper {
    public static ActiveAbTestMapper instance;

    /**
     * Creates the shared mapper on the first call and returns that same object on every later
     * call.
     */
    public static ActiveAbTestMapper getInstance() {
        if (instance == null) {
            instance = new ActiveAbTestMapper();
        }
        return instance;
    }

    public AbTest toDomainEntity(ActiveAbTestEntity entity) {
        AbTest abTest = null;
        if (entity != null) {
            abTest = new AbTest(entity.getName(), entity.getVariation(), Channel.fromString(entity.getChannel()));
            abTest.setExecuted(entity.isExecuted());
        }

        return abTest;
    }

    /**
     * A null input list gives an empty list. Null elements map to null entries instead of being
     * dropped, so the output size equals the input size.
     */
    public List<AbTest> toDomainEntityList(List<ActiveAbTestEntity> entities) {
        List<AbTest> abTests = new ArrayList<>();
        if (entities != null) {
            for (ActiveAbTestEntity entity : entities) {
                abTests.add(toDomainEntity(entity));
            }
        }
        return abTests;
    }

    public ActiveAbTestEntity toLocalEntity(AbTest abTest) {
        if (abTest != null) {
            // Lower-casing and trimming turn a name such as " Checkout " into "checkout", so
            // stored names compare without case or padding differences.
            return new ActiveAbTestEntity(abTest.getName().toLowerCase().trim(), abTest.getVariation().toLowerCase().trim(), abTest.getChannel().toString(), abTest.isExecuted());
        } else {
            return null;
        }
    }

    public List<ActiveAbTestEntity> toLocalEntityList(List<AbTest> abTests) {
        List<ActiveAbTestEntity> entities = new ArrayList<>();
        // A null or an empty input both give a new empty list.
        if (abTests != null && !abTests.isEmpty()) {
            for (AbTest abTest : abTests) {
                entities.add(toLocalEntity(abTest));
            }
        }
        return entities;
    }
}
