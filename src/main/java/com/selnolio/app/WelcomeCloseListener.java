/*
 * On any button, starts a PhoneNumberLoadTask with the activity as both of its arguments and no
 * parameters, loading the list without recording anything.
 */
package com.selnolio.app;

import android.content.DialogInterface;

/**
 * Listener of the welcome dialog that loads the phone numbers.
 */
final class WelcomeCloseListener implements DialogInterface.OnClickListener {
  private kefu dialer;

  WelcomeCloseListener(kefu dialer) {
    this.dialer = dialer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    new PhoneNumberLoadTask(dialer, dialer).execute(new String[0]);
  }
}
