/*
 * Runs the app's side navigation drawer for an activity: it binds the drawer views, injects
 * account and server-config helpers, and turns menu taps into NAVIGATION values passed to the
 * callback. initNavigationDrawer must be called before any other method, because it injects the
 * dependencies, binds the views and creates the toggle that onPostCreate and
 * onConfigurationChanged forward to. Opening the drawer refreshes the username and which buttons
 * are visible. Closing it reports CLOSED_DRAWER to a branded home activity and scrolls back to the
 * top. The mIsEnabled and mIsLocked flags decide whether the action-bar home button toggles the
 * drawer.
 */
package com.dorvavo.magclonerbase.ui.navigation;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.account.LoginTools;
import com.dorvavo.magclonerbase.mcutils.UserPreferences;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerreader.datamodel.v5.GetPrintSubs;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;

import javax.inject.Inject;

/**
 * Acts as the shared click listener for the plain menu rows. The login button has its own
 * listener.
 */
public abstract class NavigationDrawerBase implements View.OnClickListener {

	/**
	 * Bound by ButterKnife.bind(this, activity) in initNavigationDrawer and null before that call.
	 */
	@BindView(R.id.drawer_scrollview)
	ScrollView mScrollView;
	@BindView(R.id.left_drawer)
	LinearLayout mDrawer;
	@BindView(R.id.drawer_layout)
	DrawerLayout mDrawerLayout;
	@BindView(R.id.drawer_button_home)
	TextView mButtonHome;
	@BindView(R.id.drawer_button_library)
	TextView mButtonLibrary;
	@BindView(R.id.drawer_button_bookmarks)
	TextView mButtonBookmarks;
	@BindView(R.id.drawer_button_settings)
	Button mButtonSettings;
	@BindView(R.id.drawer_button_login)
	Button mButtonLogin;
	@BindView(R.id.drawer_button_help)
	Button mButtonHelp;
	@BindView(R.id.drawer_button_voucher)
	Button mButtonVoucher;
	@BindView(R.id.drawer_button_restore)
	Button mButtonRestore;
	@BindView(R.id.drawer_text_username)
	TextView mTextViewUsername;

	/**
	 * Filled in by onInject through the application's view component.
	 */
	@Inject
	protected AppInfo mAppInfo;
	@Inject
	UserPreferences mUserPreferences;
	@Inject
	protected	AppRequests mAppRequests;
	@Inject
	LoginTools mLoginTools;
	@Inject
	AccountData mAccountData;
	@Inject
	ServerAppInfo mServerAppInfo;

	/**
	 * Receives every choice made in onClick. CLOSED_DRAWER does not go through this callback.
	 */
	protected final iNavigationDrawerCallback mCallback;



	private ActionBarDrawerToggle mDrawerToggle;
	protected Context mContext;
	/**
	 * Set by setPrintSubsData and handed to showLogin. It stays null if the setter was never
	 * called.
	 */
	private GetPrintSubs.PrintSubsData mPrintSubsData;

	private ActionBar mActionBar;
	/**
	 * Starts enabled and unlocked. onOptionsItemSelected checks both flags before toggling the
	 * drawer.
	 */
	private boolean mIsEnabled = true;
	private boolean mIsLocked;

	/**
	 * onClick emits HOME, LIBRARY, BOOKMARKS, HELP, SETTINGS, VOUCHER and RESTORE.
	 * setCurrentNavigationOption highlights only HOME, LIBRARY or BOOKMARKS.
	 */
	public enum NAVIGATION {HOME, LIBRARY, ON_DEVICE, BOOKMARKS, MY_POCKETMAGS, VOUCHER, SETTINGS, HELP, PRINT_SUB, LOGIN, CLOSED_DRAWER, OTHER, MORE_FROM_PUB, RESTORE}


	public NavigationDrawerBase(iNavigationDrawerCallback callback){
		mCallback = callback;
	}

	/**
	 * Casts the application context to BaseApplication, so any other application class makes this
	 * call fail with ClassCastException.
	 */
	public void onInject(Context context){
		((BaseApplication)context.getApplicationContext()).getAppComponent().plusViewComponent(new ViewModule(context)).inject(this);
	}


	public void initNavigationDrawer(Bundle savedInstanceState, BaseActivity activity, Context context){
		// Must come first because mServerAppInfo and mAccountData are read later in this method.
		onInject(context);

		mContext = context;
		// Binds against the activity's view hierarchy, so the drawer layout ids must be present in
		// the activity's content.
		ButterKnife.bind(this, activity);

		mActionBar = activity.getSupportActionBar();

		//Set status bar background colour to match brand
		mDrawerLayout.setStatusBarBackgroundColor(activity.getResources().getColor(R.color.app_brand_colour_status_bar));

		/* ActionBarDrawerToggle ties together the the proper interactions
		between the sliding drawer and the action bar app icon */
		mDrawerToggle = new ActionBarDrawerToggle(
				activity,                  /* host Activity */
				mDrawerLayout,         /* DrawerLayout object */
				R.string.drawer_open,  /* "open drawer" description for accessibility */
				R.string.drawer_close  /* "close drawer" description for accessibility */
		) {
			// The end-of-close work: refresh the menu, notify a branded home activity, and scroll
			// the drawer back to the top.
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				activity.supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
				// Only ActivityBrandedHome hears about the close, and it is called directly rather
				// than through mCallback.
				if(activity instanceof ActivityBrandedHome){
					((ActivityBrandedHome)activity).onNavigation(NAVIGATION.CLOSED_DRAWER);
				}
				// Resets the scroll so the next open starts at the top of the list.
				mScrollView.smoothScrollTo(0,0);
			}

			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				activity.supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
				// Refreshed on every open so login or server-config changes made since the last
				// open appear.
				setUserName();
				setButtonStates();
			}
		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		mButtonHome.setOnClickListener(this);
		mButtonLibrary.setOnClickListener(this);
		mButtonBookmarks.setOnClickListener(this);
		mButtonSettings.setOnClickListener(this);
		mButtonHelp.setOnClickListener(this);
		mButtonVoucher.setOnClickListener(this);
		mButtonRestore.setOnClickListener(this);
		// Sets the initial visibility. setButtonStates repeats this check on each open.
		mButtonRestore.setVisibility(mServerAppInfo.showRestore() ? View.VISIBLE : View.GONE);

		//Allow the up button to close the Navigation Drawer
		if (activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			activity.getSupportActionBar().setHomeButtonEnabled(true);
		}

		// setCurrentNavigationOption calls mActionBar.setElevation, so the activity must have a
		// support action bar by this point.
		setCurrentNavigationOption(NAVIGATION.HOME);
		initLoginControls(activity);
	}

	private void initLoginControls(final BaseActivity activity) {
		mButtonLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks again at tap time. If login no longer applies, the button hides itself
				// instead of showing the login screen.
				if(mAccountData.shouldShowLoginOption()){
					mLoginTools.showLogin(activity, mPrintSubsData);
				}else{
					mButtonLogin.setVisibility(View.GONE);
				}
				mDrawerLayout.closeDrawers();
			}
		});
		if(mAccountData.shouldShowLoginOption()){
			mButtonLogin.setVisibility(View.VISIBLE);
		}else{
			mButtonLogin.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the navigation drawer
	 */
	public void open(){
		// Does nothing when the drawer is already open, so repeated calls open it only once.
		if(!mDrawerLayout.isDrawerOpen(mDrawer)){
			mDrawerLayout.openDrawer(mDrawer);
			mUserPreferences.shouldShowNavigationDrawer();
		}
	}
	/**
	 * Closes the navigation drawer
	 */
	public void close(){
		if(mDrawerLayout.isDrawerOpen(mDrawer)){
			mDrawerLayout.closeDrawer(mDrawer);
		}
	}

	/**
	 * Locking closed blocks swipe gestures. mIsLocked also makes the home button leave the drawer
	 * alone.
	 */
	public void setLocked(boolean isLocked){
		if(isLocked){
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}else{
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}

		mIsLocked = isLocked;
	}

	/**
	 * Returns true only for the home item while the drawer is enabled and unlocked, so the
	 * activity can handle every other case. For example, after setLocked(true) a home tap returns
	 * false.
	 */
	public boolean onOptionsItemSelected(MenuItem item){
		if (item.getItemId() == android.R.id.home) {
			if(mIsEnabled && !mIsLocked){
				if(mDrawerLayout.isDrawerOpen(mDrawer)){
					mDrawerLayout.closeDrawer(mDrawer);
				}else{
					mDrawerLayout.openDrawer(mDrawer);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Call from onPostCreate()
	 */
	public void onPostCreate(){
		// Makes the toggle's indicator match whether the drawer is currently open.
		mDrawerToggle.syncState();
	}

	/**
	 * Call from OnConfigurationChanged()
	 */
	public void onConfigurationChanged(Configuration newConfig){
		mDrawerToggle.onConfigurationChanged(newConfig);
	}


	@Override
	public void onClick(View v){
		// Compares views by identity. Any view not listed here sends no callback but still closes
		// the drawer.
		if(v == mButtonHome){
			mCallback.onNavigation(NAVIGATION.HOME);
		}else if(v == mButtonLibrary){
			mCallback.onNavigation(NAVIGATION.LIBRARY);
		}else if(v == mButtonBookmarks){
			mCallback.onNavigation(NAVIGATION.BOOKMARKS);
		}else if(v == mButtonHelp){
			mCallback.onNavigation(NAVIGATION.HELP );
		}else if(v == mButtonSettings){
			mCallback.onNavigation(NAVIGATION.SETTINGS);
		}else if(v == mButtonVoucher){
			mCallback.onNavigation(NAVIGATION.VOUCHER);
		}else if(v == mButtonRestore){
			mCallback.onNavigation(NAVIGATION.RESTORE);
		}
		mDrawerLayout.closeDrawers();
	}


	/**
	 * Set the selected TextView in the Navigation Drawer to show what page is selected
	 */
	@SuppressWarnings("deprecation")
	public void setCurrentNavigationOption(NAVIGATION navigation) {

		//Deselect all nav items
		setNavItemDeselected(mButtonHome);
		setNavItemDeselected(mButtonLibrary);
		setNavItemDeselected(mButtonBookmarks);

		// Resets the action-bar elevation to 0 on every call, whichever option is chosen.
		mActionBar.setElevation(0f);

		// Values other than these three leave all three items deselected.
		switch (navigation) {
			case HOME:
				setNavItemSelected(mButtonHome);
				break;
			case LIBRARY:
				setNavItemSelected(mButtonLibrary);
				break;
			case BOOKMARKS:
				setNavItemSelected(mButtonBookmarks);
				break;
		}
	}

	void setNavItemSelected(TextView item){
		item.setTextColor(mContext.getResources().getColor(R.color.app_brand_colour));
		// Disabling the current item stops it from being tapped again.
		item.setEnabled(false);
		item.setBackgroundColor(mContext.getResources().getColor(R.color.home_navigation_drawer_item_bgr_selected));
	}

	@SuppressWarnings("deprecation")
	void setNavItemDeselected(TextView item){
		//Get the theme's selectable item background for the native ripple effect
		int[] attrs = new int[]{android.R.attr.selectableItemBackground};
		// Reads the theme's selectable background and recycles the TypedArray once the drawable
		// has been taken.
		TypedArray ta = mContext.obtainStyledAttributes(attrs);
		Drawable drawableFromTheme = ta.getDrawable(0);
		ta.recycle();

		item.setTextColor(mContext.getResources().getColor(R.color.navigation_drawer_text));
		item.setBackground(drawableFromTheme);
		item.setEnabled(true);
	}


	/**
	 * Passing false locks the drawer closed and hides the indicator. Passing true only resets the
	 * flag and leaves the lock mode and indicator unchanged.
	 */
	public void setEnabled(boolean isEnabled){
		mIsEnabled = isEnabled;
		if(!isEnabled){
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			mDrawerToggle.setDrawerIndicatorEnabled(false);
		}
	}


	private void setUserName() {
		// No name shows for anonymous users or when the server hides login.
		if(mAccountData.isUserAnon() || !mServerAppInfo.showLogin()){
			// An empty string is used here because the visibility check below treats a length of 0
			// as hidden.
			mTextViewUsername.setText("");
		}else{
			mTextViewUsername.setText(mAccountData.getUserDetails().getUsername());
		}
		// Shows the label only when it has text. For an anonymous user the text is "", its length
		// is 0, and the view is GONE.
		mTextViewUsername.setVisibility(mTextViewUsername.length() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Reads current account and server flags each time the drawer opens.
	 */
	private void setButtonStates() {
		mButtonVoucher.setVisibility(mServerAppInfo.showVoucher() ? View.VISIBLE : View.GONE);
		mButtonRestore.setVisibility(mServerAppInfo.showRestore() ? View.VISIBLE : View.GONE);
		mButtonLogin.setVisibility(mAccountData.shouldShowLoginOption() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Must be called before a login tap for showLogin to receive subscription data.
	 */
	void setPrintSubsData(GetPrintSubs.PrintSubsData printSubsData) {
		mPrintSubsData = printSubsData;
	}
}
