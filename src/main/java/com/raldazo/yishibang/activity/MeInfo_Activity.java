/*
 * Shows and edits the signed-in user's profile: photo, phone number, name, sex and signature.
 * initDatas posts "user/view", and OnReceive wraps each reply in a Message for mHandler, which
 * fills the views or shows the update result. Name and signature are edited in EditViewActivity
 * and come back through onActivityResult, while sex is picked in a popup; each change is sent at
 * once as its own "user/update". A new photo goes from a gallery pick or the camera to a crop and
 * then an upload. onComplete stores the returned URL in mAvatar, which is used both for the single
 * photo update and for the full save.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.activity.EditViewActivity;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.OptionsUtils;
import com.renlera.utils.ParseFilePath;
import com.renlera.utils.QiniuUpload;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.raldazo.yishibang.bean.UserViewBean;
import com.longtu.base.util.FileUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * params, intent, token, post, pullpost, Jump, show, disMiss and upCompletionHandler are used here
 * but come from the base class, not from this file.
 */
public class MeInfo_Activity extends BaseActivity {
	
	@Bind(R.id.ivBack)
	ImageView mIvBack;
	@Bind(R.id.ivIcon)
	ImageView mIvIcon;
	@Bind(R.id.rlIcon)
	RelativeLayout mRlIcon;
	@Bind(R.id.tvPhoneNum)
	TextView mTvPhoneNum;
	@Bind(R.id.rlPhoneNum)
	RelativeLayout mRlPhoneNum;
	@Bind(R.id.tvName)
	TextView mTvName;
	@Bind(R.id.rlName)
	RelativeLayout mRlName;
	@Bind(R.id.tvSex)
	TextView mTvSex;
	@Bind(R.id.rlSex)
	RelativeLayout mRlSex;
	@Bind(R.id.tvSignature)
	TextView mTvSignature;
	@Bind(R.id.rlSignature)
	RelativeLayout mRlSignature;
	@Bind(R.id.tvSave)
	TextView mTvSave;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.rl_top)
	RelativeLayout mRlTop;
	/**
	 * The photo popup's buttons are looked up again each time showSettingIconPop runs.
	 */
	private Button mBtnPicTrue;
	private Button mBtnPhotos;
	private Button mBtnCancel;
	/**
	 * Each popup is created on first use and reused afterwards; null means it has not been shown
	 * yet.
	 */
	private PopupWindow mPhotoPop;
	private PopupWindow mSexPop;
	/**
	 * Holds the uploaded image URL, is null until onComplete runs, and is sent as user.photo by
	 * both onComplete and the save button.
	 */
	private String mAvatar;
	/**
	 * This value is both the one passed to Jump and the resultCode that onActivityResult requires,
	 * so a result only counts if 1002 comes back; USER_SIGNATURE works the same way with 1004.
	 */
	private static final int USER_NAME = 1002;
	private static final int USER_SIGNATURE = 1004;
	private String mUsername;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_meinfo);
		
	}

	@Override
	public void initViews() {
		ButterKnife.bind(this);
	}

	@Override
	public void initDatas() {
		pullpost("qiniu/uptoken", params);//获取七牛token
		//填充个人信息
		params = new RequestParams();
		// The id and access token are added only when a login with a token exists; user/view is
		// posted either way.
		if(Contact.userLoginBean!=null&&Contact.userLoginBean.getAccessToken()!=null){
			params.put("id", Contact.userLoginBean.getAccessToken().getId());
			params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
		}
		post("user/view", params);
		// The locally stored username appears at once, and the user/view reply later overwrites it
		// with the server's username.
		if(Contact.userLoginBean!=null){
			mUsername = Contact.userLoginBean.getUser().getUsername();
			mTvPhoneNum.setText(mUsername);
		}
		// The signature comes from the starting intent and may be null, which leaves the field
		// empty until the server reply fills it.
		String signature = getIntent().getStringExtra("signature");
		mTvSignature.setText(signature);
		
	}

	@Override
	public void setDatas() {
		
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void ResumeDatas() {
		// Click listeners are registered here rather than in setListener, and all of them route to
		// onClick.
		mIvBack.setOnClickListener(this);
		mRlIcon.setOnClickListener(this);
		mRlSex.setOnClickListener(this);
		mRlName.setOnClickListener(this);
		mRlPhoneNum.setOnClickListener(this);
		mRlSignature.setOnClickListener(this);
		mTvSave.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivBack:
			finish();
			break;
		case R.id.tvSave:
			//发送保存个人资料信息给服务器
			String name = mTvName.getText().toString();
			// The checks run in the order name, sex, signature; the first empty field shows a
			// toast and returns before any request is built.
			if(TextUtils.isEmpty(name)){
				ToastUtil.showShort(MeInfo_Activity.this, "请输入姓名");
				return;
			}
			String sex = mTvSex.getText().toString();
			if(TextUtils.isEmpty(sex)){
				ToastUtil.showShort(MeInfo_Activity.this, "请设置性别");
				return;
			}
			boolean isMale;
			// Only the exact text "男" counts as male; "女" or any other text gives false.
			if(sex.equals("男")){
				isMale = true;
			}else{
				isMale = false;
			}
			String signature = mTvSignature.getText().toString();
			if(TextUtils.isEmpty(signature)){
				ToastUtil.showShort(MeInfo_Activity.this, "请设置个人签名");
				return;
			}
			// Save sends name, signature, avatar and sex in one request. mAvatar holds the uploaded
			// URL once onComplete has it; until then it is null and no photo is sent.
			params = new RequestParams();
			// The access token is added only when a login exists, but the update is posted either
			// way.
			if(Contact.userLoginBean!=null){
				params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
			}
			params.put("user.realname", name);//重置真名，
			params.put("user.intro", signature);//重置个人签名，
			params.put("user.photo", mAvatar);//重置头像，
			params.put("user.male", isMale);//重置性别
			post("user/update", params);
			break;
		case R.id.rlIcon:
			//修改头像
			showSettingIconPop();
			break;
		case R.id.rlName:
			Intent nameIntent = new Intent(MeInfo_Activity.this, EditViewActivity.class);
			nameIntent.putExtra("code", USER_NAME);
			nameIntent.putExtra("content", mTvName.getText().toString());
			nameIntent.putExtra("title", "输入昵称");
			Jump(nameIntent, USER_NAME);
			break;
		case R.id.rlSex:
			//修改性别
			showSettingSexPop();
			break;
		case R.id.rlSignature:
			Intent signatureIntent = new Intent(MeInfo_Activity.this, EditViewActivity.class);
			signatureIntent.putExtra("code", USER_SIGNATURE);
			signatureIntent.putExtra("content", mTvSignature.getText().toString());
			signatureIntent.putExtra("title", "个性签名");
			Jump(signatureIntent, USER_SIGNATURE);
			break;
		// The three popup choices reach this method because showSettingSexPop sets this activity
		// as their click listener.
		case R.id.tv_cancel:
			mSexPop.dismiss();
			break;
		case R.id.tv_man:
			// Picking a sex updates the label and sends only user.male; for example, tv_woman
			// posts user.male=false with the token and then closes the popup.
			mTvSex.setText("男");
			params = new RequestParams();
			if(Contact.userLoginBean!=null){
				params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
			}
			params.put("user.male", true);//重置性别 
			post("user/update", params);
			mSexPop.dismiss();
			break;
		case R.id.tv_woman:
			mTvSex.setText("女");
			params = new RequestParams();
			if(Contact.userLoginBean!=null){
				params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
			}
			params.put("user.male", false);//重置性别 
			post("user/update", params);
			mSexPop.dismiss();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * The Handler is created while the activity is constructed, so with no looper argument it
	 * handles messages on the main thread's looper, where the views may be changed.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// A what of 1 is an update reply: a toast with the server message appears only when
			// status is "1", and other statuses show nothing.
			case 1:
				UserUpdateBean userUpdateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
				if(userUpdateBean.getStatus().equals("1")){
					ToastUtil.showShort(MeInfo_Activity.this,userUpdateBean.getMsg().toString());
				
				}
				break;
			case 2:
				// A what of 2 is the profile reply: views are filled only when the parse result is
				// non-null, its status is "1" and userresponse is present, so any failed reply
				// leaves the current texts.
				UserViewBean userViewBean = JSON.parseObject(msg.obj.toString(), UserViewBean.class);
				if(userViewBean!=null){
					if(userViewBean.getStatus().equals("1")){
						if(userViewBean.getUserresponse()!=null){
							ImageLoader.getInstance().displayImage(userViewBean.getUserresponse().getPhoto(), mIvIcon, OptionsUtils.getSimpleOptions(100));
							mTvPhoneNum.setText(userViewBean.getUserresponse().getUsername());
							mTvName.setText(userViewBean.getUserresponse().getRealname());
							// isMale() true shows "男" and false shows "女", matching the text test
							// the save button applies.
							if(userViewBean.getUserresponse().isMale()){
								mTvSex.setText("男");
							}else{
								mTvSex.setText("女");
							}
							mTvSignature.setText(userViewBean.getUserresponse().getIntro());
						}
						
					}
				}
				break;
			default:
				break;
			}
		};
	}; 
	@Override
	public void OnReceive(String requestname, String response) {
		// A reply for any other request name keeps the default what of 0, which the handler
		// ignores through its default branch.
		Message msg = new Message();
		msg.obj=response;
		if(requestname.equals("user/update")){
			 msg.what=1;
		}else if(requestname.equals("user/view")){
			msg.what=2;
		}
		mHandler.sendMessage(msg);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Photo flow by request code: 0 (gallery) and 4 (camera) both lead to startPhotoZoom,
		// whose crop returns as 3 and starts the upload; for example, a gallery pick goes 0, then
		// 3, then onComplete.
		switch (requestCode) {
		case 0:
			if(data!=null){
				if(data!=null){
					Uri uri=data.getData();
					startPhotoZoom(uri);
				}
			}
			break;
		case 4:
			Log.e("requestCode==>",requestCode+"---");
			if(data!=null){
				// A camera intent with no output location returns a small bitmap under the "data"
				// extra, which is written to avatar.png so the crop can read it from a file.
				Bitmap bm=(Bitmap) data.getExtras().get("data");
				FileUtils.writeFile(Environment.getExternalStorageDirectory()+"/yishi/avatar/avatar.png", bm);
				if(data!=null){
					File temp=new File(Environment.getExternalStorageDirectory()+"/yishi/avatar/avatar.png");
					startPhotoZoom(Uri.fromFile(temp));
				}
			}
			break;
		case 3:
			if(data!=null){
				Bundle extras = data.getExtras();
				if(extras!=null){
					// Because startPhotoZoom asks for return-data, the cropped 150 by 150 bitmap
					// arrives under "data"; it overwrites avatar.png, and that path is what gets
					// uploaded.
					Bitmap photo = extras.getParcelable("data");
					if(photo!=null){
						FileUtils.writeFile(Environment.getExternalStorageDirectory()+"/yishi/avatar/avatar.png", photo);
						String avatar = Environment.getExternalStorageDirectory()+"/yishi/avatar/avatar.png";
						DateFormat formatter = new DateFormat();
						// HH is 24-hour, so 15:05:09 is written as 15:05:09, and "avatar" follows
						// the time.
						String name = formatter.format("yyyy-MM-dd-HH:mm:ss",Calendar.getInstance(Locale.CHINA))+"avatar";
						// show() here is paired with disMiss() in onComplete.
						show();//上传图片
						QiniuUpload.UploadImages(avatar, name, token, MeInfo_Activity.this, upCompletionHandler);
					}
				}
			}
			break;
		case USER_NAME:
			// Only a resultCode of 1002 is applied; a cancel returns a different code and leaves
			// both the field and the server untouched.
			if(resultCode==USER_NAME){
				String name = data.getStringExtra("content");
				mTvName.setText(name);
				//上传服务器 userupdate
				params = new RequestParams();
				if(Contact.userLoginBean!=null){
					params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
				}
				params.put("user.realname", name);//重置真名 
				post("user/update", params);
			}
			break;
		case USER_SIGNATURE:
			// The signature follows the same rule with 1004, and the new text is shown and sent as
			// user.intro alone.
			if(resultCode==USER_SIGNATURE){
				String signature = data.getStringExtra("content");
				mTvSignature.setText(signature);
				//上传服务器 userupdate
				params = new RequestParams();
				if(Contact.userLoginBean!=null){
					params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
				}
				params.put("user.intro", signature);//重置个人签名
				post("user/update", params);
			}
			break;
		default:
			break;
		}
		
	}
	//选择性别
	private void showSettingSexPop(){
		View mPopView = LayoutInflater.from(this).inflate(R.layout.choosesex_pop, null);
	     if (mSexPop == null) {
	    	 mSexPop = new PopupWindow(mPopView,
	                 ViewGroup.LayoutParams.MATCH_PARENT,
	                 ViewGroup.LayoutParams.MATCH_PARENT, true);
	    }
	    // The popup fills the screen as a drop-down under the top bar mRlTop, with no offset.
	    mSexPop.showAsDropDown(mRlTop, 0, 0);
		// A touch on the popup's root dismisses it; returning false leaves the event unconsumed.
		mPopView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mSexPop.dismiss();
				return false;
			}
		});
		TextView tv_man = (TextView) mPopView.findViewById(R.id.tv_man);
		TextView tv_woman = (TextView) mPopView.findViewById(R.id.tv_woman);
		TextView tv_cancel = (TextView) mPopView.findViewById(R.id.tv_cancel);
		tv_man.setOnClickListener(this);
		tv_woman.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
	}
	//弹出popupwindow修改头像
	private void showSettingIconPop() {
		View mPopView = LayoutInflater.from(this).inflate(R.layout.selectorphone_pop, null);
	    if (mPhotoPop == null) {
	    	mPhotoPop = new PopupWindow(mPopView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
	    }
	    mPhotoPop.showAsDropDown(mRlTop, 0, 0);
		mPopView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mPhotoPop.dismiss();
			return false;
			}
		});
		mBtnPicTrue = (Button) mPopView.findViewById(R.id.bt_pictrue);
		mBtnPhotos = (Button) mPopView.findViewById(R.id.bt_phones);
		mBtnCancel = (Button) mPopView.findViewById(R.id.bt_cancel);
		mBtnPicTrue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Request code 4 marks the camera path in onActivityResult.
				startActivityForResult(intent, 4);
				if ( mPhotoPop != null) {
					mPhotoPop.dismiss();
				}
			}
		});
		mBtnPhotos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared intent field is reused for the gallery pick, which returns under
				// request code 0 with the chosen image's Uri in getData().
				intent=new Intent();
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(intent, 0);
				if ( mPhotoPop != null) {
					mPhotoPop.dismiss();
				}
			}
		});
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPhotoPop.dismiss();
			}
		});
	}
	//裁剪图片
	public void startPhotoZoom(Uri data) {
		// A null Uri starts no crop, so the photo flow ends there.
		if (data != null) {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(ParseFilePath.getUri(this, data),"image/*");
			// 设置裁剪
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", 150);
			intent.putExtra("outputY", 150);
			// Equal aspect values give a square crop scaled to 150 by 150 pixels, and return-data
			// asks for the bitmap in the result, which is read under request code 3.
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 3);
		}
	}
	@Override
	public void onComplete(String imageurl) {
		// Once the upload yields its URL, the photo is shown, kept in mAvatar and sent at once as
		// user.photo, so it is saved even without pressing save.
		ImageLoader.getInstance().displayImage(imageurl, mIvIcon, OptionsUtils.getSimpleOptions(100));
		mAvatar = imageurl;//设置头像并上传服务器
		//上传服务器 userupdate
		params = new RequestParams();
		if(Contact.userLoginBean!=null){
			params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
		}
		params.put("user.photo", mAvatar);
		post("user/update", params);
		// Closes what show() opened before the upload began.
		disMiss();
	}
}
