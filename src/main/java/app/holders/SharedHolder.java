/*
 * Singleton holders: SharedHolder.INSTANCE exposes the one DefaultHolder through a static field
 * and an instance getter, and EmptyHolder is a separate memberless singleton.
 */
package app.holders;

public final class SharedHolder {

    public static final DefaultHolder defaultHolder = DefaultHolder.INSTANCE;

    public static final SharedHolder INSTANCE = new SharedHolder();

    public final DefaultHolder getDefaultHolder() {
        return defaultHolder;
    }

    public static final class DefaultHolder {
        public static final DefaultHolder INSTANCE = new DefaultHolder();
    }

    public static final class EmptyHolder {
        public static final EmptyHolder INSTANCE = new EmptyHolder();
    }
}
