/*
 * Feeds a list of Word objects to a ListView, each row showing the word above its result in the
 * platform two-line item layout. The adapter keeps the caller's list itself rather than a copy of
 * it.
 */
package com.tortatec.dicenpt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortatec.dicenpt.model.Word;

import java.util.ArrayList;

public class ItemListBaseAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Word> item_data;

	public ItemListBaseAdapter(Context context, ArrayList<Word> item_data) {
		this.context = context;
		this.item_data = item_data;
	}

	public int getCount() {
		return item_data.size();
	}

	public Object getItem(int position) {
		return item_data.get(position);
	}

	/**
	 * The position doubles as the id, so these ids are not database row ids.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only its two texts are rewritten.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(item_data.get(position).getWord());
		((TextView) convertView.findViewById(android.R.id.text2))
				.setText(item_data.get(position).getResult());
		return convertView;
	}

}
