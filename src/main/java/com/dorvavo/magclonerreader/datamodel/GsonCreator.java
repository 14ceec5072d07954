/*
 * Writes a model into a parcel as one JSON string and reads it back, using a new Gson for each
 * call; write and createFromParcel have to be used as a pair.
 */
package com.dorvavo.magclonerreader.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * Reads back a model that wrote itself to a parcel as its JSON text.
 */
public class GsonCreator<T> implements Parcelable.Creator<T> {
  private final Class<T> mClass;

  public GsonCreator(Class<T> clazz) {
    mClass = clazz;
  }

  /**
   * Writes the model as its JSON text.
   */
  public static void write(Object model, Parcel dest) {
    dest.writeString(new Gson().toJson(model));
  }

  @Override
  public T createFromParcel(Parcel in) {
    return new Gson().fromJson(in.readString(), mClass);
  }

  @Override
  @SuppressWarnings("unchecked")
  public T[] newArray(int size) {
    // Built through reflection, because Java cannot create a T[] directly.
    return (T[]) Array.newInstance(mClass, size);
  }
}
