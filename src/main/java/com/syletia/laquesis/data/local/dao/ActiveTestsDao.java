package com.syletia.laquesis.data.local.dao;

import com.syletia.laquesis.data.local.entities.ActiveAbTestEntity;

import java.util.List;

/** The active_tests table's queries (Room DAO, written from AbTestDataLocalDataSourceImpl's calls). */
public interface ActiveTestsDao {
    List<ActiveAbTestEntity> fetchTestList();

    long[] insertTestList(List<ActiveAbTestEntity> tests);

    int deleteTestList(List<ActiveAbTestEntity> tests);

    int updateTest(ActiveAbTestEntity test);

    void deleteAllActiveTests();

    /** Marks every active test as not executed. */
    void setNotExecuted();
}
