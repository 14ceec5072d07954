/*
 * Stand-in for the Play store's billing helper (billing services can't be had here). It sells
 * from its catalogue file (stubs/play-catalogue.json), whose prices it answers to every user, and
 * answers unpaid: no owned purchases, every purchase flow ends without payment, unless a test's own
 * call sets otherwise.
 */
package com.dorvavo.magclonerbase.billingutils;

/** The outcome of a billing operation: a response code (0 is success) and a message. */
public class IabResult {

  private final int mResponse;
  private final String mMessage;

  /**
   * The message is kept as given; the sample helper's IabResult appends the response's description
   * to it.
   */
  public IabResult(int response, String message) {
    mResponse = response;
    mMessage = message;
  }

  public int getResponse() { return mResponse; }
  public String getMessage() { return mMessage; }
  public boolean isSuccess() { return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK; }
  public boolean isFailure() { return !isSuccess(); }

  @Override
  public String toString() { return "IabResult: " + mMessage + " (response: " + mResponse + ")"; }
}
