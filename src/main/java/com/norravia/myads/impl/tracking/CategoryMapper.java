package com.norravia.myads.impl.tracking;

/** The promotion flow's names (page, category, source, touch point) that owner-action tracking reports. */
public interface CategoryMapper {
    String getVasPageName();

    String getVasCategoryName();

    String getVasSourceName();

    String getVasTouchPointName();
}
