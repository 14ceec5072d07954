/*
 * Extends Volley's ImageLoader without changes; it takes the request queue and the image cache
 * that its loads use.
 */
package com.dorvavo.magclonerreader.server.volley;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley's image loader; its loads can be cancelled through the ImageContainer that get() hands out.
 */
public class MCImageLoader extends ImageLoader {

  public MCImageLoader(RequestQueue queue, ImageCache imageCache) {
    super(queue, imageCache);
  }
}
