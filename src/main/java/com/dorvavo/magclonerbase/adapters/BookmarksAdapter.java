/*
 * List adapter that shows an issue's bookmarks as cards. Each row loads the bookmarked page's
 * low-resolution image for that issue through the static image loader and labels it with the
 * one-based page number. Rows are wrapped in a CheckableLayout, and the overflow button forwards
 * its view and the row position to the OnPopupMenuCalled callback.
 */
package com.dorvavo.magclonerbase.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.holders.IssueCardViewHolder;
import com.dorvavo.magclonerbase.adapters.interfaces.OnPopupMenuCalled;
import com.dorvavo.magclonerbase.views.CheckableLayout;
import com.dorvavo.magclonerreader.datamodel.Bookmark;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;

import java.util.ArrayList;

import javax.inject.Inject;

public class BookmarksAdapter extends BaseAdapter {

    private ArrayList<Bookmark> array;
    private Issue issueObject;
    private Context context;
    private String text;
    /**
     * Static, so every instance shares it and each constructor overwrites it with the localized
     * page label.
     */
    private static String page;
    private OnPopupMenuCalled mOnPopUpMenuCalled;

    @Inject
    LayoutInflater mLayoutInflater;
    @Inject
    ImageLoaderStatic mImageLoaderStatic;

    /**
     * Injection runs first so that mLayoutInflater and mImageLoaderStatic are set before getView
     * uses them. The bookmark list is kept by reference, so later changes the caller makes to it
     * show up after notifyDataSetChanged.
     */
    public BookmarksAdapter (Context context, ArrayList<Bookmark> array, Issue issue, OnPopupMenuCalled onPopupMenuCalled) {

        ((BaseApplication) context.getApplicationContext())
                .getAppComponent()
                .plusViewComponent(new ViewModule(context))
                .inject(this);

        this.array = array;
        this.issueObject = issue;
        this.context = context;

        page = context.getString(R.string.page);
        mOnPopUpMenuCalled = onPopupMenuCalled;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public Object getItem(int position) {
        return array.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View v, ViewGroup vg) {

        //Initialise tag - where all the components are stored
        CheckableLayout layout;
        IssueCardViewHolder holder;

        // A fresh row wraps the card in a CheckableLayout and stores the holder on the card, not
        // on the layout. That is why the recycle branch reads the holder back from child 0.
        if (v == null) {
            View issueCardView = mLayoutInflater.inflate(R.layout.card_issue_home, vg, false);
            holder = new IssueCardViewHolder(issueCardView);
            layout = new CheckableLayout(context);
            layout.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT
            ));
            layout.addView(issueCardView);

            issueCardView.setTag(holder);
        } else {
            layout = (CheckableLayout) v;
            View issueCardView = layout.getChildAt(0);
            holder = (IssueCardViewHolder) issueCardView.getTag();
        }

        // Bookmark rows show no download progress or price.
        holder.getIssueProgress().setVisibility(View.GONE);
        holder.getPrice().setVisibility(View.GONE);

        String url = issueObject.getLowPageUrl(array.get(position).page);

        // Cancel the recycled row's pending load so the earlier image cannot land on this row
        // after the new request starts.
        if(holder.getImageContainer() != null){
            holder.getImageContainer().cancelRequest();
        }
        holder.setImageContainer(mImageLoaderStatic.volleyLoadImage(url, holder.getImage()));

        // Bookmarks store zero-based pages, so page 4 is shown as 5.
        this.text = String.valueOf(array.get(position).page + 1);
        holder.getName().setText(page + " " + text);

        holder.getOverflowButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mOnPopUpMenuCalled.showPopupMenu(v, position);
            }
        });

        return layout;
    }
}
