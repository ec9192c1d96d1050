package payout

/** The order details' payout section (held in the state; the screen shows nothing for it). */
class PayoutDetailsUiState
