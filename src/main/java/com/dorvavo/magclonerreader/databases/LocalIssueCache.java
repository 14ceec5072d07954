package com.dorvavo.magclonerreader.databases;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.stream.MalformedJsonException;
import com.dorvavo.magclonerreader.databases.json.JsonDB;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.utils.FileTools;

import java.io.File;

/**
 * Stores issues as JSON through JsonDB: one fixed entry for the last read issue, and one entry for
 * each issue directory.
 */
public class LocalIssueCache {

    private static final String FILENAME_LAST_READ = "LastReadIssue";

    private final JsonDB mJsonDB;
    private final GsonFactoryInterface mGson;
    private final FileTools mFileTools;


    public LocalIssueCache(JsonDB jsonDB, GsonFactoryInterface gsonFactoryInterface, FileTools fileTools) {
        mJsonDB = jsonDB;
        mGson = gsonFactoryInterface;
        mFileTools = fileTools;
    }

    /**
     * Save the last read issue.
     *
     * @param issue the issue to be saved
     */
    public void saveLastReadIssue(Issue issue) {
        // A null issue is ignored, and any last read issue saved earlier stays in place.
        if (issue != null) {
            String jsonString = mGson.toJson(issue);
            mJsonDB.putJson(FILENAME_LAST_READ, jsonString);
        }
    }

    /**
     * Read and return the last read issue.
     *
     * @return the issue read, or null if none could be read
     */
    @Nullable
    public Issue getLastReadIssue() {
        // Stays null when nothing is stored or parsing throws a caught exception; those are
        // logged, not rethrown.
        Issue issue = null;
        try {
            String jsonString = mJsonDB.getJson(FILENAME_LAST_READ);
            if (jsonString != null) {
                issue = mGson.fromJson(jsonString, Issue.class);
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (MalformedJsonException e) {
            e.printStackTrace();
        }
        return issue;
    }

    /**
     * After this, getLastReadIssue returns null until another issue is saved.
     */
    public void resetLastReadIssue() {
        mJsonDB.deleteJson(FILENAME_LAST_READ);
    }

    /**
     * Save an issue to its issue directory.
     *
     * @param issue the issue to be saved
     */
    public void saveIssue(Issue issue) {
        if (issue != null) {
            String jsonString = mGson.toJson(issue);
            // The entry is keyed by the issue directory from FileTools, so getIssue must be given
            // that same directory to read it back.
            File saveLocation = mFileTools.getIssueDirectory(issue);
            mJsonDB.putJson(saveLocation, jsonString);
        }
    }

    /**
     * Read and return the issue stored in the given directory.
     *
     * @return the issue read, or null if none could be read
     */
    @Nullable
    public Issue getIssue(File issueDir) throws IllegalStateException {
        Issue issue = null;
        try {
            String jsonString = mJsonDB.getJson(issueDir);
            if (jsonString != null) {
                issue = mGson.fromJson(jsonString, Issue.class);
            }
        } catch (IllegalStateException | MalformedJsonException e) {
            e.printStackTrace();
        }
        return issue;
    }

    /**
     * Serializer seam for LocalIssueCache; fromJson declares MalformedJsonException, which both
     * readers catch.
     */
    public interface GsonFactoryInterface {
        <T> T fromJson(String jsonString, Class<T> classOfT) throws MalformedJsonException;
        String toJson(Object object);
    }

    public static class GsonFactory implements GsonFactoryInterface {

        private final Gson mGson;

        public GsonFactory(Gson gson) {
            mGson = gson;
        }

        @Override
        public <T> T fromJson(String jsonString, Class<T> classOfT) throws MalformedJsonException {
            return mGson.fromJson(jsonString, classOfT);
        }

        @Override
        public String toJson(Object object) {
            return mGson.toJson(object);
        }
    }


}
