package category.picker

import com.norravia.common.category.model.Category
import com.norravia.common.category.model.SimpleCategory

// 역할: Category를 SimpleCategory로 변환한다.
fun Category.toSimpleCategory(): SimpleCategory = SimpleCategory(
    id = id,
    name = name,
    isBusiness = isBusiness,
    icon = icon,
    position = position,
    slug = slug,
    localizedName = localizedPluralName,
    level = level,
    isAllowed = isAllowed,
    colors = colors,
    childrenCount = children.size,
    totalChildrenCount = children.size,
    hasSizes = hasSizes
)
