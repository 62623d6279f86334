/*
 * Plain serializable record of one dictionary row, so it can travel as an intent extra. favorites
 * holds "-" for an unstarred word or the name of the table a starred row sits in, and edited is
 * empty for seeded rows.
 */
package com.tortatec.dicenpt.model;

import java.io.Serializable;

public class Word implements Serializable {
	private int id;
	private String word, result, favorites, edited;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getFavorites() {
		return favorites;
	}

	public void setFavorites(String favorites) {
		this.favorites = favorites;
	}

	public String getEdited() {
		return edited;
	}

	public void setEdited(String edited) {
		this.edited = edited;
	}

}
