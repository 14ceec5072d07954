/*
 * Connects the fragment to its layout by looking up each required view under the given root view
 * and storing it in the fragment's fields, in constructor order. It also attaches debounced click
 * listeners that forward taps on the buy button, subscribe button, pin-progress view and
 * latest-issue cover to the fragment's handler methods. The constructor must run before the
 * fragment touches those fields. unbind() may run only once: it nulls every field it set and
 * detaches the four listeners.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.views.IssuePinProgress;
import com.dorvavo.magclonerbase.views.MagazineTypeIcon;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class FragmentBaseStoreIssues_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses null as its marker that the bindings
   * are already cleared.
   */
  private FragmentBaseStoreIssues target;

  /**
   * Each of these four views gets a listener in the constructor and is kept here only so unbind()
   * can remove that listener. They are separate from the fragment's own fields because the cover
   * view has no fragment field at all.
   */
  private View purchaseIssueButtonView;

  private View subscribeButtonView;

  private View issuePinProgressView;

  private View latestIssueCoverView;

  @UiThread
  public FragmentBaseStoreIssues_ViewBinding(final FragmentBaseStoreIssues target, View source) {
    // Each lookup uses ButterKnife's Utils with a description string that is used in the error
    // raised if the id is absent under source or has the wrong type. Any missing view therefore
    // stops construction partway.
    this.target = target;

    // R.id.storePurchaseLoadingScreen
    target.loadingView = Utils
        .findRequiredViewAsType(source, R.id.storePurchaseLoadingScreen, "field 'loadingView'",
            FrameLayout.class);

    target.mGridView = Utils
        .findRequiredViewAsType(source, R.id.homepage_gridView, "field 'mGridView'",
            GridView.class);
    target.mLatestIssueLayout = Utils.findRequiredViewAsType(source,
        R.id.home_latest_issue_linearlayout_root, "field 'mLatestIssueLayout'",
        FrameLayout.class);
    target.mImageViewLatestIssue = Utils
        .findRequiredViewAsType(source, R.id.home_latest_issue_imageview,
            "field 'mImageViewLatestIssue'", ImageView.class);
    target.mTextViewLatestIssueTitle = Utils
        .findRequiredViewAsType(source, R.id.home_latest_issue_textview_title,
            "field 'mTextViewLatestIssueTitle'", TextView.class);
    target.mTextViewLatestIssueSynopsis = Utils
        .findRequiredViewAsType(source, R.id.home_latest_issue_textview_synopsis,
            "field 'mTextViewLatestIssueSynopsis'", TextView.class);
    // This view is found and cast in two steps rather than one because the same instance also
    // needs a click listener. Its description names both the field and the handler method.
    View view = Utils.findRequiredView(source, R.id.home_latest_issue_button_buy,
        "field 'mButtonPurchaseIssue' and method 'onLatestIssueButtonClick'");
    target.mButtonPurchaseIssue = Utils
        .castView(view, R.id.home_latest_issue_button_buy, "field 'mButtonPurchaseIssue'",
            AppCompatButton.class);
    // Kept so unbind() can later clear the listener attached on the next line.
    purchaseIssueButtonView = view;
    // ButterKnife's debouncing listener ignores a repeated click that arrives before the previous
    // one has been handled. This means one quick double tap does not start the purchase flow
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the constructor's final target parameter, not this.target. The listener keeps the
        // fragment reachable until unbind() removes it.
        target.onLatestIssueButtonClick();
      }
    });
    // The local view variable is reused for each view that needs a listener, so each view is saved
    // to its own field before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.home_latest_issue_button_subscribe,
        "field 'mButtonSubscription' and method 'onSubscribeButtonClick'");
    target.mButtonSubscription = Utils
        .castView(view, R.id.home_latest_issue_button_subscribe, "field 'mButtonSubscription'",
            AppCompatButton.class);
    subscribeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeButtonClick();
      }
    });
    target.mTextViewSubscriptions = Utils
        .findRequiredViewAsType(source, R.id.home_latest_issue_textview_subscribe,
            "field 'mTextViewSubscriptions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_latest_issue_issuepinprogress,
        "field 'mIssuePinProgress' and method 'onIssuePinProgressClick'");
    target.mIssuePinProgress = Utils
        .castView(view, R.id.home_latest_issue_issuepinprogress, "field 'mIssuePinProgress'",
            IssuePinProgress.class);
    issuePinProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIssuePinProgressClick();
      }
    });
    target.mRelativeLayoutSubscriptions = Utils
        .findRequiredViewAsType(source, R.id.home_latest_issue_relativelayout_subs,
            "field 'mRelativeLayoutSubscriptions'", RelativeLayout.class);
    target.mViewSubsDivider = Utils
        .findRequiredView(source, R.id.home_latest_issue_view_subs_divider,
            "field 'mViewSubsDivider'");
    target.mTextViewLatestIssueTapForDetails = Utils
        .findRequiredViewAsType(source, R.id.home_latest_issue_tap_for_details,
            "field 'mTextViewLatestIssueTapForDetails'", TextView.class);
    target.mLatestIssueLayoutIssue = Utils
        .findRequiredViewAsType(source, R.id.home_latest_issue_relativelayout_issue,
            "field 'mLatestIssueLayoutIssue'", RelativeLayout.class);
    target.mViewLatestCustom = Utils
        .findRequiredView(source, R.id.latest_issue_custom, "field 'mViewLatestCustom'");
    target.mViewLatestEpub = Utils
        .findRequiredView(source, R.id.latest_issue_epub, "field 'mViewLatestEpub'");
    target.mTextLatestCustom = Utils
        .findRequiredViewAsType(source, R.id.latest_issue_textview_custom, "field 'mTextLatestCustom'",
            TextView.class);
    target.mTypeCustom = Utils.findRequiredViewAsType(source, R.id.latest_issue_custom_icon,
        "field 'mTypeCustom'", MagazineTypeIcon.class);
    target.mTypeEpub = Utils
        .findRequiredViewAsType(source, R.id.latest_issue_epub_icon, "field 'mTypeEpub'",
            MagazineTypeIcon.class);
    target.mGridViewSpecials = Utils
        .findRequiredViewAsType(source, R.id.homepage_gridview_specials, "field 'mGridViewSpecials'",
            GridView.class);
    target.mViewSpecialsFading = Utils
        .findRequiredView(source, R.id.homepage_specials_fading_view, "field 'mViewSpecialsFading'");
    target.mSlidingUpPanelLayout = Utils
        .findRequiredViewAsType(source, R.id.homepage_sliding_up_panel, "field " + "'mSlidingUpPanelLayout'",
            SlidingUpPanelLayout.class);
    target.mSpecialsDragViewCollapsed = Utils.findRequiredView(source,
        R.id.homepage_specials_dragview, "field 'mSpecialsDragViewCollapsed'");
    target.mSpecialsDragViewExpanded = Utils.findRequiredView(source,
        R.id.homepage_linearlayout_specials, "field 'mSpecialsDragViewExpanded'");
    target.mTextViewSpecialsSubTitle = Utils
        .findRequiredViewAsType(source, R.id.homepage_textview_specials_subtitle, "field " + "'mTextViewSpecialsSubTitle'",
            TextView.class);
    // Binds only a handler method and no fragment field. latestIssueCoverView is therefore the
    // only reference to the cover frame held here.
    view = Utils.findRequiredView(source, R.id.home_latest_issue_framelayout_cover,
        "method 'onLatestIssueClick'");
    latestIssueCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLatestIssueClick();
      }
    });

    // The list keeps id order, so index 0 is special_issue1, index 1 is special_issue2 and index 2
    // is special_issue3.
    target.mImageViewSpecials = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.homepage_imageview_special_issue1,
            "field 'mImageViewSpecials'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.homepage_imageview_special_issue2,
            "field 'mImageViewSpecials'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.homepage_imageview_special_issue3,
            "field 'mImageViewSpecials'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local variable and clears the field before doing the work. A second call
    // sees null and throws IllegalStateException instead of clearing twice.
    FragmentBaseStoreIssues target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the fragment keeps no references to views
    // from this layout.
    target.loadingView = null;
    target.mGridView = null;
    target.mLatestIssueLayout = null;
    target.mImageViewLatestIssue = null;
    target.mTextViewLatestIssueTitle = null;
    target.mTextViewLatestIssueSynopsis = null;
    target.mButtonPurchaseIssue = null;
    target.mButtonSubscription = null;
    target.mTextViewSubscriptions = null;
    target.mIssuePinProgress = null;
    target.mRelativeLayoutSubscriptions = null;
    target.mViewSubsDivider = null;
    target.mTextViewLatestIssueTapForDetails = null;
    target.mLatestIssueLayoutIssue = null;
    target.mViewLatestCustom = null;
    target.mViewLatestEpub = null;
    target.mTextLatestCustom = null;
    target.mTypeCustom = null;
    target.mTypeEpub = null;
    target.mGridViewSpecials = null;
    target.mViewSpecialsFading = null;
    target.mSlidingUpPanelLayout = null;
    target.mSpecialsDragViewCollapsed = null;
    target.mSpecialsDragViewExpanded = null;
    target.mTextViewSpecialsSubTitle = null;
    target.mImageViewSpecials = null;

    // Listeners are detached before the references are dropped. Without this, each view would
    // still hold a listener that refers to the fragment.
    purchaseIssueButtonView.setOnClickListener(null);
    purchaseIssueButtonView = null;
    subscribeButtonView.setOnClickListener(null);
    subscribeButtonView = null;
    issuePinProgressView.setOnClickListener(null);
    issuePinProgressView = null;
    latestIssueCoverView.setOnClickListener(null);
    latestIssueCoverView = null;
  }
}
