/*
 * Builds an Android share chooser for a magazine issue. getShareIntent starts from an email-style
 * HTML intent, finds every activity that accepts plain-text sends, and adds a per-app intent
 * chosen by matching package-name substrings against three lists. All variants share one subject,
 * body text and tracking link built by getShareText, getShareLink and getUtmReferral.
 * Image-capable apps also get the bitmap written to a temporary JPEG by getBitmapUri. The
 * constructor's Context, AppInfo and StorageLocation supply strings, the title id, the store flag
 * and the temp directory.
 */
package com.dorvavo.magclonerreader.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;

import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.mytimemedia.goodwoodworking.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Share {

    private final Context mContext;
    private final AppInfo mAppInfo;
    private final StorageLocation mStorageLocation;

    public Share(Context context, AppInfo appInfo,
                 StorageLocation storageLocation) {
        this.mContext = context;
        this.mAppInfo = appInfo;
        this.mStorageLocation = storageLocation;
    }

    /**
     * Each list holds package-name fragments tested with contains, so one entry can match several
     * packages; email is tested first, then image-and-text, then the ignore list.
     */
    private static final String[] APP_IMAGE_AND_TEXT = {"twitter", "android.apps.plus"};
    private static final String[] APP_IGNORE_LIST = {"bluetooth", "dropbox", "flipboard", "android.apps.docs", "android.keep", "FileShareClient"};
    private static final String[] APP_EMAIL = {"android.gm", "android.email"};

    /**
     * Returns a chooser whose main target is the HTML mail intent and whose EXTRA_INITIAL_INTENTS
     * holds one LabeledIntent per other accepted app, in the order the query returned them; bitmap
     * may be null, in which case image-capable apps get text only.
     */
    public Intent getShareIntent(Issue issue, @Nullable Bitmap bitmap) {

        Intent mailIntent = getIntentHtml(null, issue);

        PackageManager pm = mContext.getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // The chooser is created before the loop, and the loop may later set a package and
        // component on this same mailIntent object.
        Intent openInChooser = Intent.createChooser(mailIntent, mContext.getString(R.string.share_chooser_title));

        // With flags 0 the query applies no extra filtering; an empty result leaves the chooser
        // with only the mail intent and an empty extra array.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();

        for (int i = 0; i < resInfo.size(); i++) {
            // Wrap a suitable share intent for each app in a LabeledIntent
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;

            // A package containing android.email is not added to the list but becomes the explicit
            // target of the mail intent; if several packages match, the last one wins.
            if (packageName.contains("android.email")) {
                mailIntent.setPackage(packageName);
                mailIntent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
            } else {

                // Labeled block so that break applications skips the remaining checks once a
                // package is classified; packages that reach the end get a text-only intent.
                applications:
                {
                    // Names containing android.email were taken by the branch above, so here only
                    // the android.gm entry can match.
                    for (String app : APP_EMAIL) {
                        if (packageName.contains(app)) {
                            Intent intent = getIntentHtml(new ComponentName(packageName, ri.activityInfo.name), issue);
                            // Replaces the message/rfc822 type set inside getIntentHtml with
                            // text/html for this entry only.
                            intent.setType("text/html");
                            intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
                            break applications;
                        }
                    }
                    for (String app : APP_IMAGE_AND_TEXT) {
                        if (packageName.contains(app)) {
                            intentList.add(new LabeledIntent(getIntentTextAndImage(new ComponentName(packageName, ri.activityInfo.name), issue, bitmap), packageName, ri.loadLabel(pm), ri.icon));
                            break applications;
                        }
                    }

                    // An ignored package is dropped only if neither earlier list matched, because
                    // the email and image checks run first.
                    for (String app : APP_IGNORE_LIST) {
                        if (packageName.contains(app)) {
                            break applications;
                        }
                    }

                    intentList.add(new LabeledIntent(getIntentTextOnly(new ComponentName(packageName, ri.activityInfo.name), issue), packageName, ri.loadLabel(pm), ri.icon));
                }
            }
        }

        // convert intentList to array
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        return openInChooser;
    }

    private Intent getIntentTextOnly(ComponentName componentName, Issue issue) {
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Subject example: title name Weekly and issue name Issue 12 give "Weekly | Issue 12";
        // with a null title name it is just "Issue 12".
        intent.putExtra(Intent.EXTRA_SUBJECT, (issue.getTitleName() != null ? issue.getTitleName() + " | " : "") + issue.getName());
        intent.putExtra(Intent.EXTRA_TEXT, getShareText(issue) + "\n\n" + getShareLink(getUtmReferral("android_share", mContext.getString(R.string.app_name))));
        return intent;
    }

    private Intent getIntentTextAndImage(ComponentName componentName, Issue issue, Bitmap bitmap) {
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // Lets the receiving app read the stream URI added below; when bitmap is null or no URI is
        // made, the intent keeps the image/jpeg type but carries only text.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, (issue.getTitleName() != null ? issue.getTitleName() + " | " : "") + issue.getName());
        intent.putExtra(Intent.EXTRA_TEXT, getShareText(issue) + "\n\n" + getShareLink(getUtmReferral("android_share", mContext.getString(R.string.app_name))));

        if (bitmap != null) {
            Uri uri = getBitmapUri(bitmap);
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }

        return intent;
    }

    private Intent getIntentHtml(ComponentName componentName, Issue issue) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        // componentName may be null, as in the first call in getShareIntent, which leaves the
        // intent implicit until a target is set.
        intent.setComponent(componentName);
        intent.putExtra(Intent.EXTRA_SUBJECT, (issue.getTitleName() != null ? issue.getTitleName() + " | " : "") + issue.getName());
        // Line breaks are HTML here and the text goes through Html.fromHtml, so EXTRA_TEXT holds a
        // Spanned rather than a String.
        String mainText = getShareText(issue) + "<br /><br />" + getShareLink(getUtmReferral("android_share", mContext.getString(R.string.app_name))) + "</a>";
        Spanned htmlText = Html.fromHtml(mainText);
        if (htmlText != null) {
            MCLog.v("Share", htmlText.toString());
        }
        intent.putExtra(Intent.EXTRA_TEXT, htmlText);

        return intent;
    }

    private String getShareText(Issue issue) {
        // Joins share_start, the subject text and the store line with single spaces; the title
        // part and its separator are left out when getTitleName is null.
        String shareText = mContext.getString(R.string.share_start) + " "
                + (issue.getTitleName() != null ? issue.getTitleName() + " | " : "")
                + issue.getName() + " "
                + (mAppInfo.isAmazon() ? mContext.getString(R.string.share_text_amazon) : mContext.getString(R.string.share_text_googleplay));
        return shareText;
    }

    @Nullable
    private Uri getBitmapUri(Bitmap bitmap) {
        File sdImageMainDirectory = mStorageLocation.getShareTempFileLocation();

        Uri outputFileUri = null;
        File file;
        try {
            // createTempFile adds a unique part to the name, so every share writes a new file; any
            // failure, such as a missing directory, returns null and the caller leaves
            // EXTRA_STREAM out.
            file = File.createTempFile("share", ".tmp", sdImageMainDirectory);
        } catch (Exception e) {
            return outputFileUri;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // JPEG quality 90 of 100; an exception here is only printed, and the method still goes
            // on to return the file's URI.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the file handle even when compression throws; errors
                // from close are ignored.
                if (fos != null) fos.close();
            } catch (Throwable ignored) {
            }
        }

        MCLog.v("Share", "Share image path: " + file.getAbsolutePath());
        outputFileUri = Uri.parse("file://" + file.getAbsolutePath());
        return outputFileUri;
    }

    private String getShareLink(String referrer) {
        // The referral string is appended without further encoding, so its own & separators become
        // top-level query parameters next to titleid and referrer.
        return "https://www.magazines.example/titlelink.aspx?titleid=" + mAppInfo.getTitleId() + "&referrer=" + referrer;
    }

    /**
     * Example: source android_share and campaign "My App" give
     * utm_source=android_share&utm_medium=android_app&utm_campaign=My+App, since URLEncoder turns
     * spaces into +; the medium is fixed and not encoded.
     */
    public static String getUtmReferral(String source, String campaign) {
        String medium = "android_app";


        String encodedSource = "", encodedCampaign = "";
        try {
            encodedSource = URLEncoder.encode(source, "UTF-8");
            encodedCampaign = URLEncoder.encode(campaign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return String.format("utm_source=%s&utm_medium=%s&utm_campaign=%s", encodedSource, medium, encodedCampaign);
    }
}
