/*
 * Builds the consult request screen, where the user picks a family member, types a title and a
 * description, and attaches photos before submitting. Server replies arrive through OnReceive,
 * which tags each one by request name and hands it to mHandler. There the member list refills
 * mList, and a save reply opens the success screen. Photos chosen in SelectPictureActivity are
 * appended to dataSourceList, which ImageAdapter shares and shows in the drag grid along with a
 * delete-toggle tile and an add tile. On submit, the photos are uploaded one after another through
 * onComplete, and their joined URLs go into the saved question.
 */
package com.raldazo.yishibang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.QiniuUpload;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.ConsultAdapter;
import com.raldazo.yishibang.bean.MemberMineBean;
import com.raldazo.yishibang.bean.UserUpdateBean;
import com.raldazo.yishibang.utils.Tools;
import com.raldazo.yishibang.view.DragGridView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 我要会诊界面
 */
public class Consult_Activity extends BaseActivity {


    @Bind(R.id.ivBack)
    ImageView mIvBack;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;
    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;
    @Bind(R.id.ll_selector_person)
    RelativeLayout mLlSelectorPerson;
    @Bind(R.id.et_miaoshu)
    EditText mEtMiaoshu;
    @Bind(R.id.iv_icon)
    ImageView mIvIcon; // 点击图片拍照按钮
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.etTitle)
    EditText mEtTitle;
    /**
     * The member picker popup, created on first use and reused afterwards.
     */
    private PopupWindow mPersonPop;
    private TextView mTvAdd;
    private ListView mLvPerson;
    private TextView mTvCancel;
    private ConsultAdapter mAdapter;
    /**
     * The logged-in user's members from member/mine; at commit, this list is searched by mName to
     * find the member id.
     */
    private List<MemberMineBean.MembersBean> mList;
    /**
     * Name of the chosen member, set from the extras, from the default member or from the picker;
     * commit matches it against mList.
     */
    private String mName;
    private PopupWindow mPhonePop;
    private Button mBtPictrue;
    private Button mBtPhones;
    private Button mBtCancel;
    /**
     * Upload URLs joined by commas and sent as question.imgs; reset to empty before an upload
     * chain starts.
     */
    private String mImageurl;
    /**
     * title and content are kept in fields so that onComplete, which runs after the uploads, can
     * send them.
     */
    String title;
    String content;
    DragGridView dragGridView;
    private ImageAdapter adapter;

    /**
     * The picked image paths. The same list instance is handed to ImageAdapter, so edits here show
     * in the grid once the adapter is notified.
     */
    private List<String> dataSourceList = new ArrayList<String>();
    /**
     * Maps each path to whether its upload has been started; onComplete picks the first path still
     * marked false.
     */
    private Map<String, Boolean> dataMap = new HashMap<>();


    private String mAvatar;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_cosult);

    }

    @Override
    public void initViews() {
        // Fills the @Bind fields from the layout set in setContentView, so it must come after that
        // call.
        ButterKnife.bind(this);
        dragGridView = (DragGridView) findViewById(R.id.dragGridView);
        adapter = new ImageAdapter(this, dataSourceList);
        dragGridView.setAdapter(adapter);


        // Reorders the paths after a drag from position form to position to, then redraws the
        // grid.
        dragGridView.setOnChangeListener(new DragGridView.OnChanageListener() {
            @Override
            public void onChange(int form, int to) {
                // temp is read before the list changes. Example: with paths [a,b,c] and a drag
                // from 0 to 2, the swap gives [c,b,a], and set(2, a) leaves that order as it is.
                String temp = adapter.getItem(form);
                if (to < dataSourceList.size()) {
                    Collections.swap(dataSourceList, form, to);
                } else {
                    dataSourceList.add(dataSourceList.remove(form));
                }
                dataSourceList.set(to, temp);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onDown(int position) {
                if (position == adapter.getCount() - 1
                        || position == adapter.getCount() - 2) {
                    return false;
                } else {
                    return true;
                }
            }

        });
        dragGridView.setOnItemClickListener(onItemClickListener);
    }
/**
 * Handles taps on grid tiles, choosing the case from the tile's position against the image count.
 */
AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageAdapter adapter = (ImageAdapter) parent.getAdapter();
        // With fewer than nine images, the last position is the add tile. With no images the grid
        // has only position 0, so that tap opens the chooser.
        if (adapter.objects.size() < 9 && position == parent.getCount() - 1) {
            showSelectorPhonePop();

        } else if (position >= adapter.objects.size()) {
            adapter.setShowDel(!adapter.getShowDel());
            adapter.notifyDataSetInvalidated();
        } else {
            // An image tile removes its path only in delete mode; outside delete mode the tap does
            // nothing.
            String path = adapter.getItem(position);
            if (adapter.getShowDel()) {
                if (adapter.getItem(0) != null) {
                    // remove(Object) drops the first entry equal to path, so of two identical
                    // paths only the earlier one goes.
                    dataSourceList.remove(path);
                    adapter.notifyDataSetChanged();
                    if (dataSourceList.size() == 0) {
                    }

                    // When the last image is gone, the grid hides and the large camera icon takes
                    // its place.
                    if (dataSourceList.size()>0){
                        mIvIcon.setVisibility(View.GONE);
                        dragGridView.setVisibility(View.VISIBLE);
                    }else {
                        mIvIcon.setVisibility(View.VISIBLE);
                        dragGridView.setVisibility(View.GONE);
                    }
                }
            }

        }
    }
};



    @Override
    public void initDatas() {
        // The token is sent only when logged in. The reply reaches mHandler case 1, which shows
        // the default member when the extras below name none.
        params = new RequestParams();
        if (Contact.userLoginBean != null) {
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        }
        post("member/mine", params);
        // Requests the upload token that QiniuUpload uses when photos are sent.
        pullpost("qiniu/uptoken", null);
        mName = getIntent().getStringExtra("name");
        String age = getIntent().getStringExtra("age");
        String sex = getIntent().getStringExtra("sex");
        // The label is filled only when name, age and sex are all passed, for example name A, age
        // 30 and sex 男 give "A 30岁 男". mName keeps the name extra either way, and a null mName
        // lets handler case 1 choose the default member.
        if (mName != null && age != null && sex != null) {
            mTvName.setText(mName + " " + age + "岁 " + sex);
        } else {

            mTvName.setHint("请选择");
        }
        mList = new ArrayList<>();
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void setListener() {
        // All four clicks go to onClick, which tells the views apart by identity.
        mIvBack.setOnClickListener(this);
        mLlSelectorPerson.setOnClickListener(this);
        mIvIcon.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mLlSelectorPerson) {
            // Picking a member needs a login; without one, the login screen opens instead.
            if (Contact.userLoginBean == null) {
                ToastUtil.showShort(this, "请先登录");
                Jump(LoginActivity.class);
            } else {
                showSelectorPop();
            }
        } else if (v == mIvIcon) {
            showSelectorPhonePop();
        } else if (v == mTvCancel) {
            mPersonPop.dismiss();
        } else if (v == mTvCommit) {
            // kept in the field so that onComplete submits the same member
            id = 0;
            // Looks up the member id by name, and with duplicate names the last match wins. id
            // stays 0 when nothing matches, which counts as no member chosen.
            for (int i = 0; i < mList.size(); i++) {
                MemberMineBean.MembersBean temp = mList.get(i);

                if (temp.getName().equals(mName))
                    id = temp.getId();
            }
            if (id == 0) {
                ToastUtil.showShort(this, "请输入联系人");
            } else {
                 title = mEtTitle.getText().toString();
                // The checks run in the order member, title, description; the first one that fails
                // shows its toast and stops the commit.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showShort(this, "请输入病症的名称");
                } else {
                    content = mEtMiaoshu.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showShort(this, "请输入病症的症状");
                    } else {
                        // Without photos, the question is saved at once with the current
                        // mImageurl.
                        if (dataSourceList == null || dataSourceList.size() <= 0) {
                            params = new RequestParams();
                            params.put("question.imgs", mImageurl);
                            params.put("question.title", title);
                            params.put("question.content", content);
                            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
                            params.put("memberId", id);
                            post("question/save", params);
                        } else {
                            // With photos, a progress dialog is shown, which disMiss in handler
                            // case 2 later closes. Only the first upload starts here, and
                            // onComplete starts each next one.
                            show();
                            dataMap = new HashMap<String, Boolean>();
                            mImageurl = "";
                            // Every path starts as not started (false) except the first, which is
                            // marked true because it is uploaded just below.
                            for (int i = 0; i < dataSourceList.size(); i++) {
                                dataMap.put(dataSourceList.get(i), false);
                                if (i == 0)
                                    dataMap.put(dataSourceList.get(i), true);
                            }
                           DateFormat df=new DateFormat();
                           // The upload key is the current time plus a fixed suffix; images
                           // uploaded later in onComplete also append their list index.
                           String date= df.format("yyyy-MM-dd-hh:mm:ss",Calendar.getInstance(Locale.CHINA))+"cousult";
                            QiniuUpload.UploadImages(dataSourceList.get(0), date, token, Consult_Activity.this, upCompletionHandler);
                        }
                    }
                }
            }

        }
    }

    /**
     * Created as a field, this Handler binds to the thread that builds the activity, so replies
     * passed on from OnReceive update views on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Parses the user's members. The one flagged default becomes the selection
                    // when none is chosen yet. An empty or missing list leaves mList untouched.
                    MemberMineBean memberMineBean = JSON.parseObject(msg.obj.toString(), MemberMineBean.class);
                    if (memberMineBean != null && memberMineBean.getStatus().equals("1")) {
                        if (memberMineBean.getMembers() != null) {
                            if (memberMineBean.getMembers().size() > 0) {
                                mList.clear();
                                mList.addAll(memberMineBean.getMembers());
                                for (int i = 0; i < mList.size(); i++) {
                                    MemberMineBean.MembersBean temp = mList.get(i);
                                    // The default is applied only while mName is null, so once the
                                    // first default member is taken, any later default entries are
                                    // skipped.
                                    if (temp.isIsDefault() && mName == null) {
                                        String sex = "";
                                        if (temp.isMale()) {
                                            sex = "男";
                                        } else {
                                            sex = "女";
                                        }
                                        mName = temp.getName();
                                        mTvName.setText(temp.getName() + " " + temp.getAge() + "岁 " + sex);
                                    }
                                }

                            }
                        }
                    }
                    break;
                // Reply to question/save. The progress dialog closes first, whatever the status;
                // on status "1" the server message is shown, the success screen opens and this
                // screen finishes.
                case 2:
                    disMiss();
                    UserUpdateBean updateBean = JSON.parseObject(msg.obj.toString(), UserUpdateBean.class);
                    if (updateBean != null && updateBean.getStatus().equals("1")) {
                        ToastUtil.showShort(Consult_Activity.this, updateBean.getMsg());


                        Jump(CommitSuccessActivity.class);
                        finish();
                    }
                    break;
            }
        }
    };
    int id = 0;

    @Override
    public void OnReceive(String requestname, String response) {
        // Tags the reply by request name: member/mine gets 1, question/save gets 2 and
        // qiniu/uptoken gets 3; any other name leaves what at 0. The switch in mHandler has cases
        // for 1 and 2 only.
        Message message = new Message();
        message.obj = response;
        if (requestname.equals("member/mine"))
            message.what = 1;
        else if (requestname.equals("question/save"))
            message.what = 2;
        else if (requestname.equals("qiniu/uptoken"))
            message.what = 3;
        mHandler.sendMessage(message);

    }

    /**
     * Requests member/mine again so that the reply refreshes mList, then opens the picker below
     * the title bar with an adapter over mList. It reads the access token without a null check, so
     * it relies on onClick having checked the login first.
     */
    private void showSelectorPop() {
        params = new RequestParams();
        params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
        post("member/mine", params);

        View popView = LayoutInflater.from(this).inflate(R.layout.selectorperson_pop, null);

        if (mPersonPop == null) {
            mPersonPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        // A touch that reaches the popup's root view dismisses it; returning false leaves the
        // event unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPersonPop.dismiss();
                return false;
            }
        });

        mPersonPop.showAsDropDown(mRlTop, 0, 0);
        mLvPerson = (ListView) popView.findViewById(R.id.lv_person);
        mTvAdd = (TextView) popView.findViewById(R.id.tv_add);
        mTvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        mAdapter = new ConsultAdapter(mList);
        mLvPerson.setAdapter(mAdapter);
        // Opens AddPerson_activity with code 2 and closes this screen.
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Consult_Activity.this, AddPerson_activity.class);
                intent.putExtra("code", 2);
                Jump(intent);
                finish();
                mPersonPop.dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersonPop.dismiss();
            }
        });
        mLvPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes mList directly, so this assumes the adapter lists mList in the
                // same order.
                MemberMineBean.MembersBean temp = mList.get(position);
                String sex = "";
                if (temp.isMale()) {
                    sex = "男";
                } else {
                    sex = "女";
                }
                mName = temp.getName();
                mTvName.setText(mName + " " + temp.getAge() + "岁 " + sex);
                mPersonPop.dismiss();
            }
        });
    }


    /**
     * 显示相册，相机的选择框
     */
    private void showSelectorPhonePop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.selectorphone_pop, null);
        if (mPhonePop == null) {
            mPhonePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        }

        mPhonePop.showAsDropDown(popView, 0, 0);
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPhonePop.dismiss();
                return false;
            }
        });
        mBtPictrue = (Button) popView.findViewById(R.id.bt_pictrue);
        mBtPhones = (Button) popView.findViewById(R.id.bt_phones);
        mBtCancel = (Button) popView.findViewById(R.id.bt_cancel);

        // Both buttons open SelectPictureActivity with request code 100 and pass the current image
        // count as intent_max_num; this one also passes from = 2. onActivityResult handles what
        // comes back.
        mBtPictrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Consult_Activity.this, SelectPictureActivity.class);
                intent.putExtra("intent_max_num", dataSourceList.size());
                intent.putExtra("from", 2);
                startActivityForResult(intent, 100);
                popDismis(mPhonePop);
            }
        });
        mBtPhones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Consult_Activity.this, SelectPictureActivity.class);
                intent.putExtra("intent_max_num", dataSourceList.size());
                startActivityForResult(intent, 100);
                popDismis(mPhonePop);
            }
        });
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消
                popDismis(mPhonePop);
            }
        });

    }


    /**
     * 取消pop
     */
    private void popDismis(PopupWindow pop) {
        // Tolerates null so it can be called before the popup exists.
        if (pop != null) {
            pop.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 100 are handled; anything else is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The returned paths are appended by setData to the ones already picked, so a
                    // second pick adds to the grid rather than replacing it.
                    List<String> photoPathList = data.getStringArrayListExtra("paths");
                    if (photoPathList.size()>0){
                        mIvIcon.setVisibility(View.GONE);
                        dragGridView.setVisibility(View.VISIBLE);
                    }else {
                        mIvIcon.setVisibility(View.VISIBLE);
                        dragGridView.setVisibility(View.GONE);
                    }
                    setData(photoPathList);
                    break;

            }
        }
    }

    /**
     * Appends the paths and turns off delete mode, so the new tiles show without delete marks.
     */
    private void setData(List<String> photoPathList) {
        for (String path : photoPathList) {
            dataSourceList.add(path);
        }
        adapter.setShowDel(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(String imageurl) {
        if (mImageurl.length() == 0)
            mImageurl = imageurl;
        else
            mImageurl = mImageurl + "," + imageurl;
        boolean isFinish = true;
        // upload the next pending image, one at a time
        for (String temp : dataSourceList) {
            if (dataMap.get(temp) == false) {
                dataMap.put(temp, true);
                isFinish = false;
                DateFormat df=new DateFormat();
                String date= df.format("yyyy-MM-dd-hh:mm:ss",Calendar.getInstance(Locale.CHINA))+"cousult"+dataSourceList.indexOf(temp);
                QiniuUpload.UploadImages(temp,date, token, Consult_Activity.this, upCompletionHandler);
                break;
            }
        }
        // isFinish stays true only when no path was still marked false, meaning the last upload
        // has finished; the question is then saved with all the URLs.
        if (isFinish) {
            params = new RequestParams();
            params.put("question.imgs", mImageurl);
            params.put("question.title", title);
            params.put("question.content", content);
            params.put("accessToken", Contact.userLoginBean.getAccessToken().getAccessToken());
            params.put("memberId", id);
            post("question/save", params);
        }
    }

    /**
     * Shows the picked paths followed by one or two control tiles, and keeps the delete-mode flag
     * that onItemClick toggles.
     */
    public class ImageAdapter extends BaseAdapter {
        private List<String> objects; // 数据源
        private Context ctx;
        private boolean isShowDel = false;

        public ImageAdapter(Context ctx,  List<String> objects) {
            this.objects = objects;
            this.ctx = ctx;
        }

        @Override
        public int getCount() {
            // For 1 to 8 images, the count is the images plus a toggle tile and an add tile, so 3
            // images give 5. With 0 images it is 1, the add tile alone, and with 9 or more it is
            // the images plus the toggle tile.
            return objects.size() < 9 && objects.size()>0 ? objects.size() + 2 : objects.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public String getItem(int position) {
            // Positions past the images are control tiles and return null.
            if (position >= objects.size()) {
                return null;
            } else {
                return objects.get(position);
            }
        }

        public boolean getShowDel() {
            return isShowDel;
        }

        public void setShowDel(boolean showDel) {
            isShowDel = showDel;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.draggridview_items, null);
            viewHolder.dragGridView_image = (ImageView) convertView.findViewById(R.id.dragGridView_image);
            viewHolder.dragGridView_del = (ImageView) convertView.findViewById(R.id.dragGridView_del);


            // Delete marks follow the adapter's mode; the control tiles below hide theirs again.
            if (getShowDel()) {
                viewHolder.dragGridView_del.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dragGridView_del.setVisibility(View.INVISIBLE);
            }
            // With no images, the single tile shows the add picture. With nine or more, the last
            // tile is the delete toggle; otherwise the second-last is the toggle and the last is
            // the add tile.
            if (objects.size()==0){
                viewHolder.dragGridView_image.setImageDrawable(ctx.getResources().getDrawable(R.drawable.pic_consult));

            }else if (objects.size() >= 9) {
                if (position>=getCount()-1){
                    viewHolder.dragGridView_del.setVisibility(View.INVISIBLE);
                    viewHolder.dragGridView_image.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.pic_et_reduce));

                }else {
                    // Loads the picture for this path through Tools into the tile.
                    Tools.setImageViewByImageLoading(getItem(position), viewHolder.dragGridView_image);
                }
            } else {
                if (position == getCount() - 2) {
                    viewHolder.dragGridView_del.setVisibility(View.INVISIBLE);
                    viewHolder.dragGridView_image.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.pic_et_reduce));
                } else if (position == getCount() - 1) {
                    viewHolder.dragGridView_del.setVisibility(View.INVISIBLE);
                    viewHolder.dragGridView_image.setImageDrawable(ctx.getResources().getDrawable(R.drawable.pic_consult));

                } else {
                    Tools.setImageViewByImageLoading(getItem(position), viewHolder.dragGridView_image);
                }
            }

            return convertView;
        }

        /**
         * Holds the delete mark and the picture of one tile.
         */
        final class ViewHolder {
            ImageView dragGridView_del; // 删除
            ImageView dragGridView_image; // 图片
        }
    }
}
