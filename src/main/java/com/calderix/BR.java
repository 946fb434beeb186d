package com.calderix;

/**
 * Ids of the bindable variables. Every binding Impl in com.calderix.databinding checks
 * 1 == variableId for viewModel, so the values must stay as they are.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
