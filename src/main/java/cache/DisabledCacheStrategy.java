/*
 * A cache strategy whose shouldCache returns false for every resource and options. It is shared as
 * the single DISABLED instance, and FACTORY hands back that instance whatever data source or
 * alternate-key flag it is given.
 */
package cache;

import com.bumptech.glide.load.DataSource;

public class DisabledCacheStrategy implements CacheStrategy {
    public static final DisabledCacheStrategy DISABLED = new DisabledCacheStrategy();
    public static final ResourceCacheStrategyFactory
            FACTORY = new ConstantCacheStrategyFactory();

    public static ResourceCacheStrategyFactory getFactory() {
        return FACTORY;
    }

    @Override
    public boolean shouldCache(Object resource, Options2 options) {
        return false;
    }

    public static class ConstantCacheStrategyFactory
            implements ResourceCacheStrategyFactory {
        @Override
        public CacheStrategy create(DataSource dataSource,
                                    boolean isFromAlternateCacheKey) {
            // Both arguments are ignored; no new strategy is created per call.
            return DISABLED;
        }
    }
}
