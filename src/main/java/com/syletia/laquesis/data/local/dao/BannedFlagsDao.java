package com.syletia.laquesis.data.local.dao;

import com.syletia.laquesis.data.local.entities.BannedFlagEntity;

import java.util.List;

/** The banned_flags table's queries (Room DAO, written from AbTestDataLocalDataSourceImpl's calls). */
public interface BannedFlagsDao {
    List<BannedFlagEntity> fetchFlagList();

    long[] insertFlagList(List<BannedFlagEntity> flags);

    int deleteFlagList(List<BannedFlagEntity> flags);
}
