/*
 * Answer envelope for a title's print-subscription offer: whether there is one, and the text of
 * its activation button.
 */
package com.dorvavo.magclonerreader.datamodel.v5;

/**
 * Whether a title offers print-subscription activation, the same answer for every user: a print
 * subscriber activates it (ActivationButtonText) to unlock the digital issues.
 */
public class GetPrintSubs extends BaseJsonResponse {

  public PrintSubsData value;

  public static class PrintSubsData {
    public boolean HasPrintSubscription;
    public String ActivationButtonText;
  }
}
