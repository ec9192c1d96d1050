package com.norravia.pickerfragment;

/* The picker's resources (com.fixeads.olxportugal.R) under the name PickerFragment uses. */
public final class R {
    public static final class layout {
        public static int fragment_picker = com.fixeads.olxportugal.R.layout.fragment_picker;
        public static int fragment_picker_item = com.fixeads.olxportugal.R.layout.fragment_picker_item;
    }

    public static final class drawable {
        public static int simple_list_divider_double_inset = com.fixeads.olxportugal.R.drawable.simple_list_divider_double_inset;
    }

    public static final class id {
        public static int search = com.fixeads.olxportugal.R.id.search;
        public static int headerContainer = com.fixeads.olxportugal.R.id.headerContainer;
        public static int recyclerView = com.fixeads.olxportugal.R.id.recyclerView;
        public static int emptyText = com.fixeads.olxportugal.R.id.emptyText;
        public static int loading = com.fixeads.olxportugal.R.id.loading;
        public static int confirm = com.fixeads.olxportugal.R.id.confirm;
    }
}
