/*
 * Binds a list of bookmarked issues to list rows. Each row shows a low-resolution cover, the issue
 * name and, when its layout has a header text view, the title name. Each item's own view type
 * picks its row type, but header rows get the header layout only when the adapter was built as
 * sectioned. Otherwise every row uses the plain card layout. A holder stored in each view's tag
 * lets recycled views skip inflating and looking up their child views again.
 */
package com.dorvavo.magclonerbase.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.holders.ViewHolderBase;
import com.dorvavo.magclonerreader.datamodel.pocketmags.PMBookmarkIssue;
import com.dorvavo.magclonerreader.utils.ImagePathBuilder;
import com.dorvavo.magclonerreader.utils.issueread.PathBuilderBase;

import java.util.ArrayList;

public class PMBookmarksAdapter extends MCBaseAdapter {

    private ArrayList<PMBookmarkIssue> mArray;
    /**
     * When false, items of header type are inflated with the plain card layout, so their title
     * name has nowhere to appear unless that layout holds a header text view.
     */
    private boolean mIsSectioned;

    public PMBookmarksAdapter(Context context, ArrayList<PMBookmarkIssue> array, boolean isSectioned) {
        super(context, 0);
        mArray = array;
        mIsSectioned = isSectioned;
    }

    @Override
    public int getCount() {
        // A null list is reported as empty instead of failing; the other methods still index
        // mArray directly.
        return (mArray == null) ? 0 : mArray.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The value must lie in the range 0 to getViewTypeCount() - 1, because the list keeps
        // separate recycling pools per type and hands each row a view of the same type.
        return mArray.get(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // Header rows and issue rows have layouts of their own.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflating and finding child views happen only for fresh views; a recycled view brings
        // its holder back through the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            // View type 0 is a section header row
            if (mArray.get(position).getViewType() == PMBookmarkIssue.VIEW_TYPE_HEADER && mIsSectioned) {
                convertView = mLayoutInflater.inflate(R.layout.pm_bookmark_issue_card_header, parent, false);
            } else {
                convertView = mLayoutInflater.inflate(R.layout.pm_bookmark_issue_card, parent, false);
            }
            holder.image = convertView.findViewById(R.id.pmBookmarkIssueImage);
            holder.titleName = convertView.findViewById(R.id.pmBookmarkIssueTextTitle);
            // This stays null when the inflated layout has no view with this id, which is why
            // binding checks header before setting its text.
            holder.header = convertView.findViewById(R.id.pmBookmarkIssueHeaderText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Builds the cover URL from the issue's URL with the low-resolution folder and hands it to
        // the image loader inherited from the base adapter.
        mImageLoaderStatic.volleyLoadImage(ImagePathBuilder.getIssueCoverUrl(mArray.get(position).issueUrl, PathBuilderBase.FOLDER.LOW), holder.image, false);

        holder.titleName.setText(mArray.get(position).issueName);
        if (holder.header != null) {
            holder.header.setText(mArray.get(position).titleName);
        }

        return convertView;
    }

    class ViewHolder extends ViewHolderBase {
        ImageView image;
        TextView titleName;
        TextView header;
    }
}
