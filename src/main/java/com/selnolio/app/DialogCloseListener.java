/*
 * Clears the activity's dialogShowing flag when any button of the dialog it is attached to is
 * pressed; which button it was is not checked.
 */
package com.selnolio.app;

import android.content.DialogInterface;

/**
 * Listener that closes a dialog shown with dialogShowing set, so that updates
 * are checked again.
 */
final class DialogCloseListener implements DialogInterface.OnClickListener {
  private kefu dialer;

  DialogCloseListener(kefu dialer) {
    this.dialer = dialer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    dialer.dialogShowing = false;
  }
}
