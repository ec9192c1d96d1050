package stubserver

/* The endpoints of each area of the app (the StubServer*.kt files beside this one). */
object StubServerParts {
    fun registerAll(server: StubServer) {
        StubServerCvParsing.register(server) // the CV parsing service: its own path, first
        StubServerAppFoundation.register(server)
        StubServerDesignTheme.register(server)
        StubServerDeepLinksAndPages.register(server)
        StubServerSmsVerification.register(server) // phone verification by SMS
        // Before StubServerNativeModeAndUsers, whose GET /.* (the native-mode link pages) takes any path.
        StubServerAccountDeletionRequest.register(server) // before StubServerAccountConfirmation, which confirms deletions
        StubServerAccountConfirmation.register(server)
        StubServerListings.register(server)
        StubServerCourierCategories.register(server) // the filter screen's courier categories
        StubServerSearchParameterDefinitions.register(server) // the search parameter definitions (sort orders, filters)
        StubServerAdViewing.register(server)
        StubServerAdAndUserReports.register(server)
        StubServerAdPosting.register(server)
        StubServerMyAdsArea.register(server)
        StubServerMonetizationArea.register(server)
        StubServerChatAttachments.register(server) // attachments kept, before StubServerChatConversations's files and messages
        StubServerChatConversations.register(server)
        StubServerConversationAndTyping.register(server)
        StubServerStaticMaps.register(server) // the map messages' pictures, before StubServerNativeModeAndUsers's GET /.*
        StubServerCandidateProfileEndpoints.register(server)
        StubServerCandidateApplications.register(server) // before StubServerAccountTabCounters, whose /graphql answers every operation
        StubServerApplicationDetails.register(server) // before StubServerAccountTabCounters, whose /graphql answers every operation
        StubServerApplicationsList.register(server) // before StubServerAccountTabCounters, whose /graphql answers every operation
        StubServerJobPreferences.register(server) // the candidate's job preferences, before StubServerAccountTabCounters
        StubServerCandidateProfile.register(server) // the candidate's profile, before StubServerAccountTabCounters
        StubServerProfileSections.register(server) // the profile's interests, before StubServerAccountTabCounters
        StubServerProfileLanguagesAndExperience.register(server) // the profile's language and experience sheets, before StubServerAccountTabCounters
        StubServerDashboardSwitch.register(server) // the dashboard's recommendations switch, before StubServerAccountTabCounters
        StubServerProfilePreview.register(server) // the profile preview, before StubServerAccountTabCounters
        StubServerClosedAdsAndRecommendations.register(server) // closed job ads refuse the apply check; recommended job ads; before StubServerSkillsAndApplyCheck
        StubServerSkillsAndApplyCheck.register(server)
        StubServerJobAdsAndEmployers.register(server)
        StubServerDelivery.register(server)
        StubServerRatingDashboard.register(server) // before StubServerRatingsService and StubServerNativeModeAndUsers's GET /.*
        StubServerReceivedRatings.register(server) // before StubServerRatingsService (its receivedRatings answers empty) and StubServerNativeModeAndUsers's GET /.*
        StubServerRatingsService.register(server)
        // Before StubServerNativeModeAndUsers, whose GET /.* takes any path.
        StubServerPlacedRatingDetails.register(server)
        StubServerTokenGrants.register(server)
        StubServerUserProfileAndPassword.register(server)
        StubServerServicesAndBookings.register(server)
        StubServerTransactionFeedback.register(server) // before StubServerNotificationHub, whose feedback seller info answers 410
        StubServerSellerBadges.register(server) // before StubServerSalesAndBadges, whose badges answer none
        StubServerNotificationHub.register(server)
        StubServerBaxterListingConfig.register(server) // the ad library's configuration with a results-list container, before StubServerTrackingAndExperiments's
        StubServerTrackingAndExperiments.register(server)
        StubServerObservedSearches.register(server)
        StubServerSuggestionsAndCategories.register(server)
        StubServerHelpUrls.register(server)
        StubServerNotificationSettings.register(server)
        StubServerAdStatistics.register(server)
        StubServerBulkDeliveryStatus.register(server) // bulk delivery upload status, before StubServerBulkActions's
        StubServerBulkActions.register(server)
        StubServerBulkDeliveryRefusal.register(server) // a refused bulk delivery opt-in, before StubServerBulkDeliveryOptIn's
        StubServerBulkDeliveryOptIn.register(server) // the bulk delivery opt-in
        StubServerMyAds.register(server)
        StubServerScreeningQuestions.register(server) // before StubServerAccountTabCounters, which answers every other GraphQL operation
        StubServerEmployerProfiles.register(server) // employer profiles, before StubServerAccountTabCounters's GraphQL and StubServerNativeModeAndUsers's users/{id}/
        StubServerSingleJobAd.register(server) // a job ad, after StubServerEmployerProfiles's offers/?user_id=, before StubServerSingleAd's offers/{id}/
        StubServerApplyForm.register(server) // apply form; before StubServerAccountTabCounters, which answers every other GraphQL operation
        StubServerCvUploads.register(server) // the apply form's uploads, before StubServerAccountTabCounters's GraphQL
        StubServerEmployerPanel.register(server) // the employer panel, before StubServerAccountTabCounters's GraphQL
        StubServerCandidateDetails.register(server) // the candidate details, before StubServerAccountTabCounters's GraphQL
        StubServerAccountTabCounters.register(server)
        StubServerStartupConfiguration.register(server)
        StubServerFriendlyLinks.register(server)
        StubServerPostingPrediction.register(server)
        StubServerWalletSummary.register(server)
        StubServerWalletDetails.register(server)
        StubServerServicesBackends.register(server)
        // Before StubServerNativeModeAndUsers, whose GET /.* takes any path.
        StubServerPointLocationSuggestions.register(server) // before StubServerLocationChooser: the suggestions for a point of the map
        StubServerSellerProfiles.register(server) // the seller's other ads: before StubServerSellerCategoryCounts and StubServerNativeModeAndUsers
        StubServerSellerCategoryCounts.register(server) // the seller card's category counts: before StubServerLocationChooser's offers/metadata/search/
        StubServerLocationChooser.register(server)
        StubServerSellerPhones.register(server)
        StubServerBuyOptionCosts.register(server) // before StubServerNativeModeAndUsers's GET /.*
        StubServerSmsVerificationCheck.register(server) // before StubServerNativeModeAndUsers, whose GET /.* answers every path
        StubServerBookingCalendar.register(server)
        StubServerAccountSettings.register(server)
        StubServerAcceptanceRate.register(server) // before StubServerNativeModeAndUsers's GET /.*
        StubServerOrdersOverview.register(server) // before StubServerNativeModeAndUsers's GET /.*
        StubServerDac7TaxStatus.register(server) // the DAC7 tax status, before StubServerNativeModeAndUsers's GET /.*
        StubServerDeliveryPosting.register(server) // the posting form's delivery section, before StubServerNativeModeAndUsers's GET /.*
        StubServerBuyerDeliveryOffer.register(server) // an ad's delivery offer to a buyer, before StubServerNativeModeAndUsers's GET /.*
        StubServerThreeDSecurePage.register(server) // the card provider's 3-D Secure page, before StubServerBuyerCheckout's status
        StubServerBuyerCheckout.register(server) // the buyer's checkout and the payment service
        StubServerCardEntryPage.register(server) // the card provider's card-entry page, before StubServerNativeModeAndUsers's GET /.*
        StubServerPostingCatalogue.register(server) // before StubServerNativeModeAndUsers's GET /.*
        StubServerTitleCategorySuggestions.register(server) // the title's category suggestions, before StubServerNativeModeAndUsers's GET /.*
        StubServerPostedOffers.register(server)
        StubServerPostingCategoryParameters.register(server) // the category parameters, before StubServerNativeModeAndUsers's GET /.*
        StubServerPhotoUploads.register(server) // photo uploads: the token and the temporary files
        StubServerPostingViewAndImages.register(server) // the edited ad's posting view and the photo images, before StubServerNativeModeAndUsers's GET /.*
        StubServerPartsLookupAndCompatibility.register(server) // the car-parts number lookup, before StubServerNativeModeAndUsers's GET /.*
        StubServerPartsTaxonomy.register(server) // the car-parts taxonomy file, before StubServerNativeModeAndUsers's GET /.*
        StubServerPaidProducts.register(server) // before StubServerNativeModeAndUsers's GET /.*
        StubServerBusinessShops.register(server) // the shop page: before StubServerSearchResults's offers/
        StubServerSearchResults.register(server) // before StubServerNativeModeAndUsers's GET /.*
        StubServerLastSearchWrites.register(server) // before StubServerNativeModeAndUsers's GET /.*
        StubServerLastSearch.register(server) // the last search's read, before StubServerNativeModeAndUsers's GET /.*
        StubServerAdSlidersAndTraders.register(server) // before StubServerNativeModeAndUsers's GET /.*
        StubServerSingleAd.register(server) // the single ad (offers/{id}/), before StubServerNativeModeAndUsers's GET /.*
        StubServerOfferCards.register(server) // the buyers' fees (offer-cards), before StubServerNativeModeAndUsers's GET /.*
        StubServerPaidCategories.register(server) // before StubServerNativeModeAndUsers's GET /.*
        StubServerContactDetails.register(server) // before StubServerNativeModeAndUsers's GET /.*
        StubServerOfferedPackages.register(server) // before StubServerNativeModeAndUsers's GET /.*
        StubServerTransactions.register(server) // the transactions and their status
        StubServerInvoiceData.register(server) // the user's invoice data, before StubServerNativeModeAndUsers's GET /.*
        StubServerJobsHomepage.register(server) // the jobs homepage, before StubServerNativeModeAndUsers's GET /.*
        StubServerChatUnblock.register(server) // the chat's user unblock
        StubServerVasOffer.register(server) // the VAS offer of an ad, before StubServerNativeModeAndUsers's GET /.*
        StubServerBookingDatesConflict.register(server) // before StubServerChatBookings: an accept over another booking's days
        StubServerChatBookings.register(server) // the chat's booking status, before StubServerNativeModeAndUsers's GET /.*
        StubServerClosedQuestionAnswers.register(server) // a closed question's answer in a conversation
        StubServerZonesAndVariants.register(server) // the packets' zones and variants, before StubServerNativeModeAndUsers's GET /.*
        StubServerAdActivation.register(server) // activating and extending an ad
        StubServerCarPartsConfig.register(server) // the car-parts configuration, before StubServerNativeModeAndUsers's GET /.*
        StubServerJobAdPageExtras.register(server) // a job ad's applications count, before StubServerNativeModeAndUsers's GET /.*
        StubServerDailyDeals.register(server) // the daily deals, before StubServerNativeModeAndUsers's GET /.*
        StubServerOnboardingBanners.register(server) // the home feed's banners
        StubServerSalesAndBadges.register(server) // the account tab's counters, before StubServerNativeModeAndUsers's GET /.*
        StubServerNativeModeAndUsers.register(server)
        StubServerAuthorizationCodes.register(server)
        StubServerAnonymousMerge.register(server)
    }
}
