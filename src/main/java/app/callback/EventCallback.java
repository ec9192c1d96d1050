/*
 * Single-method callback that receives one event as an untyped Object.
 */
package app.callback;

public interface EventCallback {
    void onEvent(Object event);
}
