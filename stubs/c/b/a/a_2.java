// Stand-in for an outside library's equalizer screen (c.b.a.a): a fragment that, for the audio session
// in its "audio_session_id" argument, shows one seek bar per band of the framework's Equalizer, tinted
// with the accent colour x0; moving a bar sets that band's level. One Equalizer is kept per session and
// the bars start at the levels last set on it (flat at first).
package c.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class a_2 extends Fragment {
    // accent colour
    public static int x0;
    private static final Map<Integer, Equalizer> equalizers = new HashMap<>();
    private static final Map<Integer, short[]> levels = new HashMap<>();
    public Equalizer equalizer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        int sessionId = getArguments().getInt("audio_session_id");
        equalizer = equalizers.get(sessionId);
        if (equalizer == null) {
            equalizer = new Equalizer(0, sessionId);
            equalizer.setEnabled(true);
            equalizers.put(sessionId, equalizer);
            levels.put(sessionId, new short[equalizer.getNumberOfBands()]);
        }
        final short[] bandLevels = levels.get(sessionId);
        final short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        // keeps touches from reaching the screen below
        layout.setClickable(true);
        for (short band = 0; band < bandLevels.length; band++) {
            final short bandIndex = band;
            TextView label = new TextView(context);
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            label.setTextColor(x0);
            layout.addView(label);

            SeekBar bar = new SeekBar(context);
            bar.setMax(maxLevel - minLevel);
            bar.setProgress(Math.max(minLevel, Math.min(maxLevel, bandLevels[band])) - minLevel);
            bar.setProgressTintList(ColorStateList.valueOf(x0));
            bar.setThumbTintList(ColorStateList.valueOf(x0));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    bandLevels[bandIndex] = (short) (progress + minLevel);
                    equalizer.setBandLevel(bandIndex, bandLevels[bandIndex]);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        return layout;
    }
}
