/*
 * Wraps a Volley request whose response body is decoded with the charset from its headers and
 * parsed by Gson into mClass. deliverResponse then hands the parsed result to the listener, if
 * there is one. Every successful answer gets a cache entry that expires five minutes after it
 * arrives, whatever the server's headers say. The useCache flag decides whether Volley stores the
 * entry at all.
 */
package com.dorvavo.magclonerreader.server.volley;

import android.support.annotation.Nullable;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A request to the service whose JSON answer Gson turns into T. A cached answer may answer the
 * same request again for a few minutes, unless the request was made not to use the cache.
 */
public class GsonRequest<T> extends Request<T> {
  /**
   * Five minutes: 5 × 60 × 1000 = 300000 ms.
   */
  static final long CACHE_MILLIS = 5 * 60 * 1000;

  private final Class<T> mClass;
  @Nullable
  private final Map<String, String> mParams;
  @Nullable
  private final Response.Listener<T> mListener;

  public GsonRequest(int method, String url, Class<T> clazz, @Nullable Map<String, String> params,
                     @Nullable Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener,
                     boolean useCache) {
    super(method, url, errorListener);
    mClass = clazz;
    mParams = params;
    mListener = listener;
    setShouldCache(useCache);
  }

  @Override
  protected Map<String, String> getParams() {
    return mParams;
  }

  @Override
  protected Response<T> parseNetworkResponse(NetworkResponse response) {
    try {
      // Uses UTF-8 when the headers name no charset.
      String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
      Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
      long expires = System.currentTimeMillis() + CACHE_MILLIS;
      // Because softTtl equals ttl, the entry is either fresh or fully expired. No stale answer is
      // served while a refresh runs, and after expiry the request goes to the network.
      entry.softTtl = expires;
      entry.ttl = expires;
      return Response.success(new Gson().fromJson(json, mClass), entry);
    } catch (UnsupportedEncodingException | JsonParseException e) {
      // Malformed JSON or an unsupported charset becomes a ParseError, which reaches the error
      // listener.
      return Response.error(new ParseError(e));
    }
  }

  @Override
  protected void deliverResponse(T response) {
    if (mListener != null) {
      mListener.onResponse(response);
    }
  }
}
