/*
 * Lets the user choose local images, or take one photo, and returns the file paths to the caller.
 * In gallery mode, initDatas loads every image path from the media store, newest first, into
 * mPictures. The grid adapter draws a check on each path held in mChosen, item taps toggle that
 * list, and the 完成 label returns it. In camera mode, initDatas starts the camera at once, and
 * onActivityResult returns the single photo's path.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldazo.yishibang.R;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures: the device's images in a grid (at most 9 with the "intent_max_num" already
 * chosen), or, with "from" 2, one photo from the camera. Returns RESULT_OK with "paths".
 */
public class SelectPictureActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Total picture limit; the caller's count of pictures already chosen is subtracted from it.
     */
    private static final int MAX = 9;
    private static final int TAKE_PHOTO = 1;

    private GridView mGvPictures;
    private TextView mTvRight;
    private final ArrayList<String> mPictures = new ArrayList<>();
    /**
     * Paths the user has ticked, in tap order; this same list is returned as "paths".
     */
    private final ArrayList<String> mChosen = new ArrayList<>();
    private int mMax;
    private File mPhoto;
    private PictureAdapter mAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_select_picture);
    }

    @Override
    public void initViews() {
        mGvPictures = (GridView) findViewById(R.id.gvPictures);
        mTvRight = (TextView) findViewById(R.id.tvRight);
    }

    @Override
    public void initDatas() {
        setTitle("选择图片");
        // For example, intent_max_num 3 leaves 6 picks. Nine or more leaves 0 or less, so no
        // picture can be added.
        mMax = MAX - getIntent().getIntExtra("intent_max_num", 0);
        if (getIntent().getIntExtra("from", 0) == 2) {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The photo goes to a timestamp-named JPEG in the app's external pictures folder, and
            // mPhoto keeps the path for onActivityResult.
            mPhoto = new File(dir, System.currentTimeMillis() + ".jpg");
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhoto));
            startActivityForResult(camera, TAKE_PHOTO);
            // Returning here skips the media query, so in camera mode the grid has nothing to
            // show.
            return;
        }
        // Only the DATA column is requested, so column 0 is each image's file path.
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                mPictures.add(c.getString(0));
            }
            c.close();
        }
    }

    @Override
    public void setDatas() {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成(0/" + mMax + ")");
        mAdapter = new PictureAdapter();
        mGvPictures.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mGvPictures.setOnItemClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = mPictures.get(position);
        // Tapping a chosen picture unticks it. An unchosen one is added only while fewer than mMax
        // are chosen; otherwise a toast shows the 9-picture limit.
        if (mChosen.contains(path)) {
            mChosen.remove(path);
        } else if (mChosen.size() >= mMax) {
            ToastUtil.showShort(this, "最多选择" + MAX + "张图片");
        } else {
            mChosen.add(path);
        }
        mTvRight.setText("完成(" + mChosen.size() + "/" + mMax + ")");
        // Redrawing the whole grid updates every check mark, not just the tapped cell.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == mTvRight) {
            // An empty choice is allowed: the caller then gets RESULT_OK with an empty list.
            finishWith(mChosen);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(mPhoto.getAbsolutePath());
                finishWith(paths);
            } else {
                // A cancelled or failed capture finishes without setting a result, so the caller
                // sees RESULT_CANCELED.
                finish();
            }
        }
    }

    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPictures.size();
        }

        @Override
        public Object getItem(int position) {
            return mPictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectPictureActivity.this).inflate(R.layout.item_select_picture, parent, false);
            }
            String path = mPictures.get(position);
            ImageLoader.getInstance().displayImage("file://" + path, (ImageView) convertView.findViewById(R.id.ivPicture));
            convertView.findViewById(R.id.ivChecked).setVisibility(mChosen.contains(path) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
