/*
 * Sorts Map.Entry objects by their Integer values in ascending order; for example, values 3 and 7
 * compare as negative. Any other element type throws ClassCastException.
 */
package com.selnolio.app;

import java.util.Comparator;
import java.util.Map;

final class EntryValueComparator  implements Comparator {
  private kefu dialer;

  EntryValueComparator(kefu dialer) {
    this.dialer = dialer;
  }

	@Override
	public final int compare(Object lhs, Object rhs) {
		Map.Entry lhsEntry = (Map.Entry)lhs, rhsEntry = (Map.Entry)rhs;
		return ((Integer)lhsEntry.getValue()).intValue() - ((Integer)rhsEntry.getValue()).intValue();
	}
  
}
