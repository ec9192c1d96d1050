package com.solrarel.advertising.baxterandroid.data.providers.baxternativetemplate

/** The client template kinds TemplateView shows (written from TemplateView's calls). */
enum class TemplateType {
    LINK,
    BANNER
}
