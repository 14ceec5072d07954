/*
 * Keeps two archives in shared preferences, one of issue ids and one of magazine title ids, each
 * stored as a string set under its own key. Every read returns a fresh mutable copy of the stored
 * set, and every change writes the whole set back. A write happens only when membership actually
 * changes. An issue counts as archived if its own id is stored or if its title id is in the
 * magazine set, so archiving a magazine also makes removeArchivedIssues drop all of that title's
 * issues.
 */
package com.dorvavo.magclonerbase.databases;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;

public class ArchivedItems {

    static final String ISSUES = "archived_issues";
    static final String MAGAZINES = "archived_magazines";

    private final SharedPreferences mSharedPreferences;

    public ArchivedItems(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void addIssueToArchive(Issue issue) {
        Set<String> issuesInArchive = getIssuesInArchive();
        // Ids are stored as decimal strings; for example, an issue with id 1203 is kept as "1203",
        // and adding it a second time writes nothing.
        if (!issuesInArchive.contains(String.valueOf(issue.getId()))) {
            issuesInArchive.add(String.valueOf(issue.getId()));

            putStringSet(ISSUES, issuesInArchive);
        }
    }

    public void removeIssueFromArchive(Issue issue) {
        Set<String> issuesInArchive = getIssuesInArchive();
        if (issuesInArchive.contains(String.valueOf(issue.getId()))) {
            issuesInArchive.remove(String.valueOf(issue.getId()));

            putStringSet(ISSUES, issuesInArchive);
        }
    }

    public boolean isIssueArchived(Issue issue) {
        if (issue == null) {
            return false;
        }

        Set<String> issuesInArchive = getIssuesInArchive();

        // A title id of 0 or below skips the title lookup, so such an issue is judged only by its
        // own id.
        if (issue.getTitleId() > 0 && isTitleArchived(issue.getTitleId())) {
            return true;
        }

        return issuesInArchive.contains(String.valueOf(issue.getId()));
    }

    /**
     * Removes entries in place through the iterator, which avoids a
     * ConcurrentModificationException. The list must therefore support removal. Each element is
     * checked with a fresh read of both stored sets.
     */
    public void removeArchivedIssues(ArrayList<Issue> issuesList) {
        ListIterator<Issue> issueIterator = issuesList.listIterator();

        while (issueIterator.hasNext()) {
            Issue issue = issueIterator.next();
            if (isIssueArchived(issue)) {
                issueIterator.remove();
            }
        }
    }

    public void addMagazineToArchive(Magazine magazine) {

        Set<String> titlesInArchive = getMagazinesInArchive();
        if (!titlesInArchive.contains(String.valueOf(magazine.getTitleId()))) {
            titlesInArchive.add(String.valueOf(magazine.getTitleId()));

            putStringSet(MAGAZINES, titlesInArchive);
        }
    }

    public void removeMagazineFromArchive(Magazine magazine) {
        Set<String> titlesInArchive = getMagazinesInArchive();
        if (titlesInArchive.contains(String.valueOf(magazine.getTitleId()))) {
            titlesInArchive.remove(String.valueOf(magazine.getTitleId()));

            putStringSet(MAGAZINES, titlesInArchive);
        }
    }

    public boolean isMagazineArchived(Magazine magazine) {
        if (magazine == null) {
            return false;
        }

        return isTitleArchived(magazine.getTitleId());
    }

    public void removeArchivedMagazines(ArrayList<Magazine> magazineList) {
        ListIterator<Magazine> magazineIterator = magazineList.listIterator();

        while (magazineIterator.hasNext()) {
            Magazine magazine = magazineIterator.next();
            if (isMagazineArchived(magazine)) {
                magazineIterator.remove();
            }
        }
    }

    /**
     * Used by both the issue and the magazine checks; archived titles live only in the magazine
     * set.
     */
    private boolean isTitleArchived(final int titleId) {
        Set<String> titlesInArchive = getMagazinesInArchive();

        return titlesInArchive.contains(String.valueOf(titleId));
    }

    @NonNull
    private Set<String> getIssuesInArchive() {
        Set<String> issuesInArchive = mSharedPreferences.getStringSet(ISSUES, null);

        if (issuesInArchive == null) {
            issuesInArchive = new HashSet<>();
        } else {
            // The stored set must not be modified in place, so work on a copy
            issuesInArchive = new HashSet<>(issuesInArchive);
        }

        return issuesInArchive;
    }

    @NonNull
    private Set<String> getMagazinesInArchive() {
        Set<String> magazinesInArchive = mSharedPreferences.getStringSet(MAGAZINES, null);

        if (magazinesInArchive == null) {
            magazinesInArchive = new HashSet<>();
        } else {
            // The stored set must not be modified in place, so work on a copy
            magazinesInArchive = new HashSet<>(magazinesInArchive);
        }

        return magazinesInArchive;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read straight after this already sees the new set.
     */
    private void putStringSet(String key, Set<String> values) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        editor.putStringSet(key, values);

        editor.apply();
    }

    public enum ArchiveView {
        SHOWN,
        HIDDEN
    }
}
