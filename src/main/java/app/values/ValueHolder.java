/*
 * Read-only contract that exposes a single String value through getValue.
 */
package app.values;

public interface ValueHolder {
    String getValue();
}
