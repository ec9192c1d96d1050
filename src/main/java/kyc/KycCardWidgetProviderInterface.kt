package kyc

import slots.ProfileSlots

/**
 * The identity-check (KYC) card that the user profile shows in its slots, where a market offers it
 * (written from UserProfileActivity, which hands it to the overview as its slots).
 */
interface KycCardWidgetProviderInterface : ProfileSlots
