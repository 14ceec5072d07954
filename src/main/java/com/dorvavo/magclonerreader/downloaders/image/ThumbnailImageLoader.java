/*
 * Decodes an image file on a background thread, sets it on a view on the main thread, then tells
 * an optional listener. It reuses ImageLoaderStatic's listener interface so callers can treat
 * local and remote images alike.
 */
package com.dorvavo.magclonerreader.downloaders.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows images that are on the device, decoding them away from the main thread.
 */
@Singleton
public class ThumbnailImageLoader {

  @Inject
  public ThumbnailImageLoader() {
  }

  /**
   * @param listener told when the image is shown or could not be read; may be null
   */
  public void loadBitmap(final File file, final ImageView imageView,
                         @Nullable final ImageLoaderStatic.OnVolleyLoadBitmap listener) {
    // Runs on the shared thread pool rather than AsyncTask's default serial executor, so several
    // images can decode at once.
    new AsyncTask<Void, Void, Bitmap>() {
      @Override
      protected Bitmap doInBackground(Void... voids) {
        // decodeFile yields null for a missing or unreadable file, which becomes the error path
        // below.
        return BitmapFactory.decodeFile(file.getPath());
      }

      @Override
      protected void onPostExecute(Bitmap bitmap) {
        // On failure the view keeps whatever it showed before.
        if (bitmap != null) {
          imageView.setImageBitmap(bitmap);
        }
        if (listener != null) {
          if (bitmap != null) {
            listener.imageLoaded(bitmap);
          } else {
            listener.onError();
          }
        }
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }
}
