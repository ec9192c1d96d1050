package app.session;

import pl.velvolin.data.openapi.UserProfile;

import usertype.UserTypeProvider;

/**
 * User profile fields layered on UserTypeProvider. setProfile and updateProfile both take a
 * UserProfile.
 */
public interface UserNameProvider extends UserTypeProvider {

    void clearProfile();

    /** The profile's business type (tracked as business_status / seller_type); null before a profile is kept. */
    String getBusinessName();

    String getEmail();

    String getFirstName();

    String getLastName();

    String getPhone();

    String getUserId();

    String getUserName();

    String getUserUuid();

    int getPhotoCount();

    void setAge(int age);

    void setAvatarUrl(String avatarUrl);

    void setEmail(String email);

    void setPhone(String phone);

    void setUserId(String userId);

    void setWalletBalance(String walletBalance);

    void setCreditsBonus(String creditsBonus);

    void setProfile(UserProfile userProfile);

    void updateProfile(UserProfile userProfile);

    /** The hash of the last discount banner the user closed; -1 when none was. */
    int discountBannerHash();

    void saveDiscountBannerHash(int hash);
}
