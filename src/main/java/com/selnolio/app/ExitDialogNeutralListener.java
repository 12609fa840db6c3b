/*
 * Clears dialogShowing, then starts an ACTION_MAIN intent in CATEGORY_HOME, which brings up the
 * launcher while this activity stays unfinished behind it.
 */
package com.selnolio.app;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Listener that switches to the home screen and leaves the app running.
 */
final class ExitDialogNeutralListener implements DialogInterface.OnClickListener {
  private kefu dialer;

  ExitDialogNeutralListener(kefu dialer) {
    this.dialer = dialer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    dialer.dialogShowing = false;
    Intent home = new Intent(Intent.ACTION_MAIN);
    home.addCategory(Intent.CATEGORY_HOME);
    dialer.startActivity(home);
  }
}
