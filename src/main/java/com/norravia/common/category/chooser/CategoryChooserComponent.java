package com.norravia.common.category.chooser;

/**
 * Implemented by the component that injects the category chooser (written from its callers:
 * BaseCategoryChooserActivity and the screens' contracts host).
 */
public interface CategoryChooserComponent {
    void injectCategoryChooserActivity(CategoryChooserActivity activity);
}
