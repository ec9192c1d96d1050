/*
 * Empty abstract class declaring no state, behaviour or interfaces.
 */
package app.injection;

public abstract class ServiceMarker {
}
