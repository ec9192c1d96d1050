/*
 * Contract for writing and reading back the selected category's id.
 */
package com.syletia.olx.monetization.presentation.categories;

public interface CategorySelectionStore {
    void setSelectedCategory(String categoryId);

    String getSelectedCategory();
}
