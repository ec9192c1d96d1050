/*
 * Merges profile identity and wallet balances into a single BrateVoUserInfoModel.
 */
package providerprofile

import bratevo.menu.BrateVoUserInfoModel

import user.profile.UserProfileModel
import user.profile.UserWalletModel

class ProfileWalletMapper {

    /**
     * photoUrl is passed only when profile.showPhoto is true, otherwise null; every other field is
     * copied straight across.
     */
    fun mapProfile(profile: UserProfileModel, userWallet: UserWalletModel): BrateVoUserInfoModel {
        return BrateVoUserInfoModel(
            name = profile.name,
            walletBalance = userWallet.walletBalance,
            creditsBonus = userWallet.creditsBonus,
            id = profile.id,
            photoUrl = profile.photoUrl.takeIf { profile.showPhoto },
        )
    }
}
