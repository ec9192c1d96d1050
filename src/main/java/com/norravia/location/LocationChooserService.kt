package com.norravia.location

/**
 * The REST service of the location chooser (regions, cities, districts, area suggestions), created
 * by NetworkModule.provideLocationApi. Its calls come in with the location screens that make them
 * (RegionChooserViewModel, CityChooserViewModel, DistrictChooserViewModel), which are not in the
 * build yet.
 */
interface LocationChooserService
