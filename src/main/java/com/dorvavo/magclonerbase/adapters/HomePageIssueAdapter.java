/*
 * List adapter for the home library. Each row is an issue card whose cover comes from the
 * downloaded low-resolution file for owned issues that have one, and from the network otherwise.
 * The card's price, progress, overflow button and greying depend on ownership, price, selection
 * and archive state. On custom builds it fetches CustomIssue data asynchronously and then redraws,
 * so each row's progress view receives its matching custom issue. SectionIndexer is implemented
 * over runs of consecutive content sub-category names.
 */
package com.dorvavo.magclonerbase.adapters;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.base.BaseLibraryAdapter;
import com.dorvavo.magclonerbase.adapters.holders.IssueCardViewHolder;
import com.dorvavo.magclonerbase.adapters.interfaces.OnPopupMenuCalled;
import com.dorvavo.magclonerbase.ui.utils.GetCustomIssues;
import com.dorvavo.magclonerbase.views.IssuePinProgress;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.MCLog;
import com.dorvavo.magclonerreader.utils.issueread.PathBuilderBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePageIssueAdapter extends BaseLibraryAdapter<Issue> implements SectionIndexer {
    private String TAG = "HomePageIssueAdapter";
    @ColorInt
    private int mColour;
    /**
     * Null until the asynchronous lookup started in init calls back, and always null when the
     * build is not custom.
     */
    private ArrayList<CustomIssue> mCustomIssues;



    public HomePageIssueAdapter(Context context, ArrayList<Issue> issues, OnPopupMenuCalled onPopupMenuCalled) {
        super(context, context.getResources().getColor(R.color.app_brand_colour));
        init(context, issues, onPopupMenuCalled, context.getResources().getColor(R.color.app_brand_colour));
    }
    /**
     * The raw colour goes to the base class, but a colour of 0 is replaced by the brand colour
     * only for mColour.
     */
    public HomePageIssueAdapter(Context context, ArrayList<Issue> issues, OnPopupMenuCalled onPopupMenuCalled, @ColorInt int colour) {
        super(context, colour);
        init(context, issues, onPopupMenuCalled, colour == 0 ? context.getResources().getColor(R.color.app_brand_colour) : colour);
    }
    /**
     * Sets the inherited fields that getView relies on. The issue list is held by reference, not
     * copied.
     */
    private void init(Context context, ArrayList<Issue> issues, OnPopupMenuCalled onPopupMenuCalled, @ColorInt int colour){
        mContext = context;
        mItems = issues;
        mColour = colour;
        mOnPopUpMenuCalled = onPopupMenuCalled;


        // The callback saves the custom issues and calls notifyDataSetChanged, so visible rows
        // re-read their progress with the matching entries.
        if (mDeviceInfo.getCustomBuildVersion() != DeviceInfo.CUSTOM_BUILD_VERSION.NONE) {
            mGetCustomIssues.start(issues, new GetCustomIssues.OnGetCustomIssues(){

                @Override
                public void onGetCustomIssues(ArrayList<CustomIssue> customIssues) {
                    mCustomIssues = customIssues;
                    notifyDataSetChanged();
                }
            });
        }

        setupPaint();
    }

    @Override
    public void setFilteredItems(ArrayList<Issue> filteredItems){
        super.setFilteredItems(filteredItems);
        if (filteredItems != null) {
            mItems = filteredItems;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position at or beyond the end instead of throwing.
        return mItems != null && mItems.size() > position ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final Issue issue = mItems.get(position);
        final IssueCardViewHolder holder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.card_issue_home, viewGroup, false);
            holder = new IssueCardViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (IssueCardViewHolder) convertView.getTag();
        }

        MCLog.v(TAG, "Load image for mPosition " + position);
        loadImageIfNecessary(holder, issue);

        holder.getName().setText(issue.getName());

        holder.getIssueProgress().setProgressColour(mColour);

        // Owned issues show progress and the overflow menu; free ones show the free label; paid
        // ones show their human-readable price, or an empty label when it is null. Each branch
        // sets all three views because rows are recycled.
        if (issue.isOwned()) {
            holder.getPrice().setVisibility(View.INVISIBLE);

            holder.getIssueProgress().setIssue(issue);
            holder.getIssueProgress().setVisibility(View.VISIBLE);
            holder.getOverflowButton().setVisibility(View.VISIBLE);
        } else {
            if (issue.isFree()) {
                holder.getPrice().setVisibility(View.VISIBLE);
                holder.getPrice().setText(R.string.store_free);
                holder.getIssueProgress().setVisibility(View.INVISIBLE);
                holder.getOverflowButton().setVisibility(View.INVISIBLE);
            } else {
                holder.getPrice().setVisibility(View.VISIBLE);
                if (issue.getHumanPrice() != null) {
                    holder.getPrice().setText(issue.getHumanPrice());
                } else {
                    holder.getPrice().setText("");
                }
                holder.getIssueProgress().setVisibility(View.INVISIBLE);
                holder.getOverflowButton().setVisibility(View.INVISIBLE);
            }

        }

        // The selection map may hold no entry for a position, so the null check must come before
        // unboxing. Selected rows hide the overflow button entirely.
        if(mSelection.get(position) != null && mSelection.get(position)){
            holder.getOverflowButton().setVisibility(View.GONE);
        }


        addPopUpClickListener(holder.getOverflowButton(), position);

        getDownloadedAmountSync(position, holder.getIssueProgress());

        // Archived issues are drawn through a hardware layer with the desaturating paint. Other
        // rows reset the layer so that a recycled archived view does not stay grey.
        if (mArchivedItems.isIssueArchived(mItems.get(position))) {
            convertView.setLayerType(View.LAYER_TYPE_HARDWARE, mDesaturatePaint);
        } else {
            convertView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        setMagazineTypeIcon(holder, issue.getHasEPub(), issue.isCustom());


        return convertView;
    }


    /**
     * Skips the load when the row already shows this issue's image. Otherwise it cancels any
     * pending network request and loads the downloaded low-resolution cover from disk for owned
     * issues, or the low cover URL through the network loader.
     */
    private void loadImageIfNecessary(IssueCardViewHolder holder, Issue issue) {
        // A non-null container means an earlier network load was started for this view.
        if (holder.getImageContainer() != null) {

            //not a new item- check if we should load or cancel request
            if (holder.getImageContainer().getRequestUrl() != null) {
                //same url as before and the image is already set
                if (holder.getImageContainer().getRequestUrl().equals(issue.getLowCoverUrl())
                        && holder.getImage().getDrawable() != null) {
                    MCLog.v(TAG, "Image url is the same, don't reload");
                    return;
                }
                MCLog.v(TAG, "Image url is different, cancel existing request");
                holder.getImageContainer().cancelRequest();
                holder.getImage().setImageBitmap(null);
            }
        }


        MCLog.v(TAG, "Load image: " + issue.getId());

        //new issue, load image
        if (issue.isOwned()) {
            // The image view's tag is compared with the issue id; a match with a drawable already
            // present means no reload is needed.
            if (holder.getImage().getTag() != null && holder.getImage().getTag().equals(issue.getId())) {
                if (holder.getImage().getDrawable() != null) {
                    MCLog.v(TAG, "Issue id is the same, don't reload");
                    return;
                }
            }
            MCLog.v(TAG, "Issue id  is different, reload");

            // Page 0 of the LOW folder is taken as the cover file.
            File file = new File(mFilePathBuilder.getImagePath(issue, PathBuilderBase.FOLDER.LOW, 0));
            if (file.exists()) {
                MCLog.v(TAG, "Cover downloaded, loading now");
                // The row no longer shows the container's cover.
                holder.setImageContainer(null);
                mThumbnailImageLoader.loadBitmap(file, holder.getImage(), null);
                return;
            } else {
                MCLog.v(TAG, "Cover not downloaded, downloading now");
            }
        }

        // Reached for issues that are not owned, or owned ones whose cover file is missing. The
        // container is kept so the next bind can compare or cancel it.
        holder.setImageContainer(mImageLoaderStatic.volleyLoadImage(issue.getLowCoverUrl(), holder.getImage(), false));
    }

    /**
     * Matches the custom issue to the issue at the position by its id. Either can be null when
     * there is none.
     */
    private void getDownloadedAmountSync(int position, IssuePinProgress issuePinProgress) {
        Issue issue = null;
        CustomIssue customIssue = null;

        if (mItems != null && mItems.size() > position) {
            issue = mItems.get(position);
        }

        // The loop does not stop at a match, so if several custom issues share the id, the last
        // one wins.
        if (issue != null && mCustomIssues != null) {
            for (CustomIssue custom : mCustomIssues) {
                if (custom != null && custom.IssueId == issue.getId()) {
                    customIssue = custom;
                }
            }
        }

        // Either argument may be null: there is no issue past the end of the list, and no custom
        // issue before the lookup finishes or when none matches.
        issuePinProgress.getDownloadedAmountSync(issue, customIssue);
    }

    @Override
    public void updateDownloadedAmount(int position, IssuePinProgress issuePinProgress){
        getDownloadedAmountSync(position, issuePinProgress);
    }

    /**
     * Titles are collected per run of equal consecutive names; for example, categories A, A, B
     * give [A, B]. The list is rebuilt on every call.
     */
    @Override
    public Object[] getSections() {
        String previousSectionTitle = "";
        List<String> sectionTitles = new ArrayList<>();

        for (Issue issue : mItems) {
            if (!issue.getContentSubCategoryName().equals(previousSectionTitle)) {
                previousSectionTitle = issue.getContentSubCategoryName();
                sectionTitles.add(previousSectionTitle);
            }
        }

        return sectionTitles.toArray();
    }

    @Override
    public int getPositionForSection(int i) {
        if (i < getSections().length) {
            String title = (String) getSections()[i];

            int pos = 0;
            // Counts issues until the first one with the title; for example, with A, A, B, section
            // 1 (B) returns 2. Titles that are never found and out-of-range sections map to 0.
            for (Issue issue : mItems) {
                if (!issue.getContentSubCategoryName().equals(title)) {
                    pos++;
                } else {
                    return pos;
                }
            }

            return 0;
        }else{
            return 0;
        }
    }

    @Override
    public int getSectionForPosition(int pos) {
        // Looks up the item's category and returns the index of the first section with that title;
        // for example, with A, A, B, position 2 gives 1. Out-of-range positions give 0.
        if (pos < mItems.size()) {
            String category = mItems.get(pos).getContentSubCategoryName();

            int position = 0;
            // getSections returns Object[], so it is copied into a String[] for the typed loop.
            // This builds the section list twice.
            String[] titles = Arrays.copyOf(getSections(), getSections().length, String[].class);
            for (String title : titles) {
                if (title.equals(category)) {
                    return position;
                }
                position++;
            }

            return 0;
        }else{
            return 0;
        }
    }


}
