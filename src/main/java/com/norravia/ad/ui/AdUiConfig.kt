package com.norravia.ad.ui

/**
 * The ad views' shared setting (AdComponent.adUi): whether ads are shown as a preview, with their
 * options only. Written from its caller, AdSectionTitleWidget.
 */
interface AdUiConfig {
    fun isPreviewEnabled(): Boolean
}
