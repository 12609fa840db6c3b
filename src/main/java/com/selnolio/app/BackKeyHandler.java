/*
 * Ties the activity's dialerField and a DTMFTwelveKeyDialerView to one controller. The constructor
 * registers it with the view and gives it a DialpadHandler and a DialpadKeyListener. Back hides
 * the view, and refresh hands the field's text to the activity.
 */
package com.selnolio.app;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Controller of the 12-key dialer: it joins the dialer view, the keyword
 * field and its key listener, hides the dialer on Back and filters the list
 * by the typed keys.
 */
final class BackKeyHandler {
  private kefu activity;
  private DTMFTwelveKeyDialerView dialerView;
  private DialpadHandler handler;
  EditText dialer;

  BackKeyHandler(kefu activity, DTMFTwelveKeyDialerView dialerView) {
    this.activity = activity;
    this.dialerView = dialerView;
    dialerView.setController(this);
    handler = new DialpadHandler(this);
    dialer = activity.dialerField;
    // activity.dialerField must be set before this object is built, or this call throws.
    dialer.setKeyListener(new DialpadKeyListener(this));
  }

  /** Tells whether the dialer shows. */
  final boolean canHandle() {
    return dialerView.getVisibility() == View.VISIBLE;
  }

  final void handleBack() {
    dialerView.setVisibility(View.GONE);
  }

  final boolean handleKey(int keyCode) {
    // Back is consumed and hides the dialer even when it is already hidden; every other key
    // returns false, so the caller handles it.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      handleBack();
      return true;
    }
    return false;
  }

  /** A key went down and is in the field: filter the list by it. */
  final void start(char c) {
    // The typed char is not used: message 0 is only queued on the handler and is not acted on
    // here.
    handler.sendEmptyMessage(0);
  }

  /** The list was filtered when the key went down. */
  final void onKeyReleased() {
  }

  final void refresh() {
    String keys = dialer.getText().toString();
    if (activity.plainKeys == false) {
      activity.switchCategory(keys);
    } else {
      activity.applyFilter(keys);
    }
  }
}
