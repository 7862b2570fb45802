/*
 * Shows the logged-in user's trader profile and lets the avatar, name and strategy text be
 * changed. initDatas posts teacher/mine, and OnReceive hands the reply to handler, which parses it
 * into teacherMineBean and fills the views through setUserInfo. Name and strategy are edited in
 * EditViewActivity and come back through onActivityResult, which updates the view and posts
 * user/update. The avatar goes from gallery (code 0) or camera (code 4) to the crop screen (code
 * 3). From there it becomes a file on external storage and is uploaded to Qiniu, and onComplete
 * saves the returned url with user/update.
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
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renlera.activity.EditViewActivity;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.OptionsUtils;
import com.renlera.utils.ParseFilePath;
import com.renlera.utils.QiniuUpload;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.TeacherMineBean;
import com.longtu.base.util.FileUtils;
import com.longtu.base.util.StringUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class TraderInfoActivity extends BaseActivity {
    private ImageView ivAvatar;
    private RelativeLayout rlAvatar, rlPhone, rlName, rlGrade, rlPrice, rlSign;
    private TextView tvPhone, tvName, tvGrade, tvPrice, tvSign;
    /**
     * Holds the last Message built in OnReceive; a new one is made per reply because a Message
     * already sent cannot be sent again.
     */
    private Message msg;
    private TeacherMineBean teacherMineBean;
    /**
     * Path of the cropped avatar file that is handed to the upload.
     */
    private String avatar;
    /**
     * EditViewActivity request and result codes.
     */
    private static final int NAME = 1001;
    /**
     * NAME and SIGN must stay apart from 0, 3 and 4, which onActivityResult uses for the photo
     * steps.
     */
    private static final int SIGN = 1009;
    /**
     * Built once in initViews; its buttons report to onClick in the same way the rows do.
     */
    private PopupWindow choosePhotoWindow;
    private Button btnCam, btnCh, btnCancel;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only the teacher/mine reply is handled, and the views are filled only when it
                // parses and carries a teacherMine object.
                case 1:
                    teacherMineBean = JSONObject.parseObject(msg.obj.toString(), TeacherMineBean.class);
                    if (teacherMineBean != null && teacherMineBean.getTeacherMine() != null) {
                        setUserInfo();
                    }
                    break;
            }
        }
    };

    private void setUserInfo() {
        // Empty strings are skipped so the layout's text stays. Any exception abandons the
        // remaining fields: a null getUser(), for example, fails before the avatar and leaves
        // every view unchanged.
        try {
            if (!StringUtils.isEmpty(teacherMineBean.getTeacherMine().getUser().getPhoto()))
                ImageLoader.getInstance().displayImage(teacherMineBean.getTeacherMine().getUser().getPhoto(), ivAvatar, OptionsUtils.getSimpleOptions(120));
            if (!StringUtils.isEmpty(teacherMineBean.getTeacherMine().getUser().getUsername()))
                tvPhone.setText(teacherMineBean.getTeacherMine().getUser().getUsername());
            if (!StringUtils.isEmpty(teacherMineBean.getTeacherMine().getName()))
                tvName.setText(teacherMineBean.getTeacherMine().getName());
            tvGrade.setText(teacherMineBean.getTeacherMine().getGrade() + "级");
            // Formats, for example, price 300 as "￥300/月", as grade 2 becomes "2级" on the line
            // above.
            tvPrice.setText("￥" + teacherMineBean.getTeacherMine().getPrice() + "/月");
            if (!StringUtils.isEmpty(teacherMineBean.getTeacherMine().getUser().getIntro()))
                tvSign.setText(teacherMineBean.getTeacherMine().getUser().getIntro());
        } catch (Exception e) {

        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_trader_info);
    }

    @Override
    public void initViews() {
        rlAvatar = (RelativeLayout) findViewById(R.id.rlAvatar);
        ivAvatar = (ImageView) findViewById(R.id.ivAvatar);

        rlPhone = (RelativeLayout) findViewById(R.id.rlPhone);
        tvPhone = (TextView) findViewById(R.id.tvPhone);

        rlName = (RelativeLayout) findViewById(R.id.rlName);
        tvName = (TextView) findViewById(R.id.tvName);

        rlGrade = (RelativeLayout) findViewById(R.id.rlGrade);
        tvGrade = (TextView) findViewById(R.id.tvGrade);

        rlPrice = (RelativeLayout) findViewById(R.id.rlPrice);
        tvPrice = (TextView) findViewById(R.id.tvPrice);

        rlSign = (RelativeLayout) findViewById(R.id.rlSign);
        tvSign = (TextView) findViewById(R.id.tvSign);
        // Must run before setListener, which attaches listeners to the popup buttons created here.
        initChooseWindow();
    }

    @Override
    public void initDatas() {
        setTitle("个人资料");
        params = new RequestParams();
        // Reads the token without a null check, so this screen requires a login to exist.
        params.put("accessToken", Contact.userLoginBean.getAccessToken()
                .getAccessToken());
        post("teacher/mine", params);
        // Also posts qiniu/uptoken through pullpost before any upload is started.
        pullpost("qiniu/uptoken", null);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        rlAvatar.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnCam.setOnClickListener(this);
        btnCh.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlSign.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAvatar:
                // Opens the photo chooser anchored to the bottom of the window that holds the
                // tapped row.
                choosePhotoWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.rlName: {
                Intent intent = new Intent(TraderInfoActivity.this, EditViewActivity.class);
                // The title and code extras tell EditViewActivity what to edit; the same code must
                // come back as the result code for onActivityResult to act on it.
                intent.putExtra("title", "名称");
                intent.putExtra("code", NAME);
                Jump(intent, NAME);
                break;
            }
            case R.id.rlSign: {
                Intent intent = new Intent(TraderInfoActivity.this, EditViewActivity.class);
                intent.putExtra("title", "交易策略");
                intent.putExtra("code", SIGN);
                Jump(intent, SIGN);
                break;
            }
            case R.id.btnCam: {//拍照
                // Without an output uri the camera returns only a small bitmap in the "data"
                // extra, which onActivityResult reads for code 4.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 4);
                // The chooser closes after launching either source, so it is gone when the result
                // returns.
                if (choosePhotoWindow != null) {
                    choosePhotoWindow.dismiss();
                }
                break;
            }
            case R.id.btnCh: {//相册
                // Lets the user pick any openable image; the chosen uri returns under code 0.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 0);
                if (choosePhotoWindow != null) {
                    choosePhotoWindow.dismiss();
                }
                break;
            }
            case R.id.btnCancel:
                if (choosePhotoWindow != null) {
                    choosePhotoWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void OnReceive(String requestname, String response) {
        msg = new Message();
        if (requestname.equals("teacher/mine")) {
            // Only teacher/mine gets what 1; replies such as user/update keep what 0, and the
            // handler ignores them.
            msg.what = 1;
        }
        msg.obj = response;
        handler.sendMessage(msg);
    }

    private void initChooseWindow() {
        // Inflated without a parent and sized to fill the screen; it is made focusable so it takes
        // input while shown.
        View moreView = getLayoutInflater().inflate(R.layout.choose_photo, null, false);
        choosePhotoWindow = new PopupWindow(moreView);
        choosePhotoWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        choosePhotoWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        choosePhotoWindow.setFocusable(true);
        moreView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the popup's background closes it; returning false leaves the event
                // unconsumed.
                choosePhotoWindow.dismiss();
                return false;
            }
        });
        btnCam = (Button) moreView.findViewById(R.id.btnCam);
        btnCh = (Button) moreView.findViewById(R.id.btnCh);
        btnCancel = (Button) moreView.findViewById(R.id.btnCancel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 回调
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked for the photo steps; a null data, as on a cancelled pick, just
        // ends the chain.
        if (requestCode == 0) {// 如果是直接从相册获取
            if (data != null) {
                if (data != null) {
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
            }
        } else if (requestCode == 3) {// 取得裁剪后的图片
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap cameraBitmap = extras.getParcelable("data");
                    if (cameraBitmap != null) {
                        // Overwrites the same file the camera step wrote, so only the cropped
                        // image is uploaded.
                        FileUtils.writeFile(Environment.getExternalStorageDirectory() + "/zhiying/avatar/avatar.png", cameraBitmap);
                        avatar = Environment.getExternalStorageDirectory() + "/zhiying/avatar/avatar.png";
                        DateFormat df = new DateFormat();
                        // The upload key is the current time in yyyy-MM-dd-HH:mm:ss form followed
                        // by avatar, so each upload gets a new name.
                        String filename = df.format("yyyy-MM-dd-HH:mm:ss", Calendar.getInstance(Locale.CHINA)) + "avatar";
                        // show() pairs with disMiss() in onComplete, which runs once the upload
                        // finishes.
                        show();
                        QiniuUpload.UploadImages(avatar, filename, token, this, upCompletionHandler);
                    }
                }
            }
        } else if (requestCode == 4) {// 相机
            Log.e("requestCode==>", requestCode + "---");
            if (data != null) {
                // Writes the thumbnail to disk so the crop screen can read it back as a file uri.
                Bitmap cameraBitmap = (Bitmap) data.getExtras().get("data");
                FileUtils.writeFile(Environment.getExternalStorageDirectory() + "/zhiying/avatar/avatar.png", cameraBitmap);
                if (data != null) {
                    File picture = new File(Environment.getExternalStorageDirectory() + "/zhiying/avatar/avatar.png");
                    startPhotoZoom(Uri.fromFile(picture));
                }
            }
        } else if (requestCode == NAME && resultCode == NAME) {
            tvName.setText(data.getStringExtra("content"));
            params = new RequestParams();
            params.put("accessToken", Contact.userLoginBean.getAccessToken()
                    .getAccessToken());
            params.put("teacher.name", tvName.getText().toString());
            pullpost("user/update", params);
        } else if (requestCode == SIGN && resultCode == SIGN) {
            tvSign.setText(data.getStringExtra("content"));
            params = new RequestParams();
            params.put("accessToken", Contact.userLoginBean.getAccessToken()
                    .getAccessToken());
            params.put("user.intro", tvSign.getText().toString());
            pullpost("user/update", params);
        }
    }

    /**
     * 调用系统裁剪图片
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // A null uri, such as from a pick that returned no data, opens nothing.
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(ParseFilePath.getUri(this, uri), "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            // A 1:1 aspect with a 150 by 150 output gives a square avatar.
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            // Returns the cropped bitmap in the "data" extra, which the code 3 branch reads.
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onComplete(String imageurl) {
        params = new RequestParams();
        params.put("accessToken", Contact.userLoginBean.getAccessToken()
                .getAccessToken());
        params.put("user.photo", imageurl);
        pullpost("user/update", params);
        ImageLoader.getInstance().displayImage(imageurl, ivAvatar, OptionsUtils.getSimpleOptions(120));
        disMiss();
    }
}
