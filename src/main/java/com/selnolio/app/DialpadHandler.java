/*
 * Runs controller.refresh on the Looper thread this Handler is bound to, which is the thread that
 * constructs it. Other threads can therefore ask for a refresh with sendEmptyMessage(0).
 */
package com.selnolio.app;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the controller when message 0 arrives.
 */
final class DialpadHandler extends Handler {
  private BackKeyHandler controller;

  DialpadHandler(BackKeyHandler controller) {
    this.controller = controller;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      controller.refresh();
      break;
    default:
      break;
    }
  }
  
}
