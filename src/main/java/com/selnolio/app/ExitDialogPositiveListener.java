/*
 * Finishes the activity on any button; unlike the other exit buttons, it leaves dialogShowing as
 * it is.
 */
package com.selnolio.app;

import android.content.DialogInterface;

/**
 * Listener that exits the app.
 */
final class ExitDialogPositiveListener implements DialogInterface.OnClickListener {
  private kefu dialer;

  ExitDialogPositiveListener(kefu dialer) {
    this.dialer = dialer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    dialer.finish();
  }
}
