/*
 * Shows the full-screen now-playing view and forwards its buttons to the host MainPlayerActivity.
 * onCreateView looks up the controls and makes this fragment the click listener of its eight
 * buttons, so onClick dispatches on the view id. Play toggles playback, and previous, next and
 * queue simulate clicks on the activity's own buttons. The equalizer button adds a fragment into
 * eqFrame on the back stack, and add-playlist records the current song path before opening the
 * activity's playlist dialog. Both of these show a toast instead when the queue is empty.
 */
package app.folder.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.gallery.PlaybackState;
import app.gallery.db.HistoryViewModel;

import com.player.dnegamer.R;
import com.player.dnegamer.activity.MainPlayerActivity;

public class PlayDetailFragment extends Fragment implements View.OnClickListener {

    public android.view.View rootView;
    public MainPlayerActivity activity;
    public ImageView albumCover;
    public TextView songNameText, artistNameText;
    public ImageView previousButton, playButton, nextButton;
    public ImageView addQueueButton, addPlaylistButton, favouriteButton, backButton, equalizerButton;
    public SeekBar seekBar;
    public TextView currentTimeText, totalTimeText;
    public FrameLayout eqFrame;

    public PlayDetailFragment() {
    }

    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container (false), because the
        // fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_play_detail_player, container, false);

        albumCover = rootView.findViewById(R.id.imgAlbumCoverFrg);
        songNameText = rootView.findViewById(R.id.txtSongName);
        artistNameText = rootView.findViewById(R.id.txtArtistName);
        seekBar = rootView.findViewById(R.id.seekbar);
        currentTimeText = rootView.findViewById(R.id.txtCurrentTime);
        totalTimeText = rootView.findViewById(R.id.txtTotalTime);

        previousButton = rootView.findViewById(R.id.imgPreviousFrag);
        playButton = rootView.findViewById(R.id.imgPlayFrag);
        nextButton = rootView.findViewById(R.id.imgNextFrag);

        addQueueButton = rootView.findViewById(R.id.imgAddQueue);
        addPlaylistButton = rootView.findViewById(R.id.imgAddPlayList);
        favouriteButton = rootView.findViewById(R.id.imgFavourite);
        backButton = rootView.findViewById(R.id.imgBackPlayDetail);

        equalizerButton = rootView.findViewById(R.id.imgEqualizer);
        eqFrame = rootView.findViewById(R.id.eqFrame);

        previousButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        addQueueButton.setOnClickListener(this);
        addPlaylistButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        equalizerButton.setOnClickListener(this);

        HistoryViewModel model = new ViewModelProvider(this).get(HistoryViewModel.class);


        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getActivity() is cast to MainPlayerActivity, so hosting this fragment in any other
        // activity throws ClassCastException on attach. Every onClick branch relies on this field.
        activity = (MainPlayerActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.imgPlayFrag:
                activity.togglePlayback();
                break;

            case R.id.imgAddQueue:
                // The flag is set before the simulated click, so it is already true while the
                // activity's queue button handler runs.
                PlaybackState.isQueueOverPanel = true;
                activity.queueButton.performClick();
                break;

            case R.id.imgAddPlayList:
                // With an empty queue there is no song to take a path from, so a toast is shown
                // instead of the dialog.
                if (PlaybackState.songs.size() > 0) {
                    // Assumes currentIndex is a valid index into the queue; the size check
                    // only rules out an empty queue.
                    PlaybackState.currentSong = PlaybackState.songs.get(activity.currentIndex).path;
                    activity.showPlaylistDialog();
                } else {
                    Toast.makeText(activity,"No Data To Add",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imgEqualizer:
                if (PlaybackState.songs.size() > 0) {
                    // Reset to false here, while the add-queue branch sets it to true before
                    // opening the queue.
                    PlaybackState.isQueueOverPanel = false;
                    Bundle bundle = new Bundle();
                    bundle.putInt("session_id",MainPlayerActivity.mediaPlayer.getAudioSessionId());
                    // Open equalizer fragment

                    try {
                        // The transaction sits in a try/catch, so an exception while building or
                        // committing it is only printed, and eqFrame below is still made visible.
                        FragmentManager manager = activity.getSupportFragmentManager();
                        FragmentTransaction trans = manager.beginTransaction();
                        // accent color of the equalizer screen
                        c.b.a.a_2.x0 = Color.parseColor("#FF8C00");
                        Bundle arguments = new Bundle();
                        // The fragment added here gets the audio session id of the static
                        // MainPlayerActivity.mediaPlayer under the key audio_session_id.
                        arguments.putInt("audio_session_id", MainPlayerActivity.mediaPlayer.getAudioSessionId());
                        Fragment equalizerFragment = new c.b.a.a_2();
                        equalizerFragment.setArguments(arguments);
                        // add rather than replace layers the fragment over eqFrame's current
                        // content. The back-stack entry named equalizer lets a back press pop it.
                        trans.add(R.id.eqFrame, equalizerFragment);
                        trans.addToBackStack("equalizer");
                        trans.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the transaction above succeeded.
                    eqFrame.setVisibility(android.view.View.VISIBLE);

                } else {
                    Toast.makeText(activity,"No Data To Change",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imgPreviousFrag:
                // Previous and next call performClick on the activity's own buttons, so both
                // screens go through the same track-change handlers.
                activity.previousButton.performClick();
                break;

            case R.id.imgNextFrag:
                activity.nextButton.performClick();
                break;

            case R.id.imgBackPlayDetail:
                // Leaving this screen goes through the activity's own back handling.
                activity.onBackPressed();
                break;

            default:
                break;
        }
    }
}
