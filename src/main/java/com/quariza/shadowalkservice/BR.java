package com.quariza.shadowalkservice;

/**
 * Generated data binding registry; _all is the id for every bindable property.
 */
public class BR {
  public static final int _all = 0;
}
