/*
 * Side menu of radio buttons. Choosing home shows the home content, and any other choice opens a
 * converter set to now. Either way the menu is hidden afterwards.
 */
package com.selritra.smdq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import java.util.Date;

public class MenuFragment extends Fragment {

	RadioGroup group;
	int tab = R.id.f_menu_btn_home; /* check() reports a tab more than once */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		group = (RadioGroup) inflater.inflate(R.layout.f_menu, container, false);
		group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
			// Skipping the current tab stops a repeated report from stacking a second converter.
			if (checkedId == tab)
				return;
			tab = checkedId;
			MainActivity main = (MainActivity) getActivity();
			if (checkedId == R.id.f_menu_btn_home)
				main.showContent();
			else
				main.setShowFragment(new DateConverterFragment(new Date()));
			main.hiddenMenu();
		});
		return group;
	}
}
