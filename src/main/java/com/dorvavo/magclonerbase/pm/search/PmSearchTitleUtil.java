/*
 * Keeps a title search history in SharedPreferences under one string-set key and turns it,
 * together with optional magazine suggestions, into a Cursor for a suggestion list. getCursor
 * reads the history through getSearchHistory and emits history rows before suggestion rows.
 * addSearchTextToHistory and clearSearchHistory write back under the same key. The TYPE and COLUMN
 * constants are the contract with the adapter that reads the cursor.
 */
package com.dorvavo.magclonerbase.pm.search;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.support.annotation.Nullable;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.datamodel.Magazine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PmSearchTitleUtil {

    /**
     * Row type values stored in COLUMN_TYPE; the adapter shows an icon for TYPE_HISTORY and loads
     * a cover image for any other type.
     */
    public static final int TYPE_HISTORY = 0;
    static final int TYPE_SUGGESTION = 1;
    static final String COLUMN_TYPE = "searchtype";
    static final String COLUMN_TITLE_NAME = "titlename";
    static final String COLUMN_ICON_ID = "iconid";
    static final String COLUMN_URL = "imageurl";
    private static final String KEY_SEARCH_HISTORY = "pm_title_search_history";
    private final SharedPreferences mSharedPreferences;

    public PmSearchTitleUtil(SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
    }

    /**
     * Matching is a case-insensitive prefix test: query "vo" matches "Vogue" because both sides
     * are lowercased. An empty query matches every history entry and, since every string starts
     * with "", every suggestion too. Each row's _ID is its index within its own list, and history
     * rows carry an empty URL.
     */
    public Cursor getCursor(String query, @Nullable ArrayList<Magazine> suggestions) {

        // Create a MatrixCursor and add all results starting with query
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, COLUMN_TITLE_NAME, COLUMN_ICON_ID, COLUMN_TYPE, COLUMN_URL});
        for (int i = 0; i < getSearchHistory().size(); i++) {
            if (getSearchHistory().get(i).toLowerCase().startsWith(query.toLowerCase()) || query.equals("")) {
                cursor.addRow(new Object[]{i, getSearchHistory().get(i), R.drawable.ic_history, TYPE_HISTORY, ""});
            }
        }

        if (suggestions != null) {
            // Sorts the caller's list in place by Magazine's natural order, so the passed list
            // stays reordered after the call.
            Collections.sort(suggestions);
            for (int i = 0; i < suggestions.size(); i++) {
                if (suggestions.get(i).getName().toLowerCase().startsWith(query.toLowerCase())) {

                    cursor.addRow(new Object[]{i, suggestions.get(i).getName(), R.drawable.ic_history, TYPE_SUGGESTION, suggestions.get(i).getExtraLowCoverUrl()});
                }
            }
        }

        // Return the cursor
        return cursor;
    }

    public void clearSearchHistory() {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        // Putting a null set removes the key, so getSearchHistory then returns an empty list.
        edit.putStringSet(KEY_SEARCH_HISTORY, null);
        edit.apply();
    }

    /**
     * Copies the stored set into a new list, so callers can change the list without touching the
     * stored set. A missing key gives an empty list, and entries follow the set's iteration order,
     * which is not fixed.
     */
    private ArrayList<String> getSearchHistory() {

        Set<String> searches = mSharedPreferences.getStringSet(KEY_SEARCH_HISTORY, null);

        ArrayList<String> searchesArray = new ArrayList<>();
        if (searches != null) {
            searchesArray.addAll(searches);
        }
        return searchesArray;
    }


    /**
     * Trims the query, then skips the save if any stored entry matches it ignoring case: adding "
     * Vogue " when "vogue" exists changes nothing. There is no size limit, and a null query throws
     * at trim.
     */
    public void addSearchTextToHistory(String searchQuery) {
        searchQuery = searchQuery.trim(); // Remove leading and trailing white spaces;

        ArrayList<String> existingSearches = getSearchHistory();
        for (String existingSearch : existingSearches) {
            if (existingSearch.equalsIgnoreCase(searchQuery)) return;
        }

        // Save new search query
        existingSearches.add(searchQuery);

        // The whole history, old entries plus the new one, is written back as one new set that
        // replaces the previous value.
        Set<String> searchSet = new HashSet<>();
        searchSet.addAll(existingSearches);

        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putStringSet(KEY_SEARCH_HISTORY, searchSet);
        edit.apply();
    }


}
