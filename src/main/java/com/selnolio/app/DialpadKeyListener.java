/*
 * Key listener for a dial-digit text field. It inserts only the twelve dial characters, calls
 * controller.start(c) when a key is pressed, and calls onKeyReleased when it is let go.
 */
package com.selnolio.app;

import android.text.Editable;
import android.text.method.DialerKeyListener;
import android.view.KeyEvent;
import android.view.View;

final class DialpadKeyListener extends DialerKeyListener {
  private BackKeyHandler controller;
  /**
   * getAcceptedChars returns this array, and DialerKeyListener uses it to decide which characters
   * it will insert. Letters and '+' are not in it.
   */
  private char[] acceptedChars =
  {
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '#', '*'
  };

  DialpadKeyListener(BackKeyHandler controller) {
    this.controller = controller;
  }

  // Backspace is left unhandled
  @Override
  public final boolean backspace(View view, Editable content, int keyCode,
      KeyEvent event) {
    return false;
  }

  @Override
  protected final char[] getAcceptedChars() {
    return acceptedChars;
  }

	@Override
	public final boolean onKeyDown(View view, Editable content,
			int keyCode, KeyEvent event) {
		// lookup applies the meta state held in content to choose the typed character. It runs
		// before super.onKeyDown changes content.
		char c = (char)lookup(event, content);
		
		// if the character is a valid DTMF character, handle it as usual
		if (event.getRepeatCount() == 0 &&
				super.onKeyDown(view, content, keyCode, event)) {
			// Reached only on the first event of a press (repeat count 0) and only after super has
			// inserted the character, so a held key calls start only once.
			if (ok(getAcceptedChars(), c)) {
				controller.start(c);
			}
			// Returns true whenever super handled the key, even when start was not called.
			// Auto-repeats return false.
			return true;
		}
		return false;

	}

	@Override
	public final boolean onKeyUp(View view, Editable content, int keyCode,
			KeyEvent event) {
		// super.onKeyUp always runs first and its result is ignored. The return value depends only
		// on the released character.
		super.onKeyUp(view, content, keyCode, event);

		// if the character is a valid DTMF character, handle it as usual
		char c = (char)lookup(event, content);
		if (ok(getAcceptedChars(), c)) {
			// Pairs with the start call made on key down.
			controller.onKeyReleased();
			return true;
		}

		return false;
	}
  
}
