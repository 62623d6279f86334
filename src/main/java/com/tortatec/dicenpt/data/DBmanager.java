/*
 * Keeps the dictionary in a SQLite file with two tables of the same shape, one per translation
 * direction, each row holding a word, its result, a favorites mark and an edit stamp. On first
 * open, onCreate builds both tables and fills them from the words.txt asset, writing each pair
 * once in each direction. Reads go through read, which maps columns by position into Word objects
 * and closes the cursor. A favorite stays in the row of the table its word came from.
 */
package com.tortatec.dicenpt.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tortatec.dicenpt.model.Word;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DBmanager extends SQLiteOpenHelper {
	// TABLE1 is Portuguese to English, TABLE2 English to Portuguese
	private static final String TABLE1_NAME = "pt_en";
	private static final String TABLE2_NAME = "en_pt";
	private Context context;

	public DBmanager(Context context) {
		// Version 1 with an empty onUpgrade means the schema and seed data are built only when the
		// database file does not yet exist.
		super(context, "dicenpt.db", null, 1);
		this.context = context;
	}

	public String getTABLE1_NAME() {
		return TABLE1_NAME;
	}

	public String getTABLE2_NAME() {
		return TABLE2_NAME;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : new String[] { TABLE1_NAME, TABLE2_NAME })
			db.execSQL("CREATE TABLE " + table
					+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT,"
					+ " result TEXT, favorites TEXT, edited TEXT)");
		// words.txt holds one "english<TAB>portuguese" pair a line
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					context.getAssets().open("words.txt"), "UTF-8"));
			String line;
			// A line without a tab leaves pair with one element, so pair[1] throws and database
			// creation fails.
			while ((line = in.readLine()) != null) {
				String[] pair = line.split("\t");
				insert(db, TABLE2_NAME, pair[0], pair[1], "-", "");
				insert(db, TABLE1_NAME, pair[1], pair[0], "-", "");
			}
			in.close();
		} catch (IOException e) {
			// A missing or unreadable asset aborts database creation, since the IOException is
			// rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private void insert(SQLiteDatabase db, String table, String word,
			String result, String favorites, String edited) {
		ContentValues values = new ContentValues();
		values.put("word", word);
		values.put("result", result);
		values.put("favorites", favorites);
		values.put("edited", edited);
		db.insert(table, null, values);
	}

	public void insertNewRecord(String table, Word word) {
		insert(getWritableDatabase(), table, word.getWord(), word.getResult(),
				word.getFavorites(), word.getEdited());
	}

	/**
	 * With startsWith the rows whose word begins with the keyword, else those
	 * whose word contains it.
	 */
	public List<Word> getAllRow(String keyword, String table, boolean startsWith) {
		// The keyword is bound as a parameter: for "ab" the pattern is "ab%" with startsWith and
		// "%ab%" without it.
		return read(getReadableDatabase().rawQuery("SELECT * FROM " + table
				+ " WHERE word LIKE ? ORDER BY word",
				new String[] { (startsWith ? "" : "%") + keyword + "%" }));
	}

	public List<Word> getFavoritesRow() {
		List<Word> list = new ArrayList<Word>();
		// Rows of pt_en come before those of en_pt; within each table they come in whatever order
		// SQLite returns, since no ORDER BY is given.
		for (String table : new String[] { TABLE1_NAME, TABLE2_NAME })
			list.addAll(read(getReadableDatabase().rawQuery("SELECT * FROM "
					+ table + " WHERE favorites != ?", new String[] { "-" })));
		return list;
	}

	/**
	 * Writes a row's favorites: the name of its table when starred, "-" when not.
	 */
	public void setFavorites(String table, int id, String favorites) {
		ContentValues values = new ContentValues();
		values.put("favorites", favorites);
		getWritableDatabase().update(table, values, "id = ?",
				new String[] { String.valueOf(id) });
	}

	private List<Word> read(Cursor c) {
		List<Word> list = new ArrayList<Word>();
		// Columns are read by index, which matches the CREATE TABLE order of id, word, result,
		// favorites and edited that SELECT * keeps.
		while (c.moveToNext()) {
			Word w = new Word();
			w.setId(c.getInt(0));
			w.setWord(c.getString(1));
			w.setResult(c.getString(2));
			w.setFavorites(c.getString(3));
			w.setEdited(c.getString(4));
			list.add(w);
		}
		c.close();
		return list;
	}

}
