/*
 * Binds a search suggestion row's ViewHolder to its text and icon views and later releases them.
 * The constructor looks up both views by id in the row and fails if either is missing or has the
 * wrong type. unbind nulls both fields and may run only once.
 */
package com.dorvavo.magclonerbase.pm.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.magclonerbase.R;

public class SearchSuggestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchSuggestionsAdapter.ViewHolder target;

  @UiThread
  public SearchSuggestionsAdapter$ViewHolder_ViewBinding(SearchSuggestionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.search_suggestions_text, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.search_suggestions_icon, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuggestionsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
