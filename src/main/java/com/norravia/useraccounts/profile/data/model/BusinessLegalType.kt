package com.norravia.useraccounts.profile.data.model

/** The legal form of a business seller. */
enum class BusinessLegalType { COMPANY, ENTREPRENEUR }
