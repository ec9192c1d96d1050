package pl.velvolin.fragments.web;

import com.norravia.common.auth.CredentialsManager;
import com.norravia.common.network.UserAgentProvider;

import java.net.CookieManager;
import java.util.List;

/** Setters for the fields injected into SimpleWebFragment. */
public abstract class SimpleWebFragmentSetters {

  /** Setter for config */
  public static void setConfig(SimpleWebFragment component, app.network.i2.ApiUriHelper config) {
    // Stores the helper on the fragment as given.
    component.apiUriHelper = config;
  }

  /** Setter for redirects */
  public static void setRedirects(SimpleWebFragment component, List redirects) {
    // Stores the list reference itself; later changes to that list are visible to the fragment.
    component.authenticatedHosts = redirects;
  }

  /** Setter for cookieManager */
  public static void setCookieManager(SimpleWebFragment component, CookieManager cookieManager) {
    // Stores the cookie manager on the fragment as given.
    component.cookieManager = cookieManager;
  }

  /** Setter for authSession */
  public static void setAuthSession(SimpleWebFragment component, CredentialsManager authSession) {
    // The field takes a CredentialsManager; the value is stored unchanged.
    component.credentialsManager = authSession;
  }

  /** Setter for networkClient */
  public static void setNetworkClient(SimpleWebFragment component, UserAgentProvider networkClient) {
    // The field takes a UserAgentProvider despite its name.
    component.userAgentProvider = networkClient;
  }
}
