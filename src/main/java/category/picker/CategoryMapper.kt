package category.picker

import com.norravia.common.category.model.Category
import com.norravia.common.category.model.SimpleCategory

// 역할: Category를 SimpleCategory로 변환한다.
fun Category.toSimpleCategory(): SimpleCategory = SimpleCategory(
    id = id(),
    name = localizedName(),
    isBusiness = isBusiness(),
    imageUrl = thumbnailUrl?.get(),
    position = position(),
    fullSlug = fullSlug(),
    localizedName = localizedPluralName(),
    level = level(),
    isAllowed = isAllowed(),
    colors = colors(),
    childrenCount = childIds.size,
    totalChildrenCount = childIds.size,
    hasSizes = hasSizes()
)
