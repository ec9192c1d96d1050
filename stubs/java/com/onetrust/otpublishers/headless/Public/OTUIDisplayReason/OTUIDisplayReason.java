// Stand-in for OneTrust's reason a consent view was shown (com.onetrust.otpublishers.headless), not served by Maven Central.
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
}
