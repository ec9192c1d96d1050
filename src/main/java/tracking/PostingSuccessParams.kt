package tracking

/*
 * The posting success screen's parameters (PostAdSuccessFragment), written from its calls. multipart()
 * and price() are called without a value and nothing gives what they add, so they add nothing.
 */

fun TrackingScope.sellCategory(categoryId: String?) {
    params["category_id"] = categoryId
}

fun TrackingScope.multipart() = Unit

fun TrackingScope.price() = Unit
