/*
 * Assigns the popup's progress text and cover image fields from views looked up by id, and clears
 * them again on unbind.
 */
package com.dorvavo.magclonerreader.reader.custombuild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mytimemedia.goodwoodworking.R;

public class PopupCustomDownloading_ViewBinding implements Unbinder {
  private PopupCustomDownloading target;

  @UiThread
  public PopupCustomDownloading_ViewBinding(PopupCustomDownloading target) {
    // With no root given, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopupCustomDownloading_ViewBinding(PopupCustomDownloading target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws; the quoted field name is used in that error
    // message.
    target.mTextViewProgress = Utils.findRequiredViewAsType(source, R.id.popup_custom_downloading_text, "field 'mTextViewProgress'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.popup_custom_downloading_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupCustomDownloading target = this.target;
    // Unbinding is single use: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewProgress = null;
    target.mImageView = null;
  }
}
