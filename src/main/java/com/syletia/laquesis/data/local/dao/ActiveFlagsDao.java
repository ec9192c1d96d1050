package com.syletia.laquesis.data.local.dao;

import com.syletia.laquesis.data.local.entities.ActiveFlagEntity;

import java.util.List;

/** The active_flags table's queries (Room DAO, written from AbTestDataLocalDataSourceImpl's calls). */
public interface ActiveFlagsDao {
    List<ActiveFlagEntity> fetchFlagList();

    long[] insertFlagList(List<ActiveFlagEntity> flags);

    int deleteFlagList(List<ActiveFlagEntity> flags);

    int updateFlag(ActiveFlagEntity flag);

    void deleteAllFlags();
}
