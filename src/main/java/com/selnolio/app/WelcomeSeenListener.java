/*
 * Writes the app's version name to welcomeFile, then runs WelcomeCloseListener's click so that the
 * same list load follows. The write comes first, so the record is in place before loading starts.
 */
package com.selnolio.app;

import android.content.DialogInterface;

/**
 * Listener of the welcome dialog that keeps it from showing again for this
 * version, then loads the phone numbers.
 */
final class WelcomeSeenListener implements DialogInterface.OnClickListener {
  private kefu dialer;

  WelcomeSeenListener(kefu dialer) {
    this.dialer = dialer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    kefu.writeFile(kefu.welcomeFile, dialer.getVersionName());
    new WelcomeCloseListener(dialer).onClick(dialog, whichButton);
  }
}
