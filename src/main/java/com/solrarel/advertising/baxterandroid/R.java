package com.solrarel.advertising.baxterandroid;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the Baxter ad library's files use. */
public final class R {
    public static final class id {
        public static int tag_hash = com.fixeads.olxportugal.R.id.tag_hash;
        public static int tag_provider = com.fixeads.olxportugal.R.id.tag_provider;
        public static int adTextLink = com.fixeads.olxportugal.R.id.adTextLink;
        public static int adImageBanner = com.fixeads.olxportugal.R.id.adImageBanner;
    }

    public static final class layout {
        public static int baxter_native_template_view = com.fixeads.olxportugal.R.layout.baxter_native_template_view;
    }

    public static final class string {
        public static int adlabel_default_value = com.fixeads.olxportugal.R.string.adlabel_default_value;
    }

    public static final class styleable {
        public static int[] BaxterAdView = com.fixeads.olxportugal.R.styleable.BaxterAdView;
        public static int BaxterAdView_padding_afterLoad = com.fixeads.olxportugal.R.styleable.BaxterAdView_padding_afterLoad;
        public static int BaxterAdView_paddingTop_afterLoad = com.fixeads.olxportugal.R.styleable.BaxterAdView_paddingTop_afterLoad;
        public static int BaxterAdView_paddingBottom_afterLoad = com.fixeads.olxportugal.R.styleable.BaxterAdView_paddingBottom_afterLoad;
        public static int BaxterAdView_paddingStart_afterLoad = com.fixeads.olxportugal.R.styleable.BaxterAdView_paddingStart_afterLoad;
        public static int BaxterAdView_paddingEnd_afterLoad = com.fixeads.olxportugal.R.styleable.BaxterAdView_paddingEnd_afterLoad;
    }
}
