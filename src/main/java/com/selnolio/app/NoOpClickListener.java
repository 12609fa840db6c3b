/*
 * Serves as the OK button of the page-summary dialog that PhoneNumberLoadTask shows. The
 * AlertDialog button dismisses the dialog by itself.
 */
package com.selnolio.app;

import android.content.DialogInterface;

/**
 * Dialog listener that does nothing.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {
  private kefu dialer;

  NoOpClickListener(kefu dialer) {
    this.dialer = dialer;
  }

  @Override
public final void onClick(DialogInterface dialog, int whichButton) {
  }
}
