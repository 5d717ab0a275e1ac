/*
 * Fetches a voice attachment into the player's voice directory and prepares it for playback. The
 * local file is named by the URL's hashCode, so a file that already exists counts as cached and
 * the run then does nothing more. On a fresh download it streams the response to disk, builds a
 * MediaPlayer on the file and sends message 1 to the player's handler, which PlaybackHandler turns
 * into startPlayback.
 */
package com.obnenia.util;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 语音下载类
 *
 */

final class AudioDownloader implements Runnable
{
	final VoicePlayer voicePlayer;

    AudioDownloader(VoicePlayer voicePlayer)
    {
        this.voicePlayer = voicePlayer;
    }

    @Override
    public final void run()
    {
        String url = voicePlayer.item.attachment.getUrl();
        // Example: a URL whose hashCode is -12345 maps to voiceDir followed by "-12345", so equal
        // URLs always hit the same file.
        File file = new File((new StringBuilder(String.valueOf(voicePlayer.voiceDir))).append(url.hashCode()).toString());
        boolean cached = file.exists();
        try
        {   
            if(!cached)
            {
                if(!new File(voicePlayer.voiceDir).exists())
                {
                    (new File(voicePlayer.voiceDir)).mkdirs();
                }
                // This is a JVM-wide system property, so keep-alive is turned off for every later
                // URL connection in the process, not only this one.
                System.setProperty("http.keepAlive", "false");
                URLConnection conn = (new URL(url)).openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                if(is == null)
                {
                    DeviceUtil.showToast(voicePlayer.context, "下载失败");
                }
                FileOutputStream fos;
                byte buffer[] = new byte[1024];
                int count;
                for(fos = new FileOutputStream(file); (count = is.read(buffer)) != -1;)
                {
                    fos.write(buffer, 0, count);
                }

                is.close();
                voicePlayer.uri = Uri.fromFile(new File((new StringBuilder(String.valueOf(voicePlayer.voiceDir))).append(url.hashCode()).toString()));
                voicePlayer.player = MediaPlayer.create(voicePlayer.context, voicePlayer.uri);
                // MediaPlayer.create returns null when the file cannot be prepared. In that case
                // no completion listener is set and no playback message is sent.
                if(voicePlayer.player != null)
                {
                    voicePlayer.player.setOnCompletionListener(voicePlayer);
                    voicePlayer.handler.sendEmptyMessage(1);
                }
                fos.flush();
                fos.close();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // 下载中断的文件删除，下次点击重新下载
            if(!cached)
            {
                file.delete();
            }
        }
    }
}
