package com.obnenia.util;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;

import java.io.File;

public class ImageLoaderHelper {

	private static e_2 config;
	private static int defaultImageRes; // 默认图片
	private static ImageLoaderHelper instance = null;
	private com.b.a.b.f imageLoader;
	private d_2 displayOptions;

	private ImageLoaderHelper(){}

	private ImageLoaderHelper(Context context){
		File cacheDir = com.b.a.c.e.a(context.getApplicationContext(),"UniversalImageLoader/Cache");//获取到缓存的目录地址

		config = new e_2();
		com.b.a.b.g imageConfig = new com.b.a.b.h(context.getApplicationContext())
			.a(new com.b.a.a.a.a.c(cacheDir))//自定义缓存路径
			.a(new com.b.a.a.a.b.b_2())
			.a()
			.b()
			.c()
			.d();

		// Initialize ImageLoader with configuration.
		imageLoader = com.b.a.b.f.a();
		imageLoader.a(imageConfig);
	}

	public static ImageLoaderHelper getInstance(Context context, int defaultImageResource){
		defaultImageRes = defaultImageResource;
		if (instance == null) {
			synchronized (ImageLoaderHelper.class) {
				if (instance == null) {
					instance = new ImageLoaderHelper(context);
				}
			}
		}
		return instance;
	}

	public final void displayImage(ImageView imageView, String url) {
		int defaultResource = defaultImageRes;
		if(url==null|| "".equals(url))
			url="";
		imageView.setImageBitmap(null);
		if( "".equals(url) || url == null ){  //路径不存在
			// 没图的话就显示默认图
			imageView.setBackgroundResource(defaultResource);
		} else {

			displayOptions = config.a().b().a(defaultResource).c(defaultResource).c();
			imageLoader.a(url, imageView, displayOptions, null);
		}
	}

	/**
	 * 根据storageurl显示压缩图
	 * @param defaultResource 默认图片资源
	 */
	public final void displayImageResized(ImageView imageView, String url, int defaultResource) {
		if(url==null|| "".equals(url))
			url="";
		else{
			int startIndex = url.lastIndexOf("x");
			int endIndex = url.lastIndexOf(".");
			if(startIndex > 0 && startIndex < endIndex){
				String standardType = url.substring(startIndex + 1, endIndex);
				if(standardType.endsWith("68")){
					url = new StringBuilder(url.substring(0, startIndex)).append("x300").append(url.substring(url.lastIndexOf("."))).toString();
				}
			}
		}
		imageView.setImageBitmap(null);
		if( "".equals(url) || url == null ){  //路径不存在
			// 没图的话就显示默认图
			imageView.setBackgroundResource(defaultResource);
		} else {

			displayOptions = config.a().b().a(defaultResource).c(defaultResource).c();
			imageLoader.a(url, imageView, displayOptions, null);
		}
	}


	public final void displayImageDefault(ImageView imageView, String url) {
		int defaultResource = defaultImageRes;
		displayImageResized(imageView, url, defaultResource);
	}

}
