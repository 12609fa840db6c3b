/*
 * Turns a tap on a row's picture into showItemDialog on the adapter's activity, using the Integer
 * entry index that NumberListAdapter.getView put in the view's tag.
 */
package com.selnolio.app;

import android.view.View;

/**
 * Implementation of the {@link android.view.View.OnClickListener} interface
 * for the picture of each row of the number list: it opens the row's entry.
 */
final class PictureClickListener implements View.OnClickListener {
  private NumberListAdapter callback;

  /**
   * Creates a new instance of this class that will invoke the specified
   * callback.
   *
   * @param callback the callback to invoke
   */
  PictureClickListener(NumberListAdapter callback) {
    this.callback = callback;
  }

  @Override
public final void onClick(View view) {
    // The tag is an entry index, not a row position; a view without a tag fails here.
    Integer key = (Integer)view.getTag(); // get the key of view that was
                                          // clicked
    callback.dialer.showItemDialog(key.intValue());
  }

}
