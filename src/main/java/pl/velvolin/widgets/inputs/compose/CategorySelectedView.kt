/*
 * Hosts a Compose category card inside a classic Android view. The card is driven by mutable state
 * holders that the public setters fill. setRestoredCategory, setSelectedCategory and
 * setSimpleCategory each turn a different category model into a name, a path, colors and an icon.
 * Writing any state value recomposes Content, which shows a loading screen while showLoading is
 * set and the card otherwise. Values that a call does not write keep whatever an earlier call
 * stored.
 */
package pl.velvolin.widgets.inputs.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import com.norravia.common.category.chooser.CategorySuggesterViewModel
import com.norravia.common.category.model.Category
import com.norravia.common.category.model.SimpleCategory
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.posting.ui.widgets.CategorySelected
import com.syletia.posting.ui.widgets.LoadingScreen
import categories.toSimpleCategory
import theme.ThemeColors

class CategorySelectedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Content reads these holders, so each private setter below triggers a redraw.
     */
    private val categoryName = mutableStateOf("")
    private val subcategoryName = mutableStateOf("")
    private val bgColor = mutableStateOf(Color.Unspecified)
    private val fgColor = mutableStateOf(Color.Unspecified)
    private val icon = mutableStateOf<String?>(null)
    private val showLoading = mutableStateOf(false)
    private val suggested = mutableStateOf(false)

    @Composable
    override fun Content() {
        OlxThemeAuto {
            if (showLoading.value) {
                LoadingScreen()
            } else {
                // The dimmed text color goes to the icon background, and the resolved background
                // color goes to the card background.
                CategorySelected(
                    isSuggestion = suggested.value,
                    title = categoryName.value,
                    value = subcategoryName.value,
                    iconBackgroundColor = fgColor.value,
                    backgroundColor = bgColor.value,
                    imageUrl = icon.value
                )
            }
        }
    }

    /**
     * Leaves suggested and showLoading unchanged, so they keep their earlier values.
     */
    fun setRestoredCategory(selectedCategory: Category) {
        setCategoryName(selectedCategory.name)
        setSubcategoryName(selectedCategory.toSimpleCategory().displayPath.orEmpty())
        // When colors is null, both colors keep their previous values.
        selectedCategory.colors?.apply {
            setBgColor(Color(ThemeColors.resolveColor(context, backgroundColor)))
            setFgColor(Color(ThemeColors.getDimmedColor(context, textColor)))
        }
        setIcon(selectedCategory.icon?.url)
    }

    fun setSelectedCategory(uiState: CategorySuggesterViewModel.SuggesterState) {
        // Any state other than ShowLoading clears the loading flag, even one that sets nothing
        // else.
        setShowLoading(uiState == CategorySuggesterViewModel.SuggesterState.ShowLoading)
        if (uiState is CategorySuggesterViewModel.SuggesterState.ShowSuggestion) {
            // An empty list changes nothing but the loading flag. Otherwise only the first
            // suggestion is shown.
            if (uiState.categories.isNotEmpty()) {
                with(uiState.categories.first()) {
                    setCategoryName(name)
                    // Path entries named A and B become "A > B".
                    setSubcategoryName(this.path.joinToString(" > ") { it.name })
                    this.colors?.let { setBgColor(Color(ThemeColors.resolveColor(context, it.backgroundColor))) }
                    this.colors?.let { setFgColor(Color(ThemeColors.getDimmedColor(context, it.textColor))) }
                    setIcon(this.icon)
                }
                // Only setSimpleCategory resets this to false.
                setSuggested(true)
            }
        }
    }

    fun setSimpleCategory(selectedCategory: SimpleCategory, displayText: String?) {
        setCategoryName(selectedCategory.name.orEmpty())
        // A null display text becomes an empty subtitle.
        setSubcategoryName(displayText ?: "")
        selectedCategory.colors?.apply {
            setBgColor(Color(ThemeColors.resolveColor(context, backgroundColor)))
            setFgColor(Color(ThemeColors.getDimmedColor(context, textColor)))
        }
        setIcon(selectedCategory.icon?.url)
        setSuggested(false)
    }

    private fun setBgColor(bgColor: Color) {
        this.bgColor.value = bgColor
    }

    private fun setFgColor(fgColor: Color) {
        this.fgColor.value = fgColor
    }

    private fun setCategoryName(categoryName: String) {
        this.categoryName.value = categoryName
    }

    private fun setSubcategoryName(subcategoryName: String) {
        this.subcategoryName.value = subcategoryName
    }

    private fun setIcon(iconUrl: String?) {
        this.icon.value = iconUrl
    }

    private fun setShowLoading(showLoading: Boolean) {
        this.showLoading.value = showLoading
    }

    private fun setSuggested(suggested: Boolean) {
        this.suggested.value = suggested
    }
}
