/*
 * Defines the activity-result contract for the category chooser. A CategoryPickerInput becomes an
 * Intent carrying its values as extras. The chooser's reply is built with buildResultIntent and
 * read back by parseResult. Both use the same two extra keys, so they must change together.
 */
package category.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import app.navigation.IntentFactory
import com.norravia.common.category.model.SimpleCategory
import java.io.Serializable

// 역할: 카테고리 선택 화면과 결과를 주고받는 공통 계약을 제공한다.
object CategoryPickerContract : ActivityResultContract<CategoryPickerContract.CategoryPickerInput, CategoryPickerContract.CategoryPickerResult?>() {
    override fun createIntent(context: Context, input: CategoryPickerInput): Intent =
        input.buildIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): CategoryPickerResult? {
        val selectedCategory = intent?.getParcelableExtra<SimpleCategory>("resultSimpleCategory")
        val parents = intent?.getParcelableArrayListExtra<SimpleCategory>("resultSimpleCategoryList")
        // Returns null if the result code is not RESULT_OK or if either extra is missing. A
        // cancelled pick and an incomplete result therefore look the same to the caller.
        if (resultCode != Activity.RESULT_OK || selectedCategory == null || parents == null) return null
        return CategoryPickerResult(selectedCategory, parents)
    }

    /**
     * Copies parents into an ArrayList because putParcelableArrayListExtra takes only that type.
     * An empty list still parses back as a non-null result.
     */
    fun buildResultIntent(selectedCategory: SimpleCategory, parents: List<SimpleCategory>): Intent {
        return Intent()
            .putExtra("resultSimpleCategory", selectedCategory)
            .putParcelableArrayListExtra("resultSimpleCategoryList", ArrayList(parents))
    }

    // 역할: 카테고리 선택 Intent를 생성한다.
    class CategoryPickerInput(
        val currentCategoryId: String = "0",
        val counterParams: Map<String, String>? = null,
        val categoryFacets: Map<String, String>? = null,
        val querySuggestCategory: String? = null,
        val postingId: String? = null,
        val visibleCategories: Array<String>? = null,
        val blockNavigationToParentCategory: Boolean? = null,
        val trackingEventsForSelectedCategoryPerLevel: Map<String, String>? = null,
        val shouldFilterEmptyCategories: Boolean = false,
        val trackingEventForAllInCategory: String? = null
    ) {
        /**
         * Each map goes through asSerializableMap so that a Map that is not Serializable can still
         * be stored in the Bundle. Null properties become null extras. currentCategoryId is sent
         * as "0" when the caller leaves it unset.
         */
        fun buildIntent(context: Context): Intent = IntentFactory.createCategoryChooserIntent(context).putExtras(
            bundleOf(
                "currentCategoryId" to currentCategoryId,
                "QUERY_SUGGEST_CATEGORY" to querySuggestCategory,
                "counterParams" to counterParams.asSerializableMap(),
                "categoryFacets" to categoryFacets.asSerializableMap(),
                "posting_id" to postingId,
                "visibleCategories" to visibleCategories,
                "blockNavigationToParentCategory" to blockNavigationToParentCategory,
                "trackingEventsForSelectedCategoryPerLevel" to trackingEventsForSelectedCategoryPerLevel.asSerializableMap(),
                "shouldFilterEmptyCategories" to shouldFilterEmptyCategories,
                "TRACKING_EVENT_FOR_ALL_IN_CATEGORY_KEY" to trackingEventForAllInCategory
            )
        )
    }

    // 역할: 카테고리 선택 결과를 전달한다.
    class CategoryPickerResult(val selectedCategory: SimpleCategory, val parentCategories: List<SimpleCategory>)
}

// Bundle에 담을 수 있도록 Serializable이 아닌 Map은 HashMap으로 복사한다.
private fun Map<String, String>?.asSerializableMap(): Serializable? =
    this as? Serializable ?: this?.let { HashMap(it) }
