/*
 * Lets purchase code ask its host to reload issue or subscription data, or to open a bought issue.
 */
package com.dorvavo.magclonerreader.utils;

import com.dorvavo.magclonerreader.datamodel.Issue;

/**
 * Told by the purchase code when a purchase has gone through.
 */
public interface OnPurchaseComplete {

  void refreshIssueData();

  void refreshSubscriptionData();

  void startReading(Issue issue);
}
