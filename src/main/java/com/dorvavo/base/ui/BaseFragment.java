/*
 * Base of every screen fragment. It injects shared helpers on attach, puts the app's brand colour
 * back on the action bar each time it resumes, and implements the BaseView calls with toasts,
 * loading dialogs and alert dialogs. Most of these calls first check that an activity is attached,
 * so a call that arrives after detaching does nothing. It is also the callback for
 * StartReadMagazineUtil, and it ignores cancellation unless a subclass overrides that.
 */
package com.dorvavo.base.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;

import com.dorvavo.base.mvp.BaseView;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.utils.Dialogs;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;

import javax.inject.Inject;

/**
 * Base of the app's screens. Each injects itself in onInject, which runs when it is attached, so
 * its fields are set before its own onAttach goes on.
 */
public abstract class BaseFragment extends Fragment implements BaseView, StartReadMagazineUtil.Callback {

  @Inject protected ReaderRequests mReaderRequests;
  @Inject protected ImageLoaderStatic mImageLoaderStatic;
  @Inject protected StorageLocation mStorageLocation;
  @Inject protected StartReadMagazineUtil mStartReadMagazineUtil;

  /**
   * The title's button colour, 0 while none is known.
   */
  @ColorInt protected int mBrandColour;
  @ColorInt protected int mToolBarColour;
  protected String mToolbarLogoUrl;
  protected boolean mLoadedCustomColour;

  /**
   * A subclass injects itself through its component here. This runs on every attach, so a fragment
   * that is attached again gets its fields injected again.
   */
  public abstract void onInject();

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This runs after super.onAttach, so getActivity is already set when injection happens.
    onInject();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Any custom colour a screen set on the bar is dropped on every resume, so a screen that wants
    // its own colour must set it again after this call.
    resetToolbarColour();
  }

  /**
   * Gives the action bar the app's own colour back.
   */
  protected void resetToolbarColour() {
    BaseActivity activity = getBaseActivity();
    // If the host is not a BaseActivity, or the activity has no action bar, this is null and the
    // colour is left as it was.
    ActionBar actionBar = activity == null ? null : activity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app_brand_colour)));
    }
  }

  @Nullable
  public BaseActivity getBaseActivity() {
    // Returns null while the fragment is detached (getActivity is null) or when its host is some
    // other activity type.
    return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
  }

  protected void showErrorToast(int errorCode) {
    if (getActivity() != null) {
      // For example, an errorCode of 7 is passed as the format argument of the error_code string.
      Toast.makeText(getActivity(), getString(R.string.error_code, errorCode), Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onCancelled() {
  }

  @Override
  public void showToast(@StringRes int resId, int duration) {
    if (getActivity() != null) {
      Toast.makeText(getActivity(), resId, duration).show();
    }
  }

  @Override
  public void showLoadingDialog() {
    if (getActivity() != null) {
      Dialogs.showLoadingDialog(getActivity());
    }
  }

  @Override
  public void hideLoadingDialog() {
    // This call has no getActivity check, because hiding goes through Dialogs alone. It therefore
    // runs even while the fragment is detached.
    Dialogs.hideLoadingDialog();
  }

  @Override
  public void showDialog(@StringRes int title, @StringRes int message) {
    // Resolves the message id to text here and passes it on to the String overload.
    showDialog(title, getString(message));
  }

  @Override
  public void showDialog(@StringRes int title, String message) {
    if (getActivity() != null) {
      // The dialog has a single OK button with no listener, so pressing it only closes the dialog.
      new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
          .setPositiveButton(R.string.ok, null).show();
    }
  }

  public void showDialog(@StringRes int title, @StringRes int message, @StringRes int positive,
                         DialogInterface.OnClickListener positiveListener, @StringRes int negative,
                         DialogInterface.OnClickListener negativeListener) {
    if (getActivity() != null) {
      // Each button runs its given listener, and AlertDialog closes the dialog after either one is
      // pressed.
      new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
          .setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener).show();
    }
  }
}
