/*
 * Decides, for a resource and its options, whether to cache it.
 */
package cache;

public interface CacheStrategy {
    boolean shouldCache(Object resourceType, Options2 options);

    interface Options2 {}
}
