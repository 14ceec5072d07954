/*
 * Builds each call to the service by name. Reads go through the inherited get, with an address
 * from url() plus query parameters. Writes go through post, with an endpoint name and a fresh map
 * of form fields. Every method returns at once; the answer is parsed into the given response class
 * and handed to the listener or the error listener. Methods that take a refresh flag pass its
 * negation as the last argument of get, while the others pass a fixed value.
 */
package com.dorvavo.magclonerbase.requests;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerreader.datamodel.GetSubscriptions;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.pocketmags.GetIssueMagazine;
import com.dorvavo.magclonerreader.datamodel.pocketmags.GetStoreCategories;
import com.dorvavo.magclonerreader.datamodel.v5.BaseJsonResponse;
import com.dorvavo.magclonerreader.datamodel.v5.GetLogin;
import com.dorvavo.magclonerreader.datamodel.v5.GetMagazines;
import com.dorvavo.magclonerreader.datamodel.v5.GetPrintSubs;
import com.dorvavo.magclonerreader.datamodel.v5.GetPublisherTitles;
import com.dorvavo.magclonerreader.datamodel.v5.PurchaseIssueResponse;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.utils.AppInfo;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The store's and the account's requests to the service. Answers come on the main thread.
 */
@Singleton
public class AppRequests extends ReaderRequests {

  @Inject
  public AppRequests(RequestQueue requestQueue, AppInfo appInfo, AccountData accountData) {
    // The request queue, app details and account data are handed up to ReaderRequests unchanged.
    super(requestQueue, appInfo, accountData);
  }

  /**
   * @param refresh true to ask the service even when a recent answer is cached
   */
  public void getSubscriptions(Magazine magazine, Response.Listener<GetSubscriptions> listener,
                               Response.ErrorListener errorListener, boolean refresh) {
    get(url("subscriptions").appendQueryParameter("titleGuid", magazine.getTitleGuid()), GetSubscriptions.class,
        listener, errorListener, !refresh);
  }

  /**
   * Passes a fixed false as the last argument of get, the same value a refresh-taking method
   * passes when its flag is true.
   */
  public void getPrintSubsAvailability(String titleGuid, Response.Listener<GetPrintSubs> listener,
                                       Response.ErrorListener errorListener) {
    get(url("printsubs").appendQueryParameter("titleGuid", titleGuid), GetPrintSubs.class, listener,
        errorListener, false);
  }

  /**
   * Passes the same fixed false, and parses the answer only as the base response type.
   */
  public void isServerAvailable(Response.Listener<BaseJsonResponse> listener, Response.ErrorListener errorListener) {
    get(url("status"), BaseJsonResponse.class, listener, errorListener, false);
  }

  /**
   * Tells the service of store products that the store did not know.
   */
  public void sendMissingIaps(String subject, String body) {
    // Each call builds its own map, so requests share no state.
    Map<String, String> params = new HashMap<>();
    params.put("subject", subject);
    params.put("body", body);
    // No listeners are given, so the caller learns nothing of the outcome; subject and body go as
    // plain form fields.
    post("missingiaps", params, BaseJsonResponse.class, null, null);
  }

  public void readOnlyLogin(String email, String password, Response.Listener<GetLogin> listener,
                            Response.ErrorListener errorListener) {
    Map<String, String> params = new HashMap<>();
    params.put("email", email);
    params.put("password", password);
    // The email and password go as form fields of a POST, and the listener receives the parsed
    // login answer.
    post("login", params, GetLogin.class, listener, errorListener);
  }

  /**
   * forceRefresh is negated into the last argument of get, in the same way as refresh in
   * getSubscriptions.
   */
  public void getAllUserTitles(Response.Listener<GetMagazines> listener, Response.ErrorListener errorListener,
                               boolean forceRefresh) {
    get(url("usertitles"), GetMagazines.class, listener, errorListener, !forceRefresh);
  }

  /**
   * refreshFromServer is negated the same way.
   */
  public void getUserLatestIssues(Response.Listener<GetIssueMagazine> listener, Response.ErrorListener errorListener,
                                  boolean refreshFromServer) {
    get(url("userlatestissues"), GetIssueMagazine.class, listener, errorListener, !refreshFromServer);
  }

  /**
   * Passes a fixed true, the value a refresh-taking method passes when its flag is false.
   */
  public void getMoreFromPublisher(String publisherGuid, Response.Listener<GetPublisherTitles> listener,
                                   Response.ErrorListener errorListener) {
    get(url("publishertitles").appendQueryParameter("publisherGuid", publisherGuid), GetPublisherTitles.class,
        listener, errorListener, true);
  }

  /**
   * The titles of a store category.
   */
  public void getCategoryTitles(int categoryId, Response.Listener<GetMagazines> listener,
                                Response.ErrorListener errorListener) {
    get(url("category").appendQueryParameter("id", String.valueOf(categoryId)), GetMagazines.class, listener,
        errorListener, true);
  }

  /**
   * @param refresh true to ask the service even when a recent answer is cached
   */
  public void getStoreCategories(Response.Listener<GetStoreCategories> listener, Response.ErrorListener errorListener,
                                 boolean refresh) {
    get(url("storecategories"), GetStoreCategories.class, listener, errorListener, !refresh);
  }

  /**
   * Spends one of the user's subscription credits on the issue; the answer holds it, now owned.
   */
  public void spendCredit(Issue issue, Response.Listener<PurchaseIssueResponse> listener,
                          Response.ErrorListener errorListener) {
    Map<String, String> params = new HashMap<>();
    params.put("titleGuid", issue.getTitleGuid());
    // The issue is named by its title GUID and its id, with the id sent as decimal text.
    params.put("issueId", String.valueOf(issue.getId()));
    // The listener gets a PurchaseIssueResponse, whose success flag and issue are read by
    // addCreditIssue in PurchasingBase.
    post("credits/spend", params, PurchaseIssueResponse.class, listener, errorListener);
  }

  /**
   * Redeems a voucher code for the signed-in user.
   */
  public void redeemVoucher(String code, Response.Listener<BaseJsonResponse> listener,
                            Response.ErrorListener errorListener) {
    Map<String, String> params = new HashMap<>();
    params.put("code", code);
    // The code is sent as given; GiftActivationActivity trims it before calling.
    post("voucher", params, BaseJsonResponse.class, listener, errorListener);
  }

  /**
   * Has the service verify a bought credit subscription and add its credits to the user.
   */
  public void purchaseCreditSubscription(String titleGuid, int titleSubscriptionId, String originalJson,
                                         String signature, Response.Listener<BaseJsonResponse> listener,
                                         Response.ErrorListener errorListener) {
    Map<String, String> params = new HashMap<>();
    params.put("titleGuid", titleGuid);
    params.put("titleSubscriptionId", String.valueOf(titleSubscriptionId));
    params.put("originalJson", originalJson);
    params.put("signature", signature);
    // The store's original JSON and its signature are forwarded unchanged, with the title and
    // subscription ids; the subscription id goes as decimal text.
    post("purchase/credit", params, BaseJsonResponse.class, listener, errorListener);
  }

  /**
   * Has the service verify a bought auto-renewing subscription.
   */
  public void purchaseAutoSubGoogle2(String developerPayload, String orderId, String token, String packageName,
                                     String sku, Response.Listener<BaseJsonResponse> listener,
                                     Response.ErrorListener errorListener) {
    Map<String, String> params = new HashMap<>();
    params.put("developerPayload", developerPayload);
    params.put("orderId", orderId);
    params.put("token", token);
    params.put("packageName", packageName);
    params.put("sku", sku);
    // Five string fields passed straight through; a null argument goes into the map as a null
    // value.
    post("purchase/autosub", params, BaseJsonResponse.class, listener, errorListener);
  }

  /**
   * Has the service verify an Amazon store receipt; for an issue, its answer holds it, now owned.
   */
  public void purchaseVerifyAmazon(String receiptId, String sku, Response.Listener<PurchaseIssueResponse> listener,
                                   Response.ErrorListener errorListener) {
    Map<String, String> params = new HashMap<>();
    params.put("receiptId", receiptId);
    params.put("sku", sku);
    // Answers with the same PurchaseIssueResponse type as spendCredit and the issue verification.
    post("purchase/amazon", params, PurchaseIssueResponse.class, listener, errorListener);
  }

  /**
   * Registers the device's Amazon store user with the service, which signs it in.
   */
  public void registerAmazon(String amazonUserId, Response.Listener<GetLogin> listener,
                             Response.ErrorListener errorListener) {
    Map<String, String> params = new HashMap<>();
    params.put("amazonUserId", amazonUserId);
    // Only the store's user id is sent; the answer parses as the same GetLogin type as
    // readOnlyLogin.
    post("register/amazon", params, GetLogin.class, listener, errorListener);
  }

  /**
   * Has the service verify a bought issue; its answer holds the issue, now owned.
   */
  public void purchaseVerifySingleIssueGoogle(String originalJson, String signature,
                                              Response.Listener<PurchaseIssueResponse> listener,
                                              Response.ErrorListener errorListener) {
    Map<String, String> params = new HashMap<>();
    params.put("originalJson", originalJson);
    params.put("signature", signature);
    // Sends only the receipt JSON and its signature; the title and issue are not passed as
    // separate fields.
    post("purchase/issue", params, PurchaseIssueResponse.class, listener, errorListener);
  }
}
