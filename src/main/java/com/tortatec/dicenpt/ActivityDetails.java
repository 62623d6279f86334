/*
 * Shows one Word passed in the launching intent and lets the user star or unstar it. Each toggle
 * writes to the database through DBmanager.setFavorites and also updates the Word in memory, so
 * that showFavorite can set the button label from it. The table to update is fixed once in
 * onCreate, before any toggle, so every later click hits the same row of the same table.
 */
package com.tortatec.dicenpt;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortatec.dicenpt.data.DBmanager;
import com.tortatec.dicenpt.data.GlobalVariable;
import com.tortatec.dicenpt.model.Word;
import com.tortatec.dicenpt.theme.ActionBarColoring;

public class ActivityDetails extends Activity {
	private Word word;
	private DBmanager db;
	private Button button_fav;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		new ActionBarColoring(this).getColor(getActionBar());

		db = new DBmanager(getApplicationContext());
		// The intent must carry a Word under "object_word"; its id is the row id that setFavorites
		// updates.
		word = (Word) getIntent().getSerializableExtra("object_word");
		((TextView) findViewById(R.id.text_word)).setText(word.getWord());
		((TextView) findViewById(R.id.text_result)).setText(word.getResult());
		((TextView) findViewById(R.id.text_edited)).setText(word.getEdited());

		// A starred word keeps the name of its table in favorites; a plain
		// one lives in the table of the direction chosen when it was opened.
		final String table = word.getFavorites().equals("-")
				? ((GlobalVariable) getApplication()).getStringPref(
						"s_key_table", db.getTABLE2_NAME())
				: word.getFavorites();
		button_fav = findViewById(R.id.button_fav);
		showFavorite();
		button_fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips between the table name (starred) and "-" (unstarred); for example "-"
				// becomes "pt_en", and "pt_en" becomes "-".
				String favorites = word.getFavorites().equals("-") ? table : "-";
				db.setFavorites(table, word.getId(), favorites);
				word.setFavorites(favorites);
				showFavorite();
			}
		});
	}

	private void showFavorite() {
		button_fav.setText(word.getFavorites().equals("-") ? R.string.fav_add
				: R.string.fav_remove);
	}

}
