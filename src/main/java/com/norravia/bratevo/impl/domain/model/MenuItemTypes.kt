/*
 * Declares one enum per account-menu section, and each constant names one entry of that section;
 * EmployerMenuItemType's single constant is the value that EmployerBrateVoMenuContentItem.itemType
 * holds.
 */
package com.norravia.bratevo.impl.domain.model

/* The entries of each section of the account menu; a section lists them in this order. */

enum class AdsBrateVoMenuItemType { ADS_ACTIVE, ADS_WAITING, ADS_UNPAID, ADS_MODERATED, ADS_INACTIVE }

/**
 * Six delivery entries, and all of them share the DELIVERY_ prefix.
 */
enum class DeliveryMenuItemType {
    DELIVERY_SALES, DELIVERY_PURCHASES, DELIVERY_RETURNS, DELIVERY_KYC_DATA, DELIVERY_CONFIG_NEW, DELIVERY_ACCEPTANCE_RATE
}

enum class EmployerMenuItemType { EMPLOYER_PANEL }

enum class JobsMenuItemType { JOBS_DASHBOARD, JOBS_CANDIDATE_PROFILE, JOBS_PREFERENCES, JOBS_APPLICATIONS }

enum class LoyaltyHubMenuItemType { LOYALTY_HUB_BALANCE }

enum class MessagesMenuItemType { MESSAGES_INBOX, MESSAGES_ARCHIVE }

/**
 * OtherMenuItemType's eight entries carry no section prefix, unlike most other sections.
 */
enum class OtherMenuItemType {
    SETTINGS, HELP, TERMS_CONDITIONS, PRIVACY_POLICY, COOKIE_POLICY, COOKIE_SETTINGS, CONSUMER_INFORMATION, ABOUT
}

enum class PackagesMenuItemType { PURCHASED_PACKAGES }

enum class PaymentsMenuItemType { PAYMENTS_WALLET, PAYMENTS_HISTORY, PAYMENTS_INVOICES }

enum class ProfileMenuItemType { EDIT_PROFILE }

enum class RatingsMenuItemType { PENDING_RATINGS, PLACED_RATINGS, RECEIVED_RATINGS, OLD_RECEIVED_RATINGS }

enum class ServicesMenuItemType { GET_SERVICES }
