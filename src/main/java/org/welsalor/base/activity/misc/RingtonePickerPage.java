/*
 * Lets the user pick a sound from four tabs and returns it to the caller. Three tabs hold
 * notification, alarm and phone ringtones from RingtoneManager, and the fourth holds audio files
 * from external storage. RingtoneSegmentAdapter builds one ListView of RingtoneInfo rows per tab.
 * Each list has a RingtoneClickListener that previews a tap through the one shared player and
 * stores the item in selected. On back press or OK, a chosen item is added through RingtoneDao and
 * returned with RESULT_OK; with nothing chosen the page just goes back.
 */
package org.welsalor.base.activity.misc;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.editor.SavablePage;
import org.welsalor.base.dao.RingtoneDao;
import org.welsalor.base.widget.segmentbar.SegmentPagerAdapter;
import org.welsalor.base.widget.segmentbar.SegmentedHost;

public class RingtonePickerPage extends SavablePage {
    /**
     * The last tapped item, null until the first tap; it decides between a plain back and
     * returning a result.
     */
    RingtoneInfo selected;
    /**
     * Shared by every tab's list. It is created in onInit, reset in onPaused and released and
     * nulled in onActivityDestroy, so those callbacks assume onInit has run.
     */
    MediaPlayer player;

    public RingtonePickerPage(Activity act) {
        super(act);
    }

    @Override
    public void onPaused() {
        super.onPaused();
        // Stops any preview when the page leaves the foreground, while keeping the player usable.
        player.reset();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        player.release();
        player = null;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        SegmentedHost host = (SegmentedHost) findViewById2(R.id.segmented_host);
        RingtoneSegmentAdapter adapter = new RingtoneSegmentAdapter();
        host.setAdapter(adapter, 0);
        player = new MediaPlayer();
        player.setLooping(false);
    }

    /**
     * For example, "/sdcard/Music/song.mp3" gives "song" and "a.b.c" gives "a.b". "/x" stays "/x"
     * because a slash at index 0 is not cut. A name with no dot is returned whole after the
     * directory is removed.
     */
    public static String fileBaseName(String path) {
        if (path == null) {
            return null;
        }
        String result = path;
        int pos = result.lastIndexOf("/");
        if (pos > 0) {
            result = result.substring(pos + 1);
        }
        pos = result.lastIndexOf(".");
        if (pos >= 0) {
            result = result.substring(0, pos);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        if (selected == null) {
            super.onBackPressed();
        } else {
            // Each confirmation adds a new RingtoneDao row, and its id goes back as "_id_" along
            // with title, uri and type.
            long rowId = RingtoneDao.me().add(selected.type, selected.streamType,
                    selected.title, selected.uri);
            Intent intent = new Intent();
            intent.putExtra("_id_", rowId);
            intent.putExtra("_title_", selected.title);
            intent.putExtra("_uri_", selected.uri);
            intent.putExtra("_type_", selected.type);
            getActivity().setResult(Activity.RESULT_OK, intent);
            finishWithAnimation();
        }
    }

    @Override
    public int getSaveButtonText() {
        return R.string.ok;
    }

    @Override
    protected void saveQuickEntryPosition() {
        // The save button reuses the back-press path, so OK and back behave the same.
        onBackPressed();
    }

    class RingtoneSegmentAdapter extends SegmentPagerAdapter {
        /**
         * Lets RingtoneClickListener reach the outer page's player and selected field.
         */
        final RingtonePickerPage page = RingtonePickerPage.this;

        @Override
        public int getPageCount() {
            // Tabs 0 to 3 are notification, alarm, phone ringtone and local audio files;
            // getPageTitle follows the same order.
            return 4;
        }

        @Override
        public View createPageView(int position, ViewGroup root) {
            int type = 4;
            int streamType = AudioManager.STREAM_RING;
            // The stream defaults to STREAM_RING, which only tab 2 keeps. Position 3 and beyond
            // set type -1, which sends the code to the media-store branch below.
            switch (position) {
                case 0:
                    type = RingtoneManager.TYPE_NOTIFICATION;
                    streamType = AudioManager.STREAM_NOTIFICATION;
                    break;
                case 1:
                    type = RingtoneManager.TYPE_ALARM;
                    streamType = AudioManager.STREAM_ALARM;
                    break;
                case 2:
                    type = RingtoneManager.TYPE_RINGTONE;
                    break;
                default:
                    type = -1;
                    streamType = -1;
                    break;
            }
            ListView listView = new ListView(getActivity());
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setOnItemClickListener(new RingtoneClickListener(this));
            AppBase.getInstance().styleListView(listView);
            listView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            List<RingtoneInfo> ringtoneInfos = new ArrayList<>();
            if (type != -1) {
                RingtoneManager manager = new RingtoneManager(getActivity());
                manager.setType(type);
                Cursor cursor = manager.getCursor();
                if (cursor != null) {
                    int size = cursor.getCount();
                    for (int i = 0; i < size; i++) {
                        RingtoneInfo info = new RingtoneInfo();
                        info.type = type;
                        info.streamType = streamType;
                        // When RingtoneManager returns no Uri for an index, that entry's uri stays
                        // null.
                        Uri uri = manager.getRingtoneUri(i);
                        if (uri != null) {
                            info.uri = uri.toString();
                        }
                        info.title = cursor.getString(1); // RingtoneManager.TITLE_COLUMN_INDEX
                        ringtoneInfos.add(info);
                    }
                }
            } else {
                Uri path = MediaStore.Audio.Media.getContentUri("external");
                // Only the DATA column is requested, so column 0 is the file path. These entries
                // get type 500 and STREAM_MUSIC, which RingtoneClickListener uses to play them as
                // files.
                Cursor cus = getActivity().getContentResolver().query(path, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
                while (cus != null && cus.moveToNext()) {
                    RingtoneInfo info = new RingtoneInfo();
                    info.type = 500;
                    info.streamType = AudioManager.STREAM_MUSIC;
                    String uri = cus.getString(0);
                    info.title = fileBaseName(uri);
                    info.uri = uri;
                    ringtoneInfos.add(info);
                }
                if (cus != null) {
                    cus.close();
                }
            }
            listView.setAdapter(new RingtoneListAdapter(ringtoneInfos));
            return listView;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getText2(R.string.notification_ringtone);
                case 1:
                    return getText2(R.string.alarm_ringtone);
                case 2:
                    return getText2(R.string.phone_ringtone);
                case 3:
                    return getText2(R.string.local_ringtone);
            }
            // Positions outside 0 to 3 get an empty title.
            return "";
        }
    }

    class RingtoneListAdapter extends BaseAdapter {
        private List<RingtoneInfo> items;

        public RingtoneListAdapter(List<RingtoneInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply list positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RingtoneInfo info = (RingtoneInfo) getItem(position);
            CheckedTextView view = (CheckedTextView) getInflater().inflate(
                    R.layout.simple_list_item_single_choice, null);
            // Text colour and size are set in code on every row, on top of whatever the layout
            // defines.
            view.setTextColor(Color.BLACK);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            view.setText(info.title);
            return view;
        }
    }

    /**
     * Holds one row. type is a RingtoneManager type, or 500 for local files. streamType is the
     * AudioManager stream used for preview. uri is a content Uri string, or a file path for local
     * files.
     */
    class RingtoneInfo {
        int type;
        int streamType;
        String title;
        String uri;
    }

}
