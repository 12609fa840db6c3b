/*
 * Wraps the dialer layout and, once a controller is attached, sends BACK and CALL keys to it
 * before normal key dispatch.
 */
package com.selnolio.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * Custom view for the 12-key dialer.
 */
class DTMFTwelveKeyDialerView extends LinearLayout {
  private BackKeyHandler controller;
  private ButtonGridLayout dialpad;

  public DTMFTwelveKeyDialerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Call this after the layout is inflated, because findViewById only finds the dialpad among
   * children that already exist.
   */
  final void setController(BackKeyHandler controller) {
    this.controller = controller;
    dialpad = findViewById(R.id.dialpad);    
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {

    int keyCode = event.getKeyCode();
    if (controller != null) {
      switch (keyCode) {
      // BACK and CALL are handled on ACTION_DOWN; other actions are consumed.
      case KeyEvent.KEYCODE_BACK:
      case KeyEvent.KEYCODE_CALL:
        // The ACTION_UP is consumed as well, so super.dispatchKeyEvent never receives the release
        // of a key whose press it never saw.
        return (event.getAction() == KeyEvent.ACTION_DOWN) ?
            controller.handleKey(keyCode) : true;
      default:
        break;
      }
    }

    return super.dispatchKeyEvent(event);
  }

}
