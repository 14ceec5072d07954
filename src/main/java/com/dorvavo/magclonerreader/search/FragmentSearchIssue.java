/*
 * Runs one search each time its view is created. newInstance stores the magazine and query as
 * arguments, onInject supplies ReaderRequests, and onCreateView builds the list, sends the request
 * and fills the list when the answer arrives. The empty view shows a no-match or failure message
 * only after an answer comes back. Callbacks skip all view work once the fragment is detached.
 * Clicking a row sets RESULT_CHOSEN with the issue and page on the host activity, then finishes
 * it.
 */
package com.dorvavo.magclonerreader.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseFragment;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.GetSearchResults;
import com.dorvavo.magclonerreader.datamodel.v5.GetSearchResults.SearchResult;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.server.volley.MCImageLoader;
import com.dorvavo.magclonerreader.utils.MCLog;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the pages of a title's issues that hold a query: each issue's cover and name and the page.
 * Choosing one ends the search screen with that issue and page.
 */
public class FragmentSearchIssue extends BaseFragment {
  private static final String TAG = "FragmentSearchIssue";

  @Inject ReaderRequests mReaderRequests;

  /**
   * The magazine and query are stored as arguments so they survive the system recreating the
   * fragment.
   */
  public static FragmentSearchIssue newInstance(Magazine magazine, String query) {
    Bundle args = new Bundle();
    args.putParcelable("magazine", magazine);
    args.putString("query", query);
    FragmentSearchIssue fragment = new FragmentSearchIssue();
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
    View view = inflater.inflate(R.layout.fragment_search_issue, container, false);
    final ListView list = (ListView) view.findViewById(R.id.search_issue_list);
    final TextView empty = (TextView) view.findViewById(R.id.search_issue_empty);
    final String query = getArguments().getString("query");
    // Until the answer arrives, the list has no adapter and the empty view keeps the text from its
    // layout.
    list.setEmptyView(empty);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        // The adapter's item is the SearchResult itself, so a click needs no separate lookup by
        // index.
        SearchResult result = (SearchResult) parent.getItemAtPosition(position);
        getActivity().setResult(ActivitySearchTitle.RESULT_CHOSEN,
            new Intent().putExtra("issue", result.Issue).putExtra("page", result.Page));
        getActivity().finish();
      }
    });
    mReaderRequests.search(getArguments().getParcelable("magazine"), query,
        new Response.Listener<GetSearchResults>() {
          @Override
          public void onResponse(GetSearchResults response) {
            // isAdded guards getString and the view updates, which fail once the fragment is
            // detached, for example when the user leaves before the answer arrives.
            if (isAdded()) {
              empty.setText(getString(R.string.search_empty, query));
              // When value is null no adapter is set, so the empty view keeps showing the no-match
              // text.
              if (response.value != null) {
                list.setAdapter(new ResultAdapter(response.value));
              }
            }
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            MCLog.e(TAG, "Search failed: " + error);
            if (isAdded()) {
              empty.setText(R.string.search_failed);
            }
          }
        });
    return view;
  }

  private class ResultAdapter extends ArrayAdapter<SearchResult> {
    ResultAdapter(List<SearchResult> results) {
      super(getActivity(), 0, results);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
      if (view == null) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.search_issue_item, parent, false);
      }
      SearchResult result = getItem(position);
      ImageView cover = (ImageView) view.findViewById(R.id.search_issue_cover);
      // A recycled row may still be loading an earlier cover. Cancelling that row's container
      // stops the old image from landing on this row.
      if (cover.getTag() != null) {
        ((MCImageLoader.ImageContainer) cover.getTag()).cancelRequest();
      }
      cover.setTag(mImageLoaderStatic.volleyLoadImage(result.Issue.getLowCoverUrl(), cover));
      ((TextView) view.findViewById(R.id.search_issue_name)).setText(result.Issue.getName());
      ((TextView) view.findViewById(R.id.search_issue_page)).setText(getString(R.string.search_page, result.Page + 1));
      return view;
    }
  }
}
