/*
 * Shows the user's avatar and lets it be replaced. Clicks on the head image are handled by
 * AvatarPickClickListener, and onActivityResult passes a camera or album result through a square
 * crop. It then shows the cropped image and starts UserHeadUploadTask. The camera path reads the
 * photo from photoState, while the album path first copies the picked file to a fresh avatar path.
 * Request and result code 256 put the TEL extra into the TextView whose id arrives in
 * CONVERTVIEWID.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.UserService;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.FileUtil;
import com.obnenia.util.ImageCompressor;
import com.obnenia.util.ImageLoaderHelper;
import com.obnenia.util.ImageSource;

import java.io.File;

public class PersonActivity extends BaseActivity {

	/**
	 * The two crop codes tell onActivityResult which source a finished crop came from.
	 */
	private final int requestCamera=1;
	private final int requestAlbum=2;
	private final int requestCameraCrop=3;
	private final int requestAlbumCrop=4;
	
	public ImageSource photoState;
	UserEntity userEntity; 
	public ImageView headImage;
	UserService profileLoader;
	String photoPath =""; //当前选择的图像
	private String photoName = "";// 照片缓存时的名字
	private ImageCompressor pathManager =new ImageCompressor();
	boolean headChanged = false;
	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// No layout is set here, so bindUser can find R.id.head only after some layout has been
		// set on this activity.
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Stores the user and sizes the head view to the default avatar's intrinsic width on both
	 * sides, so it is square. It then shows the user's picture URL, or the default avatar as
	 * background when that URL is null or empty.
	 */
	public final void bindUser(UserEntity user){
		userEntity =user; 
		
		// 设置头像默认尺寸和值
		headImage = (ImageView) this.findViewById(R.id.head);
		ViewGroup.LayoutParams headImageParam = headImage.getLayoutParams();
		Drawable defaultAvatar = this.getResources().getDrawable(R.drawable.defaultavatar);
		headImageParam.width = defaultAvatar.getIntrinsicWidth();
		headImageParam.height = defaultAvatar.getIntrinsicWidth();
		headImage.setLayoutParams(headImageParam);
		if (user.getPic() != null && !"".equals(user.getPic())) {
			ImageLoaderHelper.getInstance(context, R.drawable.defaultavatar)
					.displayImageDefault(headImage, user.getPic());
		} else {
			headImage.setImageBitmap(null);
			headImage.setBackgroundResource(R.drawable.defaultavatar);
		}
		headImage.setOnClickListener(new AvatarPickClickListener(this));
		profileLoader = new UserService(context);
		profileLoader.getLoggedUser();
	}
			
	/**
	 * Asks for a 1:1 region scaled to 500 by 500; with return-data false and the output set to the
	 * input URI, the crop overwrites the source file, so the result is read from disk and not from
	 * the returned intent.
	 */
	private static Intent buildCropIntent(Uri data){
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra("crop", "true");
		int onePart = 1;
		intent.putExtra("aspectX", onePart);
		intent.putExtra("aspectY", onePart);
		int width = 500;
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", width);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, data);
		return intent;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		//拍照
		case requestCamera:
			// The crop runs only if the file exists. It is started with requestCameraCrop, so its
			// result lands in that branch below.
			File theFile = new File(this.photoState.filePath);
			if (theFile.exists()) {
				Intent intent = buildCropIntent(Uri.fromFile(new File(this.photoState.filePath)));
				if (DeviceUtil.isIntentResolvable(context, intent)) {
					startActivityForResult(intent, requestCameraCrop);
				} else {
					DeviceUtil.showToast(context, "相册不可用");
				}
				// The transition runs whether or not a crop app was found.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
			break;
		case requestAlbum:
			// 相册裁切
			if (data != null) {
				// Copies the file named by the PIC_PATH extra to a new avatar path and crops the
				// copy. That crop's result arrives as requestAlbumCrop.
				this.photoPath = this.pathManager.newAvatarPath();
				FileUtil.copyFile(data.getStringExtra("PIC_PATH"), this.photoPath, false);
				Uri mUri=Uri.fromFile(new File(this.photoPath));
				startActivityForResult(buildCropIntent(mUri), this.requestAlbumCrop);
				
			}
			break;
		case requestCameraCrop:
			if (data != null) {
				// The cropped image is reloaded through photoState, since the crop wrote back into
				// that file.
				headImage.setImageBitmap(this.photoState.getBitmap());
				this.photoPath = this.photoState.filePath;
				this.photoName = this.photoState.directory + this.photoState.fileName;
				// 上传
				UserHeadUploadTask task = new UserHeadUploadTask(this,context);
				task.execute();
			}
			break;
		case requestAlbumCrop:
			if (data != null) {
				// The crop wrote over the copied file at photoPath, so the scaled bitmap is read
				// from there.
				headImage.setImageBitmap(this.pathManager.loadScaledBitmap(this.photoPath));
				UserHeadUploadTask task = new UserHeadUploadTask(this,context);
				task.execute();
			}
			break;
		case 256:
			// Both the request and result codes must be 256; the target TextView's id and the
			// number both come from extras.
			if (resultCode == 256) {
				TextView  phone=(TextView) this.findViewById(data.getIntExtra("CONVERTVIEWID", 0));
				phone.setText(data.getStringExtra("TEL"));
			}
			
		default:
			break;
		}

	}
}
