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
	final VoicePlayer player;

    AudioDownloader(VoicePlayer voiceplayer)
    {
        player = voiceplayer;
    }

    @Override
    public final void run()
    {
        VoicePlayer voiceplayer = player;
        String s = player.item.attachment.getUrl();
        File file = new File((new StringBuilder(String.valueOf(voiceplayer.voiceDir))).append(s.hashCode()).toString());
        boolean flag = file.exists();
        try
        {   
            if(!flag)
            {
                if(!new File(voiceplayer.voiceDir).exists())
                {
                    (new File(voiceplayer.voiceDir)).mkdirs();
                }
                System.setProperty("http.keepAlive", "false");
                URLConnection conn = (new URL(s)).openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                if(is == null)
                {
                    DeviceUtil.showToast(voiceplayer.context, "下载失败");
                }
                FileOutputStream fos;
                byte abyte0[] = new byte[1024];
                int j;
                for(fos = new FileOutputStream(file); (j = is.read(abyte0)) != -1;)
                {
                    fos.write(abyte0, 0, j);
                }

                is.close();
                voiceplayer.uri = Uri.fromFile(new File((new StringBuilder(String.valueOf(voiceplayer.voiceDir))).append(s.hashCode()).toString()));
                voiceplayer.player = MediaPlayer.create(voiceplayer.context, voiceplayer.uri);
                if(voiceplayer.player != null)
                {
                    voiceplayer.player.setOnCompletionListener(voiceplayer);
                    voiceplayer.handler.sendEmptyMessage(1);
                }
                fos.flush();
                fos.close();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // 下载中断的文件删除，下次点击重新下载
            if(!flag)
            {
                file.delete();
            }
        }
    }
}
