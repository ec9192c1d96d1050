/*
 * Converts between the stored ActiveFlagEntity and the domain Flag, singly or in lists. Only the
 * name and channel are persisted. When writing, the name is lower-cased and trimmed and the
 * channel is turned into its string form.
 */
package com.syletia.laquesis.data.local.mappers;

import com.syletia.laquesis.data.local.PreferencesManager;
import com.syletia.laquesis.data.local.entities.ActiveFlagEntity;
import com.syletia.laquesis.domain.entities.Channel;
import com.syletia.laquesis.domain.entities.Flag;

import java.util.ArrayList;
import java.util.List;

public class ActiveFlagMapper {

    public static ActiveFlagMapper instance;

    public static ActiveFlagMapper getInstance() {
        if (instance == null) {
            instance = new ActiveFlagMapper();
        }
        return instance;
    }

    public Flag toDomainEntity(ActiveFlagEntity entity) {
        if (entity != null) {
            // The enabled state is not stored in the entity. It is looked up through
            // PreferencesManager.flagForName using the stored name, so the result reflects that
            // lookup at the moment of the call.
            return new Flag(entity.getName(), Channel.fromString(entity.getChannel()), PreferencesManager.flagForName(entity.getName()).isEnabled());
        } else {
            return null;
        }
    }

    /**
     * A null list yields an empty list, and null entries stay as null Flags in the same positions.
     */
    public List<Flag> toDomainEntityList(List<ActiveFlagEntity> entities) {
        List<Flag> flags = new ArrayList<>();
        if (entities != null) {
            for (ActiveFlagEntity entity : entities) {
                flags.add(toDomainEntity(entity));
            }
        }
        return flags;
    }

    public ActiveFlagEntity toLocalEntity(Flag flag) {
        if (flag != null) {
            // The stored name is lower-cased and trimmed, so the later flagForName lookup uses
            // that normalised name.
            return new ActiveFlagEntity(flag.getName().toLowerCase().trim(), flag.getChannel().toString());
        } else return null;
    }

    public List<ActiveFlagEntity> toLocalEntityList(List<Flag> flags) {
        List<ActiveFlagEntity> entities = new ArrayList<>();
        if (flags != null && !flags.isEmpty()) {
            for (Flag flag : flags) {
                entities.add(toLocalEntity(flag));
            }
        }
        return entities;
    }
}
