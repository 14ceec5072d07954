/*
 * Builds the service's GET and POST requests and adds them to the shared Volley queue. Every
 * address is AppInfo's server URL plus a path. GETs carry the user guid as a query parameter, and
 * POSTs put it into the form parameters. Each public method decides whether the answer may come
 * from the cache: issues and home layout follow their refresh flag, custom content always may, and
 * search never does.
 */
package com.dorvavo.magclonerreader.server;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerreader.datamodel.GetHomeLayout;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.custombuild.GetCustomIssue;
import com.dorvavo.magclonerreader.datamodel.v5.GetIssues;
import com.dorvavo.magclonerreader.datamodel.v5.GetSearchResults;
import com.dorvavo.magclonerreader.server.volley.GsonRequest;
import com.dorvavo.magclonerreader.utils.AppInfo;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The reader's requests to the service. Answers come on the main thread; a listener may be null
 * when nobody waits for the answer.
 */
@Singleton
public class ReaderRequests {
  /**
   * These fields are protected so that subclasses can build further requests through url, get and
   * post.
   */
  protected final RequestQueue mRequestQueue;
  protected final AppInfo mAppInfo;
  protected final AccountData mAccountData;

  @Inject
  public ReaderRequests(RequestQueue requestQueue, AppInfo appInfo, AccountData accountData) {
    mRequestQueue = requestQueue;
    mAppInfo = appInfo;
    mAccountData = accountData;
  }

  /**
   * The title's issues, owned or not for the signed-in user.
   *
   * @param forceRefresh true to ask the service even when a recent answer is cached
   */
  public void getIssues(Magazine magazine, @Nullable Response.Listener<GetIssues> listener,
                        @Nullable Response.ErrorListener errorListener, boolean forceRefresh) {
    get(url("issues").appendQueryParameter("titleGuid", magazine.getTitleGuid()), GetIssues.class, listener,
        errorListener, !forceRefresh);
  }

  /**
   * refresh is inverted into useCache, so false lets a recent cached layout answer the request.
   */
  public void getHomeLayout(boolean refresh, Magazine magazine, @Nullable Response.Listener<GetHomeLayout> listener,
                            @Nullable Response.ErrorListener errorListener) {
    get(url("homelayout").appendQueryParameter("titleGuid", magazine.getTitleGuid()), GetHomeLayout.class, listener,
        errorListener, !refresh);
  }

  /**
   * The custom content of an issue.
   */
  public void getCustomIssue(int issueId, Response.Listener<GetCustomIssue> listener,
                             Response.ErrorListener errorListener) {
    get(url("custom").appendQueryParameter("issueId", String.valueOf(issueId)), GetCustomIssue.class, listener,
        errorListener, true);
  }

  /**
   * The pages of the title's issues whose text holds the query, whatever its case.
   */
  public void search(Magazine magazine, String query, Response.Listener<GetSearchResults> listener,
                     Response.ErrorListener errorListener) {
    get(url("search").appendQueryParameter("titleGuid", magazine.getTitleGuid()).appendQueryParameter("query", query),
        GetSearchResults.class, listener, errorListener, false);
  }

  /**
   * @return the address of one of the service's requests, with the signed-in user's guid
   */
  protected Uri.Builder url(String path) {
    // The userGuid parameter is appended even when it is empty, so it is always present in the
    // address.
    return address(path).appendQueryParameter("userGuid", userGuid());
  }

  private Uri.Builder address(String path) {
    // appendEncodedPath adds the path as given, without escaping, after the configured base; for
    // example, a base path "/api/" and the path "search" give "/api/search".
    return Uri.parse(mAppInfo.getServerUrl()).buildUpon().appendEncodedPath(path);
  }

  private String userGuid() {
    // A null guid becomes "", so both the query parameter and the POST map always receive a
    // string.
    String userGuid = mAccountData.getUserDetails().getUserGuid();
    return userGuid == null ? "" : userGuid;
  }

  protected <T> void get(Uri.Builder url, Class<T> clazz, @Nullable Response.Listener<T> listener,
                         @Nullable Response.ErrorListener errorListener, boolean useCache) {
    // The built URL also serves as Volley's cache key, so two GETs with the same parameters share
    // a cached answer.
    mRequestQueue.add(new GsonRequest<>(Request.Method.GET, url.build().toString(), clazz, null, listener,
        errorListener, useCache));
  }

  protected <T> void post(String path, Map<String, String> params, Class<T> clazz,
                          @Nullable Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener) {
    // The caller's map is changed in place: it gains a userGuid entry, so it must be mutable.
    params.put("userGuid", userGuid());
    mRequestQueue.add(new GsonRequest<>(Request.Method.POST, address(path).build().toString(), clazz, params,
        listener, errorListener, false));
  }
}
