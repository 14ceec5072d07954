/*
 * Turns a subscription offer's price, held in micros (millionths of a currency unit), into a
 * per-issue price for display and a whole-percent saving over the latest single issue.
 */
package com.dorvavo.magclonerbase.purchasing;

import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;

import java.text.NumberFormat;
import java.util.Currency;

import javax.inject.Inject;

/**
 * What a subscription offer costs per issue, and what it saves against buying the latest issue
 * alone.
 */
public class SubscriptionPricing {

  @Inject
  public SubscriptionPricing() {
  }

  /**
   * @param frequency the title's issues per year
   * @return the price of one issue through the offer, or "" when it is not known
   */
  public String getPricePerIssueHuman(SubsInfoAppData sub, Issue latestIssue, int frequency) {
    int issues = sub.getNumberOfIssues(frequency);
    // A missing or zero issue count or price gives an empty string rather than a division by zero.
    if (issues <= 0 || sub.getPriceAmountMicros() <= 0) {
      return "";
    }
    NumberFormat format = NumberFormat.getCurrencyInstance();
    if (sub.getCurrencyLocale() != null) {
      format.setCurrency(Currency.getInstance(sub.getCurrencyLocale()));
    }
    // For example 12,000,000 micros over 6 issues is 2.0, formatted as two units of the currency.
    return format.format(sub.getPriceAmountMicros() / (double) issues / 1000000);
  }

  /**
   * @return the saving in whole percent, 0 when the prices are not known
   */
  public int getSavingPercent(SubsInfoAppData sub, Issue latestIssue, int frequency) {
    int issues = sub.getNumberOfIssues(frequency);
    long single = latestIssue == null ? 0 : latestIssue.getPriceAmountMicros();
    if (issues <= 0 || single <= 0 || sub.getPriceAmountMicros() <= 0) {
      return 0;
    }
    double perIssue = sub.getPriceAmountMicros() / (double) issues;
    // E.g. single 3,000,000 and offer 12,000,000 over 6 issues: per issue 2,000,000, round(33.3) =
    // 33; an offer dearer per issue gives a negative number.
    return (int) Math.round(100 * (single - perIssue) / single);
  }
}
