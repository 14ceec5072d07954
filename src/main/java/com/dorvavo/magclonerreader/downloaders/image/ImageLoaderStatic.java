/*
 * Wraps an MCImageLoader, built on the app's Volley request queue, with a small in-memory bitmap
 * cache keyed by URL. volleyLoadImage puts the result straight into an ImageView, while
 * volleyLoadBitmap hands it to a listener. Both rely on the loader calling back once immediately,
 * possibly without a bitmap, and later with the loaded one.
 */
package com.dorvavo.magclonerreader.downloaders.image;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.dorvavo.magclonerreader.server.volley.MCImageLoader;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads images from the service into views, keeping recent ones in memory.
 */
@Singleton
public class ImageLoaderStatic {
  /**
   * LruCache counts entries by default, so this keeps at most 60 bitmaps whatever their size,
   * evicting the least recently used.
   */
  private static final int CACHE_IMAGES = 60;

  private final MCImageLoader mImageLoader;

  @Inject
  public ImageLoaderStatic(RequestQueue requestQueue) {
    final LruCache<String, Bitmap> cache = new LruCache<>(CACHE_IMAGES);
    // The cache lives only inside this singleton, so every caller shares it and it is lost with
    // the process.
    mImageLoader = new MCImageLoader(requestQueue, new ImageLoader.ImageCache() {
      @Override
      public Bitmap getBitmap(String url) {
        return cache.get(url);
      }

      @Override
      public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
      }
    });
  }

  public MCImageLoader.ImageContainer volleyLoadImage(String url, ImageView imageView) {
    return volleyLoadImage(url, imageView, false);
  }

  /**
   * @param keepImage true to leave the view's image in place until the new one has come
   */
  public MCImageLoader.ImageContainer volleyLoadImage(String url, final ImageView imageView, boolean keepImage) {
    if (!keepImage) {
      // Clearing first means the view shows nothing, rather than its previous image, until the new
      // one arrives.
      imageView.setImageDrawable(null);
    }
    return mImageLoader.get(url, new ImageLoader.ImageListener() {
      @Override
      public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // A callback without a bitmap, such as the immediate one on a cache miss, leaves the view
        // as it is.
        if (response.getBitmap() != null) {
          imageView.setImageBitmap(response.getBitmap());
        }
      }

      // Errors are ignored, so a failed load leaves the view empty, or showing its old image when
      // keepImage was true.
      @Override
      public void onErrorResponse(VolleyError error) {
      }
    });
  }

  public void volleyLoadBitmap(String url, final OnVolleyLoadBitmap listener) {
    mImageLoader.get(url, new ImageLoader.ImageListener() {
      @Override
      public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // An immediate answer without a bitmap only says that the load has begun.
        if (response.getBitmap() != null || !isImmediate) {
          listener.imageLoaded(response.getBitmap());
        }
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        // Load failures reach the listener only through onError.
        listener.onError();
      }
    });
  }

  public interface OnVolleyLoadBitmap {
    void imageLoaded(@Nullable Bitmap bitmap);

    void onError();
  }
}
