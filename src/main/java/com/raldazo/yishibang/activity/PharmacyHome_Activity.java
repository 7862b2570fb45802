/*
 * Shows a paged two-column grid of shop products, filtered by department, category and keyword and
 * sorted newest first, by price or by monthly sales. Product queries and the category and
 * department list requests go out through post, and OnReceive wraps each reply in a Message for
 * mHandler, which parses the JSON and refreshes the grid or a popup list. Filters live in mId,
 * mProductCategorId and mFindString, the sort in mType and the page in begin. Each popup choice
 * updates these fields, resets begin to 1 and reissues the query, while pull-to-refresh and
 * load-more reuse them. Tapping a product opens a detail screen chosen by its prescription
 * category.
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.ToastUtil;
import com.renlera.view.HeaderLoadingView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.KeShiAdapter;
import com.raldazo.yishibang.adapter.PharmacyGridView_Adapter;
import com.raldazo.yishibang.adapter.PopListView_Adapter;
import com.raldazo.yishibang.bean.DepartmentListBean;
import com.raldazo.yishibang.bean.ShopProductCategoryListBean;
import com.raldazo.yishibang.bean.ShopProductSearchBean;
import com.raldazo.yishibang.view.RecycleViewDivider;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * PharmacyHome_Activity 西药页面
 */

public class PharmacyHome_Activity extends BaseActivity implements PharmacyGridView_Adapter.OnItemClickListenter {

    @Bind(R.id.iv_Back)
    ImageView mIvBack;
    @Bind(R.id.iv_card)
    ImageView mIvCard;
    @Bind(R.id.iv_fenlei)
    LinearLayout mIvFenlei;
    @Bind(R.id.iv_keshi)
    LinearLayout mIvKeshi;
    @Bind(R.id.iv_paixu)
    LinearLayout mIvPaixu;
    @Bind(R.id.rv_content)
    RecyclerView mRvContent;
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;
    @Bind(R.id.ll_showPop)
    LinearLayout mLlShowPop;
    @Bind(R.id.ll_find)
    LinearLayout mLlFind;
    /**
     * Wraps the grid and supplies the pull-down refresh and pull-up load-more gestures handled in
     * setListener.
     */
    @Bind(R.id.xRefreshView)
    XRefreshView mXRefreshView;
    @Bind(R.id.tvFenLei)
    TextView mTvFemLei;//分类
    @Bind(R.id.tvKeShi)
    TextView mTvKeShi;//科室
    @Bind(R.id.tvPaiXu)
    TextView mTvPaiXu;//排序
    /**
     * Made visible by the handler when a search reply does not carry status "1".
     */
    @Bind(R.id.tvNull)
    TextView mTvNull;//空数据显示

    private GridLayoutManager mGridLayoutManager;
    private PharmacyGridView_Adapter mAdapter;
    /**
     * The same list instance is handed to mAdapter, so the handler clears or appends here and then
     * only needs notifyDataSetChanged.
     */
    private List<ShopProductSearchBean.ProductsBean> mList;
    /**
     * Filled by handler case 2 and displayed through mPopListView_adapter, which wraps this same
     * list.
     */
    private List<ShopProductCategoryListBean.ProductCategoriesBean> mPopPharmacyList;//分类弹窗数据
    /**
     * Filled by handler case 3 and displayed through mKeShiAdapter, which wraps this same list.
     */
    private List<DepartmentListBean.DepartmentsBean> mKeShiPopList;//科室弹窗数据
    private PopListView_Adapter mPopListView_adapter;
    private List<String> mPopList;//弹窗数据
    private ListView mPopListView;
    private String[] mStrings = new String[]{"抗感染西药", "抗肿瘤药物", "中枢神经系统药物", "麻醉药及其辅助用药", "呼吸系统药物"};
    /**
     * Holds whichever of the three popups was shown last; each show method replaces it, and every
     * dismiss call goes through this field.
     */
    private PopupWindow mPopupWindow;
    private ShopProductSearchBean mShopProductSearchBean;
    private String mFindString;
    /**
     * Set only when the sort popup is inflated; until then it is null, and onClick compares the
     * clicked view against it.
     */
    private LinearLayout mLlPrice;
    private LinearLayout mLlMonthSales;
    private Message mMsg;
    private KeShiAdapter mKeShiAdapter;
    /**
     * Page number sent as query.begin, starting at 1; refresh and every filter or sort choice
     * reset it, load-more increments it.
     */
    private int begin = 1;
    /**
     * An empty string means no department filter and is sent as-is in query.departmentId.
     */
    private String mId = "";//科室id
    private String mProductCategorId = "";//分类id
    /**
     * -1 selects the default newest-first listing; refresh, load-more and loadPage dispatch on
     * this value.
     */
    private int mType = -1;//1-按照价格排序；2-按照销量排序


    /**
     * Created without an explicit Looper, so it runs on the thread that constructs the activity;
     * OnReceive funnels every reply through here, and what selects the parser.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //搜索产品
                    if (begin == 1) {
                        // On page 1 the old results are dropped and load-more is re-enabled, so a
                        // new filter or sort replaces the grid instead of appending to it.
                        mList.clear();
                        mXRefreshView.setPullLoadEnable(true);
                    }
                    mShopProductSearchBean = JSON.parseObject(msg.obj.toString(), ShopProductSearchBean.class);

                    if (mShopProductSearchBean != null && mShopProductSearchBean.getStatus().equals("1")) {
                        if (mShopProductSearchBean.getProducts() != null && mShopProductSearchBean.getProducts().size() > 0) {
                            mXRefreshView.setVisibility(View.VISIBLE);
                            mTvNull.setVisibility(View.GONE);
                            mList.addAll(mShopProductSearchBean.getProducts());
                            // A page with fewer than 10 products is taken as the last one, e.g.
                            // page 3 returning 7 items appends them and turns load-more off, while
                            // 10 items leaves it on.
                            if (mShopProductSearchBean.getProducts().size() < 10) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // Status "1" with no products only stops further paging; the grid and
                            // the empty view keep their current visibility.
                            mXRefreshView.setPullLoadEnable(false);
                        }
                    } else {
                        // Any other status shows the empty view, while items from earlier pages
                        // remain in mList when begin is above 1.
                        mXRefreshView.setPullLoadEnable(false);
                        mTvNull.setVisibility(View.VISIBLE);
                    }
                    // Both indicators are stopped whichever gesture started the request, so a
                    // reply of any kind ends the loading animation.
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    //分类
                    //请求成功！得到数据
                    ShopProductCategoryListBean shopProductCategoryListBean = JSON.parseObject(msg.obj.toString(), ShopProductCategoryListBean.class);
                    // Categories are replaced only when the reply has status "1" and a non-empty
                    // list; otherwise the previous entries stay and the adapter is notified
                    // anyway.
                    if (shopProductCategoryListBean != null && shopProductCategoryListBean.getStatus().equals("1")) {
                        if (shopProductCategoryListBean.getProductCategories() != null && shopProductCategoryListBean.getProductCategories().size() > 0) {
                            mPopPharmacyList.clear();
                            mPopPharmacyList.addAll(shopProductCategoryListBean.getProductCategories());
                        }
                    }
                    mPopListView_adapter.notifyDataSetChanged();
                    break;
                case 3:
                    //科室
                    //请求成功！得到数据
                    DepartmentListBean departmentListBean = JSON.parseObject(msg.obj.toString(), DepartmentListBean.class);
                    // Departments follow the same rule: a failed or empty reply keeps the earlier
                    // list.
                    if (departmentListBean != null && departmentListBean.getStatus().equals("1")) {
                        if (departmentListBean.getDepartments() != null && departmentListBean.getDepartments().size() > 0) {
                            mKeShiPopList.clear();
                            mKeShiPopList.addAll(departmentListBean.getDepartments());
                        }
                    }
                    mKeShiAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_pharmacyhome);
    }

    @Override
    public void initViews() {
        // Fills the @Bind fields through the generated binder; until it runs, every bound view
        // field is null.
        ButterKnife.bind(this);

    }

    @Override
    public void initDatas() {
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setPinnedTime(100);
        mXRefreshView.setMoveForHorizontal(true);
        mRvContent.setHasFixedSize(true);
        HeaderLoadingView header = new HeaderLoadingView(this);
        mXRefreshView.setCustomHeaderView(header);

        // The extra defaults to 0, which means no department filter; any other value becomes the
        // id string, e.g. 12 becomes "12".
        int id = getIntent().getIntExtra("id", 0);
        if (id != 0) {
            mId = id + "";
        } else {
            mId = "";
        }


        mPopPharmacyList = new ArrayList<ShopProductCategoryListBean.ProductCategoriesBean>();
        mList = new ArrayList<ShopProductSearchBean.ProductsBean>();
        mKeShiPopList = new ArrayList<DepartmentListBean.DepartmentsBean>();
        // Null when the caller passed no keyword; it is sent unchanged as query.keyword in every
        // search.
        mFindString = getIntent().getStringExtra("findString");

        // Page 1 newest first with the passed department and keyword, as load-more continues it.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            mTvKeShi.setText(title);
        }
        // The request goes out before mAdapter is assigned just below; the handler uses mAdapter
        // only when the reply arrives.
        loadShopList();

        //填充适配器
        mAdapter = new PharmacyGridView_Adapter(this, mList);

        // Copies the fixed names in mStrings into a list, in order.
        mPopList = new ArrayList<String>();
        for (int i = 0; i < mStrings.length; i++) {
            mPopList.add(mStrings[i]);
        }


    }

    /**
     * Default listing, newest first by addTime, for page number begin, with the current filters.
     */
    private void loadShopList() {
        // Writes into the inherited params field, replacing it on each call, and sorts by addTime
        // in descending order, i.e. newest first.
        params = new RequestParams();
        params.put("query.departmentId", mId);
        params.put("query.productCategoryId", mProductCategorId);
        params.put("query.keyword", mFindString);
        params.put("query.order", "addTime");
        params.put("query.desc", true);
        params.put("query.begin", begin);
        post("shop/product/search", params);
    }

    /** Page begin with the current filters in the chosen sort, as refresh and load-more ask. */
    private void loadPage() {
        // Maps mType to a request builder: 1 gives price, 2 gives monthsales, and any other value
        // the default listing.
        if (mType == 1) {
            price();
        } else if (mType == 2) {
            monthsales();
        } else {
            loadShopList();
        }
    }

    @Override
    public void setDatas() {
        //配置网格布局
        mGridLayoutManager = new GridLayoutManager(this, 2);
        // Two spans per row give the two-column product grid.
        mRvContent.setLayoutManager(mGridLayoutManager);

        //添加控件之间的分割线
        mRvContent.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.VERTICAL, 1, Color.BLACK));
        //绑定适配器
        mRvContent.setAdapter(mAdapter);

        mAdapter.setOnItemClickListenter(this);

    }

    @Override
    public void setListener() {
        // Every listener here routes to this activity's onClick; the price and sales rows get this
        // listener later, in showPaiXuPopWindow.
        mIvBack.setOnClickListener(this);
        mIvFenlei.setOnClickListener(this);
        mIvKeshi.setOnClickListener(this);
        mIvPaixu.setOnClickListener(this);
        mLlFind.setOnClickListener(this);
        mIvCard.setOnClickListener(this);


        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After a 1000 ms delay, reloads page 1 in the current sort. These branches mirror
                // loadPage, except that an mType outside -1, 1 and 2 sends nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        begin = 1;
                        if (mType == -1) {
                            loadShopList();
                        } else if (mType == 1) {
                            price();
                        } else if (mType == 2) {
                            monthsales();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page, e.g. 2 becomes 3; because begin is then above 1,
                        // the handler appends instead of clearing.
                        begin++;
                        if (mType == -1) {
                            loadShopList();
                        } else if (mType == 1) {
                            price();
                        } else if (mType == 2) {
                            monthsales();
                        }
                    }
                }, 600);
            }
        });
    }

    @Override
    public void OnReceive(String requestname, String response) {
        // 加载成功
        //绑定数据
        mMsg = new Message();
        mMsg.obj = response;
        if (requestname.equals("shop/product/search")) {
            //加载商品列表
            mMsg.what = 1;
        } else if (requestname.equals("shop/product-category/list")) {
            //加载分类
            mMsg.what = 2;
        } else if (requestname.equals("department/list")){
            //加载科室
            mMsg.what = 3;
        }

        // Hands the raw response to mHandler, which does all parsing and view updates.
        mHandler.sendMessage(mMsg);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        }
        //分类
        else if (view == mIvFenlei) {
            // 发送 http 请求参数
            params = new RequestParams();
            // The category list is requested before showPopWindow builds mPopListView_adapter. The
            // reply is handled by mHandler only after this click returns, so case 2 always finds
            // the adapter created.
            post("shop/product-category/list", params);
            showPopWindow();

        }
        //科室
        else if (view == mIvKeshi) {
            showKeShiPopWindow();
        }
        //排序
        else if (view == mIvPaixu) {
            showPaiXuPopWindow();
        }
        //搜索
        else if (view == mLlFind) {
            // Search opens Find_Activity with type 2 and closes this screen rather than keeping it
            // on the back stack.
            intent = new Intent(this, Find_Activity.class);
            intent.putExtra("type", 2);
            Jump(intent);
            finish();
        }
        //购物车
        else if (view == mIvCard) {
            // The cart needs a logged-in user; with no login bean the user is sent to
            // LoginActivity instead.
            if(Contact.userLoginBean == null) {
                ToastUtil.showShort(this, "请先登录");
                Jump(LoginActivity.class);
            } else {
                Jump(ShoppingCardActivity.class);
            }

        }
        //按照价格排序
        else if (view == mLlPrice) {
            // begin is reset before price() so the request asks for page 1. mType is set after it
            // because price does not read mType; later refreshes and load-more rely on it.
            begin = 1;
            price();
            mType = 1;
            mTvPaiXu.setText("按照价格排序");
            mPopupWindow.dismiss();
        }
        //按照销量排序
        else if (view == mLlMonthSales) {
            // Same order as the price choice: page 1 is requested first, then mType 2 makes later
            // refresh and load-more keep the sales sort.
            begin = 1;
            monthsales();
            mType = 2;
            mTvPaiXu.setText("按照销量排序");
            mPopupWindow.dismiss();
        }
    }


    //销量
    private void monthsales() {
        // Sorted by monthSales descending and filtered by mId, mProductCategorId and mFindString.
        // Any filter is empty when nothing was chosen.
        params = new RequestParams();
        params.put("query.begin", begin);
        params.put("query.order", "monthSales");
        params.put("query.desc", true);
        params.put("query.departmentId", mId);
        params.put("query.productCategoryId", mProductCategorId);
        params.put("query.keyword", mFindString);
        post("shop/product/search", params);
    }

    //价格
    private void price() {
        // Sorts by price with desc true, so the highest prices come first, under the same three
        // filters as the other queries.
        params = new RequestParams();
        params.put("query.begin", begin);
        params.put("query.order", "price");
        params.put("query.desc", true);
        params.put("query.departmentId", mId);
        params.put("query.productCategoryId", mProductCategorId);
        params.put("query.keyword", mFindString);
        post("shop/product/search", params);
    }

    /**
     * 排序弹窗
     */
    private void showPaiXuPopWindow() {
        //获取自定义布局文件item_paixu_pop.xml的视图
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.item_paixu_pop, null);
        //创建PopupWindow实例
        mPopupWindow = null;
        // The popup fills its parent in both dimensions and is focusable. It is rebuilt on every
        // call because the field is nulled just above.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        //点击空白处时，隐藏掉pop窗口
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return false;
            }
        });
        // Anchored directly under mLlShowPop with no offset; the department and category popups
        // use the same anchor.
        mPopupWindow.showAsDropDown(mLlShowPop, 0, 0);

        // These fields are reassigned on every showing, so onClick compares against the rows of
        // the popup currently open.
        mLlPrice = (LinearLayout) popupWindowView.findViewById(R.id.llPrice);
        mLlMonthSales = (LinearLayout) popupWindowView.findViewById(R.id.llMonthSales);
        LinearLayout llUnlimited = (LinearLayout) popupWindowView.findViewById(R.id.llUnlimited);
        // "Unlimited" sort goes back to the default newest-first listing.
        llUnlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to the default sort resets paging and mType, then reloads newest
                // first with the current filters.
                begin = 1;
                mType = -1;
                mTvPaiXu.setText("智能排序");
                loadShopList();
                mPopupWindow.dismiss();
            }
        });
        //添加按键事件监听
        mLlPrice.setOnClickListener(this);
        mLlMonthSales.setOnClickListener(this);
    }


    /**
     * 科室弹窗
     */
    private void showKeShiPopWindow() {
        // 发送 http 请求参数
        params = new RequestParams();
        // Departments are requested before mKeShiAdapter is created below, and handler case 3
        // notifies that adapter once the reply is processed.
        post("department/list", params);
        //获取自定义布局文件pharmacy_window.xml的视图
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.pharmacy_window, null);
        //创建PopupWindow实例
        mPopupWindow = null;
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        //点击空白处时，隐藏掉pop窗口
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return false;
            }
        });
        mPopupWindow.showAsDropDown(mLlShowPop, 0, 0);

        ListView listView = (ListView) popupWindowView.findViewById(R.id.window_list);
        LinearLayout tvUnlimited = (LinearLayout) popupWindowView.findViewById(R.id.tvUnlimited);

        tvUnlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the department keeps the category, keyword and sort, and loadPage
                // reissues page 1 in the current sort.
                begin = 1;
                mId = "";
                loadPage();
                mTvKeShi.setText("不限");
                mPopupWindow.dismiss();
            }
        });
        mKeShiAdapter = new KeShiAdapter(mKeShiPopList);
        listView.setAdapter(mKeShiAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentListBean.DepartmentsBean departmentsBean = mKeShiPopList.get(position);
                // A department id such as 7 becomes "7"; loadPage then reloads page 1, keeping the
                // category, keyword and current sort.
                mId = departmentsBean.getId() + ""; // 科室类型的id
                begin = 1;
                loadPage();
                mTvKeShi.setText(departmentsBean.getName());
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 分类
     */
    private void showPopWindow() {
        //获取自定义布局文件pharmacy_window.xml的视图
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.pharmacy_window, null);
        //创建PopupWindow实例
        mPopupWindow = null;
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        //点击空白处时，隐藏掉pop窗口
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return false;
            }
        });
        mPopupWindow.showAsDropDown(mLlShowPop, 0, 0);
        mPopListView = (ListView) popupWindowView.findViewById(R.id.window_list);

        LinearLayout tvUnlimited = (LinearLayout) popupWindowView.findViewById(R.id.tvUnlimited);

        tvUnlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                begin = 1;
                // Clearing the category keeps the department, keyword and sort, and reloads page 1
                // through loadPage.
                mProductCategorId = "";
                loadPage();
                mTvFemLei.setText("不限");
                mPopupWindow.dismiss();
            }
        });
        //添加数据源
        mPopListView_adapter = new PopListView_Adapter(this, mPopPharmacyList);
        mPopListView.setAdapter(mPopListView_adapter);
        //ListView的item的监听
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ShopProductCategoryListBean.ProductCategoriesBean productCategoriesBean = mPopPharmacyList.get(position);
                // The query is chosen from the department and sort tab labels, not from mId and
                // mType. A label matching none of the compared texts sends no request from the
                // branches below.
                String keShi = mTvKeShi.getText().toString();
                String paiXu = mTvPaiXu.getText().toString();

                mProductCategorId = productCategoriesBean.getId() + "";
                begin = 1;

                // Example: the department tab shows a name and the sort tab reads "按照价格排序", so the
                // price query below goes out for page 1 with the new category.
                if (!keShi.equals("选择科室")) {
                    //已选科室：按排序方式查询
                    if (!paiXu.equals("智能排序")) {
                        if (paiXu.equals("按照价格排序")) {
                            params = new RequestParams();
                            params.put("query.order", "price");
                            params.put("query.desc", true);
                            params.put("query.begin", begin);
                            params.put("query.productCategoryId", mProductCategorId);
                            params.put("query.keyword", mFindString);
                            params.put("query.departmentId", mId);
                            post("shop/product/search", params);
                        } else if (paiXu.equals("按照销量排序")) {
                            params = new RequestParams();
                            params.put("query.order", "monthSales");
                            params.put("query.desc", true);
                            params.put("query.begin", begin);
                            params.put("query.productCategoryId", mProductCategorId);
                            params.put("query.keyword", mFindString);
                            params.put("query.departmentId", mId);
                            post("shop/product/search", params);
                        }
                    } else {
                        // A department is set and the sort label is the default, so the
                        // newest-first listing carries the new category.
                        loadShopList();
                    }
                } else {
                    //未选科室：按排序方式查询
                    if (!paiXu.equals("智能排序")) {
                        if (paiXu.equals("按照价格排序")) {
                            params = new RequestParams();
                            params.put("query.order", "price");
                            params.put("query.desc", true);
                            params.put("query.productCategoryId", mProductCategorId);
                            params.put("query.keyword", mFindString);
                            params.put("query.departmentId", mId);
                            post("shop/product/search", params);
                        } else if (paiXu.equals("按照销量排序")) {
                            params = new RequestParams();
                            params.put("query.order", "monthSales");
                            params.put("query.desc", true);
                            params.put("query.productCategoryId", mProductCategorId);
                            params.put("query.keyword", mFindString);
                            params.put("query.departmentId", mId);
                            post("shop/product/search", params);
                        }
                    }
                }

                //按分类查询 (only when no department or sort query was sent above)
                if (keShi.equals("选择科室") && paiXu.equals("智能排序")) {
                    loadShopList();
                }

                // The category label changes only after dispatch, so the checks above, which read
                // the other two tabs, are not affected.
                mTvFemLei.setText(productCategoriesBean.getName());
                mPopupWindow.dismiss();
            }
        });
    }


    /**
     * PharmacyGridView点击监听
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // position indexes mList, the same list the grid adapter displays.
        ShopProductSearchBean.ProductsBean productsBean = mList.get(position);
        // Prescription products (处方药) open DrugInfo_Activity, with the price passed as the "money"
        // extra and a detail page address built from the product id.
        if (productsBean.getCategory().equals("处方药")) {
            intent = new Intent(this, DrugInfo_Activity.class);
            intent.putExtra("url", "http://api.shop.example/product/view.jsp?id=" + productsBean.getId());
            intent.putExtra("id", productsBean.getId());//商品id
            intent.putExtra("img", productsBean.getImg());
            intent.putExtra("money", productsBean.getPrice());
            intent.putExtra("title", productsBean.getName());
            Jump(intent);
        } else if (productsBean.getCategory().equals("非处方药")) {
            // Non-prescription products (非处方药) open CDrugInfoActivity, with the price passed
            // through the static Contact.mMoney instead of an extra; any other category opens
            // nothing.
            intent = new Intent(this, CDrugInfoActivity.class);
            Contact.mMoney =  productsBean.getPrice();
            intent.putExtra("id", productsBean.getId());//商品id
            intent.putExtra("url", "http://api.shop.example/product/view.jsp?id=" + productsBean.getId());
            intent.putExtra("img", productsBean.getImg());
            intent.putExtra("title", productsBean.getName());
            Jump(intent);
        }
    }
}
