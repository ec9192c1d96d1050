package com.norravia.motors_parts_module.domain.entities

/**
 * The posting categories the parts module knows (written from CarPartsPostingExperimentWrapper,
 * which refreshes the parts taxonomy of PARTS). The id is chosen: the code names the entry only.
 */
object PostCategory {
    enum class Ids(val id: String) {
        PARTS("parts"),
    }
}
