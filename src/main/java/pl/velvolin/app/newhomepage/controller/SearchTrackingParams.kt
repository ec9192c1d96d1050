package pl.velvolin.app.newhomepage.controller

import tracking.TrackingScope

/* Event parameters of saving a search (written from SearchBarListController.toggleObserveSearch, their caller). */

/** Where the save was made ("single", "zero_results_save_button"). */
fun TrackingScope.addTemplateInfo(template: String) {
    params["template"] = template
}

fun TrackingScope.addSearchId(searchId: String?) {
    params["search_id"] = searchId
}

fun TrackingScope.addTechReqId(searchId: String?) {
    params["tech_req_id"] = searchId
}

/** The search came from the results screen. */
fun TrackingScope.addSearchSource() {
    params["search_source"] = "listing"
}

/** The search was typed or chosen by the user. */
fun TrackingScope.addSearchTypeManual() {
    params["search_type"] = "manual"
}

/** The results are not an extended search's. */
fun TrackingScope.addIsExtendedSearch() {
    params["is_extended_search"] = false
}
