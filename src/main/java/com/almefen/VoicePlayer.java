/*
 * Plays one audio file at a time through a lazily created shared instance and ties playback to an
 * optional animation view. play resets the previously tracked CLVoicePlayAnimationView and stores
 * the new view. startPlayer then stops any current playback and builds a fresh MediaPlayer that
 * prepares synchronously and starts. On completion the caller's listener runs first, then stop
 * halts the view's animation and releases the player.
 */
package com.almefen;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.pritanex.activities.chat.base.CLVoicePlayAnimationView;
import com.pritanex.utils.timer.TimerEntry;

// 音频播放器
public class VoicePlayer
{
    private static VoicePlayer instance = null;

    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener = null;
    private TimerEntry animationHelper = null;
    private View animationView = null;

    private boolean released;

    protected VoicePlayer()
    {
    }

    public static VoicePlayer getInstance()
    {
        if (instance == null)
            instance = new VoicePlayer();
        return instance;
    }

    protected void startPlayer(String filePath, int streamType, MediaPlayer.OnCompletionListener completionListener)
    {

        // Releases any earlier player first, so at most one MediaPlayer is live at a time.
        stop();

        // Stored on the shared instance because the completion callback below reads it from there.
        instance.completionListener = completionListener;

        mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioStreamType(streamType);

        mediaPlayer.setVolume(1.0f, 1.0f);

        try
        {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {

                @Override
                public void onCompletion(MediaPlayer arg0)
                {

                    // The listener receives null instead of the player, and it runs before stop
                    // releases the player.
                    if (instance.completionListener != null)
                        instance.completionListener.onCompletion(null);
                    stop();

                }
            });
            mediaPlayer.setDataSource(filePath);

            // prepare blocks until the file is ready; failures here are only printed, leaving an
            // unstarted player for the next stop to release.
            mediaPlayer.prepare();
            mediaPlayer.start();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void play(String filePath, View animationView, MediaPlayer.OnCompletionListener listener)
    {

        if (this.animationView instanceof CLVoicePlayAnimationView)
        {
            ((CLVoicePlayAnimationView) this.animationView).resetAnimation();
            this.animationView = null;
        }

        this.animationView = animationView;

        startPlayer(filePath, AudioManager.STREAM_MUSIC, listener);
    }

    public void stop()
    {
        if (animationView != null && animationView instanceof CLVoicePlayAnimationView)
        {
            ((CLVoicePlayAnimationView) animationView).stopAnimation();
        }
        if (mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            this.released = true;
        }
        mediaPlayer = null;
    }
}
