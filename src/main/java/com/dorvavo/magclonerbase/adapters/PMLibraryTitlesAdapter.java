/*
 * Shows the user's magazine titles as issue cards, each with the title's low-resolution cover, its
 * name and an overflow button that opens a popup menu. Titles that the inherited archive store
 * marks as archived are drawn in grayscale. For that, the constructor calls setupPaint before any
 * card is bound, so the grayscale paint already exists. The shared card layout's price and
 * progress views are hidden for every title.
 */
package com.dorvavo.magclonerbase.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.base.BaseLibraryAdapter;
import com.dorvavo.magclonerbase.adapters.holders.IssueCardViewHolder;
import com.dorvavo.magclonerbase.adapters.interfaces.OnPopupMenuCalled;
import com.dorvavo.magclonerbase.views.IssuePinProgress;
import com.dorvavo.magclonerreader.datamodel.Magazine;

import java.util.ArrayList;

public class PMLibraryTitlesAdapter extends BaseLibraryAdapter {

    private ArrayList<Magazine> mMagazines;

    public PMLibraryTitlesAdapter(Context context, ArrayList<Magazine> magazines, OnPopupMenuCalled onPopupMenuCalled) {
        super(context, context.getResources().getColor(R.color.app_brand_colour));

        mMagazines = magazines;
        // Stored in the base-class field, which addPopUpClickListener reads when each row is
        // bound.
        this.mOnPopUpMenuCalled = onPopupMenuCalled;

        setupPaint();
    }

    @Override
    public int getCount() {
        return mMagazines.size();
    }

    @Override
    public Object getItem(int position) {
        return mMagazines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain list positions, so an item's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IssueCardViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.card_issue_home, parent, false);
            holder = new IssueCardViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (IssueCardViewHolder) convertView.getTag();
        }

        holder.getIssueProgress().setVisibility(View.GONE);

        // Cancels the cover request left over from the row this recycled view showed before, so a
        // slow earlier image cannot land on the new row. The new request's container is kept for
        // the next bind.
        if(holder.getImageContainer() != null) {
            holder.getImageContainer().cancelRequest();
        }
        holder.setImageContainer(mImageLoaderStatic.volleyLoadImage(mMagazines.get(position).getLowCoverUrl(), holder.getImage(), false));

        holder.getName().setText(mMagazines.get(position).getName());
        holder.getPrice().setVisibility(View.GONE);

        addPopUpClickListener(holder.getOverflowButton(), position);

        // Archived titles render through a hardware layer drawn with the grayscale paint. Other
        // rows reset the layer with no paint, or a recycled card from an archived title would stay
        // gray.
        if(mArchivedItems.isMagazineArchived(mMagazines.get(position))){
            convertView.setLayerType(View.LAYER_TYPE_HARDWARE, mDesaturatePaint);
        } else {
            convertView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        return convertView;
    }

    /**
     * Title cards keep their progress view hidden in getView, so this override does nothing.
     */
    @Override
    public void updateDownloadedAmount(int position, IssuePinProgress issuePinProgress){

    }

}
