/*
 * Declares one callback, onAction, that takes no arguments and returns nothing.
 */
package com.syletia.posting.ui.widgets;

public interface WidgetActionCallback {
    void onAction();
}
