/*
 * Loads a title's subscription offers and print-subscription availability, and turns the offers
 * into the text and button label of the page's subscriptions bar. getSubscriptionsData stores the
 * response, marks subscriptions as loaded and calls setupSubscriptions. That method either hides
 * the bar or fills it, then reports to the owning presenter through the shared callback. The bar
 * shows one of three texts: the longest subscription's total and saving when remote config asks
 * for it, otherwise the best saving with a per-issue price, or failing that a free-trial line.
 * Line breaks depend on the view's text paint and width.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.firebase.RemoteConfigImpl;
import com.dorvavo.base.mvp.BaseView;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.purchasing.SubscriptionPricing;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.datamodel.GetSubscriptions;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.GetPrintSubs;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.magclonerreader.utils.MCLog;

import javax.inject.Inject;

class BaseStoreIssuesPresenterSubscriptions extends BaseStoreIssuesPresenterBase<BaseStoreIssuesPresenterSubscriptions.SubscriptionsView> {

    /**
     * Besides the display setters, the view supplies the latest issue for price comparisons, the
     * accent colour for highlighted figures, and the paint and width used to decide line breaks.
     */
    interface SubscriptionsView extends BaseView {
        Issue getLatestIssue();

        @ColorInt
        int getAccentColour();

        Paint getSubscriptionsTextPaint();

        int getSubscriptionsTextWidth();
        void setSubscriptionsText(String text);
        void setSubscriptionsText(SpannableString text);
        void setSubscriptionsButtonText(@StringRes int resId);
        void setSubscriptionsButtonText(String text);
        void setSubscriptionsBarVisibility(boolean visible);
    }

    private static final String TAG = "BaseStoreIssuesPresenterSubscriptions";
    @Inject
    RemoteConfigImpl mRemoteConfig;

    @Inject
    SubscriptionPricing mSubscriptionPricing;

    @Inject
    AppRequests mAppRequests;

    /**
     * Last print-subscription data received; a null or failed response leaves the previous value.
     */
    @Nullable
    private GetPrintSubs.PrintSubsData mPrintSubsData;
    /**
     * Last subscription offers received; a null response value keeps the previous data rather than
     * clearing it.
     */
    @Nullable
    private GetSubscriptions.GetSubscriptionsValue mSubscriptionData;

    @Inject
    Resources mResources;

    /**
     * True once the subscriptions request has answered or failed; the owning presenter's
     * checkLoadingComplete waits on it.
     */
    private boolean mHasLoadedSubscriptions;

    @Inject
    public BaseStoreIssuesPresenterSubscriptions() {
    }

    @Override
    protected void init(SubscriptionsView view) {
        super.init(view);
    }

    @Override
    protected void start() {
    }

    void getSubscriptionsData(Magazine magazine, boolean refresh) {
        mAppRequests.getSubscriptions(magazine, new Response.Listener<GetSubscriptions>() {
            @Override
            public void onResponse(GetSubscriptions response) {
                if (response != null && response.value != null) {
                    mSubscriptionData = response.value;
                }

                // Set on both success and error, so a failed request never keeps the page in its
                // loading state.
                mHasLoadedSubscriptions = true;
                setupSubscriptions();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MCLog.v(TAG, "getSubscriptions volley error:");
                error.printStackTrace();

                mHasLoadedSubscriptions = true;
                setupSubscriptions();
            }
        }, refresh);
    }

    void setupSubscriptions() {
        // The bar is hidden when there is no data, when the offer list is null or empty, or when
        // the user already holds a valid subscription.
        if (areSubscriptionsAvailableToBuy()) {
            setupSubscriptionsView();
        } else {
            mView.setSubscriptionsBarVisibility(false);
        }

        // Runs whether or not the bar is shown, so mCallback must be set before this is called;
        // the owning presenter does that in its init.
        mCallback.checkLoadingComplete();
    }

    private void setupSubscriptionsView() {
        // Reached only from setupSubscriptions after the availability check has passed, so this
        // shows the bar and mSubscriptionData is non-null here.
        mView.setSubscriptionsBarVisibility(areSubscriptionsAvailableToBuy());

        // Remote config selects the longest-only text. Otherwise the saving text is tried first,
        // inside the condition below, and the free-trial text is used only when that returns
        // false.
        if (mRemoteConfig.showLongestSubOnly()
                && mSubscriptionData != null) {
            showSubscriptionsLongestOnly();
        } else {
            // showSubscriptionsSaving writes the bar text itself when it returns true, so the
            // order of this condition decides which text wins.
            if (mSubscriptionData != null
                    && !showSubscriptionsSaving()
                    && mSubscriptionData.hasFreeTrial()) {
                showSubscriptionsFreeIssue();
            }

            // The button label from the data is set in this branch even when neither the saving
            // text nor the free-trial text was written.
            if (mSubscriptionData != null) {
                mView.setSubscriptionsButtonText(mSubscriptionData.getSubButtonText());
            }
        }
    }

    /**
     * Fills the button and the bar from the longest subscription alone; a zero or missing price
     * leaves both untouched.
     */
    private void showSubscriptionsLongestOnly() {
        // Without a latest issue yet the bar stays as it is; it is set up again once the issue
        // prices arrive.
        if (mSubscriptionData != null && mView.getLatestIssue() != null) {
            SubsInfoAppData longestSub = mSubscriptionData.getLongestSubscription();

            if (longestSub != null && longestSub.getPriceAmountMicros() > 0) {
                String longestPricePerIssue = mSubscriptionPricing.getPricePerIssueHuman(longestSub, mView.getLatestIssue(), mSubscriptionData.getFrequency());
                String subButtonString;
                // If the latest issue is owned, or the per-issue price comes back empty, the
                // button falls back to the subscription's total price.
                if (mView.getLatestIssue().isOwned() || longestPricePerIssue.equals("")) {
                    subButtonString = longestSub.getHumanPrice();
                } else {
                    subButtonString = mResources.getString(R.string.subscriptions_price_per_issue_button, longestPricePerIssue);
                }

                mView.setSubscriptionsButtonText(subButtonString);
                String longestSubBar = mResources.getString(R.string.subscriptions_longest_sub_total,
                        longestSub.getNumberOfIssues(mSubscriptionData.getFrequency()),
                        longestSub.getHumanPrice());

                // The saving must exceed 5 percent: a 6 percent saving shows the saving line,
                // while exactly 5 shows only the total line.
                if (mSubscriptionPricing.getSavingPercent(longestSub, mView.getLatestIssue(), mSubscriptionData.getFrequency()) > 5) {
                    String savingPercentageString = mSubscriptionPricing.getSavingPercent(longestSub, mView.getLatestIssue(), mSubscriptionData.getFrequency()) + "%";
                    // Quantity 1 picks the singular plural form here, unlike the saving text
                    // elsewhere, which uses the number of offers.
                    String savingString = mResources.getQuantityString(R.plurals.subscriptions_save_with_sub, 1, savingPercentageString);
                    String testString = savingString + " " + longestSubBar;
                    // The break is measured on the saving text plus the total text, even when the
                    // total is left off below.
                    String middlecharacter = getMiddleCharacter(testString);

                    String subscriptionsString = savingString;
                    // A one-issue subscription gets only the saving text, without the total.
                    if (longestSub.getNumberOfIssues(mSubscriptionData.getFrequency()) > 1) {
                        subscriptionsString += middlecharacter + longestSubBar;
                    }

                    SpannableString spannableString = new SpannableString(subscriptionsString);
                    // Only the first match of the percentage, such as 25%, is coloured with the
                    // accent colour.
                    spannableString.setSpan(new ForegroundColorSpan(mView.getAccentColour()), subscriptionsString.indexOf(savingPercentageString), subscriptionsString.indexOf(savingPercentageString) + savingPercentageString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mView.setSubscriptionsText(spannableString);
                } else {
                    mView.setSubscriptionsText(longestSubBar);
                }
            }
        }
    }

    /**
     * Returns a line break if the text would wrap onto a second line, otherwise a space.
     */
    private String getMiddleCharacter(String text) {
        String middlecharacter = " ";
        try {
            Rect rect = new Rect();
            Paint paint = mView.getSubscriptionsTextPaint();
            paint.getTextBounds(text, 0, text.length(), rect);
            int width = rect.width();
            // Gives a newline only when the measured width is more than one line and less than
            // two. With a 400 px box, 600 px gives a newline, while 350 px or 900 px keep the
            // space.
            if ((width > mView.getSubscriptionsTextWidth())
                    && (width < (mView.getSubscriptionsTextWidth() * 2))) {
                middlecharacter = "\n";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return middlecharacter;
    }

    /**
     * Writes the best-saving text and returns true, or returns false without touching the view so
     * the caller can try the free-trial text.
     */
    private boolean showSubscriptionsSaving() {
        if (mSubscriptionData == null) return false;

        try {
            if (areSubscriptionsAvailableToBuy()) {
                for (SubsInfoAppData subsInfoAppData : mSubscriptionData.getListSubsInfoAppData()) {
                    // Any offer priced below one micro unit, such as an unpriced one, turns off
                    // the saving text.
                    if (subsInfoAppData.getPriceAmountMicros() < 1) {
                        return false;
                    }
                }
            }

            // A saving needs a priced latest issue to compare against.
            if ((mView.getLatestIssue() == null) || (mView.getLatestIssue().getPriceAmountMicros() < 1)) {
                return false;
            }

            // The data model picks the best subscription, using the pricing helper and the latest
            // issue.
            SubsInfoAppData bestSubsInfoAppData = mSubscriptionData.getBestSubscription(mSubscriptionPricing, mView.getLatestIssue());
            if (mSubscriptionPricing.getSavingPercent(bestSubsInfoAppData, mView.getLatestIssue(), mSubscriptionData.getFrequency()) > 5) {
                String savingPercentageString = mSubscriptionPricing.getSavingPercent(bestSubsInfoAppData, mView.getLatestIssue(), mSubscriptionData.getFrequency()) + "%";
                String priceString = mSubscriptionPricing.getPricePerIssueHuman(bestSubsInfoAppData, mView.getLatestIssue(), mSubscriptionData.getFrequency());
                // The plural form follows the number of offers, so several offers can pick a
                // different form from a single offer.
                String savingStringTemp = mResources.getQuantityString(R.plurals.subscriptions_save_with_sub, mSubscriptionData.getListSubsInfoAppData().size(), savingPercentageString);
                String pricingStringTemp = mResources.getQuantityString(R.plurals.subscriptions_issues_from, mSubscriptionData.getListSubsInfoAppData().size(), priceString);

                String testString = savingStringTemp + " " + pricingStringTemp;
                String middlecharacter = getMiddleCharacter(testString);

                String subscriptionsString = savingStringTemp + middlecharacter + pricingStringTemp;
                SpannableString spannableString = new SpannableString(subscriptionsString);
                // Both the percentage and the per-issue price are coloured at their first match.
                spannableString.setSpan(new ForegroundColorSpan(mView.getAccentColour()), subscriptionsString.indexOf(savingPercentageString), subscriptionsString.indexOf(savingPercentageString) + savingPercentageString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(mView.getAccentColour()), subscriptionsString.indexOf(priceString), subscriptionsString.indexOf(priceString) + priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mView.setSubscriptionsText(spannableString);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showSubscriptionsFreeIssue() {
        if (mSubscriptionData != null) {
            try {
                // The maximum trial length, cast to int, serves as both the plural quantity and
                // the format argument.
                int maxFreeIssuesLength = (int) mSubscriptionData.getMaxFreeTrialLength();
                String subscriptionsWithFreeTrialString = mResources.getQuantityString(R.plurals.home_subs_get_latest_issue_with_free_trial, maxFreeIssuesLength, maxFreeIssuesLength);
                SpannableString spannableSubsString = new SpannableString(subscriptionsWithFreeTrialString);
                String freeString = mResources.getString(R.string.home_subs_free);
                // The search ignores case, so the free word matches whatever capitals the template
                // uses; it is coloured with the brand colour resource, not the view's accent
                // colour.
                int freeStartPosition = subscriptionsWithFreeTrialString.toLowerCase().indexOf(freeString.toLowerCase());
                // The span covers the free word from the match. If the word is not found,
                // indexOf gives -1, setSpan throws, and the text is not set.
                spannableSubsString.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.app_brand_colour)), freeStartPosition, freeStartPosition + freeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mView.setSubscriptionsText(spannableSubsString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Also called by the owning presenter; true needs a non-empty offer list and no valid
     * subscription already held.
     */
    boolean areSubscriptionsAvailableToBuy() {
        return mSubscriptionData != null
                && mSubscriptionData.getListSubsInfoAppData() != null
                && mSubscriptionData.getListSubsInfoAppData().size() > 0
                && !mSubscriptionData.hasValidSubscription();
    }

    boolean hasLoadedSubscriptions() {
        return  mHasLoadedSubscriptions;
    }

    /**
     * A null magazine sends no request. Neither outcome calls the loading callback, so print data
     * never holds up the loading state.
     */
    void getPrintSubscriptionsData(@Nullable Magazine magazine) {
        if (magazine != null) {
            mAppRequests.getPrintSubsAvailability(magazine.getTitleGuid(), new Response.Listener<GetPrintSubs>() {
                        @Override
                        public void onResponse(GetPrintSubs response) {
                            if (response != null && response.value != null) {
                                mPrintSubsData = response.value;
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }
                    );
        }
    }

    @Nullable
    GetPrintSubs.PrintSubsData getPrintSubsData() {
        return mPrintSubsData;
    }
    @Nullable
    GetSubscriptions.GetSubscriptionsValue getSubscriptionData() {
        return mSubscriptionData;
    }
}
