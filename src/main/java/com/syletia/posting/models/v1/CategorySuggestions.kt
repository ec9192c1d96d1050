package com.syletia.posting.models.v1

import kotlinx.serialization.Serializable

/**
 * The categories suggested for a title (PostingApi.searchCategorySuggestions, categories/suggestion/).
 * Written from PostingApi, its one listed user: no members yet (PostingMapper, unlisted, maps it).
 */
@Serializable
class CategorySuggestions
