/*
 * Finds the views of one issue card once, when it is built, and hands them out through getters.
 * The adapter's binding code never has to search the card again. Besides the views it holds one
 * changeable slot for the card's current image request.
 */
package com.dorvavo.magclonerbase.adapters.holders;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.views.IssuePinProgress;
import com.dorvavo.magclonerbase.views.MagazineTypeIcon;
import com.dorvavo.magclonerreader.server.volley.MCImageLoader;

/**
 * The views of an issue card (layout card_issue_home).
 */
public class IssueCardViewHolder extends ViewHolderBase {
  private final ImageView mImage;
  private final TextView mName;
  private final TextView mPrice;
  private final IssuePinProgress mIssueProgress;
  private final ImageButton mOverflowButton;
  private final MagazineTypeIcon mEpubIcon;
  private final MagazineTypeIcon mCustomIcon;
  /**
   * The only mutable field. It is null until the adapter first sets it, and it is reset only
   * through the setter.
   */
  private MCImageLoader.ImageContainer mImageContainer;

  /**
   * A missing id leaves its field null, because casting null succeeds. A view of the wrong type
   * throws ClassCastException right here, while the holder is being built.
   */
  public IssueCardViewHolder(View cardRoot) {
    mImage = (ImageView) cardRoot.findViewById(R.id.card_imageview_cover);
    mName = (TextView) cardRoot.findViewById(R.id.card_textview_name);
    mPrice = (TextView) cardRoot.findViewById(R.id.card_textview_price);
    mIssueProgress = (IssuePinProgress) cardRoot.findViewById(R.id.card_issue_progress);
    mOverflowButton = (ImageButton) cardRoot.findViewById(R.id.card_button_overflow);
    mEpubIcon = (MagazineTypeIcon) cardRoot.findViewById(R.id.card_icon_epub);
    mCustomIcon = (MagazineTypeIcon) cardRoot.findViewById(R.id.card_icon_custom);
  }

  public ImageView getImage() {
    return mImage;
  }

  public TextView getName() {
    return mName;
  }

  public TextView getPrice() {
    return mPrice;
  }

  public IssuePinProgress getIssueProgress() {
    return mIssueProgress;
  }

  public ImageButton getOverflowButton() {
    return mOverflowButton;
  }

  /**
   * MCBaseAdapter sets this badge's visibility and background colour.
   */
  public MagazineTypeIcon getEpubIcon() {
    return mEpubIcon;
  }

  public MagazineTypeIcon getCustomIcon() {
    return mCustomIcon;
  }

  /**
   * Null until setImageContainer has been called for this card.
   */
  @Nullable
  public MCImageLoader.ImageContainer getImageContainer() {
    return mImageContainer;
  }

  public void setImageContainer(MCImageLoader.ImageContainer imageContainer) {
    mImageContainer = imageContainer;
  }
}
