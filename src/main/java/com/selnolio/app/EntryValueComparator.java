package com.selnolio.app;

import java.util.Comparator;
import java.util.Map;

final class EntryValueComparator  implements Comparator {
  private kefu dialer;

  EntryValueComparator(kefu ds) {
    dialer = ds;
  }

	@Override
	public final int compare(Object lhs, Object rhs) {
		Map.Entry er1 = (Map.Entry)lhs, er2 = (Map.Entry)rhs;
		return ((Integer)er1.getValue()).intValue() - ((Integer)er2.getValue()).intValue();
	}
  
}
