package com.norravia.useraccounts.dac7

/**
 * The DAC7 card of the user profile (written from UserProfileActivity, which hands it to the
 * overview as its DAC7 content).
 */
interface Dac7ScreenContentProviderInterface : Dac7ScreenContent
