/*
 * Adds a more-from-publisher button to the base navigation drawer and runs two server checks when
 * the drawer is set up. initNavigationDrawer lets the base class initialise first. It then wires
 * the button and fires two asynchronous Volley requests, which relies on mButtonMoreFromPub,
 * mAppInfo, mAppRequests and mContext being set by that point. The publisher-titles reply can
 * reveal the button, and the print-subscription reply is passed to setPrintSubsData. Clicks on the
 * button reach the callback as NAVIGATION.MORE_FROM_PUB.
 */
package com.dorvavo.magclonerbase.ui.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.GetPrintSubs;
import com.dorvavo.magclonerreader.datamodel.v5.GetPublisherTitles;

public class NavigationDrawerBranded extends NavigationDrawerBase {

    @BindView(R.id.drawer_button_morefrompub)
    Button mButtonMoreFromPub;

    public NavigationDrawerBranded(  iNavigationDrawerCallback callback ){
        super( callback );
    }

    @Override
    public void initNavigationDrawer(Bundle savedInstanceState, BaseActivity activity, Context context) {
        super.initNavigationDrawer(savedInstanceState, activity, context);

        mButtonMoreFromPub.setOnClickListener( this );

        checkForMoreFromPub();
        checkForPrintSub();
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first for every click; the check below only adds navigation for this
        // class's own button.
        super.onClick( view );
        if (view == mButtonMoreFromPub) {
            mCallback.onNavigation(NAVIGATION.MORE_FROM_PUB );
        }
    }

    /**
     * See if print subscriptions are available for the standalone magazine
     */
    private void checkForPrintSub(){
        // Precondition: getStandaloneMagazine must return a magazine here, because getTitleGuid is
        // called on the result with no check.
        Magazine magazine = mAppInfo.getStandaloneMagazine();
        mAppRequests.getPrintSubsAvailability(magazine.getTitleGuid(), new Response.Listener<GetPrintSubs>() {
            @Override
            public void onResponse(GetPrintSubs response) {
                // Replies without a value are ignored, so setPrintSubsData is only reached with
                // non-null data.
                if( response != null && response.value != null ){
                    setPrintSubsData( response.value );
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void checkForMoreFromPub(){
        // The publisher is identified by the guid string resource, not by the standalone magazine
        // used for the print-subscription check.
        mAppRequests.getMoreFromPublisher(mContext.getString(R.string.guid), new Response.Listener<GetPublisherTitles>() {
            @Override
            public void onResponse(GetPublisherTitles response) {
                // For example, a reply listing 1 title leaves the button as the layout set it,
                // while 2 or more make it VISIBLE. Nothing here ever hides it again.
                if( response != null && response.value != null &&
                        response.value.PublisherTitlesInfo != null &&
                        response.value.PublisherTitlesInfo.size() > 1 ){
                    mButtonMoreFromPub.setVisibility( View.VISIBLE );
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
