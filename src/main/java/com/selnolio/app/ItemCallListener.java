/*
 * Starts ACTION_CALL on a tel: URI built from the stored number as given, so the number is dialled
 * at once; the pressed button is ignored.
 */
package com.selnolio.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Listener that dials the number of an entry.
 */
final class ItemCallListener implements DialogInterface.OnClickListener {
  private kefu dialer;
  private String number;

  ItemCallListener(kefu dialer, String num) {
    this.dialer = dialer;
    number = num;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    dialer.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
  }
}
