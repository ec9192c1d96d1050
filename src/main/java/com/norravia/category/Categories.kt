/*
 * Caches categories, their colors and promo categories from a remote API in local stores, and
 * exposes them as flows and as synchronous lookups. The categories StateFlow is collected eagerly
 * on the main dispatcher from construction, and an empty stored list triggers a fetch with version
 * "0". Promo categories are refreshed through updatePromoCategories as their flow is collected.
 * updateCategories writes colors and categories separately and records the version only when both
 * succeed, so a partial failure is retried on the next call with that version. The color getters
 * block the calling thread until the colors flow emits.
 */
package com.norravia.category

import android.content.Context
import com.norravia.category.data.CategoriesDataStore
import com.norravia.category.data.ColorLookup
import com.norravia.category.data.PromoCategoriesDataStore
import com.norravia.category.friendlylinks.FriendlyLinksResolverUseCase
import com.norravia.category.response.CategoriesColorsResponseMapper
import com.norravia.category.response.CategoriesResponseMapper
import com.norravia.category.utils.onEachValue
import com.norravia.common.category.model.CategoriesColors
import com.norravia.common.category.model.Category
import com.norravia.common.category.model.PromoCategory
import categoryfield.CategoryField
import categoryfield.CategoryFieldMapper
import categoryfield.CategoryFieldUtils
import categories.CategoriesProvider
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.coroutineScope
import java.util.Date

class Categories(
    private val context: Context,
    private val cmtService: CategoriesApi,
    private val brandName: String,
    private val categoryDataStorage: CategoriesDataStore,
    private val promoCategoriesDataStore: PromoCategoriesDataStore,
    private val friendlyLinksResolverUseCase: FriendlyLinksResolverUseCase,
    dispatchers: AppCoroutineDispatchers
) : CategoriesProvider {

    /**
     * Lives as long as this object, and the eager categories collection below runs in it on the
     * main dispatcher.
     */
    private val scope = CoroutineScope(dispatchers.main)

    /**
     * Readers see the empty initialValue until the store emits, so getCategory called right after
     * construction can find nothing.
     */
    private val categories = categoryDataStorage.getCategories()
        .onEachValue { data ->
            if (data.isNullOrEmpty()) {
                // Passing "0" means nothing is fetched when the stored version is already "0",
                // even if the stored list is empty.
                updateCategories("0")
            }
        }
        .distinctUntilChanged()
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    private val colors = categoryDataStorage.getColors()

    private val promoCategories = promoCategoriesDataStore.getPromoCategories().onEachValue {
        updatePromoCategories()
    }

    override fun getCategoriesFlow(): StateFlow<List<Category>?> {
        return getCategories()
    }

    override fun getCategories(): StateFlow<List<Category>?> {
        return categories
    }

    override fun getColorsFlow(): Flow<CategoriesColors?> {
        return colors
    }

    override fun isCategoryInExperiment(targetCategory: String?, experimentCategories: List<String>): Boolean {
        // A direct id match wins; otherwise the category's path is checked, so a target under an
        // experiment parent also counts. A null target matches nothing here and leaves ids null,
        // which gives false.
        if (experimentCategories.any { it == targetCategory }) {
            return true
        }

        val ids = targetCategory?.let {
            CategoryFieldUtils.getCategoryPath(this.getAllCategories(), it)
        }

        // Only the second value of each path pair is compared against experimentCategories.
        val fields = ids?.map { it.second } ?: listOf()

        return if (fields.isEmpty()) {
            false
        } else {
            fields.any { experimentCategories.contains(it) }
        }
    }

    override fun getFrontendColor(categoryId: Int): Int {
        // runBlocking waits for the first colors emission, and a null colors object, missing
        // textColors or a null lookup result all fall back to the default.
        return runBlocking { getColorsFlow().first() }?.textColors?.let {
            ColorLookup.getOrDefault(it, categoryId, null)
        } ?: -7829368 // Gray color
    }

    override fun getBackgroundColor(categoryId: Int): Int {
        return runBlocking {
            getColorsFlow().first()
        }?.backgroundColors?.let {
            ColorLookup.getOrDefault(it, categoryId, null)
        }
            ?: -1 // White color
    }

    override fun getCategory(id: String): Category? {
        return CategoryFieldUtils.findCategory(getCategories().value, id)
    }

    override fun getPromoCategoriesFlow(): Flow<List<PromoCategory>?> {
        return promoCategories
    }

    override fun getCategoryField(id: String): CategoryField? {
        return getCategory(id)?.let { CategoryFieldMapper.toCategoryField(it) }
    }

    private val language: String
        get() = context.getString(CategoryConstants.cmt_language)

    /**
     * For example, with stored version "5", a call with "5" returns at once. A call with "6" where
     * colors fail and categories succeed saves the categories but leaves the version at "5", so
     * the next "6" call fetches both again.
     */
    override suspend fun updateCategories(version: String) = coroutineScope {
        if (version == categoryDataStorage.getVersion()) {
            return@coroutineScope
        }

        val colorsResult = runCatching {
            CategoriesColorsResponseMapper.toCategoriesColors(cmtService.getCategoriesColors())
        }
        if (colorsResult.isSuccess) {
            categoryDataStorage.setColors(colorsResult.getOrThrow())
        }

        val categoriesResult = runCatching {
            val language = language
            cmtService.getCategories(
                brandName,
                if (language.isEmpty()) {
                    null
                } else {
                    language
                }
            )
        }
        if (categoriesResult.isSuccess) {
            categoryDataStorage.setCategories(categoriesResult.getOrThrow())
        }

        // Only update the version if both requests succeded
        if (colorsResult.isSuccess && categoriesResult.isSuccess) {
            categoryDataStorage.setVersion(version)
        }
    }

    private suspend fun updatePromoCategories() {
        val currentDate = Date(System.currentTimeMillis())
        val lastUpdate = Date(promoCategoriesDataStore.getPromoCategoriesDate())

        // Allows at most one fetch per calendar day, measured against the date the promo store
        // reports.
        if (currentDate.isSameDay(lastUpdate)) {
            return
        }

        val result = runCatching {
            val responses = cmtService.getPromoCategories(brandName, language)
            CategoriesResponseMapper.toPromoCategories(responses)
        }

        // On failure the stored promo list is left unchanged.
        if (result.isFailure) {
            return
        }

        val promoCategories = result.getOrThrow().map { category ->
            // Categories without an external link get their friendly link resolved
            if (!category.hasExternalLink) {
                val link = friendlyLinksResolverUseCase.resolve(category.url)
                // A failed resolve marks the category complete instead of attaching link data;
                // categories with an external link pass through unchanged.
                return@map if (link.isFailure) {
                    category.copy(markAsComplete = true)
                } else {
                    category.copy(
                        friendlyLinkData = link.getOrNull()
                    )
                }
            }
            category
        }
        promoCategoriesDataStore.setPromoCategories(promoCategories)
    }

}
