package basedialogs

/** Held by ChangeDeliveryPhoneDialog, which calls nothing on it (its result goes through setFragmentResult). */
class ResultBus
