package providerprofile

import bratevo.menu.BrateVoUserInfoModel

import user.profile.LocalUserProfileModel
import user.profile.UserWalletModel

class ProfileWalletMapper {

    /**
     * The photo URL is passed only when showPhoto is true, otherwise null; wallet balance and
     * bonus credits come from userWallet.
     */
    fun mapProfile(profile: LocalUserProfileModel, userWallet: UserWalletModel): BrateVoUserInfoModel {
        return BrateVoUserInfoModel(
            userName = profile.name,
            walletBalance = userWallet.walletBalance,
            walletBonusCredits = userWallet.creditsBonus,
            userId = profile.id,
            userPhotoImageUrl = profile.photoUrl.takeIf { profile.showPhoto },
        )
    }
}
