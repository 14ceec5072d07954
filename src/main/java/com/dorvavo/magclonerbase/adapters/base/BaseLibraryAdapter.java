/*
 * A shared base for library adapters. It holds the popup-menu callback, a per-position selection
 * map and a grayscale paint that subclasses use to mark items. Subclasses bind their own rows and
 * call addPopUpClickListener for each row's overflow button. Every selection change refreshes the
 * whole list. The type parameter only shapes the argument of setFilteredItems.
 */
package com.dorvavo.magclonerbase.adapters.base;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.ImageButton;

import com.dorvavo.magclonerbase.adapters.MCBaseAdapter;
import com.dorvavo.magclonerbase.adapters.interfaces.OnPopupMenuCalled;
import com.dorvavo.magclonerbase.views.IssuePinProgress;
import com.dorvavo.magclonerreader.datamodel.Issue;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseLibraryAdapter<T> extends MCBaseAdapter {

    protected Context mContext;

    protected ArrayList<Issue> mItems;
    /**
     * Keyed by list position rather than by item, so entries point at whatever item later sits at
     * that position unless the map is cleared when the list changes.
     */
    protected HashMap<Integer, Boolean> mSelection = new HashMap<>();

    protected OnPopupMenuCalled mOnPopUpMenuCalled;

    protected Paint mDesaturatePaint;

    public BaseLibraryAdapter(Context context, @ColorInt int accentColour) {
        super(context, accentColour);
        this.mContext = context;
    }

    /**
     * Saturation 0 maps every color to its gray value. mDesaturatePaint stays null until a
     * subclass calls this method.
     */
    protected void setupPaint() {
        mDesaturatePaint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        mDesaturatePaint.setColorFilter(filter);
    }

    /**
     * A new listener replaces the old one on each bind, so a recycled button reports the position
     * it was last bound to. When no callback is set, no listener is added.
     */
    protected void addPopUpClickListener(ImageButton popupmenuBtn, final int position) {
        if (mOnPopUpMenuCalled != null) {
            popupmenuBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPopUpMenuCalled.showPopupMenu(v, position);
                }
            });
        }
    }

    public void setFilteredItems(ArrayList<T> filteredItems){
        //Sub classes may override this method
    }

    /**
     * Each selection change calls notifyDataSetChanged, which redraws all visible rows, not just
     * the changed one.
     */
    public void setItemSelected(int position, boolean value) {
        mSelection.put(position, value);
        notifyDataSetChanged();
    }

    public void removeSelection(int position) {
        mSelection.remove(position);
        notifyDataSetChanged();
    }

    public void removeAllSelected() {
        mSelection.clear();
        notifyDataSetChanged();
    }

    public abstract void updateDownloadedAmount(int position, IssuePinProgress issuePinProgress);
}
