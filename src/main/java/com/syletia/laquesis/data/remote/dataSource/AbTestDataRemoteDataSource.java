/*
 * Contract for fetching test definitions for an event id; implementations may throw.
 */
package com.syletia.laquesis.data.remote.dataSource;

import com.syletia.laquesis.domain.entities.AbTestData;

public interface AbTestDataRemoteDataSource {
    AbTestData fetchNewDefinitions(String eventId) throws Exception;
}
