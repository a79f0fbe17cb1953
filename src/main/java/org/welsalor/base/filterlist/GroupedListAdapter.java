/*
 * Adapter that keeps its items as an ordered list of titled sections and presents them as one flat
 * list. setData clears the sections and calls the subclass's fillData, which adds sections
 * directly or through groupItems, then notifies the list. Item lookup, section lookup and section
 * starts are all derived by walking the section sizes in order. Each row header and the pinned
 * header show the title of the section that contains a position.
 */
package org.welsalor.base.filterlist;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.welsalor.base.R;

public abstract class GroupedListAdapter<T> extends SectionAdapter<T> {
	protected final Context context;
	protected final LayoutInflater inflater;

	private final List<Pair<String, List<T>>> sections;

	public GroupedListAdapter(Context context) {

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.sections = new ArrayList<Pair<String, List<T>>>();

	}

	@Override
	public View createItemView(final int position, View convertView, ViewGroup parent) {
		View sectionView = inflater.inflate(R.layout.filter_list_item, null);
		TextView textView = (TextView) sectionView.findViewById(R.id.text);
		T item = getItem(position);
		textView.setText(getItemText(item));
		return sectionView;
	}

	protected String getSectionTitle(int position) {
		// Takes a list position and maps it to its section first.
		return getSectionNames()[getSectionForPosition(position)];
	}

	public abstract String getSectionKey(String section);

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		TextView textView = (TextView) header.findViewById(R.id.header);
		textView.setText(getSectionTitle(position));
		// Alpha moves into the top byte of an RGB colour. 255 makes both colours opaque, and 191
		// gives 0xbf over the same RGB.
		alpha = alpha << 24;
		textView.setBackgroundColor(alpha | 0xf2f8fb);
		textView.setTextColor(alpha | 0x333333);
	}

	@Override
	protected void updateSectionHeader(View sectionView, int sectionIndex, boolean displaySectionHeader) {

		if (displaySectionHeader) {
			sectionView.findViewById(R.id.header_container).setVisibility(View.VISIBLE);
			TextView textView = (TextView) sectionView.findViewById(R.id.header);
			// Here sectionIndex is the row position passed by SectionAdapter.getView, and
			// getSectionTitle maps it to its section.
			textView.setText(getSectionTitle(sectionIndex));
		} else {
			sectionView.findViewById(R.id.header_container).setVisibility(View.GONE);
		}
	}

	protected abstract void fillData(Object data);

	protected void addSection(String section, List<T> items) {
		sections.add(new Pair<String, List<T>>(section, items));
	}

	protected void groupItems(List<T> list) {
		// A TreeMap orders the keys, so sections come out sorted by their first letter. For
		// example, apple, Banana and avocado give keys A, B and A, which produce sections A
		// [apple, avocado] and B [Banana].
		TreeMap<String, List<T>> itemsMap = new TreeMap<String, List<T>>();
		for (T item : list) {
			String key;
			try {
				key = firstLetter(getSectionKeyOf(item));
			} catch (Exception e) {
				e.printStackTrace();
				// An item whose key cannot be read, such as a null or empty key, goes to this
				// fallback section.
				key = "其它";
			}
			List<T> l = itemsMap.get(key);
			if (l == null) {
				l = new ArrayList<T>();
				itemsMap.put(key, l);
			}
			l.add(item);
		}
		for (Map.Entry<String, List<T>> e : itemsMap.entrySet()) {
			addSection(String.valueOf(e.getKey()), e.getValue());
		}

	}

	public String[] getSectionNames() {
		String[] sectionNames = new String[sections.size()];
		for (int i = 0; i < sections.size(); i++) {
			sectionNames[i] = sections.get(i).first;
		}
		return sectionNames;
	}

	protected abstract String getSectionKeyOf(T item);

	protected String firstLetter(String part) {
		// Uppercasing with Locale.US keeps the key independent of the device locale.
		return String.valueOf(part.toUpperCase(Locale.US).charAt(0));
	}

	public List<Pair<String, List<T>>> getSectionList() {
		return sections;
	}

	protected abstract String getItemText(T t);

	public void setData(Object data) {
		// A null argument is ignored and keeps the current sections.
		if (data == null) return;
		sections.clear();
		fillData(data);
		notifyDataSetChanged();
	}

	// Getters.

	@Override
	public int getCount() {
		int count = 0;
		for (int i = 0; i < sections.size(); i++) {
			count += sections.get(i).second.size();
		}
		return count;
	}

	@Override
	public T getItem(int position) {
		int offset = 0;
		for (int i = 0; i < sections.size(); i++) {
			// Take section sizes [3, 2] and position 4: the first section covers 0 to 2, so the
			// offset becomes 3 and item 1 of the second section is returned. A position past the
			// end gives null.
			if (position >= offset && position < offset + sections.get(i).second.size()) {
				return sections.get(i).second.get(position - offset);
			}
			offset += sections.get(i).second.size();
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped, so with sizes [3, 2] section 5 returns 3. With no
		// sections the result is 0.
		if (section < 0) section = 0;
		if (section >= sections.size()) section = sections.size() - 1;
		int offset = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (section == i) return offset;
			offset += sections.get(i).second.size();
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		int offset = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (position >= offset && position < offset + sections.get(i).second.size()) {
				return i;
			}
			offset += sections.get(i).second.size();
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		String[] sectionNames = new String[sections.size()];
		for (int i = 0; i < sections.size(); i++) {
			sectionNames[i] = sections.get(i).first;
		}
		return sectionNames;
	}
}
