/*
 * Shows a home-page card that walks the user through rating the app, with Dagger supplying its
 * helpers before the layout is inflated. The card has three stages: a start prompt, a store-rating
 * prompt for high star counts and a feedback prompt for low ones. Choosing stars moves from the
 * start stage to one of the other two, and mCurrentView records the stage so that onClick can tell
 * what each button means. Every button press stores a preference flag and hides the card.
 */
package com.dorvavo.magclonerbase.pm.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.mcutils.MCHelp;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.utils.AppInfo;

import javax.inject.Inject;

/**
 * Rating card
 */
public class PmRatingCard extends PmHomepageCardBase implements View.OnClickListener {


	/**
	 * Values for mCurrentView; the start stage's texts come from the inflated layout, and the
	 * later stages overwrite them.
	 */
	private static final int START_VIEW = 0;
	private static final int RATING_VIEW = 1;
	private static final int FEEDBACK_VIEW = 2;
	private int mCurrentView = 0;
	private TextView mTextViewTitle;
	private TextView mTextViewSubTitle;
	private RatingBar mRatingBar;
	private Button mButtonNegative;
	private Button mButtonPositive;
	/**
	 * Inclusive threshold: 4 or 5 stars lead to the store prompt, and anything lower leads to the
	 * feedback prompt.
	 */
	private static final int MIN_STARS_FOR_RATING = 4;

	@Inject
	MCHelp mHelp;
	@Inject
	AppInfo mAppInfo;
	@Inject
	MCPreferences mPreferences;
	@Inject
	LayoutInflater mLayoutInflater;

	public PmRatingCard(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Injection must run first because mLayoutInflater, which inflates the layout, is one of the
	 * injected fields.
	 */
	private void init(Context context) {
		((BaseApplication)context.getApplicationContext()).getAppComponent() //
				.plusViewComponent(new ViewModule(context)) //
				.inject(this);

		// In the layout editor nothing is inflated, so the view fields stay null there.
		if (!isInEditMode()) {
			mLayoutInflater.inflate(R.layout.pm_card_rating, this, true);

			mTextViewTitle = (TextView) findViewById(R.id.pm_card_rating_title);
			mTextViewSubTitle = (TextView) findViewById(R.id.pm_card_rating_subtitle);
			mRatingBar = (RatingBar) findViewById(R.id.pm_card_rating_rating_bar);
			mButtonNegative = (Button) findViewById(R.id.pm_card_rating_btn_negative);
			mButtonPositive = (Button) findViewById(R.id.pm_card_rating_btn_positive);

			mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar, float numStars, boolean fromUser) {
					// fromUser is ignored, so a rating change made from code also switches the
					// stage.
					if (numStars >= MIN_STARS_FOR_RATING) {
						showContinueToRating();
					} else {
						showFeedback(numStars);
					}
					// Disabling the bar after the first change lets the user pick a rating only
					// once per card.
					ratingBar.setEnabled(false);
				}
			});

			mButtonNegative.setOnClickListener(this);
			mButtonPositive.setOnClickListener(this);

			setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public void onClick(View view) {

		// The same two buttons mean different things in each stage; in every stage, pressing
		// either one ends by hiding the card.
		switch (mCurrentView) {
			case START_VIEW: {
				if (view == mButtonPositive) {
					// At the start stage the positive button records "remind me", which is a
					// separate flag from a dismissal.
					mPreferences.setHasPressedRatingRemindMe();
				} else {
					mPreferences.setDismissedRatingPopup();
				}
				hide();
				break;
			}

			case RATING_VIEW: {
				if (view == mButtonPositive) {
					rateApp();
				}
				mPreferences.setDismissedRatingPopup();
				hide();
				break;
			}

			case FEEDBACK_VIEW: {
				if (view == mButtonPositive) {
					sendFeedback();
				}
				mPreferences.setDismissedRatingPopup();
				hide();
				break;
			}
		}
	}

	private void showFeedback(float stars) {
		mCurrentView = FEEDBACK_VIEW;

		// This is an exact float comparison: 3.0 gets the "can we improve" texts, while 2 or 3.5
		// get the "sorry" texts.
		if (stars == 3) {
			mTextViewTitle.setText(R.string.rating_can_we_improve);
			mTextViewSubTitle.setText(R.string.rating_send_improvements_subtitle);
		} else {
			mTextViewTitle.setText(R.string.rating_sorry_to_hear);
			mTextViewSubTitle.setText(R.string.rating_feeback_subtitle);
		}
		mButtonPositive.setText(R.string.rating_continue);
	}

	private void showContinueToRating() {
		mCurrentView = RATING_VIEW;

		mTextViewTitle.setText(R.string.rating_happy_title);
		mTextViewSubTitle.setText(R.string.rating_happy_subtitle);
		mButtonPositive.setText(R.string.rating_continue);
	}

	private void rateApp() {
		// The store intent is built even when no activity is found, but it is started only through
		// an activity.
		Intent i = mAppInfo.getAppStoreIntent(getContext().getPackageName(), null);
		if (getActivity() != null) {
			getActivity().startActivity(i);
		}
	}

	private void sendFeedback() {
		if (getActivity() != null) {
			// This does nothing if the context chain holds no activity, although the card is still
			// dismissed and hidden.
			mHelp.sendFeedbackEmail(getActivity(), "Android App Feedback");
		}
	}

	// Unwraps the context chain to find the hosting activity
	@Nullable
	private Activity getActivity() {
		// Returns null when the chain reaches a context that is not a wrapper before it finds an
		// activity, for example an application context.
		Context context = getContext();
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity)context;
			}
			context = ((ContextWrapper)context).getBaseContext();
		}
		return null;
	}

}
