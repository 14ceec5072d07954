/*
 * Answer envelope that carries one issue's custom content in value.
 */
package com.dorvavo.magclonerreader.datamodel.custombuild;

import com.dorvavo.magclonerreader.datamodel.v5.BaseJsonResponse;

public class GetCustomIssue extends BaseJsonResponse {
  public CustomIssue value;
}
