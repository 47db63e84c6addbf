/*
 * Home screen fragment with a date picker set to its stored date, a button that opens the menu,
 * and a button that saves the picked date and asks MainActivity to show a converter for it.
 */
package com.selritra.smdq;

import static java.util.Calendar.*;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;

public class ContentFragment extends Fragment {

	Calendar date = getInstance();
	DatePicker picker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_content, container, false);
		MainActivity main = (MainActivity) getActivity();
		picker = view.findViewById(R.id.f_content_date);
		// DatePicker and Calendar both count months from zero, so no shift is needed.
		picker.updateDate(date.get(YEAR), date.get(MONTH), date.get(DAY_OF_MONTH));
		view.findViewById(R.id.f_content_btn_menu).setOnClickListener(v -> main.showMenu());
		view.findViewById(R.id.f_content_btn_year).setOnClickListener(v -> {
			// The date is stored before the hand-off, so a later return reopens on it.
			date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
			main.hiddenInput();
			main.setShowDateFragment(date.getTime());
		});
		return view;
	}
}
