/*
 * Holds one title as the service answers it and orders titles by name, ignoring case. A second
 * constructor builds a title from one of its issues when no title data is at hand, and fields the
 * issue lacks become empty strings. Like the other models, it passes between components as JSON
 * through GsonCreator.
 */
package com.dorvavo.magclonerreader.datamodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;


/**
 * A title (a magazine) as the service answers it. Magazines sort by name.
 */
public class Magazine implements Parcelable, Comparable<Magazine> {

  private String TitleGuid;
  private String Name;
  private String PublisherGuid;
  private String PublisherName;
  private int TitleId;
  private String Description;
  private String LowCoverUrl;
  private String ExtraLowCoverUrl;
  private String Colour;
  private String Category;

  public Magazine(String titleGuid, String name, String publisherGuid, String publisherName, int titleId,
                  String description, String lowCoverUrl, String extraLowCoverUrl, String colour, String category) {
    TitleGuid = titleGuid;
    Name = name;
    PublisherGuid = publisherGuid;
    PublisherName = publisherName;
    TitleId = titleId;
    Description = description;
    LowCoverUrl = lowCoverUrl;
    ExtraLowCoverUrl = extraLowCoverUrl;
    Colour = colour;
    Category = category;
  }

  /**
   * The title that the issue belongs to, with the issue's cover standing for the title's.
   */
  public Magazine(Issue issue) {
    // Both cover URLs take the issue's low cover, and the name may be null because getTitleName
    // can return null.
    this(issue.getTitleGuid(), issue.getTitleName(), "", "", issue.getTitleId(), "",
        issue.getLowCoverUrl(), issue.getLowCoverUrl(), "", "");
  }

  public int getTitleId() {
    return TitleId;
  }

  public String getTitleGuid() {
    return TitleGuid;
  }

  public String getName() {
    return Name;
  }

  public String getDescription() {
    return Description;
  }

  public String getLowCoverUrl() {
    return LowCoverUrl;
  }

  public String getExtraLowCoverUrl() {
    return ExtraLowCoverUrl;
  }

  @Override
  public int compareTo(@NonNull Magazine another) {
    // String.valueOf makes a null name compare as the text "null" rather than throwing.
    return String.valueOf(Name).compareToIgnoreCase(String.valueOf(another.Name));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    GsonCreator.write(this, dest);
  }

  public static final Creator<Magazine> CREATOR = new GsonCreator<>(Magazine.class);
}
