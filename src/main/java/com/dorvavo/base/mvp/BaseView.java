/*
 * Lists the screen actions that presenters and purchase code call, and BaseFragment implements
 * them. Titles are string resource ids, and messages are either resource ids or text.
 */
package com.dorvavo.base.mvp;

import android.support.annotation.StringRes;

/**
 * What a presenter, or the purchase code, may show on the screen it works for.
 */
public interface BaseView {

  void showToast(@StringRes int resId, int duration);

  void showLoadingDialog();

  void hideLoadingDialog();

  void showDialog(@StringRes int title, @StringRes int message);

  void showDialog(@StringRes int title, String message);
}
