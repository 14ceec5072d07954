/*
 * Service answer whose value carries a title's home layout, or null when there is none.
 */
package com.dorvavo.magclonerreader.datamodel;

import android.support.annotation.Nullable;

import com.dorvavo.magclonerreader.datamodel.v5.BaseJsonResponse;

public class GetHomeLayout extends BaseJsonResponse {
  @Nullable
  public HomeLayout value;
}
