/*
 * Extends the base navigation drawer with on-device and mButtonMyPocketmags buttons and a list of
 * store category buttons built at run time. onInject injects this object through a view-level
 * Dagger component. initNavigationDrawer then wires the extra buttons and either hides the
 * category parts, for multi-title client apps, or loads the categories. On Lollipop and later it
 * also pads the header by the status bar height. Categories are fetched by Volley and cached; each
 * category button opens its category through the owning activity unless that category is the one
 * setCategory recorded.
 */
package com.dorvavo.magclonerbase.ui.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerreader.datamodel.pocketmags.GetStoreCategories;
import com.dorvavo.magclonerreader.datamodel.pocketmags.StoreCategory;
import com.dorvavo.magclonerreader.utils.DeviceInfo;

import java.util.ArrayList;

import javax.inject.Inject;

public class NavigationDrawerPM extends NavigationDrawerBase {

    /**
     * Id of the current category as set by setCategory. It starts at 0, so a category with Id 0
     * counts as current until setCategory is called.
     */
    private int mCategoryId;
    /**
     * Cache of the last non-empty category list, reused by loadStoreCategories so later set-ups
     * skip the network request.
     */
    private ArrayList<StoreCategory> mStoreCategories;
    /**
     * Owning activity, used to show the offline dialog and to load a chosen category.
     */
    private ActivityPmHome mActivity;

    @Inject
    DeviceInfo mDeviceInfo;
    @Inject
    LayoutInflater mLayoutInflater;

    @BindView(R.id.navigation_drawer_pm_categories_root)
    LinearLayout mCategoryRoot;

    @BindView(R.id.drawer_button_on_device)
    TextView mButtonOnDevice;

    @BindView(R.id.drawer_button_my_pocketmags)
    TextView mButtonMyPocketmags;

    @BindView(R.id.navigation_drawer_pm_categories_container)
    LinearLayout mCategoriesContainer;

    public NavigationDrawerPM(iNavigationDrawerCallback callback, ActivityPmHome activity) {
        super(callback);
        mActivity = activity;
    }

    /**
     * Does not call super. The view component built with a ViewModule for this context injects all
     * fields, including mDeviceInfo and mLayoutInflater.
     */
    @Override
    public void onInject(Context context) {
        ((BaseApplication)context.getApplicationContext()).getAppComponent().plusViewComponent( new ViewModule( context ) ).inject( this );
    }

    @Override
    public void initNavigationDrawer(Bundle savedInstanceState, BaseActivity activity, Context context) {
        super.initNavigationDrawer(savedInstanceState, activity, context);

        mButtonOnDevice.setOnClickListener( this );
        mButtonMyPocketmags.setOnClickListener( this );

        // Multi-title client apps get neither the mButtonMyPocketmags button nor categories, and
        // no category request is made for them.
        if (mAppInfo.isClientMultiTitleApp()) {
            mButtonMyPocketmags.setVisibility(View.GONE);
            mCategoriesContainer.setVisibility(View.GONE);
        } else {
            loadStoreCategories();
        }

        // Precondition: the activity layout must contain drawer_header, because setPadding is
        // called on the lookup result with no null check.
        if ( DeviceInfo.isMinLollipop() ) {
            View v = activity.findViewById(R.id.drawer_header);
            v.setPadding( 0, mDeviceInfo.getStatusBarHeight(), 0, 0 );
        }
    }

    private void loadStoreCategories(){
        // A cached non-empty list rebuilds the buttons with no request; a null or empty cache
        // triggers a fetch.
        if ( mStoreCategories != null && mStoreCategories.size() > 0 ) {
            addCategories();
        } else {
            mAppRequests.getStoreCategories(new Response.Listener<GetStoreCategories>() {
                                                @Override
                                                public void onResponse(GetStoreCategories response) {

                                                    // Only a non-empty list is cached and shown, so an
                                                    // empty reply or an error leaves the category area
                                                    // as it was.
                                                    if (response != null &&
                                                            response.value != null &&
                                                            response.value.Categories != null &&
                                                            response.value.Categories.size() > 0) {
                                                        mStoreCategories = response.value.Categories;
                                                        addCategories();
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {

                                                }
                                            }, false
            );
        }
    }

    private void addCategories(){
        // Removes earlier buttons first, so calling this again does not duplicate the categories.
        mCategoryRoot.removeAllViews();
        for( final StoreCategory cat :  mStoreCategories ) {
            // Inflated with a null parent, so the item root's layout params are not applied. The
            // item layout's root must be a Button or the cast throws.
            Button button = (Button)mLayoutInflater.inflate(R.layout.pm_drawer_categories_list_item, null);
            button.setText( cat.Name );
            // cat is final, so each listener keeps its own category.
            button.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, with mCategoryId 5, tapping category 5 only closes the drawer.
                    // Tapping 7 loads it when online, or shows the no-internet dialog when
                    // offline. mCategoryId is not changed here.
                    if ( cat.Id != mCategoryId ) {
                        if ( !mDeviceInfo.isOnline() ) {
                            mActivity.showDialog( R.string.pm_dialog_no_internt_title, R.string.pm_dialog_no_internet_store_message );
                        } else {
                            mActivity.loadFragmentCategory( cat );
                        }
                    }
                    // The drawer closes in every case, including the offline and already-current
                    // ones.
                    mDrawerLayout.closeDrawers();
                }
            } );
            mCategoryRoot.addView( button );
        }
    }

    /**
     * Only records the id, which the category buttons compare against on click; the buttons
     * themselves are not restyled.
     */
    public void setCategory( StoreCategory category ){
        mCategoryId = category.Id;
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first, and the checks below only add navigation for this class's
        // buttons.
        super.onClick(view);

        if (view == mButtonOnDevice) {
            mCallback.onNavigation(NAVIGATION.ON_DEVICE);
        } else if (view == mButtonMyPocketmags ) {
            mCallback.onNavigation(NAVIGATION.MY_POCKETMAGS);
        }
    }

    @Override
    public void setCurrentNavigationOption(NAVIGATION navigation) {
        // The null checks let this run before the views are bound or after unbind without failing.
        if (mButtonOnDevice != null) {
            setNavItemDeselected(mButtonOnDevice);
            if (navigation == NAVIGATION.ON_DEVICE) {
                setNavItemSelected(mButtonOnDevice);
            }
        }

        if ( mButtonMyPocketmags != null ) {
            // Each button is deselected before the match is selected, so moving to another option
            // clears the old highlight.
            setNavItemDeselected(mButtonMyPocketmags);
            if ( navigation == NAVIGATION.MY_POCKETMAGS )
                setNavItemSelected(mButtonMyPocketmags);
        }

        // The base class then updates its own items for the same navigation value.
        super.setCurrentNavigationOption(navigation);
    }
}
