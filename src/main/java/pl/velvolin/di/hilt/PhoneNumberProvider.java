/*
 * Gets a phone-number string from the UserNameProvider, injected under the name userRepository,
 * via NetworkModule.phoneNumber; null throws.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.session.UserNameProvider;

public abstract class PhoneNumberProvider implements Factory {
  public static String providePhoneNumber(UserNameProvider userRepository) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.phoneNumber(userRepository));
  }
}
