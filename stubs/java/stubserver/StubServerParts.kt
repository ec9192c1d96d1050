package stubserver

/* The endpoints of each part of the app (StubServerPartNN.kt). */
object StubServerParts {
    fun registerAll(server: StubServer) {
        StubServerPart11Cv.register(server) // the CV parsing service (job 64): its own path, first
        StubServerPart01.register(server)
        StubServerPart02.register(server)
        StubServerPart03.register(server)
        StubServerPart15Phone.register(server) // phone verification by SMS (job 54)
        // Before StubServerPart03Links, whose GET /.* (the native-mode link pages) takes any path.
        StubServerPart15Accounts3.register(server) // before StubServerPart03b, which confirms deletions
        StubServerPart03b.register(server)
        StubServerPart04.register(server)
        StubServerPart04P04j.register(server) // the filter screen's courier categories
        StubServerPart04Filters.register(server) // the search parameter definitions (sort orders, filters)
        StubServerPart05.register(server)
        StubServerPart05Report.register(server)
        StubServerPart06.register(server)
        StubServerPart07.register(server)
        StubServerPart08.register(server)
        StubServerPart09P09e.register(server) // attachments kept (job 23), before StubServerPart09's files and messages
        StubServerPart09.register(server)
        StubServerPart09Conv.register(server)
        StubServerPart09StaticMap.register(server) // the map messages' pictures (job 23), before StubServerPart03Links's GET /.*
        StubServerPart10.register(server)
        StubServerPart10Profile.register(server) // before StubServerPart15Acct2, whose /graphql answers every operation
        StubServerPart10Jobs65.register(server) // before StubServerPart15Acct2, whose /graphql answers every operation
        StubServerPart10JobsApps.register(server) // before StubServerPart15Acct2, whose /graphql answers every operation
        StubServerPart10CProfile2.register(server) // the candidate's job preferences (job 63), before StubServerPart15Acct2
        StubServerPart10CProfile3.register(server) // the candidate's profile (job 63), before StubServerPart15Acct2
        StubServerPart10P10aProfile.register(server) // the profile's interests (job 63), before StubServerPart15Acct2
        StubServerPart10P10fProfile.register(server) // the profile's language and experience sheets (job 63), before StubServerPart15Acct2
        StubServerPart10P10k.register(server) // the dashboard's recommendations switch (job 63), before StubServerPart15Acct2
        StubServerPart10P10q.register(server) // the profile preview (job 63), before StubServerPart15Acct2
        StubServerPart10P10s.register(server) // closed job ads refuse the apply check; recommended job ads (job 63); before StubServerPart11
        StubServerPart11.register(server)
        StubServerPart12.register(server)
        StubServerPart13.register(server)
        StubServerPart14Dashboard.register(server) // before StubServerPart14 and StubServerPart03Links's GET /.*
        StubServerPart14Received.register(server) // before StubServerPart14 (its receivedRatings answers empty) and StubServerPart03Links's GET /.*
        StubServerPart14.register(server)
        // Before StubServerPart03Links, whose GET /.* takes any path.
        StubServerPart14Lists.register(server)
        StubServerPart15Auth.register(server)
        StubServerPart15.register(server)
        StubServerPart16.register(server)
        StubServerPart14Feedback.register(server) // before StubServerPart17, whose feedback seller info answers 410
        StubServerPart14Badges.register(server) // before StubServerPart03Nav, whose badges answer none
        StubServerPart17.register(server)
        StubServerPart04F.register(server) // the ad library's configuration with a results-list container (job 9), before StubServerPart18's
        StubServerPart18.register(server)
        StubServerPart04Fav.register(server)
        StubServerPart04Search.register(server)
        StubServerPart03More.register(server)
        StubServerPart17Notif.register(server)
        StubServerPart07Stats.register(server)
        StubServerPart07P07d.register(server) // bulk delivery upload status (job 30), before StubServerPart07Bulk's
        StubServerPart07Bulk.register(server)
        StubServerPart07P07e.register(server) // a refused bulk delivery opt-in, before StubServerPart07P07c's
        StubServerPart07P07c.register(server) // the bulk delivery opt-in (job 30)
        StubServerPart07MyAds.register(server)
        StubServerPart11Apply.register(server) // before StubServerPart15Acct2, which answers every other GraphQL operation
        StubServerPart12Employer.register(server) // employer profiles (job 67), before StubServerPart15Acct2's GraphQL and StubServerPart03Links's users/{id}/
        StubServerPart12JobAdOpen.register(server) // a job ad (job 61), after StubServerPart12Employer's offers/?user_id=, before StubServerPart05AdOpen's offers/{id}/
        StubServerPart11ApplyForm.register(server) // apply form (job 62); before StubServerPart15Acct2, which answers every other GraphQL operation
        StubServerPart11P11d.register(server) // the apply form's uploads (job 62), before StubServerPart15Acct2's GraphQL
        StubServerPart12EmpPanel.register(server) // the employer panel (job 66), before StubServerPart15Acct2's GraphQL
        StubServerPart12Cand.register(server) // the candidate details (job 66), before StubServerPart15Acct2's GraphQL
        StubServerPart15Acct2.register(server)
        StubServerPart03Init3.register(server)
        StubServerPart03PostAd.register(server)
        StubServerPart03HiltPost.register(server)
        StubServerPart08Funds.register(server)
        StubServerPart08Wallet.register(server)
        StubServerPart16Services.register(server)
        // Before StubServerPart03Links, whose GET /.* takes any path.
        StubServerPart16PropLoc.register(server) // before StubServerPart04Results: the suggestions for a point of the map
        StubServerPart04UserAds.register(server) // the seller's other ads (job 17): before StubServerPart04Results9 and StubServerPart03Links
        StubServerPart04Results9.register(server) // the seller card's category counts (job 9): before StubServerPart04Results's offers/metadata/search/
        StubServerPart04Results.register(server)
        StubServerPart05AdPage.register(server)
        StubServerPart05BuyOpts.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart07List.register(server) // before StubServerPart03Links, whose GET /.* answers every path
        StubServerPart16Booking.register(server)
        StubServerPart15Settings.register(server)
        StubServerPart13Orders.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart13Orders2.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart13P13.register(server) // the DAC7 tax status, before StubServerPart03Links's GET /.*
        StubServerPart13P13f.register(server) // the posting form's delivery section, before StubServerPart03Links's GET /.*
        StubServerPart13P13g.register(server) // an ad's delivery offer to a buyer, before StubServerPart03Links's GET /.*
        StubServerPart13P13k.register(server) // the card provider's 3-D Secure page, before StubServerPart13Checkout's status
        StubServerPart13Checkout.register(server) // the buyer's checkout and the payment service (job 36)
        StubServerPart13P13j.register(server) // the card provider's card-entry page, before StubServerPart03Links's GET /.*
        StubServerPart06Posting.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart06P06.register(server) // the title's category suggestions (job 25), before StubServerPart03Links's GET /.*
        StubServerPart06Posting2.register(server)
        StubServerPart06Form.register(server) // the category parameters (job 25), before StubServerPart03Links's GET /.*
        StubServerPart06P06d.register(server) // photo uploads: the token and the temporary files (job 25)
        StubServerPart06P06g.register(server) // the edited ad's posting view and the photo images (job 25), before StubServerPart03Links's GET /.*
        StubServerPart06P06k.register(server) // the car-parts number lookup (job 28), before StubServerPart03Links's GET /.*
        StubServerPart06Taxonomy.register(server) // the car-parts taxonomy file, before StubServerPart03Links's GET /.*
        StubServerPart08Packages.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart04Shops2.register(server) // the shop page (job 18): before StubServerPart04Results3's offers/
        StubServerPart04Results3.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart05AdPage5.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart04LastSearch.register(server) // the last search's read (job 7), before StubServerPart03Links's GET /.*
        StubServerPart05AdPage6.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart05AdOpen.register(server) // the single ad (offers/{id}/), before StubServerPart03Links's GET /.*
        StubServerPart05P05i.register(server) // the buyers' fees (offer-cards), before StubServerPart03Links's GET /.*
        StubServerPart08Pay.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart15Profile.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart08Pay2.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart08Pay3.register(server) // the transactions and their status (job 31)
        StubServerPart08Invoice.register(server) // the user's invoice data (job 35), before StubServerPart03Links's GET /.*
        StubServerPart12JobsHome.register(server) // the jobs homepage (job 60), before StubServerPart03Links's GET /.*
        StubServerPart09ChatMap.register(server) // the chat's user unblock (job 23)
        StubServerPart08Vases.register(server) // the VAS offer of an ad (job 31), before StubServerPart03Links's GET /.*
        StubServerPart16Conflict.register(server) // before StubServerPart09ChatBook: an accept over another booking's days
        StubServerPart09ChatBook.register(server) // the chat's booking status (job 23), before StubServerPart03Links's GET /.*
        StubServerPart09ChatWidgets2.register(server) // a closed question's answer in a conversation
        StubServerPart08Offerings4.register(server) // the packets' zones and variants (job 32), before StubServerPart03Links's GET /.*
        StubServerPart08Act.register(server) // activating and extending an ad (job 31)
        StubServerPart04Results11.register(server) // the car-parts configuration (job 9), before StubServerPart03Links's GET /.*
        StubServerPart12JobAd.register(server) // a job ad's applications count (job 61), before StubServerPart03Links's GET /.*
        StubServerPart04C.register(server) // the daily deals (job 7), before StubServerPart03Links's GET /.*
        StubServerPart04D.register(server) // the home feed's banners (job 7)
        StubServerPart03Nav.register(server) // the account tab's counters, before StubServerPart03Links's GET /.*
        StubServerPart03Links.register(server)
        StubServerPart15Login.register(server)
        StubServerPart15Merge.register(server)
    }
}
