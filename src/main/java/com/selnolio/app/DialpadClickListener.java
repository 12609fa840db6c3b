package com.selnolio.app;

import android.view.View;

/**
 * Implementation of the {@link android.view.View.OnClickListener} interface
 * for the individual buttons of the dialpad.
 */
final class DialpadClickListener implements View.OnClickListener {
  private DialpadHolder callback;

  /**
   * Creates a new instance of this class that will invoke the specified
   * callback.
   *
   * @param callback the callback to invoke
   */
  DialpadClickListener(DialpadHolder callback) {
    this.callback = callback;
  }

  @Override
public final void onClick(View view) {
    Integer key = (Integer)view.getTag(); // get the key of view that was
                                          // clicked
    callback.dialer.showItemDialog(key.intValue());
  }

}
