package tracking

/*
 * Event parameters that the jobs homepage's tracker sets (written from its calls; the parameter
 * names are read from the functions' names).
 */

fun TrackingScope.setSection(section: String) {
    params["section"] = section
}

fun TrackingScope.setCategoryId(categoryId: String?) {
    params["category_id"] = categoryId
}

fun TrackingScope.setBusinessModel(businessModel: String?) {
    params["business_model"] = businessModel
}

fun TrackingScope.setRecommendations(recommendations: String) {
    params["recommendations"] = recommendations
}
