/*
 * Shows the rows the database reports as favorites in a list and opens the details screen for a
 * tapped row. Loading runs in the LoadList AsyncTask. Its onPreExecute hides the list behind a
 * progress bar, doInBackground calls fillList to query and copy the rows into item_data, and
 * onPostExecute installs a new adapter and records the count in the i_key_fav_count preference. A
 * load starts when the view is created and again on each resume.
 */
package com.tortatec.dicenpt;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tortatec.dicenpt.adapter.ItemListBaseAdapter;
import com.tortatec.dicenpt.data.DBmanager;
import com.tortatec.dicenpt.data.GlobalVariable;
import com.tortatec.dicenpt.model.Word;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FragmentFavorites extends Fragment {
	private GlobalVariable global;
	private ListView listview;
	private DBmanager db;
	/**
	 * volatile because fillList assigns this list on the background thread, while onPostExecute
	 * and the click listener read it on the UI thread.
	 */
	volatile ArrayList<Word> item_data;
	private ProgressBar progress;
	private AdView mAdView;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_favorites,
				container, false);

		db = new DBmanager(getActivity().getApplicationContext());
		global = (GlobalVariable) getActivity().getApplication();
		listview = rootView.findViewById(R.id.listView1);
		progress = rootView.findViewById(R.id.progressBar1);

		mAdView = rootView.findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		mAdView.loadAd(adRequest);

		new LoadList(getActivity()).execute("");

		// The list stays hidden from onPreExecute until onPostExecute has set the adapter over
		// item_data. A tap can therefore only index the same list the adapter shows, and that Word
		// is passed to the details screen as the object_word extra.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(getActivity().getApplicationContext(),
						ActivityDetails.class);
				i.putExtra("object_word", item_data.get(position));
				startActivity(i);
			}
		});

		return rootView;
	}

	/**
	 * Runs on the background thread from doInBackground. It replaces item_data with fresh copies
	 * of each favorite row only once they are all copied, so a list that an adapter holds never
	 * changes; no favorites gives an empty list, not null.
	 */
	private void fillList() {
		ArrayList<Word> list = new ArrayList<Word>();
		List<Word> word = db.getFavoritesRow();
		for (int i = 0; i < word.size(); i++) {
			Word w = new Word();
			w.setId(word.get(i).getId());
			w.setWord(word.get(i).getWord());
			w.setResult(word.get(i).getResult());
			w.setFavorites(word.get(i).getFavorites());
			w.setEdited(word.get(i).getEdited());
			list.add(w);
		}
		item_data = list;
	}

	/**
	 * Reloading here picks up favorites changed while this fragment was in the background. On
	 * first display this load follows the one started in onCreateView.
	 */
	public void onResume() {
		new LoadList(getActivity()).execute("");
		super.onResume();
	}

	public class LoadList extends AsyncTask<String, String, String> {
		private Activity m;

		public LoadList(Activity m) {
			this.m = m;
		}

		protected void onPreExecute() {
			listview.setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(0);
				fillList();

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String result) {
			progress.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);

			// The size written to i_key_fav_count is the number of rows just loaded, which is 0
			// when the query returned none.
			listview.setAdapter(new ItemListBaseAdapter(getActivity()
					.getApplicationContext(), item_data));
			global.setIntPref("i_key_fav_count", item_data.size());
			super.onPostExecute(result);
		}
	}

}
