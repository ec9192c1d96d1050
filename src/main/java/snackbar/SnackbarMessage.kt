package snackbar

import pl.norravia.android.net.BaseError

/** The failure that a list's snackbar tells of (written from AdsListController, its one caller). */
class SnackbarMessage(val error: BaseError)
