/*
 * Shows one title's name and description, read from the arguments that newInstance packs into a
 * Bundle, so the values survive the system recreating the fragment. The name's background takes
 * the colour passed in, unless that colour is 0.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.datamodel.Magazine;

/**
 * A title's details, in the title's colour.
 */
public class FragmentPmTitleInfo extends Fragment {
  private static final String KEY_MAGAZINE = "magazine";
  private static final String KEY_COLOUR = "colour";

  /**
   * The values go in arguments rather than constructor fields because Android rebuilds fragments
   * through the empty constructor and hands the saved arguments back.
   */
  public static FragmentPmTitleInfo newInstance(Magazine magazine, @ColorInt int colour) {
    FragmentPmTitleInfo fragment = new FragmentPmTitleInfo();
    Bundle args = new Bundle();
    args.putParcelable(KEY_MAGAZINE, magazine);
    args.putInt(KEY_COLOUR, colour);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_pm_title_info, container, false);
    Magazine magazine = getArguments().getParcelable(KEY_MAGAZINE);
    TextView name = (TextView) v.findViewById(R.id.pm_title_info_name);
    name.setText(magazine.getName());
    // 0 is taken as no colour, so the layout's own background stays in place.
    if (getArguments().getInt(KEY_COLOUR) != 0) {
      name.setBackgroundColor(getArguments().getInt(KEY_COLOUR));
    }
    ((TextView) v.findViewById(R.id.pm_title_info_description)).setText(magazine.getDescription());
    return v;
  }
}
