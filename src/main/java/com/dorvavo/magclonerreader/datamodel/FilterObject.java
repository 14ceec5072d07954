/*
 * Pairs a sort position with a name; toString returns the name, which is what a string-based
 * adapter shows.
 */
package com.dorvavo.magclonerreader.datamodel;

/**
 * One entry of the library's filter: the spinner shows its name.
 */
public class FilterObject {
  public int order;
  private final String mName;

  public FilterObject(int order, String name) {
    this.order = order;
    mName = name;
  }

  @Override
  public String toString() {
    return mName;
  }
}
