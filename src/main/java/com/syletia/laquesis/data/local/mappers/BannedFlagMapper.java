/*
 * Converts between the stored BannedFlagEntity and the domain Flag, singly or in lists. Name,
 * channel and creation time pass through in both directions. Only the name is changed, by
 * lower-casing and trimming, on the way to storage.
 */
package com.syletia.laquesis.data.local.mappers;

import com.syletia.laquesis.data.local.entities.BannedFlagEntity;
import com.syletia.laquesis.domain.entities.Channel;
import com.syletia.laquesis.domain.entities.Flag;

import java.util.ArrayList;
import java.util.List;

public class BannedFlagMapper {

    public static BannedFlagMapper instance;

    public static BannedFlagMapper getInstance() {
        if (instance == null) {
            instance = new BannedFlagMapper();
        }
        return instance;
    }

    public Flag toDomainEntity(BannedFlagEntity entity) {
        if (entity != null) {
            // Uses the Flag constructor that takes a creation time, passing the stored timestamp
            // straight across.
            return new Flag(entity.getName(), Channel.fromString(entity.getChannel()), entity.getCreatedAt());
        } else {
            return null;
        }
    }

    /**
     * A null input gives an empty list, and each element, including a null one, maps one to one.
     */
    public List<Flag> toDomainEntityList(List<BannedFlagEntity> entities) {
        List<Flag> flags = new ArrayList<>();
        if (entities != null) {
            for (BannedFlagEntity entity : entities) {
                flags.add(toDomainEntity(entity));
            }
        }
        return flags;
    }

    public BannedFlagEntity toLocalEntity(Flag flag) {
        if (flag != null) {
            // The creation time is copied as it is, so re-saving a banned flag keeps its original
            // timestamp.
            return new BannedFlagEntity(flag.getName().toLowerCase().trim(), flag.getChannel().toString(), flag.getCreatedAt());
        } else return null;
    }

    public List<BannedFlagEntity> toLocalEntityList(List<Flag> flags) {
        List<BannedFlagEntity> entities = new ArrayList<>();
        if (flags != null && !flags.isEmpty()) {
            for (Flag flag : flags) {
                entities.add(toLocalEntity(flag));
            }
        }
        return entities;
    }
}
