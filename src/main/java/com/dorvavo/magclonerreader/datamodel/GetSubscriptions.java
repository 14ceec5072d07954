/*
 * Service answer for a title's subscriptions. Gson fills the value's fields by their names, which
 * match the answer's keys. The helpers scan the offer list for the longest offer, the longest free
 * trial or the offer with the best saving. The value passes between components as its JSON text
 * through GsonCreator.
 */
package com.dorvavo.magclonerreader.datamodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dorvavo.magclonerbase.purchasing.SubscriptionPricing;
import com.dorvavo.magclonerreader.datamodel.v5.BaseJsonResponse;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;

import java.util.ArrayList;

/**
 * A title's subscription offers, with what the user already holds.
 */
public class GetSubscriptions extends BaseJsonResponse {

  public GetSubscriptionsValue value;

  public static class GetSubscriptionsValue implements Parcelable {
    /**
     * Null when the answer has no list; every helper except getBestSubscription checks for that.
     */
    private ArrayList<SubsInfoAppData> Subscriptions;
    private boolean HasValidSubscription;
    private boolean CanBuySub;
    private int SubsRemaining;
    private int Frequency;
    private String SubButtonText;

    @Nullable
    public ArrayList<SubsInfoAppData> getListSubsInfoAppData() {
      return Subscriptions;
    }

    public boolean hasValidSubscription() {
      return HasValidSubscription;
    }

    public boolean canBuySub() {
      return CanBuySub;
    }

    /**
     * @return the subscription credits the user has left to spend on issues
     */
    public int getSubsRemaining() {
      return SubsRemaining;
    }

    /**
     * @return the title's issues per year
     */
    public int getFrequency() {
      return Frequency;
    }

    public String getSubButtonText() {
      return SubButtonText;
    }

    public boolean hasFreeTrial() {
      return getMaxFreeTrialLength() > 0;
    }

    public long getMaxFreeTrialLength() {
      // Starts at zero, so no offers, or offers without a trial, give 0 and hasFreeTrial is false.
      long max = 0;
      if (Subscriptions != null) {
        for (SubsInfoAppData sub : Subscriptions) {
          max = Math.max(max, sub.getFreeTrialLength());
        }
      }
      return max;
    }

    @Nullable
    public SubsInfoAppData getLongestSubscription() {
      SubsInfoAppData longest = null;
      if (Subscriptions != null) {
        for (SubsInfoAppData sub : Subscriptions) {
          // Only a strictly longer offer replaces the current one, so of two 12-month offers the
          // first wins.
          if (longest == null || sub.getLengthMonths() > longest.getLengthMonths()) {
            longest = sub;
          }
        }
      }
      return longest;
    }

    /**
     * @return the offer that saves most against buying the latest issue alone
     */
    public SubsInfoAppData getBestSubscription(SubscriptionPricing subscriptionPricing, Issue latestIssue) {
      SubsInfoAppData best = null;
      // Starting at the smallest int means the first offer is taken even when its saving is
      // negative; an empty list gives null.
      int bestSaving = Integer.MIN_VALUE;
      for (SubsInfoAppData sub : Subscriptions) {
        // Each offer's saving is worked out against the latest issue with the title's issues per
        // year.
        int saving = subscriptionPricing.getSavingPercent(sub, latestIssue, Frequency);
        // Strictly greater, so ties keep the earlier offer: savings 10, 25, 25 choose the second.
        if (saving > bestSaving) {
          best = sub;
          bestSaving = saving;
        }
      }
      return best;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Written as one JSON string that CREATOR turns back into an object.
      GsonCreator.write(this, dest);
    }

    public static final Creator<GetSubscriptionsValue> CREATOR = new GsonCreator<>(GetSubscriptionsValue.class);
  }
}
