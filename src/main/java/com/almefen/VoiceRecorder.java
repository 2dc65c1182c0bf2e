/*
 * Records microphone audio to AMR-NB files through a lazily created shared instance, reporting the
 * input level to a caller-supplied Handler while recording. startRecording stops any earlier
 * session, creates a file with a random UUID name under the record directory, starts MediaRecorder
 * and begins a self-rescheduling loop. In that loop, updateAmplitude turns the peak amplitude into
 * a decibel-like value, sends it as a Message and reposts itself every 200 ms while recording is
 * true. stopRecording clears the flag and the handler, which ends the loop, and cancelRecording
 * also deletes the last file. getAudioDuration measures a file's length in whole seconds, capped
 * at 60.
 */
package com.almefen;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pritanex.utils.FileUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

// 音频录制器
public class VoiceRecorder
{
    // 音频录像机单例
    private static VoiceRecorder instance = null;

    private String recordDir = "/appdata/tape/";
    // 真正开始录音的标记
    private boolean started = false;
    // 录音器
    private MediaRecorder mediaRecorder = null;
    // Power用Handler
    private Handler handler = null;
    // 正在录音标记
    private Boolean recording = false;
    // 录音文件名
    private String filePath;

    final private int amplitudeDivisor = 600; // 此值越大，录制音量值越小
    // 分贝值更新间隔(ms)
    final private int updateIntervalMs = 200;

    protected VoiceRecorder()
    {
    }

    /**
     * Returns 0 when there is no current activity, the path is empty, the file is missing or
     * MediaPlayer cannot open it. Otherwise it returns whole seconds, truncated and capped at 60;
     * for example 61500 ms gives 61, which is capped to 60.
     */
    public static int getAudioDuration(String url)
    {
        int duration = 60;

        Activity activity = ActivityNavigator.getCurrentActivity();
        if (activity == null)
        {
            return 0;
        }
        else if (TextUtils.isEmpty(url))
        {
            return 0;
        }
        File audioFile = new File(url);
        if (!audioFile.exists())
        {
            return 0;
        }

        MediaPlayer player = MediaPlayer.create(activity, Uri.parse(url));
        if (player != null)
        {
            int intDuration = player.getDuration();
            player.release();
            int seconds = intDuration / 1000;

            return seconds <= duration ? seconds : duration;
        }
        else
        {
            return 0;
        }
    }

    // 音频录像机单例
    public static VoiceRecorder getInstance()
    {
        if (instance == null)
        {
            instance = new VoiceRecorder();
        }
        return instance;
    }

    // 录音文件名
    private String newRecordFileName()
    {
        // The extension matches the AMR_NB output format set in startRecording.
        return new StringBuilder(UUID.randomUUID().toString()).append(".amr").toString();
    }

    // 定时器代理
    private Runnable amplitudeUpdater = new Runnable()
    {
        public void run()
        {
            updateAmplitude();
        }
    };

    // 更新音量分贝值
    private void updateAmplitude()
    {
        if (this.handler != null)
        {
            // Peak amplitude since the last call, scaled down by the divisor. For example, a peak
            // of 12000 gives 20, then 20*log10(20) ≈ 26, which is sent as what = 26/4 = 6.
            int amplitude = this.mediaRecorder.getMaxAmplitude() / this.amplitudeDivisor;
            int amp = 0;
            // Scaled values of 0 or 1 leave amp at 0, so the logarithm is only taken for values
            // above 1.
            if (amplitude > 1)
            {
                amp = (int) (20 * Math.log10(amplitude));
            }
            TourLog.logDebug("录音分贝值：" + amp + "     " + Math.log10(amplitude));
            // Reposts only while recording is true; stopRecording clears both this flag and the
            // handler, so a tick already queued returns at the handler check.
            if (this.recording)
            {
                Message message = new Message();
                message.what = amp / 4;
                this.handler.sendMessage(message);
                this.handler.postDelayed(amplitudeUpdater, this.updateIntervalMs);
            }
        }
    }

    // 开始录音
    public void startRecording(Handler handler)
    {
        try
        {
            // Ends any earlier session and detaches its handler before the new handler is stored.
            stopRecording();

            this.handler = handler;

            this.started = false;

            File file = FileUtils.createFile(recordDir,newRecordFileName());
            filePath = file.getAbsolutePath();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // prepare must come after the source, format and encoder setters and before start.
            mediaRecorder.prepare();
            mediaRecorder.start();

            this.started = true;
            this.recording = true;
            updateAmplitude();
        }
        catch (IllegalStateException e)
        {
            // Failures are only printed; started and recording stay false because they are set
            // only after start succeeds.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    public void stopRecording()
    {
        recording = false;
        if (mediaRecorder != null)
        {
            // stop can throw, for example when nothing was captured; catching it lets release
            // still run.
            try
            {
                mediaRecorder.stop();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            mediaRecorder.release();
        }
        mediaRecorder = null;
        this.handler = null;
    }

    public void cancelRecording()
    {
        stopRecording();
        // filePath survives stopRecording so getFilePath can return the finished file; cancelling
        // deletes that file and clears the path.
        if (!TextUtils.isEmpty(filePath))
        {
            new File(filePath).delete();
            filePath = null;
        }
    }

    public String getFilePath()
    {
        return filePath;
    }
}
