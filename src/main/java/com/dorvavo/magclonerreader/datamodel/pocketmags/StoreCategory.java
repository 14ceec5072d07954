/*
 * A store category's numeric id and display name, nothing more.
 */
package com.dorvavo.magclonerreader.datamodel.pocketmags;

/**
 * A store category, which lists titles.
 */
public class StoreCategory {
  public int Id;
  public String Name;
}
