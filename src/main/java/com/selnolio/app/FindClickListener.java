/*
 * kefu.currentKeyword is read when the button is pressed, so the string passed on holds the
 * keyword current at click time, not the one current when the dialog was built.
 */
package com.selnolio.app;

import android.content.DialogInterface;

/**
 * Listener that reports a search event for the current keyword.
 */
final class FindClickListener implements DialogInterface.OnClickListener {
  private kefu dialer;

  FindClickListener(kefu dialer) {
    this.dialer = dialer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int whichButton) {
	com.b.a.a.a.a(kefu.appContext, "查找"+kefu.currentKeyword);
  }
}
