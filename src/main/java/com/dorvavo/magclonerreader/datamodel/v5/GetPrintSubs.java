package com.dorvavo.magclonerreader.datamodel.v5;

/**
 * Whether the user holds a print subscription to a title, which may unlock the digital issues.
 */
public class GetPrintSubs extends BaseJsonResponse {

  public PrintSubsData value;

  public static class PrintSubsData {
    public boolean HasPrintSubscription;
    public String ActivationButtonText;
  }
}
