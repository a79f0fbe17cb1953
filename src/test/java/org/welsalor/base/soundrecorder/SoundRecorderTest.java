/*
 * Starts SoundRecorder with an output path in the _path_ extra and taps start. It then reads the
 * page's private MediaRecorder so the Robolectric shadow can report its state and output file.
 * Tapping Done must leave the recorder released and finish the activity with RESULT_OK, with the
 * same path handed back in the result intent.
 */
package org.welsalor.base.soundrecorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.welsalor.Ui;
import org.welsalor.gdbase.activity.SoundRecorder;

@RunWith(RobolectricTestRunner.class)
public class SoundRecorderTest {

    @Test
    public void recordsToTheGivenPathAndHandsItBack() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "memo.3gp").getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundRecorder.class).putExtra("_path_", path);
        SoundRecorder rec = Ui.start(SoundRecorder.class, intent);
        Ui.clickText(rec, "Start recording");
        // The recorder field is private to SoundRecorderPage and held by the activity's
        // activityHelper, so it is read by reflection.
        Field f = SoundRecorderPage.class.getDeclaredField("recorder");
        f.setAccessible(true);
        ShadowMediaRecorder mic = shadowOf((MediaRecorder) f.get(rec.activityHelper));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, mic.getState());
        assertEquals(path, mic.getOutputPath());
        Ui.clickText(rec, "Done");
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, mic.getState());
        assertEquals(Activity.RESULT_OK, shadowOf(rec).getResultCode());
        assertEquals(path, shadowOf(rec).getResultIntent().getStringExtra("_path_"));
    }
}
