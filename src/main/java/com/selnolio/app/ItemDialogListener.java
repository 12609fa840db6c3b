package com.selnolio.app;

import android.content.DialogInterface;

/**
 * Listener that closes a dialog shown with dialogShowing set, so that updates
 * are checked again.
 */
final class ItemDialogListener implements DialogInterface.OnClickListener {
  private kefu dialer;

  ItemDialogListener(kefu dialer) {
    this.dialer = dialer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    dialer.dialogShowing = false;
  }
}
