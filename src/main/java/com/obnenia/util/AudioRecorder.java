/*
 * Records microphone audio into AMR narrow-band files. setOutputPath must be called first, because
 * startRecording writes to the filePath it chooses. startRecording and stopRecording then bracket
 * one recording, and getFilePath and getFileName report where it went.
 */
package com.obnenia.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音操作类
 *
 */
public final class AudioRecorder
{
	private String filePath;
	private MediaRecorder recorder;
	/**
	 * 录音文件的后缀名
	 */
	public String extension = ".amr";
	/**
	 * 录音文件的后缀名后缀
	 */
	public String suffix = "(Teamtone)";
	public List files = new ArrayList();
	private String fileName;
	
	public AudioRecorder()
    {
    }

	/**
	 * 获得当前语音文件的的路径
	 */
	public final String getFilePath()
    {
        return filePath;
    }

	/**
	 * 为语音文件设置绝对路径，格式为文件保存目录+时间+后缀名
	 * 如果此目录下文件已经存在则在文件名后缀(Teamtone)
	 * @param time 文件名使用的时间
	 * @param dir 语音的本地保存路径
	 */
	public final void setOutputPath(Long time, String dir)
    {
        // Example: dir "/sdcard/voice/" and time 12345 give "/sdcard/voice/12345.amr", or
        // "/sdcard/voice/12345(Teamtone).amr" when that file already exists. fileName stays
        // "12345.amr" in both cases.
        String path = (new StringBuilder(String.valueOf(dir))).append(time.toString()).toString();
        fileName = (new StringBuilder(time.toString())).append(extension).toString();
        if(!(new File((new StringBuilder(path)).append(extension).toString())).exists())
        {
            filePath = (new StringBuilder(path)).append(extension).toString();
        } else
        {
            filePath = (new StringBuilder(path)).append(suffix).append(extension).toString();
        }
    }

	/**
	 * 获得当前语音文件的文件名
	 */
	public final String getFileName()
    {
		return fileName;
    }

	/**
	 * 设置MediaRecorder的各个属性并开始录音
	 */
	public final void startRecording()
        throws IOException
    {
        // Releases a recorder left from an earlier start, so its resources are freed before a new
        // one is built.
        if(recorder != null)
        {
            recorder.release();
        }
        recorder = new MediaRecorder();
        // MediaRecorder requires this order: source, output format, encoder, output file, then
        // prepare and start. prepare throws IOException when the path cannot be opened.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile((new File(filePath)).getAbsolutePath());
        recorder.prepare();
        recorder.start();
    }

	/**
	 * 停止录音
	 */
	public final boolean stopRecording()
    {
        // Returns false when no recording is active, so a second call just reports false. The
        // recorder is set to null so the next start builds a fresh one.
        boolean stopped = false;
        if(recorder != null)
        {
            recorder.stop();
            recorder.release();
            recorder = null;
            stopped = true;
        }
        return stopped;
    }
}
