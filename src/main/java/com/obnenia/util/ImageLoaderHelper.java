/*
 * Wraps Universal Image Loader so views can show remote images with a fallback drawable. The first
 * getInstance call sets up the shared ImageLoader with an unlimited disk cache in the app's own
 * cache directory. Later calls only update the static default drawable, so the value from the most
 * recent caller applies to every later display. displayImage loads a URL as given, while
 * displayImageResized first rewrites URLs whose size suffix ends in 68 to the x300 variant.
 */
package com.obnenia.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderHelper {

	private static DisplayImageOptions.Builder config;
	private static int defaultImageRes; // 默认图片
	private static ImageLoaderHelper instance = null;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	private ImageLoaderHelper(){}

	/**
	 * Runs once, from getInstance. The application context is used so the loader and cache do not
	 * keep a reference to the caller's own context.
	 */
	private ImageLoaderHelper(Context context){
		File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(),"UniversalImageLoader/Cache");//获取到缓存的目录地址

		config = new DisplayImageOptions.Builder();
		ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
			.diskCache(new UnlimitedDiskCache(cacheDir))//自定义缓存路径
			.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
			.denyCacheImageMultipleSizesInMemory()
			.writeDebugLogs()
			.build();

		// Initialize ImageLoader with configuration.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(imageConfig);
	}

	public static ImageLoaderHelper getInstance(Context context, int defaultImageResource){
		// Assigned on every call, before the null check, so it changes the default even when the
		// instance already exists.
		defaultImageRes = defaultImageResource;
		// Double-checked creation, so only the first caller builds and initialises the loader.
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
		// Clears any previous bitmap first, so a reused view does not keep showing the old image
		// while the new one loads.
		imageView.setImageBitmap(null);
		if( "".equals(url) || url == null ){  //路径不存在
			// 没图的话就显示默认图
			imageView.setBackgroundResource(defaultResource);
		} else {

			// The shared static builder is changed and rebuilt on each call. The same drawable
			// serves as the loading and failure placeholder, and images are cached both in memory
			// and on disk.
			displayOptions = config.cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(defaultResource).showImageOnFail(defaultResource).build();
			imageLoader.displayImage(url, imageView, displayOptions, null);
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
			// Example: ".../p_100x68.jpg" has its last "x" before "68" and its last "." after it,
			// so the URL becomes ".../p_100x300.jpg". URLs without that pattern pass through
			// unchanged.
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

			displayOptions = config.cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(defaultResource).showImageOnFail(defaultResource).build();
			imageLoader.displayImage(url, imageView, displayOptions, null);
		}
	}


	public final void displayImageDefault(ImageView imageView, String url) {
		int defaultResource = defaultImageRes;
		// Same as displayImageResized, using the default drawable set by the latest getInstance
		// call.
		displayImageResized(imageView, url, defaultResource);
	}

}
