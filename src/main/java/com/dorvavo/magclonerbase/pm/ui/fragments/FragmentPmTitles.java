/*
 * Shows a grid of titles fetched from the service and opens the tapped title's store page. The
 * factory methods record in the arguments which list to load. onCreateView reads them and starts
 * the request, and the response fills the grid through showTitles, which also keeps the list that
 * onItemClick indexes by position. A failed request only shows a toast. A tapped title opens
 * inside the hosting store activity when there is one, and in a new one otherwise.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.PMLibraryTitlesAdapter;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.pm.views.PmRatingCard;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.pocketmags.StoreCategory;
import com.dorvavo.magclonerreader.datamodel.v5.GetMagazines;
import com.dorvavo.magclonerreader.datamodel.v5.GetPublisherTitles;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.utils.Dialogs;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A grid of titles, each opening its store page: the titles of a store category, or the
 * publisher's titles. The store's home shows the rating card above them until the user is done
 * with it.
 */
public class FragmentPmTitles extends FragmentPmBase implements AdapterView.OnItemClickListener {
  private static final String KEY_CATEGORY = "category";
  private static final String KEY_HOME = "home";

  @Inject MCPreferences mPreferences;

  private GridView mGridView;
  private ArrayList<Magazine> mTitles;

  /**
   * Only KEY_HOME is stored, so KEY_CATEGORY is absent and Bundle.getInt reads it back as 0. The
   * home grid therefore loads the publisher's titles, with the rating card shown above them.
   */
  public static FragmentPmTitles newInstanceHome() {
    return newInstance(KEY_HOME, 0);
  }

  public static FragmentPmTitles newInstanceCategory(StoreCategory category) {
    return newInstance(KEY_CATEGORY, category.Id);
  }

  /**
   * The publisher's titles.
   */
  public static FragmentPmTitles newInstancePublisher() {
    // A category id of 0 sends onCreateView down the publisher branch, just as the missing key
    // does for home.
    return newInstance(KEY_CATEGORY, 0);
  }

  private static FragmentPmTitles newInstance(String key, int categoryId) {
    FragmentPmTitles fragment = new FragmentPmTitles();
    Bundle args = new Bundle();
    args.putInt(key, categoryId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onInject() {
    ((BaseApplication) getActivity().getApplication()).getAppComponent()
        .plusActivityComponent(new ActivityModule(getActivity())).inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_pm_titles, container, false);
    mGridView = (GridView) v.findViewById(R.id.pm_titles_grid);
    mGridView.setOnItemClickListener(this);
    // The card is added only on the home grid, and only while the preference says the user hasn't
    // finished with it.
    if (getArguments().containsKey(KEY_HOME) && !mPreferences.isRatingCardDone()) {
      ((FrameLayout) v.findViewById(R.id.pm_titles_card)).addView(new PmRatingCard(getActivity()));
    }
    int categoryId = getArguments().getInt(KEY_CATEGORY);
    // Example: a category with Id 12 fetches that category's titles. Home and publisher both give
    // 0 here and fetch the publisher's titles instead.
    if (categoryId > 0) {
      mAppRequests.getCategoryTitles(categoryId, new Response.Listener<GetMagazines>() {
        @Override
        public void onResponse(GetMagazines response) {
          showTitles(response.value);
        }
      }, mErrorListener);
    } else {
      mAppRequests.getMoreFromPublisher(getString(R.string.guid), new Response.Listener<GetPublisherTitles>() {
        @Override
        public void onResponse(GetPublisherTitles response) {
          // A missing value becomes null, which showTitles ignores, so the grid stays empty.
          showTitles(response.value == null ? null : response.value.PublisherTitlesInfo);
        }
      }, mErrorListener);
    }
    return v;
  }

  private final Response.ErrorListener mErrorListener = new Response.ErrorListener() {
    @Override
    public void onErrorResponse(VolleyError error) {
      // The answer can arrive after the fragment has left its activity, when getActivity would be
      // null.
      if (isAdded()) {
        Dialogs.showToastServerError(getActivity());
      }
    }
  };

  private void showTitles(ArrayList<Magazine> titles) {
    // The same guard applies to late answers. mTitles is set only together with the adapter, so
    // every position the grid can report exists in it.
    if (isAdded() && titles != null) {
      mTitles = titles;
      mGridView.setAdapter(new PMLibraryTitlesAdapter(getActivity(), titles, null));
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Magazine title = mTitles.get(position);
    // mActivityPmHome comes from the base class. When it is set, the store page is swapped in
    // there; otherwise a new store activity is started for the title.
    if (mActivityPmHome != null) {
      mActivityPmHome.loadFragmentTitleStorePage(title, false, "titles");
    } else {
      startActivity(ActivityPmHome.getIntent(getActivity(), title));
    }
  }
}
