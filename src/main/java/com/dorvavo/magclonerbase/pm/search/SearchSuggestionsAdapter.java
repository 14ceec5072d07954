/*
 * Shows search rows from a PmSearchTitleUtil cursor in a list. The constructor injects the layout
 * inflater and the image loader through the application's view component. newView inflates a row
 * and stores a ViewHolder as its tag, and bindView reads the title, type, icon and URL columns of
 * the current row to fill that holder. Column names come from PmSearchTitleUtil, so both classes
 * must agree on them.
 */
package com.dorvavo.magclonerbase.pm.search;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.server.volley.MCImageLoader;

import javax.inject.Inject;

public class SearchSuggestionsAdapter extends CursorAdapter {

  @Inject LayoutInflater mLayoutInflater;
  @Inject ImageLoaderStatic mImageLoaderStatic;

  /**
   * Injection runs right after super, so both injected fields are set before any newView or
   * bindView call; the context's application must be a BaseApplication or the cast fails.
   */
  public SearchSuggestionsAdapter(final Context context, final Cursor c, final int flags) {
    super(context, c, flags);

    ((BaseApplication) context.getApplicationContext()).getAppComponent().plusViewComponent(new ViewModule(context)).inject(this);
  }

  @Override
  public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
    View view = mLayoutInflater.inflate(R.layout.search_suggestions_item, parent, false);

    final ViewHolder viewHolder = new ViewHolder(view);
    view.setTag(viewHolder);

    return view;
  }

  @Override
  public void bindView(final View view, final Context context, final Cursor cursor) {
    // Relies on newView having set the tag, so every view passed here must have been created by
    // newView.
    final ViewHolder holder = (ViewHolder) view.getTag();

    // Set the magTitle
    holder.textView.setText(getTitleName(cursor));

    // Show the history icon, or load the cover image for a suggestion
    if (holder.imageContainer != null) holder.imageContainer.cancelRequest();
    // A recycled row may still have a cover load pending from an earlier row; it is cancelled just
    // above so a late image cannot land on this row. History rows show the stored drawable id. Any
    // other type clears the old bitmap and starts a load from the row's URL, keeping the container
    // for the next cancel.
    if (getType(cursor) == PmSearchTitleUtil.TYPE_HISTORY) {
      holder.imageView.setImageResource(getIconDrawableId(cursor));
    } else {
      holder.imageView.setImageBitmap(null);
      holder.imageContainer = mImageLoaderStatic.volleyLoadImage(getUrl(cursor), holder.imageView);
    }

  }

  // Get the search titlename
  public String getTitleName(final Cursor cursor) {
    // getColumnIndex gives -1 for an unknown column, so the cursor must contain every column these
    // getters read.
    return cursor.getString(cursor.getColumnIndex(PmSearchTitleUtil.COLUMN_TITLE_NAME));
  }

  // Get the drawable for the icon
  private int getIconDrawableId(final Cursor cursor) {
    return cursor.getInt(cursor.getColumnIndex(PmSearchTitleUtil.COLUMN_ICON_ID));
  }

  public int getType(final Cursor cursor) {
    return cursor.getInt(cursor.getColumnIndex(PmSearchTitleUtil.COLUMN_TYPE));
  }


  private String getUrl(final Cursor cursor) {
    return cursor.getString(cursor.getColumnIndex(PmSearchTitleUtil.COLUMN_URL));
  }

  /**
   * Per-row cache of the two views plus the handle of the row's last image load, reused when the
   * row is recycled.
   */
  static class ViewHolder {
    @BindView(R.id.search_suggestions_text) TextView textView;
    @BindView(R.id.search_suggestions_icon) ImageView imageView;

    MCImageLoader.ImageContainer imageContainer;

    public ViewHolder(final View view) {
      ButterKnife.bind(this, view);
    }
  }

}
