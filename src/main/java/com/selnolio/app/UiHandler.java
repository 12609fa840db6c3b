/*
 * Overrides no Handler method, so a message sent to it would do nothing.
 */
package com.selnolio.app;

import android.os.Handler;

/**
 * Handler of the main screen; it keeps the activity and is sent no messages.
 */
final class UiHandler extends Handler {
  private kefu dialer;

  UiHandler(kefu dialer) {
    this.dialer = dialer;
  }
}
