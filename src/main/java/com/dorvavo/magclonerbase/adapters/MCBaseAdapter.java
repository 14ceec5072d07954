/*
 * Abstract base for the app's list adapters. Its constructor fixes the badge colour and then fills
 * the shared dependencies through the application's view component, so subclasses can use them as
 * soon as super() returns. setMagazineTypeIcon is the one shared piece of display logic: it reads
 * DeviceInfo to decide which badges a card shows. Subclasses supply the list data and row views.
 */
package com.dorvavo.magclonerbase.adapters;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.holders.IssueCardViewHolder;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.ui.utils.GetCustomIssues;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.image.ThumbnailImageLoader;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.issueread.FilePathBuilder;

import javax.inject.Inject;

/**
 * Base of the app's list adapters: it injects what they share and tints their badges.
 */
public abstract class MCBaseAdapter extends BaseAdapter {

  @Inject protected LayoutInflater mLayoutInflater;
  @Inject protected ImageLoaderStatic mImageLoaderStatic;
  @Inject protected ArchivedItems mArchivedItems;
  @Inject protected DeviceInfo mDeviceInfo;
  @Inject protected GetCustomIssues mGetCustomIssues;
  @Inject protected FilePathBuilder mFilePathBuilder;
  @Inject protected ThumbnailImageLoader mThumbnailImageLoader;

  /**
   * Set once, before injection, and never changed afterwards.
   */
  @ColorInt protected final int mAccentColour;

  /**
   * @param accentColour the colour of the badges, 0 for the app's brand colour
   */
  public MCBaseAdapter(Context context, @ColorInt int accentColour) {
    // A colour of 0 means the brand colour, so fully transparent black cannot be asked for.
    // Injection follows the colour assignment, so the injected fields are still null until this
    // constructor ends.
    mAccentColour = accentColour != 0 ? accentColour : context.getResources().getColor(R.color.app_brand_colour);
    ((BaseApplication) context.getApplicationContext()).getAppComponent()
        .plusViewComponent(new ViewModule(context)).inject(this);
  }

  /**
   * Shows the card's ePub badge for an issue with an ePub, and its custom badge for an issue with
   * custom content that this build can read.
   */
  protected void setMagazineTypeIcon(IssueCardViewHolder holder, boolean hasEpub, boolean isCustom) {
    // A custom issue gets no badge when DeviceInfo reports the custom build version NONE, even if
    // the issue is custom.
    boolean showCustom = isCustom && mDeviceInfo.getCustomBuildVersion() != DeviceInfo.CUSTOM_BUILD_VERSION.NONE;
    holder.getEpubIcon().setVisibility(hasEpub ? View.VISIBLE : View.GONE);
    holder.getCustomIcon().setVisibility(showCustom ? View.VISIBLE : View.GONE);
    // Both badges are tinted even when hidden, so a recycled row that shows one later already has
    // the right colour.
    holder.getEpubIcon().setBackgroundColor(mAccentColour);
    holder.getCustomIcon().setBackgroundColor(mAccentColour);
  }
}
