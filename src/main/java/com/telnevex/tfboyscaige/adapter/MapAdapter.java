/*
 * Turns a list of zero-based level indexes into plain TextView cells for the level map. The lock
 * colour is decided from Constants.MAX_UNLOCK_LEVEL each time a cell is bound, not when the
 * adapter is built.
 */
package com.telnevex.tfboyscaige.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnevex.tfboyscaige.Constants;

import java.util.ArrayList;

/**
 * One cell per level, numbered from 1: open levels green, locked ones grey.
 */
public class MapAdapter extends BaseAdapter {
	/**
	 * Held by reference; the constructor makes no copy of the list.
	 */
	private ArrayList<Integer> datas;
	private Context context;

	public MapAdapter(ArrayList<Integer> datas, Context context) {
		this.datas = datas;
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused, and every property is set again, so a reused cell never keeps
		// another level's number or colour.
		TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 24, 0, 24);
		cell.setTextColor(Color.WHITE);
		cell.setText(String.valueOf(datas.get(position) + 1));
		// With MAX_UNLOCK_LEVEL 0, index 0 is green and index 1 is grey and shows "2".
		cell.setBackgroundColor(datas.get(position) <= Constants.MAX_UNLOCK_LEVEL ? 0xFF2E7D32 : Color.GRAY);
		return cell;
	}
}
