/*
 * Integer ids for the bindable variables that setVariable and notifyPropertyChanged take.
 */
package org.solvarex.cash.v2;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int prefixClickListener = 2;

  public static final int viewModel = 4;
}
