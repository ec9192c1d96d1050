package com.norravia.listing;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Defines preferences surrounding listings view type
 */

public interface ViewTypeManager {

    /**
     * Retrieves current view type preference
     *
     * @return [ListItemType] The type
     */
    ListItemType getViewType();

    /**
     * Retrieves current view type flow
     *
     * @return [Flow] The flow of [ListItemType]
     */
    Flow getViewTypeFlow();

    /**
     * Stores current view type
     *
     * @param listItemType [ListItemType] The type
     */

    Object saveViewType(ListItemType listItemType, Continuation continuation);

    /**
     * Clears any previously saved view type for the category in question.
     */
    void clearViewType();

    /**
     * Stores view type for a given category associated with a parent ID.
     * Nullable args: viewType
     *
     * @param parentId [String] The parent ID.
     * @param viewType [String?] The view type to be stored.
     */
    void setCategoryViewType(String parentId, String viewType);

    final class ViewTypeHolder {
        public static final ViewTypeHolder INSTANCE = new ViewTypeHolder();
        /**
         * Grid is the fallback view type that holders return through getDefaultViewType.
         */
        public static final ListItemType defaultViewType = ListItemType.Grid;

        public final ListItemType getDefaultViewType() {
            return defaultViewType;
        }
    }

    /**
     * Exposes the holder as Companion so callers can reach the default view type from the
     * interface.
     */
    ViewTypeHolder Companion = ViewTypeHolder.INSTANCE;

    abstract class CategoryViewTypeDefaults {
        /**
         * Bit 2 of i marks viewType as omitted, so null is stored in its place. A non-null obj
         * means a super call, which this path rejects.
         */
        public static void setCategoryViewType$default(ViewTypeManager viewTypeManager, String str, String str2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCategoryViewType");
            } else if ((i & 2) != 0) {
                str2 = null;
            }
            viewTypeManager.setCategoryViewType(str, str2);
        }
    }
}
