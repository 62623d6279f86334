/*
 * Searches one of two dictionary tables as the user types, lists the matches and opens the details
 * screen for a tapped entry. Every text change, direction switch and reset calls fillList. That
 * method queries the current table on the UI thread, copies the rows into a fresh item_data and
 * replaces the list adapter. The table comes from the s_key_table preference shared with the add
 * screen, defaulting to the second table. onResume re-triggers the search by setting the field's
 * text to itself.
 */
package com.tortatec.dicenpt;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tortatec.dicenpt.adapter.ItemListBaseAdapter;
import com.tortatec.dicenpt.data.DBmanager;
import com.tortatec.dicenpt.data.GlobalVariable;
import com.tortatec.dicenpt.model.Word;

import java.util.ArrayList;
import java.util.List;

public class FragmentTranslate extends Fragment {
	private GlobalVariable global;
	private ListView listview;
	private DBmanager db;
	ArrayList<Word> item_data;
	private EditText et_main_search;
	private Button reset, btnentr, btntren;
	private String table;
	private LinearLayout lyt_header;
	private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

	/**
	 * Only onTextChanged does work, so every keystroke, paste or programmatic setText starts a new
	 * query; the other two callbacks are left empty.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			fillList(et_main_search.getText().toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
		}
	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_translate,
				container, false);

		db = new DBmanager(getActivity().getApplicationContext());
		global = (GlobalVariable) getActivity().getApplication();
		et_main_search = rootView.findViewById(R.id.editText1);
		listview = rootView.findViewById(R.id.listView1);
		reset = rootView.findViewById(R.id.button1);
		btnentr = rootView.findViewById(R.id.btntren);
		btntren = rootView.findViewById(R.id.btnentr);
		lyt_header = rootView.findViewById(R.id.lyt_header);

		// The text is cleared before the watcher is attached, so this call does not reach
		// fillList. The list stays empty until text changes or onResume fires the watcher.
		et_main_search.setText("");
		et_main_search.addTextChangedListener(textWatcher);
		lyt_header.setBackgroundColor(global.getIntPref(
				"i_key_color", Color.parseColor("#2196F3")));

		// Restores the button images from the saved choice, treating any value other than the
		// second table's name as the first table.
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
				// Re-runs the current keyword against the newly chosen table, so the results
				// follow the direction at once.
				fillList(et_main_search.getText().toString());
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
				fillList(et_main_search.getText().toString());
			}
		});

		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setText already fires the watcher, which clears the list. The explicit fillList
				// call then repeats that with the empty keyword before the activity shows its
				// interstitial ad.
				et_main_search.setText("");
				fillList(et_main_search.getText().toString());
				((ActivityMain) getActivity()).showInterstitial();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(getActivity().getApplicationContext(),
						ActivityDetails.class);
				// The position indexes item_data, which was built in the same fillList call that
				// set the adapter, so the rows and the entries line up.
				i.putExtra("object_word", item_data.get(position));
				startActivity(i);
			}
		});

		return rootView;
	}

	/**
	 * An empty keyword skips the query but still installs an adapter over an empty list, which
	 * clears the results. A one-character keyword calls getAllRow with true and longer ones call
	 * it with false; for example, "a" passes true and "ab" passes false. Each returned row is
	 * copied into a new Word before it is listed.
	 */
	private void fillList(String keyword) {
		item_data = new ArrayList<Word>();
		if (!keyword.equals("")) {
			List<Word> word;
			if (keyword.length() < 2) {
				word = db.getAllRow(keyword, table, true);
			} else {
				word = db.getAllRow(keyword, table, false);
			}

			for (int i = 0; i < word.size(); i++) {
				Word w = new Word();
				w.setId(word.get(i).getId());
				w.setWord(word.get(i).getWord());
				w.setResult(word.get(i).getResult());
				w.setFavorites(word.get(i).getFavorites());
				w.setEdited(word.get(i).getEdited());
				item_data.add(w);
			}

		}
		listview.setAdapter(new ItemListBaseAdapter(getActivity()
				.getApplicationContext(), item_data));
	}

	/**
	 * Setting the text to its own value fires the TextWatcher. The results are then rebuilt
	 * against the current table and reflect row changes made while the fragment was paused.
	 */
	public void onResume() {
		et_main_search.setText(et_main_search.getText().toString());
		super.onResume();
	}

	/**
	 * With light true, the text is only re-parsed as HTML; otherwise it is wrapped in u tags first
	 * so it displays underlined.
	 */
	public void setFontTv(TextView tv, boolean light) {
		if (light)
			tv.setText(Html.fromHtml(tv.getText().toString()));
		else
			tv.setText(Html.fromHtml("<u>" + tv.getText().toString() + "</u>"));
	}

}
