/*
 * Browses the file system and returns a chosen path in the RESULT_PATH extra with result -1. Each
 * loadDirectory call runs a LoadFilesTask, which rebuilds the shared entry lists off the UI thread
 * and then shows them with folders before files, each group ordered by FileNameComparator. In
 * folder mode (SELECTION_MODE 1) the filter radios are hidden, the new-folder button shows, and
 * action bar item 0 returns the current folder. The scroll position of each folder left by
 * descending is kept so that going back up restores it.
 */
package org.welsalor.base.activity.misc;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.ActivityMenu;
import android.app.AlertDialog;
import org.welsalor.base.util.CharPinyin;

public class FileSelectorActivity extends ActivityMenu {
	/**
	 * Computed once at class load. It is the initial currentPath, the fallback for unreadable
	 * folders and the root shortcut entry.
	 */
	private static final String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * entries holds the shown order. Each load replaces all three lists with new ones on the
	 * background thread.
	 */
	private ArrayList<FileItem> entries;
	private TextView pathView;
	private String parentPath;
	private ArrayList<FileItem> fileEntries;
	private ArrayList<FileItem> folderEntries;
	/**
	 * Package-private so FileSelectorRadioListener and the new-folder callback can read the folder
	 * on screen.
	 */
	String currentPath = sdCardPath;
	private int selectionMode;
	private Button newButton;
	private String title;
	private String suffix;
	/**
	 * Maps a folder path to the list position tapped there to descend.
	 */
	private HashMap<String, Integer> scrollPositions = new HashMap<String, Integer>();
	private Integer pendingScrollPosition;
	protected int fileFilter = R.id.file_all;

	public FileSelectorActivity(Activity activity) {
		super(activity);
	}

	private void addFile(File file, String name) {
		fileEntries.add(new FileItem(file, name, R.drawable.file));
	}

	void loadDirectory(String path) {
		boolean isGoingUp = false;
		// A shorter path counts as going up, for example from /sdcard/a/b to /sdcard/a.
		if (path.length() < currentPath.length()) {
			isGoingUp = true;
		}
		// parentPath is the parent of the folder now shown, which is the target when going up.
		// After tapping row 5 in /sdcard/a, going back up from /sdcard/a/b finds 5 under
		// /sdcard/a.
		Integer scrollPosition = this.scrollPositions.get(parentPath);

		startLoading(path);

		// Setting this after starting the task still comes before its use, because execute returns
		// at once and onPostExecute runs later on the UI thread.
		pendingScrollPosition = isGoingUp ? scrollPosition : null;
	}

	private boolean isFolderSelection() {
		return this.selectionMode == 1;
	}

	private void addFolder(File file, String name) {
		this.folderEntries.add(new FileItem(file, name, R.drawable.folder));
	}

	private void startLoading(String path) {
		new LoadFilesTask().execute(new String[] { path });
	}

	@Override
	public void onActionBarItemClick(int position) {
		if (position == 0) {
			getIntentData().putExtra("RESULT_PATH", this.currentPath);
			getActivity().setResult(-1, getIntentData());
			finishWithAnimation();
		}
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		// Result 0 is set up front so that leaving without a choice reports it. A later choice
		// overwrites it with -1.
		getActivity().setResult(0, getIntentData());
		this.getListView2().setFastScrollEnabled(true);

		pathView = (TextView) findViewById2(R.id.path);

		selectionMode = getIntentData().getIntExtra("SELECTION_MODE", 0);

		RadioGroup rg = (RadioGroup) findViewById2(R.id.file_group);
		rg.setOnCheckedChangeListener(new FileSelectorRadioListener(this));
		rg.setVisibility(isFolderSelection() ? View.GONE : View.VISIBLE);
		this.newButton = (Button) findViewById2(R.id.newBtn);
		this.newButton.setOnClickListener(new NewFolderClickListener(this));
		this.newButton.setVisibility(isFolderSelection() ? View.VISIBLE : View.GONE);

		String directory = getIntentData().getStringExtra("START_PATH");
		if (directory == null) {
			directory = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		
		
		
		title = getIntentData().getStringExtra("title");
		// TextUtils.isEmpty also covers null, so an absent or empty title falls back to the
		// select-folder string.
		if (title == null || TextUtils.isEmpty(title)) {
			title = getString2(R.string.select_dir);
		}

		suffix = getIntentData().getStringExtra("suffix");
		// Makes the suffix start with a dot, so txt becomes .txt. A value that already contains a
		// dot is kept as given.
		if (suffix != null && !suffix.contains(".")) {
			suffix = "." + suffix;
		}
		if (title != null) {
			setTitleText(title);
		}
		loadDirectory(directory);
	}

	class LoadFilesTask extends AsyncTask<String, Integer, Void> {
		protected Void loadFiles(String... path) {
			// currentPath changes here, on the background thread, before the new list is shown.
			currentPath = path[0];

			entries = new ArrayList<FileItem>();
			fileEntries = new ArrayList<FileItem>();
			folderEntries = new ArrayList<FileItem>();
			File currentFile = new File(currentPath);
			File[] files = currentFile.listFiles();

			// listFiles returns null for a path that is not a readable folder, so the listing
			// falls back to the storage root.
			if (files == null) {
				currentPath = sdCardPath;
				currentFile = new File(currentPath);
				files = currentFile.listFiles();
			}
			
			// Below the root, a root shortcut and a ../ parent entry are added. Both go into
			// folderEntries, so the sort places them among the other folders.
			if (!currentPath.equals(sdCardPath)) {
				addFolder(new File(FileSelectorActivity.sdCardPath), FileSelectorActivity.sdCardPath);
				File parent = currentFile.getParentFile();
				addFolder(parent, "../");
				parentPath = currentFile.getParent();
			}

			if (files != null) {
				for (File file : files) {
					// Hidden entries are skipped. The file_file filter drops folders and file_dir
					// drops files. The suffix applies to files only and is matched
					// case-sensitively at the end of the name.
					if (!file.isHidden()) {
						if (file.isDirectory() && fileFilter != R.id.file_file) {
							addFolder(file, file.getName());
						}
						if (file.isFile() && fileFilter != R.id.file_dir) {
							if (suffix == null || file.getName().endsWith(suffix))
								addFile(file, file.getName());
						}
					}
				}
			}

			FileNameComparator fileNameComparator = new FileNameComparator();
			Collections.sort(folderEntries, fileNameComparator);
			Collections.sort(fileEntries, fileNameComparator);
			entries.addAll(folderEntries);
			entries.addAll(fileEntries);

			return null;
		}

		protected void showFiles(Void result) {
			FileSelectorActivity.this.hideProgress();
			pathView.setText(getText2(R.string.location) + ": " + currentPath);
			// The new adapter copies entries, so adapter positions match the entries indexes that
			// onListItemClick uses.
			setListAdapter2(new FileListAdapter(entries));
			if (pendingScrollPosition != null) {
				getListView2().setSelection(pendingScrollPosition);
				pendingScrollPosition = null;
			}
		}

		@Override
		protected Void doInBackground(String... path) {
			return loadFiles(path);
		}

		@Override
		protected void onPostExecute(Void result) {
			showFiles(result);
		}

		@Override
		protected void onPreExecute() {
			showProgress(getString2(R.string.load_file_in_progress));
		}
	}

	/**
	 * Its natural order compares raw names and throws on a null name. The listing sorts with
	 * FileNameComparator instead.
	 */
	class FileItem implements Comparable {
		File file;
		String name;
		int iconRes;

		FileItem(File file, String name, int iconRes) {
			this.file = file;
			this.name = name;
			this.iconRes = iconRes;
		}

		public int compareByName(FileItem o) {
			if (this.name != null) {
				return this.name.compareTo(o.name);
			}
			throw new IllegalArgumentException();
		}

		@Override
		public int compareTo(Object obj) {
			return compareByName((FileItem) obj);
		}
	}

	class FileListAdapter extends BaseAdapter {
		private List<FileItem> items = new ArrayList<FileItem>();

		public FileListAdapter(List<FileItem> items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FileItem fi = (FileItem) getItem(position);
			View row = convertView;
			ViewHolder holder;
			// Each row is inflated once and then reused through its ViewHolder tag; only the label
			// and icon are reset.
			if (convertView == null) {
				row = getInflater().inflate(R.layout.file_selector_row, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) row.findViewById(R.id.fdrowimage);
				holder.label = (TextView) row.findViewById(R.id.fdrowtext);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}
			holder.label.setText(fi.name);
			holder.icon.setImageResource(fi.iconRes);
			return row;
		}

		class ViewHolder {
			ImageView icon;
			TextView label;
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if (((FileItem) this.entries.get(position)).file.isDirectory()) {
			if (((FileItem) this.entries.get(position)).file.canRead()) {
				// Stores the tapped position under the folder being left, so loadDirectory can
				// restore it on the way back up.
				this.scrollPositions.put(currentPath, Integer.valueOf(position));
				loadDirectory(((FileItem) this.entries.get(position)).file.getAbsolutePath());
			} else {
				new AlertDialog.Builder(getActivity()).setIcon(R.drawable.icon).setMessage("[" + ((FileItem) this.entries.get(position)).file.getName() + "] " + getText2(R.string.cant_read_folder))
						.setPositiveButton("OK", new DialogNoOpListener(this)).show();
			}
		} else {
			String path = ((FileItem) this.entries.get(position)).file.getAbsolutePath();
			getIntentData().putExtra("RESULT_PATH", path);
			// Returns the file path with -1, which is the value of Activity.RESULT_OK, and then
			// closes.
			getActivity().setResult(-1, getIntentData());
			finishWithAnimation();
		}
	}

	/**
	 * Orders names character by character, with letters case-folded and Chinese characters
	 * compared by pinyin. A name that is a prefix of another comes first, so ab sorts before abc.
	 */
	class FileNameComparator implements Comparator {
		private int compareNames(String o, String t) {

			// Handle null pointers
			if (o == null && t == null) {
				return 0;
			}
			if (o == null && t != null) {
				return -1;
			} else if (o != null && t == null) {
				return 1;
			}

			int ol = o.length();
			int tl = t.length();

			// Empty strings are equal
			if (ol == 0 && tl == 0) {
				return 0;
			}

			// An empty string comes first
			if (ol != 0 && tl == 0) {
				return 1;
			} else if (ol == 0 && tl != 0) {
				return -1;
			}

			int len = ol > tl ? ol : tl;
			int i;

			for (i = 0; i < len; i++) {
				// These two checks end the loop when one name runs out: if o ends first the result
				// is -1, and if t ends first it is 1.
				if (i != ol || i >= tl) {
					if (i >= ol || i != tl) {
						char mchar = o.charAt(i);
						char tchar = t.charAt(i);

						if (Character.isLetter(mchar)) {
							mchar = Character.toLowerCase(mchar);
						}

						if (Character.isLetter(tchar)) {
							tchar = Character.toLowerCase(tchar);
						}

						if (mchar == tchar) {
							// When two characters differ only in case, their raw char codes decide
							// the order.
							if (o.charAt(i) > t.charAt(i)) {
								return 1;
							} else if (o.charAt(i) < t.charAt(i)) {
								return -1;
							}
							continue;
						}

						// Two Chinese characters compare by pinyin, then by char code when the
						// pinyin ties. If the lookup throws, the pair is skipped as equal.
						if (CharPinyin.isChinese(mchar) && CharPinyin.isChinese(tchar)) {
							String pinyin1;
							try {
								pinyin1 = CharPinyin.toPinyin(mchar);
								String pinyin2 = CharPinyin.toPinyin(tchar);
								int r = pinyin1.compareTo(pinyin2);

								if (r == 0) {
									if (mchar > tchar) {
										return 1;
									} else if (mchar < tchar) {
										return -1;
									}
								} else {
									return r;
								}
							} catch (Exception e) {
								continue;
							}
						}

						// Other characters compare by code, so digits are not read as numbers: a10
						// sorts before a2 because 1 is below 2.
						if (mchar > tchar) {
							return 1;
						}
						return -1;
					}
					return 1;
				}
				return -1;
			}
			return 0;
		}

		public int compareItems(FileItem object1, FileItem object2) {
			// Null names compare as empty strings, and both names are lower-cased before
			// comparing.
			String o = object1.name != null ? object1.name.toLowerCase() : "";
			String t = object2.name != null ? object2.name.toLowerCase() : "";
			return compareNames(o, t);
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareItems((FileItem) o1, (FileItem) o2);
		}
	}
}
