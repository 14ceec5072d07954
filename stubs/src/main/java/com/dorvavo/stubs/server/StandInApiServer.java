/*
 * Stand-in for the magazine service's HTTP API (the real service can't be had here): serves the
 * requests the app makes, computed from stubs/api-data.json.
 *
 * The contract is stubs/API.md. Every answer is computed from the data file plus what
 * requests changed (purchases, credits, vouchers, Amazon users), kept in memory for the life of the
 * server; each new instance starts from the file again.
 */
package com.dorvavo.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StandInApiServer {

  private static final Charset UTF8 = Charset.forName("UTF-8");
  private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  private static final String DATA = "/stubs/api-data.json";
  private static final Set<String> POSTS = new HashSet<>(Arrays.asList("missingiaps", "login",
      "register/amazon", "purchase/issue", "purchase/amazon", "purchase/autosub", "purchase/credit", "credits/spend", "voucher"));
  /**
   * Each image path matched here is answered with a PNG drawn on the fly and filled with one
   * colour from the data file, so covers, pages, title art, logos and custom files carry no
   * picture content, where a magazine service serves the issues' real artwork.
   */
  private static final Pattern IMAGE = Pattern.compile(
      "images/(covers)/(\\d+)_(low|mid)\\.png|images/(pages)/(\\d+)/(\\d+)\\.png"
      + "|images/(titles)/(\\d+)_(low|xlow)\\.png|images/(logos)/(\\d+)\\.png|(custom)/(\\d+)/(\\d+)\\.png");

  private final int mRequestedPort;
  private final JsonObject mData;
  private final Map<Integer, JsonObject> mTitles = new LinkedHashMap<>();
  private final Map<Integer, JsonObject> mIssues = new HashMap<>();
  private final Map<Integer, JsonObject> mTitleOfIssue = new HashMap<>();
  private final Map<String, JsonObject> mVouchers = new HashMap<>();
  // Mutable state, guarded by mLock.
  private final Object mLock = new Object();
  private final Map<String, Account> mAccounts = new LinkedHashMap<>();
  private final Set<String> mRedeemed = new HashSet<>();
  private HttpServer mServer;
  private ExecutorService mExecutor;

  /** A user: from the data file, or made by register/amazon. */
  private static final class Account {
    String mGuid;
    String mName;
    String mEmail;
    String mPassword;
    final Set<Integer> mOwned = new LinkedHashSet<>();
    final Set<Integer> mSubs = new LinkedHashSet<>();
    final Map<Integer, Integer> mCredits = new HashMap<>();
    final Set<Integer> mPrint = new HashSet<>();
  }

  /** One answer: status, content type and body. */
  private static final class Reply {
    final int mStatus;
    final String mType;
    final byte[] mBody;

    Reply(int status, String type, byte[] body) {
      mStatus = status;
      mType = type;
      mBody = body;
    }
  }

  public StandInApiServer(int port) {
    mRequestedPort = port;
    InputStream in = StandInApiServer.class.getResourceAsStream(DATA);
    if (in == null) {
      throw new IllegalStateException(DATA + " is not on the class path");
    }
    try {
      Reader reader = new InputStreamReader(in, UTF8);
      mData = JsonParser.parseReader(reader).getAsJsonObject();
      reader.close();
    } catch (IOException e) {
      throw new IllegalStateException("cannot read " + DATA, e);
    }
    for (JsonElement t : mData.getAsJsonArray("Titles")) {
      JsonObject title = t.getAsJsonObject();
      mTitles.put(num(title, "TitleId"), title);
      for (JsonElement i : title.getAsJsonArray("Issues")) {
        mIssues.put(num(i.getAsJsonObject(), "Id"), i.getAsJsonObject());
        mTitleOfIssue.put(num(i.getAsJsonObject(), "Id"), title);
      }
    }
    for (JsonElement v : mData.getAsJsonArray("Vouchers")) {
      mVouchers.put(str(v.getAsJsonObject(), "Code").toUpperCase(Locale.ROOT), v.getAsJsonObject());
    }
    for (JsonElement u : mData.getAsJsonArray("Users")) {
      JsonObject o = u.getAsJsonObject();
      Account a = newAccount(str(o, "UserGuid"), str(o, "Username"), str(o, "Email"));
      a.mPassword = str(o, "Password");
      for (JsonElement id : o.getAsJsonArray("OwnedIssueIds")) {
        a.mOwned.add(id.getAsInt());
      }
      for (JsonElement id : o.getAsJsonArray("SubscribedTitleIds")) {
        a.mSubs.add(id.getAsInt());
      }
      for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("Credits").entrySet()) {
        a.mCredits.put(Integer.valueOf(e.getKey()), e.getValue().getAsInt());
      }
      for (JsonElement id : o.getAsJsonArray("PrintSubscriptionTitleIds")) {
        a.mPrint.add(id.getAsInt());
      }
    }
  }

  public synchronized void start() {
    if (mServer != null) {
      return;
    }
    try {
      mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), mRequestedPort), 0);
    } catch (IOException e) {
      throw new IllegalStateException("cannot listen on port " + mRequestedPort, e);
    }
    final AtomicInteger count = new AtomicInteger();
    mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
      @Override
      public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "stand-in-api-" + count.incrementAndGet());
        t.setDaemon(true);
        return t;
      }
    });
    mServer.setExecutor(mExecutor);
    mServer.createContext("/", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        serve(exchange);
      }
    });
    mServer.start();
  }

  public synchronized void stop() {
    if (mServer != null) {
      mServer.stop(0);
      mExecutor.shutdownNow();
      mServer = null;
    }
  }

  public synchronized int getPort() {
    return mServer != null ? mServer.getAddress().getPort() : mRequestedPort;
  }

  public String getBaseUrl() {
    return "http://127.0.0.1:" + getPort() + "/";
  }

  public static void main(String[] args) throws InterruptedException {
    StandInApiServer server = new StandInApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8093);
    server.start();
    System.out.println(server.getBaseUrl());
    new CountDownLatch(1).await();
  }

  // ---- HTTP plumbing ----

  private void serve(HttpExchange ex) throws IOException {
    String method = ex.getRequestMethod();
    String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
    Reply reply;
    try {
      Map<String, String> p = new HashMap<>();
      form(ex.getRequestURI().getRawQuery(), p);
      if ("POST".equals(method)) {
        form(new String(readAll(ex.getRequestBody()), UTF8), p);
      }
      String host = ex.getRequestHeaders().getFirst("Host");
      String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host) + "/";
      reply = route(method, path, p, base);
    } catch (Exception e) {
      reply = json(500, false, "stand-in error: " + e, JsonNull.INSTANCE);
    }
    try {
      ex.getResponseHeaders().set("Content-Type", reply.mType);
      ex.sendResponseHeaders(reply.mStatus, reply.mBody.length == 0 ? -1 : reply.mBody.length);
      OutputStream out = ex.getResponseBody();
      out.write(reply.mBody);
      out.close();
    } finally {
      ex.close();
      System.out.println("stand-in api: " + method + " " + ex.getRequestURI() + " -> " + reply.mStatus
          + " " + reply.mType + " " + reply.mBody.length + " bytes");
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) {
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }

  private static void form(String s, Map<String, String> into) throws IOException {
    if (s == null || s.isEmpty()) {
      return;
    }
    for (String pair : s.split("&")) {
      int eq = pair.indexOf('=');
      String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
      into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
    }
  }

  private static Reply json(int status, boolean success, String message, JsonElement value) {
    JsonObject o = new JsonObject();
    o.addProperty("success", success);
    if (message != null) {
      o.addProperty("message", message);
    }
    o.add("value", value);
    return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(UTF8));
  }

  private static Reply ok(JsonElement value) {
    return json(200, true, null, value);
  }

  private static Reply fail(String message) {
    return json(200, false, message, JsonNull.INSTANCE);
  }

  private static Reply html(int status, String title, String body) {
    String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
        + esc(title) + "</h1>" + body + "</body></html>";
    return new Reply(status, "text/html; charset=utf-8", page.getBytes(UTF8));
  }

  private Reply route(String method, String path, Map<String, String> p, String base) throws IOException {
    Matcher image = IMAGE.matcher(path);
    if (image.matches()) {
      return image(image);
    }
    if (POSTS.contains(path) && !"POST".equals(method)) {
      return json(405, false, path + " takes POST", JsonNull.INSTANCE);
    }
    synchronized (mLock) {
      Account user = mAccounts.get(p.get("userGuid"));
      JsonObject title = titleByGuid(p.get("titleGuid"));
      switch (path) {
        case "status": return ok(JsonNull.INSTANCE);
        case "homelayout": return title == null ? fail("unknown title") : ok(homeLayout(title, user, base));
        case "issues": return title == null ? fail("unknown title") : issues(title, user, base);
        case "subscriptions": return title == null ? fail("unknown title") : subscriptions(title, user);
        case "printsubs": return title == null ? fail("unknown title") : printSubs(title);
        case "missingiaps":
          System.out.println("stand-in api: missing IAPs: " + p.get("subject") + ": " + p.get("body"));
          return ok(JsonNull.INSTANCE);
        case "login": return login(p.get("email"), p.get("password"));
        case "register/amazon": return registerAmazon(p.get("amazonUserId"));
        case "usertitles": return userTitles(user, base);
        case "userlatestissues": return userLatestIssues(user, base);
        case "publishertitles": return publisherTitles(p.get("publisherGuid"), base);
        case "storecategories": return storeCategories();
        case "category": return category(p.get("id"), base);
        case "purchase/issue": return purchaseIssue(p, user, base);
        case "purchase/autosub": return purchaseAutoSub(p, user);
        case "purchase/amazon": return purchaseAmazon(p.get("sku"), p.get("receiptId"), user, base);
        case "purchase/credit": return title == null ? fail("unknown title") : purchaseCredit(p, title, user);
        case "credits/spend": return title == null ? fail("unknown title") : spendCredit(p, title, user, base);
        case "voucher": return voucher(p.get("code"), user);
        case "search": return title == null ? fail("unknown title") : search(title, p.get("query"), user, base);
        case "custom": return custom(p.get("issueId"), base);
        case "printsubscription": return printSubscriptionPage(title, user);
        case "account": return accountPage(user);
        case "faq": return faqPage();
        default: return json(404, false, "not found", JsonNull.INSTANCE);
      }
    }
  }

  // ---- data helpers ----

  private static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private static int num(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? 0 : e.getAsInt();
  }

  private static boolean bool(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e != null && !e.isJsonNull() && e.getAsBoolean();
  }

  private static Integer toInt(String s) {
    try {
      return s == null ? null : Integer.valueOf(s.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private JsonObject titleByGuid(String guid) {
    for (JsonObject t : mTitles.values()) {
      if (str(t, "TitleGuid").equalsIgnoreCase(guid == null ? "" : guid.trim())) {
        return t;
      }
    }
    return null;
  }

  private Account newAccount(String guid, String name, String email) {
    Account a = new Account();
    a.mGuid = guid;
    a.mName = name;
    a.mEmail = email;
    mAccounts.put(guid, a);
    return a;
  }

  private static boolean owns(Account user, JsonObject title, int issueId) {
    return user != null && (user.mOwned.contains(issueId) || user.mSubs.contains(num(title, "TitleId")));
  }

  private static int credits(Account user, JsonObject title) {
    Integer n = user == null ? null : user.mCredits.get(num(title, "TitleId"));
    return n == null ? 0 : n;
  }

  private static void addCredits(Account user, JsonObject title, int n) {
    user.mCredits.put(num(title, "TitleId"), credits(user, title) + n);
  }

  /** The lower-case hex SHA-1 of s (UTF-8): how the store stand-ins sign and this service verifies. */
  public static String sha1Hex(String s) {
    try {
      StringBuilder sb = new StringBuilder();
      for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(UTF8))) {
        sb.append(String.format("%02x", b & 0xff));
      }
      return sb.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** The Play purchase in originalJson when signature is its lower-case hex SHA-1, else null. */
  private static JsonObject verified(Map<String, String> p) {
    String original = p.get("originalJson");
    // The check passes only when signature is the 40-character lower-case hex SHA-1 of
    // originalJson; the Play store signs purchase data with an RSA key and Base64-encodes the
    // signature, so a signature the real store produced never matches here.
    if (original == null || !sha1Hex(original).equals(p.get("signature"))) {
      return null;
    }
    try {
      return JsonParser.parseString(original).getAsJsonObject();
    } catch (RuntimeException e) {
      return null;
    }
  }

  // ---- JSON shapes ----

  private JsonObject issueJson(JsonObject issue, Account user, String base) {
    JsonObject title = mTitleOfIssue.get(num(issue, "Id"));
    int id = num(issue, "Id");
    JsonObject o = new JsonObject();
    o.addProperty("Id", id);
    o.addProperty("TitleId", num(title, "TitleId"));
    o.addProperty("TitleGuid", str(title, "TitleGuid"));
    o.addProperty("TitleName", str(title, "Name"));
    o.addProperty("Name", str(issue, "Name"));
    o.addProperty("IssueSynopsis", str(issue, "IssueSynopsis"));
    o.addProperty("IsOwned", owns(user, title, id));
    for (String key : new String[] {"IsFree", "IsSpecial", "IsCustom", "IsCustomOnly", "HasEPub"}) {
      o.addProperty(key, bool(issue, key));
    }
    o.addProperty("AndroidInAppPurchaseString", str(issue, "AndroidInAppPurchaseString"));
    o.addProperty("AmazonSku", str(issue, "AmazonSku"));
    o.addProperty("PricingTier", num(issue, "PricingTier"));
    JsonElement price = issue.get("HumanPrice");
    o.add("HumanPrice", price == null ? JsonNull.INSTANCE : price);
    o.addProperty("PriceAmountMicros", issue.has("PriceAmountMicros") ? issue.get("PriceAmountMicros").getAsLong() : 0L);
    o.addProperty("CurrencyLocale", str(issue, "CurrencyLocale"));
    o.addProperty("ContentSubCategoryName", str(issue, "ContentSubCategoryName"));
    o.addProperty("ContentSubCategoryOrder", num(issue, "ContentSubCategoryOrder"));
    o.addProperty("LowCoverUrl", base + "images/covers/" + id + "_low.png");
    o.addProperty("MidCoverUrl", base + "images/covers/" + id + "_mid.png");
    o.addProperty("PagesUrl", base + "images/pages/" + id + "/");
    o.addProperty("NumberOfPages", issue.getAsJsonArray("Pages").size());
    o.addProperty("PublishDate", str(issue, "PublishDate"));
    return o;
  }

  private JsonObject magazineJson(JsonObject title, String base) {
    int id = num(title, "TitleId");
    JsonObject o = new JsonObject();
    o.addProperty("TitleGuid", str(title, "TitleGuid"));
    o.addProperty("Name", str(title, "Name"));
    o.addProperty("TitleId", id);
    o.addProperty("PublisherGuid", str(title, "PublisherGuid"));
    String publisher = "";
    for (JsonElement e : mData.getAsJsonArray("Publishers")) {
      if (str(e.getAsJsonObject(), "PublisherGuid").equals(str(title, "PublisherGuid"))) {
        publisher = str(e.getAsJsonObject(), "Name");
      }
    }
    o.addProperty("PublisherName", publisher);
    o.addProperty("Description", str(title, "Description"));
    o.addProperty("LowCoverUrl", base + "images/titles/" + id + "_low.png");
    o.addProperty("ExtraLowCoverUrl", base + "images/titles/" + id + "_xlow.png");
    o.addProperty("Colour", str(title, "Colour"));
    o.addProperty("Category", str(title, "Category"));
    return o;
  }

  private JsonObject homeLayout(JsonObject title, Account user, String base) {
    JsonObject layout = title.getAsJsonObject("HomeLayout");
    JsonObject o = new JsonObject();
    o.addProperty("TitleColour", str(layout, "TitleColour"));
    o.addProperty("ButtonColour", str(layout, "ButtonColour"));
    o.addProperty("AppLogoURL", base + "images/logos/" + num(title, "TitleId") + ".png");
    o.addProperty("ForceAPILogin", bool(layout, "ForceAPILogin"));
    o.addProperty("HasActiveApiSubscription", user != null && user.mPrint.contains(num(title, "TitleId")));
    for (String key : new String[] {"AmazonNewsstandMigration", "ShowWelcomeScreen", "ShowVoucher", "ShowRestore",
        "ShowPurchasing", "ShowLogin"}) {
      o.addProperty(key, bool(layout, key));
    }
    return o;
  }

  // ---- endpoints ----

  private Reply issues(JsonObject title, Account user, String base) {
    JsonArray list = new JsonArray();
    for (JsonElement i : title.getAsJsonArray("Issues")) {
      list.add(issueJson(i.getAsJsonObject(), user, base));
    }
    JsonObject v = new JsonObject();
    v.add("Issues", list);
    v.addProperty("TitleAllowSearch", bool(title, "TitleAllowSearch"));
    v.addProperty("FullSlugURL", base + "title/" + str(title, "Slug"));
    return ok(v);
  }

  private Reply subscriptions(JsonObject title, Account user) {
    JsonArray offers = title.getAsJsonArray("Subscriptions");
    boolean valid = user != null && user.mSubs.contains(num(title, "TitleId"));
    JsonObject v = new JsonObject();
    v.add("Subscriptions", offers.deepCopy());
    v.addProperty("HasValidSubscription", valid);
    v.addProperty("CanBuySub", offers.size() > 0 && !valid);
    v.addProperty("SubsRemaining", credits(user, title));
    v.addProperty("Frequency", num(title, "Frequency"));
    v.addProperty("SubButtonText", str(title, "SubButtonText"));
    return ok(v);
  }

  /** Whether the title offers print-subscription activation, the same for every user. */
  private Reply printSubs(JsonObject title) {
    String text = title.has("PrintActivationButtonText") ? str(title, "PrintActivationButtonText") : null;
    JsonObject v = new JsonObject();
    v.addProperty("HasPrintSubscription", text != null);
    v.addProperty("ActivationButtonText", text == null ? "" : text);
    return ok(v);
  }

  private static JsonObject userJson(Account a) {
    JsonObject o = new JsonObject();
    o.addProperty("UserGuid", a.mGuid);
    o.addProperty("Username", a.mName);
    o.addProperty("Email", a.mEmail);
    return o;
  }

  private Reply login(String email, String password) {
    for (Account a : mAccounts.values()) {
      if (a.mPassword != null && email != null && a.mEmail.equalsIgnoreCase(email.trim()) && a.mPassword.equals(password)) {
        return ok(userJson(a));
      }
    }
    return fail("Wrong email or password");
  }

  private Reply registerAmazon(String amazonUserId) {
    if (amazonUserId == null || amazonUserId.trim().isEmpty()) {
      return fail("amazonUserId is missing");
    }
    JsonObject template = mData.getAsJsonObject("AmazonUsers");
    String guid = str(template, "UserGuidPrefix") + amazonUserId.trim();
    Account a = mAccounts.get(guid);
    return ok(userJson(a != null ? a : newAccount(guid, str(template, "Username"), "")));
  }

  private List<JsonObject> userTitleList(Account user) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonObject t : mTitles.values()) {
      boolean has = user != null && user.mSubs.contains(num(t, "TitleId"));
      for (JsonElement i : t.getAsJsonArray("Issues")) {
        has |= user != null && user.mOwned.contains(num(i.getAsJsonObject(), "Id"));
      }
      if (has) {
        list.add(t);
      }
    }
    return list;
  }

  private Reply userTitles(Account user, String base) {
    JsonArray list = new JsonArray();
    for (JsonObject t : userTitleList(user)) {
      list.add(magazineJson(t, base));
    }
    return ok(list);
  }

  private Reply userLatestIssues(Account user, String base) {
    JsonArray list = new JsonArray();
    for (JsonObject t : userTitleList(user)) {
      for (JsonElement i : t.getAsJsonArray("Issues")) {
        if (owns(user, t, num(i.getAsJsonObject(), "Id"))) {
          list.add(issueJson(i.getAsJsonObject(), user, base));
          break;
        }
      }
    }
    return ok(list);
  }

  private Reply publisherTitles(String guid, String base) {
    String publisher = guid == null ? "" : guid.trim();
    JsonObject ofTitle = titleByGuid(publisher);
    if (ofTitle != null) {
      publisher = str(ofTitle, "PublisherGuid");
    }
    JsonArray list = new JsonArray();
    for (JsonObject t : mTitles.values()) {
      if (str(t, "PublisherGuid").equalsIgnoreCase(publisher)) {
        list.add(magazineJson(t, base));
      }
    }
    if (list.size() == 0) {
      return fail("unknown publisher");
    }
    JsonObject v = new JsonObject();
    v.add("PublisherTitlesInfo", list);
    return ok(v);
  }

  private Reply storeCategories() {
    JsonArray list = new JsonArray();
    for (JsonElement c : mData.getAsJsonArray("Categories")) {
      JsonObject o = new JsonObject();
      o.addProperty("Id", num(c.getAsJsonObject(), "Id"));
      o.addProperty("Name", str(c.getAsJsonObject(), "Name"));
      list.add(o);
    }
    JsonObject v = new JsonObject();
    v.add("Categories", list);
    return ok(v);
  }

  private Reply category(String id, String base) {
    Integer wanted = toInt(id);
    for (JsonElement c : mData.getAsJsonArray("Categories")) {
      if (wanted != null && num(c.getAsJsonObject(), "Id") == wanted) {
        JsonArray list = new JsonArray();
        for (JsonElement t : c.getAsJsonObject().getAsJsonArray("TitleIds")) {
          list.add(magazineJson(mTitles.get(t.getAsInt()), base));
        }
        return ok(list);
      }
    }
    return fail("unknown category");
  }

  private Reply purchaseIssue(Map<String, String> p, Account user, String base) {
    JsonObject purchase = verified(p);
    if (purchase == null) {
      return fail("signature verification failed");
    }
    String sku = str(purchase, "productId");
    Reply owned = ownIssue("AndroidInAppPurchaseString", sku, user, base);
    return owned != null ? owned : fail("unknown product " + sku);
  }

  /** The user now owns the issue whose field is sku: that issue, owned, or null when none has it. */
  private Reply ownIssue(String field, String sku, Account user, String base) {
    for (JsonObject issue : mIssues.values()) {
      if (!sku.isEmpty() && sku.equals(str(issue, field))) {
        if (user != null) {
          user.mOwned.add(num(issue, "Id"));
        }
        JsonObject v = issueJson(issue, user, base);
        v.addProperty("IsOwned", true);
        return ok(v);
      }
    }
    return null;
  }

  /** An Amazon store receipt is verified when its id is the lower-case hex SHA-1 of its SKU. */
  private Reply purchaseAmazon(String sku, String receiptId, Account user, String base) {
    // The receipt passes only when receiptId is the hex SHA-1 of the SKU; receipt ids that the
    // Amazon store issues are opaque identifiers checked with Amazon's receipt verification
    // service, so a real receipt never matches here.
    if (sku == null || !sha1Hex(sku).equals(receiptId)) {
      return fail("receipt verification failed");
    }
    Reply owned = ownIssue("AmazonSku", sku, user, base);
    if (owned != null) {
      return owned;
    }
    for (JsonObject t : mTitles.values()) {
      for (JsonElement s : t.getAsJsonArray("Subscriptions")) {
        if (sku.equals(str(s.getAsJsonObject(), "InAppPurchaseString"))) {
          if (user != null) {
            user.mSubs.add(num(t, "TitleId"));
          }
          return ok(JsonNull.INSTANCE);
        }
      }
    }
    return fail("unknown product " + sku);
  }

  private Reply purchaseAutoSub(Map<String, String> p, Account user) {
    String sku = p.get("sku");
    String token = p.get("token");
    if (token == null || token.isEmpty()) {
      return fail("purchase token is missing");
    }
    for (JsonObject t : mTitles.values()) {
      for (JsonElement s : t.getAsJsonArray("Subscriptions")) {
        JsonObject offer = s.getAsJsonObject();
        if (bool(offer, "IsAutorenewable") && str(offer, "InAppPurchaseString").equals(sku)) {
          if (user != null) {
            user.mSubs.add(num(t, "TitleId"));
          }
          return json(200, true, "subscribed to " + str(t, "Name"), JsonNull.INSTANCE);
        }
      }
    }
    return fail("unknown subscription " + sku);
  }

  private Reply purchaseCredit(Map<String, String> p, JsonObject title, Account user) {
    if (verified(p) == null) {
      return fail("signature verification failed");
    }
    if (user == null) {
      return fail("credits need a signed-in user");
    }
    Integer subId = toInt(p.get("titleSubscriptionId"));
    for (JsonElement s : title.getAsJsonArray("Subscriptions")) {
      JsonObject offer = s.getAsJsonObject();
      if (subId != null && num(offer, "SubscriptionId") == subId) {
        int added = num(offer, "LengthMonths") * num(title, "Frequency") / 12;
        addCredits(user, title, added);
        return json(200, true, added + " credits added", JsonNull.INSTANCE);
      }
    }
    return fail("unknown subscription offer " + p.get("titleSubscriptionId"));
  }

  private Reply spendCredit(Map<String, String> p, JsonObject title, Account user, String base) {
    Integer issueId = toInt(p.get("issueId"));
    if (issueId == null || mTitleOfIssue.get(issueId) != title) {
      return fail("the issue is not one of this title's");
    }
    if (credits(user, title) <= 0) {
      return fail("no credits left");
    }
    addCredits(user, title, -1);
    user.mOwned.add(issueId);
    return ok(issueJson(mIssues.get(issueId), user, base));
  }

  private Reply voucher(String code, Account user) {
    String key = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
    JsonObject v = mVouchers.get(key);
    if (v == null || mRedeemed.contains(key)) {
      return fail("This voucher code is not valid or has been used");
    }
    if (user == null) {
      return fail("Sign in to redeem a voucher");
    }
    mRedeemed.add(key);
    List<String> gave = new ArrayList<>();
    for (JsonElement id : v.getAsJsonArray("IssueIds")) {
      user.mOwned.add(id.getAsInt());
      gave.add(str(mIssues.get(id.getAsInt()), "Name"));
    }
    for (Map.Entry<String, JsonElement> e : v.getAsJsonObject("Credits").entrySet()) {
      JsonObject title = mTitles.get(Integer.valueOf(e.getKey()));
      addCredits(user, title, e.getValue().getAsInt());
      gave.add(e.getValue().getAsInt() + " credits for " + str(title, "Name"));
    }
    return json(200, true, "Voucher redeemed: " + String.join(", ", gave), JsonNull.INSTANCE);
  }

  private Reply search(JsonObject title, String query, Account user, String base) {
    if (!bool(title, "TitleAllowSearch")) {
      return fail("search is off for this title");
    }
    String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
    JsonArray list = new JsonArray();
    for (JsonElement i : q.isEmpty() ? new JsonArray() : title.getAsJsonArray("Issues")) {
      JsonArray pages = i.getAsJsonObject().getAsJsonArray("Pages");
      for (int n = 0; n < pages.size(); n++) {
        if (pages.get(n).getAsString().toLowerCase(Locale.ROOT).contains(q)) {
          JsonObject hit = new JsonObject();
          hit.add("Issue", issueJson(i.getAsJsonObject(), user, base));
          hit.addProperty("Page", n);
          hit.addProperty("Text", pages.get(n).getAsString());
          list.add(hit);
        }
      }
    }
    return ok(list);
  }

  private Reply custom(String issueId, String base) {
    Integer id = toInt(issueId);
    JsonObject issue = id == null ? null : mIssues.get(id);
    if (issue == null || !bool(issue, "IsCustom") || !issue.has("Custom")) {
      return fail("no custom content for issue " + issueId);
    }
    JsonObject o = new JsonObject();
    o.addProperty("IssueId", id);
    o.addProperty("Name", str(issue, "Name"));
    o.addProperty("Version", num(issue.getAsJsonObject("Custom"), "Version"));
    o.addProperty("ContentUrl", base + "custom/" + id + "/");
    o.addProperty("NumberOfFiles", num(issue.getAsJsonObject("Custom"), "NumberOfFiles"));
    return ok(o);
  }

  // ---- HTML pages ----

  private Reply printSubscriptionPage(JsonObject title, Account user) {
    if (title == null) {
      return html(404, "Unknown title", "<p>There is no such title.</p>");
    }
    String name = esc(str(title, "Name"));
    String body = "<p>Hello " + esc(user == null ? "guest" : user.mName) + ".</p>";
    if (user == null) {
      body += "<p>Sign in to link your print subscription to " + name + ".</p>";
    } else if (user.mPrint.contains(num(title, "TitleId"))) {
      body += "<p>You have a print subscription to " + name + ": read the digital issues too.</p>";
    } else {
      body += "<p>You have no print subscription to " + name + ".</p>";
    }
    return html(200, str(title, "Name") + " print subscription", body);
  }

  private Reply accountPage(Account user) {
    if (user == null) {
      return html(200, "Your account", "<p>You are not signed in (guest).</p>");
    }
    StringBuilder b = new StringBuilder("<p>Signed in as " + esc(user.mName) + " (" + esc(user.mEmail) + ").</p><h2>Issues</h2><ul>");
    for (int id : user.mOwned) {
      b.append("<li>").append(esc(str(mTitleOfIssue.get(id), "Name") + ": " + str(mIssues.get(id), "Name"))).append("</li>");
    }
    b.append("</ul><h2>Subscriptions</h2><ul>");
    for (JsonObject t : mTitles.values()) {
      int id = num(t, "TitleId");
      String name = esc(str(t, "Name"));
      if (user.mSubs.contains(id)) {
        b.append("<li>").append(name).append(": subscribed</li>");
      }
      if (credits(user, t) > 0) {
        b.append("<li>").append(name).append(": ").append(credits(user, t)).append(" credits</li>");
      }
      if (user.mPrint.contains(id)) {
        b.append("<li>").append(name).append(": print subscription</li>");
      }
    }
    return html(200, "Your account", b.append("</ul>").toString());
  }

  private Reply faqPage() {
    StringBuilder b = new StringBuilder("<dl>");
    for (JsonElement e : mData.getAsJsonArray("Faq")) {
      b.append("<dt>").append(esc(str(e.getAsJsonObject(), "Q"))).append("</dt><dd>")
          .append(esc(str(e.getAsJsonObject(), "A"))).append("</dd>");
    }
    String publisher = str(mData.getAsJsonArray("Publishers").get(0).getAsJsonObject(), "Name");
    return html(200, publisher + ": questions and answers", b.append("</dl>").toString());
  }

  // ---- images ----

  private Reply image(Matcher m) throws IOException {
    Color colour = null;
    int w = 300;
    int h = 400;
    if (m.group(1) != null) {
      JsonObject issue = mIssues.get(toInt(m.group(2)));
      colour = issue == null ? null : Color.decode(str(issue, "Colour"));
      w = "low".equals(m.group(3)) ? 120 : 240;
      h = "low".equals(m.group(3)) ? 160 : 320;
    } else if (m.group(4) != null) {
      JsonObject issue = mIssues.get(toInt(m.group(5)));
      Integer page = toInt(m.group(6));
      if (issue != null && page != null && page < issue.getAsJsonArray("Pages").size()) {
        colour = mix(Color.decode(str(issue, "Colour")), Color.WHITE, (page % 5) * 0.15f);
      }
    } else if (m.group(7) != null) {
      JsonObject title = mTitles.get(toInt(m.group(8)));
      colour = title == null ? null : Color.decode(str(title, "Colour"));
      w = "low".equals(m.group(9)) ? 120 : 60;
      h = "low".equals(m.group(9)) ? 160 : 80;
    } else if (m.group(10) != null) {
      JsonObject title = mTitles.get(toInt(m.group(11)));
      colour = title == null ? null : Color.decode(str(title, "LogoColour"));
      w = 100;
      h = 40;
    } else {
      JsonObject issue = mIssues.get(toInt(m.group(13)));
      Integer file = toInt(m.group(14));
      if (issue != null && file != null && bool(issue, "IsCustom") && issue.has("Custom")
          && file < num(issue.getAsJsonObject("Custom"), "NumberOfFiles")) {
        colour = mix(Color.decode(str(issue, "Colour")), Color.BLACK, (file % 5) * 0.12f);
      }
    }
    if (colour == null) {
      return json(404, false, "not found", JsonNull.INSTANCE);
    }
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    int[] pixels = new int[w * h];
    Arrays.fill(pixels, colour.getRGB());
    img.setRGB(0, 0, w, h, pixels, 0, w);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return new Reply(200, "image/png", out.toByteArray());
  }

  private static Color mix(Color a, Color b, float t) {
    return new Color(Math.round(a.getRed() + (b.getRed() - a.getRed()) * t),
        Math.round(a.getGreen() + (b.getGreen() - a.getGreen()) * t),
        Math.round(a.getBlue() + (b.getBlue() - a.getBlue()) * t));
  }
}
