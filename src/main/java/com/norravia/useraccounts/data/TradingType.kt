package com.norravia.useraccounts.data

/** Whether a seller trades as a private person or as a business. */
enum class TradingType { PRIVATE, BUSINESS }
