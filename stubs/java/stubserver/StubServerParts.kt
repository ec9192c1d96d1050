package stubserver

/* The endpoints of each area of the app (the StubServer*.kt files beside this one). */
object StubServerParts {
    fun registerAll(server: StubServer) {
        StubServerPart11Cv.register(server) // the CV parsing service: its own path, first
        StubServerPart01.register(server)
        StubServerPart02.register(server)
        StubServerPart03.register(server)
        StubServerPart15Phone.register(server) // phone verification by SMS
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
        StubServerPart09P09e.register(server) // attachments kept, before StubServerPart09's files and messages
        StubServerPart09.register(server)
        StubServerPart09Conv.register(server)
        StubServerPart09StaticMap.register(server) // the map messages' pictures, before StubServerPart03Links's GET /.*
        StubServerPart10.register(server)
        StubServerPart10Profile.register(server) // before StubServerPart15Acct2, whose /graphql answers every operation
        StubServerPart10Jobs65.register(server) // before StubServerPart15Acct2, whose /graphql answers every operation
        StubServerPart10JobsApps.register(server) // before StubServerPart15Acct2, whose /graphql answers every operation
        StubServerPart10CProfile2.register(server) // the candidate's job preferences, before StubServerPart15Acct2
        StubServerPart10CProfile3.register(server) // the candidate's profile, before StubServerPart15Acct2
        StubServerPart10P10aProfile.register(server) // the profile's interests, before StubServerPart15Acct2
        StubServerPart10P10fProfile.register(server) // the profile's language and experience sheets, before StubServerPart15Acct2
        StubServerPart10P10k.register(server) // the dashboard's recommendations switch, before StubServerPart15Acct2
        StubServerPart10P10q.register(server) // the profile preview, before StubServerPart15Acct2
        StubServerPart10P10s.register(server) // closed job ads refuse the apply check; recommended job ads; before StubServerPart11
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
        StubServerPart04F.register(server) // the ad library's configuration with a results-list container, before StubServerPart18's
        StubServerPart18.register(server)
        StubServerPart04Fav.register(server)
        StubServerPart04Search.register(server)
        StubServerPart03More.register(server)
        StubServerPart17Notif.register(server)
        StubServerPart07Stats.register(server)
        StubServerPart07P07d.register(server) // bulk delivery upload status, before StubServerPart07Bulk's
        StubServerPart07Bulk.register(server)
        StubServerPart07P07e.register(server) // a refused bulk delivery opt-in, before StubServerPart07P07c's
        StubServerPart07P07c.register(server) // the bulk delivery opt-in
        StubServerPart07MyAds.register(server)
        StubServerPart11Apply.register(server) // before StubServerPart15Acct2, which answers every other GraphQL operation
        StubServerPart12Employer.register(server) // employer profiles, before StubServerPart15Acct2's GraphQL and StubServerPart03Links's users/{id}/
        StubServerPart12JobAdOpen.register(server) // a job ad, after StubServerPart12Employer's offers/?user_id=, before StubServerPart05AdOpen's offers/{id}/
        StubServerPart11ApplyForm.register(server) // apply form; before StubServerPart15Acct2, which answers every other GraphQL operation
        StubServerPart11P11d.register(server) // the apply form's uploads, before StubServerPart15Acct2's GraphQL
        StubServerPart12EmpPanel.register(server) // the employer panel, before StubServerPart15Acct2's GraphQL
        StubServerPart12Cand.register(server) // the candidate details, before StubServerPart15Acct2's GraphQL
        StubServerPart15Acct2.register(server)
        StubServerPart03Init3.register(server)
        StubServerPart03PostAd.register(server)
        StubServerPart03HiltPost.register(server)
        StubServerPart08Funds.register(server)
        StubServerPart08Wallet.register(server)
        StubServerPart16Services.register(server)
        // Before StubServerPart03Links, whose GET /.* takes any path.
        StubServerPart16PropLoc.register(server) // before StubServerPart04Results: the suggestions for a point of the map
        StubServerPart04UserAds.register(server) // the seller's other ads: before StubServerPart04Results9 and StubServerPart03Links
        StubServerPart04Results9.register(server) // the seller card's category counts: before StubServerPart04Results's offers/metadata/search/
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
        StubServerPart13Checkout.register(server) // the buyer's checkout and the payment service
        StubServerPart13P13j.register(server) // the card provider's card-entry page, before StubServerPart03Links's GET /.*
        StubServerPart06Posting.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart06P06.register(server) // the title's category suggestions, before StubServerPart03Links's GET /.*
        StubServerPart06Posting2.register(server)
        StubServerPart06Form.register(server) // the category parameters, before StubServerPart03Links's GET /.*
        StubServerPart06P06d.register(server) // photo uploads: the token and the temporary files
        StubServerPart06P06g.register(server) // the edited ad's posting view and the photo images, before StubServerPart03Links's GET /.*
        StubServerPart06P06k.register(server) // the car-parts number lookup, before StubServerPart03Links's GET /.*
        StubServerPart06Taxonomy.register(server) // the car-parts taxonomy file, before StubServerPart03Links's GET /.*
        StubServerPart08Packages.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart04Shops2.register(server) // the shop page: before StubServerPart04Results3's offers/
        StubServerPart04Results3.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart05AdPage5.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart04LastSearch.register(server) // the last search's read, before StubServerPart03Links's GET /.*
        StubServerPart05AdPage6.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart05AdOpen.register(server) // the single ad (offers/{id}/), before StubServerPart03Links's GET /.*
        StubServerPart05P05i.register(server) // the buyers' fees (offer-cards), before StubServerPart03Links's GET /.*
        StubServerPart08Pay.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart15Profile.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart08Pay2.register(server) // before StubServerPart03Links's GET /.*
        StubServerPart08Pay3.register(server) // the transactions and their status
        StubServerPart08Invoice.register(server) // the user's invoice data, before StubServerPart03Links's GET /.*
        StubServerPart12JobsHome.register(server) // the jobs homepage, before StubServerPart03Links's GET /.*
        StubServerPart09ChatMap.register(server) // the chat's user unblock
        StubServerPart08Vases.register(server) // the VAS offer of an ad, before StubServerPart03Links's GET /.*
        StubServerPart16Conflict.register(server) // before StubServerPart09ChatBook: an accept over another booking's days
        StubServerPart09ChatBook.register(server) // the chat's booking status, before StubServerPart03Links's GET /.*
        StubServerPart09ChatWidgets2.register(server) // a closed question's answer in a conversation
        StubServerPart08Offerings4.register(server) // the packets' zones and variants, before StubServerPart03Links's GET /.*
        StubServerPart08Act.register(server) // activating and extending an ad
        StubServerPart04Results11.register(server) // the car-parts configuration, before StubServerPart03Links's GET /.*
        StubServerPart12JobAd.register(server) // a job ad's applications count, before StubServerPart03Links's GET /.*
        StubServerPart04C.register(server) // the daily deals, before StubServerPart03Links's GET /.*
        StubServerPart04D.register(server) // the home feed's banners
        StubServerPart03Nav.register(server) // the account tab's counters, before StubServerPart03Links's GET /.*
        StubServerPart03Links.register(server)
        StubServerPart15Login.register(server)
        StubServerPart15Merge.register(server)
    }
}
