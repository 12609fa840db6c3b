/*
 * Puts copyText on the clipboard, then reuses ItemCallListener with the same dialog and button to
 * call number, so the copy always comes before the call.
 */
package com.selnolio.app;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

/**
 * Listener that copies the number and its keys, then dials the number.
 */
final class ItemDialogNeutralCopyListener implements DialogInterface.OnClickListener {
  private kefu dialer;
  private String copyText;
  private String number;

  ItemDialogNeutralCopyListener(kefu dialer, String copyText, String num) {
    this.dialer = dialer;
    this.copyText = copyText;
    number = num;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    ((ClipboardManager) dialer.getSystemService(Context.CLIPBOARD_SERVICE)).setText(copyText);
    new ItemCallListener(dialer, number).onClick(dialog, whichButton);
  }
}
