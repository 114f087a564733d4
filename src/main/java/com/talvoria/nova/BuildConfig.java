package com.talvoria.nova;

import com.talvoria.app.shared.service.BottomNavigationType;

/**
 * Build settings of this edition of the app.
 */
public final class BuildConfig {
  /** Login with the enterprise number (grid input and account picker), not a SaaS client id. */
  public static final boolean IS_SAAS_LOGIN = false;

  /** An automatic login opens the web app in place of the home screen (AutoLoginWebObserver). */
  public static final boolean IS_WEB_APP = false;

  /** A new build code replaces the user's saved bottom bar with BOTTOM_SETTING. */
  public static final boolean UPDATE_BOTTOM = true;

  /** Tabs of the bottom bar, in order; the first is the one shown at start. */
  public static final BottomNavigationType[] BOTTOM_SETTING = {
      BottomNavigationType.WORK,
      BottomNavigationType.CONTACT,
      BottomNavigationType.NOTIFY,
      BottomNavigationType.MINE
  };

  /** Targets offered for a file shared into the app (keys of config/ShareConfig.kt). */
  public static final String[] RECEIVE_SHARE = {"chat", "collection", "netCall", "invoice"};
}
