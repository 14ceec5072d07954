/*
 * Holds the issues part of the page: an IssuesView contract that receives adapters for the regular
 * and special issue lists, and a presenter type built through its injectable no-argument
 * constructor.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import com.dorvavo.base.mvp.BaseView;
import com.dorvavo.magclonerbase.adapters.HomePageIssueAdapter;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;

import java.util.List;

import javax.inject.Inject;

class BaseStoreIssuesPresenterIssues extends BaseStoreIssuesPresenterBase<BaseStoreIssuesPresenterIssues.IssuesView> {

    /**
     * The page's combined View extends this, so one view object serves both presenters.
     */
    interface IssuesView extends BaseView {
        void setIssuesAdapter(HomePageIssueAdapter adapter);
        void setSpecialsAdapter(HomePageIssueAdapter adapter);
    }

    private List<Issue> mIssues;
    private List<Issue> mSpecialIssues;
    private List<Issue> mNormalIssues;

    @Inject
    public BaseStoreIssuesPresenterIssues() {
    }

    @Override
    protected void start() {
    }

    void getIssueData(Magazine magazine, final boolean refresh, final boolean force) {
    }
}
