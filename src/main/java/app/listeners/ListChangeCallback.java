/*
 * Callback reporting additions and removals, each given a pair of lists.
 */
package app.listeners;

import java.util.List;

public interface ListChangeCallback {
    void notifyAdded(List adapter, List paths);

    void notifyRemoved(List adapter, List paths);
}
