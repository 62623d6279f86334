/*
 * Lets the user type a word and its translation and stores them as a new row in one of two
 * dictionary tables. The current table comes from the shared string preference s_key_table, which
 * defaults to the second table's name. The two direction buttons rewrite that preference and the
 * table field together and swap their on/off images. Saving reads the preference again, so the row
 * goes to whichever table the preference names at the moment of the tap. The header color comes
 * from the i_key_color preference, and a banner ad is loaded when the view is built.
 */
package com.tortatec.dicenpt;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortatec.dicenpt.data.DBmanager;
import com.tortatec.dicenpt.data.GlobalVariable;
import com.tortatec.dicenpt.model.Word;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FragmentAddNew extends Fragment {
	private Button btnentr, btntren, button_clear, button_save;
	private TextView eng_ind, ind_eng;
	private GlobalVariable global;
	private EditText editText_word, editText_result;
	private DBmanager db;
	private String table;
	private LinearLayout lyt_header;
	private AdView mAdView;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_add_new, container,
				false);

		db = new DBmanager(getActivity().getApplicationContext());
		// The cast only succeeds when the application object is a GlobalVariable; any other
		// application class throws ClassCastException here.
		global = (GlobalVariable) getActivity().getApplication();

		lyt_header = rootView.findViewById(R.id.lyt_header);
		lyt_header.setBackgroundColor(global.getIntPref(
				"i_key_color", Color.parseColor("#2196F3")));

		btnentr = rootView.findViewById(R.id.btntren);
		btntren = rootView.findViewById(R.id.btnentr);
		button_clear = rootView.findViewById(R.id.button_clear);
		button_save = rootView.findViewById(R.id.button_save);
		editText_word = rootView.findViewById(R.id.editText_word);
		editText_result = rootView.findViewById(R.id.editText_result);

		mAdView = rootView.findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		mAdView.loadAd(adRequest);

		// Restores the button images from the saved choice so they match the table that save will
		// use. Any stored value other than the second table's name shows the first table as
		// active.
		table = global.getStringPref("s_key_table",
				db.getTABLE2_NAME());
		if (table.equals(db.getTABLE2_NAME())) {
			btnentr.setBackgroundResource(R.drawable.en_tr);
			btntren.setBackgroundResource(R.drawable.tr_en_off);
		} else {
			btnentr.setBackgroundResource(R.drawable.en_tr_off);
			btntren.setBackgroundResource(R.drawable.tr_en);
		}

		btnentr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnentr.setBackgroundResource(R.drawable.en_tr);
				btntren.setBackgroundResource(R.drawable.tr_en_off);
				global.setStringPref("s_key_table",
						db.getTABLE2_NAME());
				table = db.getTABLE2_NAME();
			}
		});

		btntren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnentr.setBackgroundResource(R.drawable.en_tr_off);
				btntren.setBackgroundResource(R.drawable.tr_en);
				global.setStringPref("s_key_table",
						db.getTABLE1_NAME());
				table = db.getTABLE1_NAME();
			}
		});

		button_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText_word.setText("");
				editText_result.setText("");
			}
		});

		button_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields must be non-empty before a row is written. Text made only of spaces
				// passes this check because it is not trimmed.
				if (editText_result.getText().toString().equals("")
						|| editText_word.getText().toString().equals("")) {
					Toast.makeText(getActivity().getApplicationContext(),
							R.string.add_msgno, Toast.LENGTH_SHORT).show();
				} else {
					Word this_word = new Word();
					this_word.setWord(editText_word.getText().toString());
					this_word.setResult(editText_result.getText().toString());
					this_word.setEdited(global.generateCurrentDate(2));

					// The favorites field is set to "-" rather than left null, so a new entry
					// starts with an explicit marker value.
					this_word.setFavorites("-");

					// The table is read from the preference, not from the table field. The
					// direction buttons update both at once, so they agree unless another screen
					// changed the preference after this view was built.
					db.insertNewRecord(global.getStringPref(
							"s_key_table", db.getTABLE2_NAME()),
							this_word);

					Toast.makeText(getActivity().getApplicationContext(),
							R.string.add_msgok, Toast.LENGTH_SHORT).show();

					((ActivityMain) getActivity()).openDrawer();
				}
			}
		});

		return rootView;
	}

	/**
	 * With light true, the current text is re-parsed as HTML, which renders any tags written in
	 * the text and drops styling the TextView held. Otherwise the text is first wrapped in u tags,
	 * so it shows underlined.
	 */
	public void setFontTv(TextView tv, boolean light) {
		if (light)
			tv.setText(Html.fromHtml(tv.getText().toString()));
		else
			tv.setText(Html.fromHtml("<u>" + tv.getText().toString() + "</u>"));
	}

}
