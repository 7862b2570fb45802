/*
 * Search screen for physicians or drugs. On start it requests a disease list and a product list,
 * and shows each in its own grid when the reply arrives; the "type" extra decides which search the
 * box runs and which section is hidden. A search typed into the box opens Physician_Activity (type
 * 1) or PharmacyHome_Activity (type 2) with the term as the findString extra, and appends the term
 * to a history list in mListView. Tapping a history row repeats that search. Replies come back
 * through OnReceive, are tagged by request name and handed to mHandler, which parses the JSON and
 * fills the grids.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.SelectorFindDisease_Adapter;
import com.raldazo.yishibang.adapter.SelectorFindDrug_Adapter;
import com.raldazo.yishibang.adapter.SingleLine_Adapter;
import com.raldazo.yishibang.bean.DiseaseSearchBean;
import com.raldazo.yishibang.bean.ShopProductSearchBean;
import com.longtu.base.view.ScrollGridView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 找药、找医
 */
public class Find_Activity extends BaseActivity implements AdapterView
        .OnItemClickListener {
    @Bind(R.id.sgvTop)
    ScrollGridView mSgvTop;
    @Bind(R.id.sgvEnd)
    ScrollGridView mSgvEnd;
    @Bind(R.id.iv_selector)
    ImageView mIvSelector;
    @Bind(R.id.et_find)
    EditText mEtFind;
    @Bind(R.id.ll_find)
    LinearLayout mLlFind;
    @Bind(R.id.tvFind)
    TextView mTvFind;
    @Bind(R.id.tvCity)
    TextView mTvCity;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.tvClear)
    TextView mTvClear;
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.llJibing)
    LinearLayout mLlJiBing;
    @Bind(R.id.llYaopin)
    LinearLayout mLlYaoPin;
    @Bind(R.id.ivBack)
    ImageView mIvBack;

    /**
     * Search mode from the "type" extra: 1 searches physicians and 2 searches drugs. With 0 (extra
     * absent) or any other value, no result screen opens, but the term is still recorded.
     */
    private int mType;
    /**
     * History of search terms in entry order. Each search appends, so a term searched twice
     * appears twice.
     */
    private List<String> list;
    private SingleLine_Adapter mAdapter;
    /**
     * Last term searched through iv_selector; only that branch writes it.
     */
    private String mEdFind;
    /**
     * Diseases from every successful disease reply, appended in arrival order rather than
     * replaced.
     */
    private List<DiseaseSearchBean.DiseasesBean> topList;
    private List<ShopProductSearchBean.ProductsBean> endList;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_find);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    /**
     * Both requests are sent before topList and endList are created further down. This relies on
     * replies being handled later through mHandler's message queue, after initDatas has returned.
     */
    @Override
    public void initDatas() {
        getDiseaseList();   //获取病症
        getDrugList();      //获取药品
        mTvCity.setText(Contact.CurCity);

        // Example: type 2 sets the drug hint and hides the disease section llJibing. Type 1 sets
        // the physician hint and hides llYaopin. With no extra, both sections stay visible and the
        // layout's hint is kept.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 2) {
            mEtFind.setHint("搜索药品");
            mLlJiBing.setVisibility(View.GONE);
        } else if (mType == 1) {
            mEtFind.setHint("搜索医师");
            mLlYaoPin.setVisibility(View.GONE);
        }

        topList = new ArrayList<>();
        endList = new ArrayList<>();
        list = new ArrayList<>();
    }

    /**
     * Both request methods reassign the shared params field to a fresh, empty set before posting.
     * The reply is told apart in OnReceive by the request name.
     */
    private void getDrugList() {
        params = new RequestParams();
        post("shop/product/search", params);
    }

    private void getDiseaseList() {
        params = new RequestParams();
        post("disease/search", params);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        mTvFind.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mIvSelector.setOnClickListener(this);
        mIvBack.setOnClickListener(this);

        // Tapping a history row reruns that stored term in the current mode. It does not add the
        // term to the history again.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mType == 1) {
                    intent = new Intent(Find_Activity.this, Physician_Activity.class);
                    intent.putExtra("findString", list.get(position));
                    Jump(intent);
                } else if (mType == 2) {
                    intent = new Intent(Find_Activity.this, PharmacyHome_Activity.class);
                    intent.putExtra("findString", list.get(position));
                    Jump(intent);
                }
            }
        });
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_selector:
                // iv_selector and tvFind run the same search. An empty box only shows a toast and
                // returns, so nothing is recorded. Otherwise the matching screen opens and the
                // term is appended.
                mEdFind = mEtFind.getText().toString();
                if (TextUtils.isEmpty(mEdFind)) {
                    ToastUtil.showShort(this, "请输入想要搜索的内容");
                    return;
                }
                if (mType == 1) {
                    intent = new Intent(Find_Activity.this, Physician_Activity.class);
                    intent.putExtra("findString", mEdFind);
                    Jump(intent);
                } else if (mType == 2) {
                    intent = new Intent(Find_Activity.this, PharmacyHome_Activity.class);
                    intent.putExtra("findString", mEdFind);
                    Jump(intent);
                }
                list.add(mEdFind);
                // A new adapter is built over the whole history on every search, so the list shows
                // all terms so far. Example: after searching A then B, it shows A, B.
                mAdapter = new SingleLine_Adapter(list);
                mListView.setAdapter(mAdapter);
                break;
            case R.id.tvFind:
                String edFind = mEtFind.getText().toString();
                if (TextUtils.isEmpty(edFind)) {
                    ToastUtil.showShort(this, "请输入想要搜索的内容");
                    return;
                }
                if (mType == 1) {
                    intent = new Intent(Find_Activity.this, Physician_Activity.class);
                    intent.putExtra("findString", edFind);
                    Jump(intent);
                } else if (mType == 2) {
                    intent = new Intent(Find_Activity.this, PharmacyHome_Activity.class);
                    intent.putExtra("findString", edFind);
                    Jump(intent);
                }
                list.add(edFind);
                mAdapter = new SingleLine_Adapter(list);
                mListView.setAdapter(mAdapter);
                break;
            case R.id.tvClear:
                // Empties the history and hides the divider viewLine. If no search has run yet,
                // mAdapter is still null and is created here before notifyDataSetChanged is
                // called.
                list.clear();
                viewLine.setVisibility(View.GONE);
                if (mAdapter == null) {
                    mAdapter = new SingleLine_Adapter(list);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 网络请求回调
     */
    @Override
    public void OnReceive(String requestname, String response) {
        // Tags the raw response with what = 1 for diseases and 2 for products. Any other request
        // name leaves what at 0, which handleMessage ignores.
        Message msg = new Message();
        msg.obj = response;
        if (requestname.equals("disease/search")) {
            msg.what = 1;
        } else if (requestname.equals("shop/product/search")) {
            msg.what = 2;
        }
        mHandler.sendMessage(msg);
    }


    /**
     * Created along with the activity on the main thread, so JSON parsing and adapter updates run
     * there whichever thread OnReceive is called from.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:  //病症
                    DiseaseSearchBean diseaseSearchBean = JSON.parseObject(msg.obj.toString(), DiseaseSearchBean.class);
                    // Only status "1" with a non-empty list changes the grid. A failed or empty
                    // reply leaves the grid as it was and shows nothing to the user.
                    if (diseaseSearchBean != null && diseaseSearchBean.getStatus().equals("1")) {
                        if (diseaseSearchBean.getDiseases() != null && diseaseSearchBean.getDiseases().size() > 0) {
                            // Appends, so a later disease reply adds its items after earlier ones,
                            // and a new adapter over the full list is set on the grid.
                            topList.addAll(diseaseSearchBean.getDiseases());
                            SelectorFindDisease_Adapter selectorFindDisease_adapter = new SelectorFindDisease_Adapter(topList);
                            mSgvTop.setAdapter(selectorFindDisease_adapter);
                            selectorFindDisease_adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 2:  //药品
                    ShopProductSearchBean shopProductSearchBean = JSON.parseObject(msg.obj.toString(), ShopProductSearchBean.class);
                    if (shopProductSearchBean != null && shopProductSearchBean.getStatus().equals("1")) {
                        if (shopProductSearchBean.getProducts() != null && shopProductSearchBean.getProducts().size() > 0) {
                            // Same rule as diseases: products accumulate in endList, and the drug
                            // grid gets a new adapter over all of them.
                            endList.addAll(shopProductSearchBean.getProducts());
                            SelectorFindDrug_Adapter selectorFindDrug_adapter = new SelectorFindDrug_Adapter(Find_Activity.this, endList);
                            mSgvEnd.setAdapter(selectorFindDrug_adapter);
                            selectorFindDrug_adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }

    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mEtFind.setText(list.get(position));
    }
}
