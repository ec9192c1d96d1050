/*
 * Abstract item that pairs an id with an untyped list of items.
 */
package myads.bulk;

import java.util.List;

public abstract class BulkActionItem {
    public abstract String getId();
    public abstract List getItems();
}
