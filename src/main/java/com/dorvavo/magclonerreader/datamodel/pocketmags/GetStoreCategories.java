/*
 * Answer envelope whose value wraps the list of store categories in a Categories field, one level
 * below value.
 */
package com.dorvavo.magclonerreader.datamodel.pocketmags;

import com.dorvavo.magclonerreader.datamodel.v5.BaseJsonResponse;

import java.util.ArrayList;

public class GetStoreCategories extends BaseJsonResponse {

  public Value value;

  public static class Value {
    public ArrayList<StoreCategory> Categories;
  }
}
