package com.dorvavo.magclonerreader.server.volley;

import android.support.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley's image loader, whose loads can be cancelled through the container it hands out.
 */
public class MCImageLoader extends ImageLoader {

  public MCImageLoader(RequestQueue queue, ImageCache imageCache) {
    super(queue, imageCache);
  }

  public ImageContainer load(String url, ImageListener listener) {
    return new ImageContainer(get(url, listener));
  }

  /**
   * One image load, which may still be running.
   */
  public class ImageContainer {
    private final ImageLoader.ImageContainer mContainer;

    ImageContainer(ImageLoader.ImageContainer container) {
      mContainer = container;
    }

    public void cancelRequest() {
      mContainer.cancelRequest();
    }

    @Nullable
    public String getRequestUrl() {
      return mContainer.getRequestUrl();
    }
  }
}
