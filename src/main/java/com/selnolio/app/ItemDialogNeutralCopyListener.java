package com.selnolio.app;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

/**
 * Listener that copies the number and its keys, then dials the number.
 */
final class ItemDialogNeutralCopyListener implements DialogInterface.OnClickListener {
  private kefu dialer;
  private String memoText;
  private String number;

  ItemDialogNeutralCopyListener(kefu dialer, String memo, String num) {
    this.dialer = dialer;
    memoText = memo;
    number = num;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
    ((ClipboardManager) dialer.getSystemService(Context.CLIPBOARD_SERVICE)).setText(memoText);
    new ItemCallListener(dialer, number).onClick(dialog, whichButton);
  }
}
