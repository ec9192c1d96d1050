/*
 * Interface whose Companion constant points at the single Factory instance, giving static-style
 * access to two creation methods used by the provider modules.
 */
package app.providers;

import app.validation3.Validator;

import validators.ValidatorFactory;

import profile.verification.BusinessAccountRules;
import profile.verification.BusinessVerificationRules;
import profile.verification.EdrpouAccountRules;

public interface ProviderHolder {
    public static final Factory Companion = Factory.instance;

    public static final class Factory {
        public static final Factory instance = new Factory();

        public final BusinessVerificationRules createTakeRateSource(boolean isEdrpou) {
            // Picks the rules implementation from the flag: true gives EdrpouAccountRules, false
            // gives BusinessAccountRules. A new object is constructed on every call.
            return isEdrpou ? new EdrpouAccountRules() : new BusinessAccountRules();
        }

        public final Validator createTracker() {
            // Always passes true to ValidatorFactory.INSTANCE.create.
            return ValidatorFactory.INSTANCE.create(true);
        }
    }
}
