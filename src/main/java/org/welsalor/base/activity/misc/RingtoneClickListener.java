/*
 * Previews the tapped ringtone and records it as the page's current choice. It reaches the page's
 * shared MediaPlayer through the segment adapter and resets it. It then loads the item's source
 * with the item's stream type, prepares synchronously and starts.
 */
package org.welsalor.base.activity.misc;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import org.welsalor.base.util.CommonUtils;

class RingtoneClickListener implements AdapterView.OnItemClickListener {
    final RingtonePickerPage.RingtoneSegmentAdapter page;
    RingtoneClickListener(RingtonePickerPage.RingtoneSegmentAdapter page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RingtonePickerPage.RingtoneInfo info = (RingtonePickerPage.RingtoneInfo) parent.getAdapter().getItem(position);
        CommonUtils.logDebug(this, "play " + info.uri);
        try {
            page.page.player.reset();
            Uri uri;
            // Type 500 is what the local-files tab assigns, and there uri holds a file path, so it
            // is wrapped as a file Uri instead of being parsed.
            if (info.type == 500) {
                File f = new File(info.uri);
                uri = Uri.fromFile(f);
            } else {
                uri = Uri.parse(info.uri);
            }
            page.page.player.setDataSource(page.page.getAppContext(), uri);
            page.page.player.setAudioStreamType(info.streamType);
            page.page.player.prepare();
            page.page.player.start();
        } catch (Exception e) {
            CommonUtils.logError(this, "Failed to play uri " + e);
        }
        // Set even when playback failed, so a back press still saves this item.
        page.page.selected = info;
    }
}
