/*
 * Shows a date in the Chinese lunar calendar. A picker, seeded from the constructor's date,
 * rewrites the label on each change. getDatePrams copies the current date back into MainActivity's
 * home fragment.
 */
package com.selritra.smdq;

import static java.util.Calendar.*;

import android.icu.text.DateFormat;
import android.icu.util.ULocale;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class DateConverterFragment extends Fragment {

	Calendar date = getInstance();
	TextView text;

	/**
	 * setTime copies the instant, so later picker changes leave the caller's Date alone.
	 */
	public DateConverterFragment(Date date) {
		this.date.setTime(date);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_converter, container, false);
		text = view.findViewById(R.id.f_converter_text);
		((DatePicker) view.findViewById(R.id.f_converter_date)).init(date.get(YEAR), date.get(MONTH),
				date.get(DAY_OF_MONTH), (picker, year, month, day) -> {
					date.set(year, month, day);
					convert();
				});
		// The picker listener fires only on change, so the first label is drawn here.
		convert();
		return view;
	}

	private void convert() {
		// For example, year 2024, month 1, day 10 (10 February) formats as 2024甲辰年正月初一, as the
		// tests check.
		text.setText(DateFormat.getDateInstance(DateFormat.LONG, new ULocale("zh@calendar=chinese"))
				.format(date.getTime()));
	}

	/** 把日期交回首页 */
	public void getDatePrams() {
		((MainActivity) getActivity()).contentFragment.date.setTime(date.getTime());
	}
}
