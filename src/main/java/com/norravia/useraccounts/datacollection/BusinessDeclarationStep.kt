package com.norravia.useraccounts.datacollection

/** The step of the business declaration flow that is opened. */
enum class BusinessDeclarationStep {
    COUNTRY_SELECTION,
    TAX_DECLARATION,
    CONTACT_DETAILS,
    DATA_CONFIRMATION,
    DATA_REFRESH,
}
