package com.zh.ugimg.le;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter whose title view is one row of the item layout labelled with the titles
 * (title[i] on the view to[i]); callers add it above their list.
 */
public class TableAdapter extends SimpleAdapter {

	private View titleView;

	public TableAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to, String[] title) {
		super(context, data, resource, from, to);
		// This is a separate copy of the item layout, not a list row, so the caller can place it
		// above the list.
		titleView = LayoutInflater.from(context).inflate(resource, null);
		// callers may pass more titles than ids
		for (int i = 0; i < Math.min(to.length, title.length); i++) {
			View v = titleView.findViewById(to[i]);
			// Ids that are missing (findViewById gives null) or that are not TextViews are
			// skipped.
			if (v instanceof TextView) {
				((TextView) v).setText(title[i]);
				((TextView) v).setTextColor(Color.WHITE);
				((TextView) v).setTextSize(16);
				((TextView) v).setGravity(Gravity.CENTER);
			}
		}
	}

	/**
	 * The same view comes back on every call, so it should be added only once.
	 */
	public View getTitleView() {
		return titleView;
	}
}
