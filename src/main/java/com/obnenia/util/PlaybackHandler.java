/*
 * Handler owned by a VoicePlayer. After normal dispatch, message 1, which AudioDownloader sends
 * once a MediaPlayer is ready, triggers startPlayback; other codes are ignored.
 */
package com.obnenia.util;

import android.os.Handler;
import android.os.Message;

final class PlaybackHandler extends Handler
{
	final VoicePlayer player;

	PlaybackHandler(VoicePlayer player)
    {
        super();
        this.player = player;
    }
	
	
	/**
	 * 处理语音播放消息
	 */
	@Override
	public final void dispatchMessage(Message message)
    {
        super.dispatchMessage(message);
        switch(message.what)
        {
            case 1: 	//开始播放
            	player.startPlayback();
                break;
        }
    }
}
