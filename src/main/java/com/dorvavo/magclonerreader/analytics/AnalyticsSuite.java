/*
 * Turns each user action into a line of text and writes it at info level to the app log under one
 * tag; every method ends in logEvent. As a singleton, one instance serves the whole component.
 */
package com.dorvavo.magclonerreader.analytics;

import android.support.annotation.Nullable;

import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.magclonerreader.utils.MCLog;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Records what the user does. This build has no analytics service: events go to the log.
 */
@Singleton
public class AnalyticsSuite {
  private static final String TAG = "AnalyticsSuite";

  @Inject
  public AnalyticsSuite() {
  }

  public void logEvent(String event) {
    MCLog.i(TAG, event);
  }

  public void welcomeTourEvent(String event, int value) {
    logEvent(event + " " + value);
  }

  public void viewSubscriptions(Magazine magazine) {
    magazineEvent("ViewSubscriptions", magazine);
  }

  public void magazineEvent(String event, Magazine magazine) {
    // The name follows after a space; viewTitle with "shelf" thus logs "ViewTitle from shelf" and
    // then the magazine's name.
    logEvent(event + " " + magazine.getName());
  }

  public void viewTitle(Magazine magazine, String from) {
    magazineEvent("ViewTitle from " + from, magazine);
  }

  public void buySubscription(@Nullable SubsInfoAppData subscription) {
    // A null argument still logs the event, with nothing after the space.
    logEvent("BuySubscription " + (subscription == null ? "" : subscription.getSubscriptionId()));
  }

  public void buyIssue(@Nullable Issue issue) {
    logEvent("BuyIssue " + (issue == null ? "" : issue.getId()));
  }
}
