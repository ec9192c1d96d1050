/*
 * Chooses a cache strategy from the data source and alternate-key flag.
 */
package cache;

import com.bumptech.glide.load.DataSource;

public interface ResourceCacheStrategyFactory {
    CacheStrategy create(DataSource dataSource, boolean isFromAlternateCacheKey);
}
