/*
 * Shows a searchable, letter-indexed list of cities and returns the chosen city name to the
 * caller. The city JSON comes from the shared Contact.cityJson, read from the "city.json" asset
 * when empty, and is parsed by the handler after initDatas posts it. setCitys gives each city its
 * pinyin head characters and orders the cities by first letter into listCitys. Search, the letter
 * bar and the header groups (current city, hot cities) all work on that list. A pick from the list
 * or from the header sets Contact.CurCity and finishes with the result code passed in as "code".
 */
package com.raldazo.yishibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.CityHotBean;
import com.renlera.listener.CityListener;
import com.renlera.utils.Contact;
import com.renlera.utils.HanZiToPinYin;
import com.renlera.view.ClearEditText;
import com.renlera.view.ReferenceListView;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.adapter.CityHeaderAdapter;
import com.raldazo.yishibang.adapter.CitySelectAdapter;
import com.raldazo.yishibang.bean.CitySelectBean;
import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.longtu.base.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市 Activity
 *
 */
public class CitySelectActivity extends BaseActivity implements CityListener {

    private List<String> listHots;
    private View headView;
    private ScrollListView lvCityHeader;
    private List<CityHotBean> listCityHots;
    private CityHotBean cityHotBean;
    private CityHeaderAdapter cityHeaderAdapter;
    private ClearEditText etClearSearch;
    private ReferenceListView rflCitys;
    private ListView lvCitys;
    private CitySelectAdapter citySelectAdapter;
    /**
     * listCityRs is the parsed input and is emptied while it is sorted, listCitys is the
     * letter-ordered list, and listSearchCitys holds the latest search matches.
     */
    private List<CitySelectBean> listCityRs, listCitys, listSearchCitys;

    /**
     * Comes from the "code" intent extra (0 if absent) and is used as the result code in
     * setResult.
     */
    private int code;

    private Message msg;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 1 carries the city JSON and builds the list; what 2 comes from the search box's
            // text watcher.
            switch (msg.what) {
                case 1:
                    listCityRs = JSONObject.parseArray(msg.obj.toString(),
                            CitySelectBean.class);
                    // A null or empty parse leaves the list without an adapter.
                    if (listCityRs != null && listCityRs.size() > 0) {
                        setCitys();
                        citySelectAdapter = new CitySelectAdapter(
                                CitySelectActivity.this, listCitys);
                        lvCitys.setAdapter(citySelectAdapter);
                    }
                    break;
                case 2:// 搜索城市
                    Log.e("Search=>", etClearSearch.getText().toString() + "--");
                    // The message is handled later on the looper, so this reads the box's text at
                    // that moment; when it is empty, the full city list is shown again in place of
                    // the search results.
                    if (StringUtils.isEmpty(etClearSearch.getText().toString())) {
                        citySelectAdapter = new CitySelectAdapter(
                                CitySelectActivity.this, listCitys);
                        lvCitys.setAdapter(citySelectAdapter);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds listCitys from listCityRs, which must already be parsed; listCityRs ends up holding
     * only the cities whose first letter is not A–Z.
     */
    private void setCitys() {
        listCitys = new ArrayList<CitySelectBean>();
        for (int i = 0; i < listCityRs.size(); i++) {
            if(!StringUtils.isEmpty(listCityRs.get(i).getName())){
                listCityRs.get(i).pinyin = HanZiToPinYin
                        .getPinYinHeadChar(listCityRs.get(i).getName());
            }else{
                // Cities with an empty name get "###", whose first character is not a letter, so
                // the A–Z pass below never picks them up.
                listCityRs.get(i).pinyin = "###";
            }
        }
        // Walks the letters A to Z in order and moves each matching city over, so listCitys is
        // grouped by first letter; within a letter, the JSON order is kept.
        for (int i = 0; i < 26; i++) {
            for (int j = 0; j < listCityRs.size(); j++) {
                // Letter index i maps to ASCII 65 + i; for example, a pinyin starting with "b"
                // uppercases to 'B' (66), which matches at i = 1.
                if (listCityRs.get(j).pinyin.toUpperCase().charAt(0) == i + 65) {
                    listCitys.add(listCityRs.get(j));
                    // The removed city's slot is taken by the next one, so j is stepped back to
                    // check that slot again instead of skipping it.
                    listCityRs.remove(j);
                    j--;
                }
            }
        }
    }

    // 获得搜索结果
    private void SearchCitys(String search) {
        // Matches on either the pinyin head characters or the Chinese name, using a case-sensitive
        // substring test; the shown list is replaced with a new adapter over the matches.
        listSearchCitys.clear();
        for (int i = 0; i < listCitys.size(); i++) {
            if (listCitys.get(i).pinyin.indexOf(search) > -1
                    || listCitys.get(i).getName().indexOf(search) > -1) {
                listSearchCitys.add(listCitys.get(i));
            }
        }
        citySelectAdapter = new CitySelectAdapter(CitySelectActivity.this, listSearchCitys);
        lvCitys.setAdapter(citySelectAdapter);
    }

    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_city_select);
    }

    @Override
    public void initViews() {
        lvCitys = (ListView) findViewById(R.id.lvCitys);
        etClearSearch = (ClearEditText) findViewById(R.id.etClearSearch);
        rflCitys = (ReferenceListView) findViewById(R.id.rflCitys);
        // The header holds the current and hot city groups, and it scrolls with the city list as
        // its first row.
        headView = LayoutInflater.from(this).inflate(R.layout.city_header, null);
        lvCityHeader = (ScrollListView) headView.findViewById(R.id.lvCityHeader);

        lvCitys.addHeaderView(headView);
    }

    @Override
    public void initDatas() {
        setTitle("选择城市");
        // The parsed JSON is cached in the shared Contact field, so the asset is read only when
        // that field is empty.
        if (StringUtils.isEmpty(Contact.cityJson)) {
            Contact.cityJson = Contact.getFromAssets(CitySelectActivity.this,
                    "city.json");
        }
        code = this.getIntent().getIntExtra("code", 0);
        msg = new Message();
        msg.what = 1;
        msg.obj = Contact.cityJson;
        // Posting the JSON makes the parse and the list setup run after this method returns, on
        // the handler's looper.
        handler.sendMessage(msg);

        // 初始化当前定位城市、热门城市
        listCityHots = new ArrayList<CityHotBean>();
        cityHotBean = new CityHotBean();
        cityHotBean.name = "当前城市";
        cityHotBean.listHots = new ArrayList<String>();
        // The first header group shows the shared current city as its only entry.
        cityHotBean.listHots.add(Contact.CurCity);
        listCityHots.add(cityHotBean);

        cityHotBean = new CityHotBean();
        cityHotBean.name = "热门城市";
        cityHotBean.listHots = new ArrayList<String>();
        cityHotBean.listHots.add("上海");
        cityHotBean.listHots.add("北京");
        cityHotBean.listHots.add("深圳");
        cityHotBean.listHots.add("杭州");
        cityHotBean.listHots.add("重庆");
        cityHotBean.listHots.add("苏州");
        listCityHots.add(cityHotBean);
        // The activity is passed in along with the groups; onSelect below is its CityListener
        // callback.
        cityHeaderAdapter = new CityHeaderAdapter(listCityHots, this);
        lvCityHeader.setAdapter(cityHeaderAdapter);

        // Created here because the search listener clears and refills it on each query.
        listSearchCitys = new ArrayList<CitySelectBean>();
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        rflCitys.setOnTouchingLetterChangedListener(new LetterListViewListener());
        etClearSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etClearSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etClearSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's search action or on an Enter key event; returning false
                // leaves the editor's own handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!StringUtils.isEmpty(etClearSearch.getText().toString())) {
                        SearchCitys(etClearSearch.getText().toString());
                    } else {
                        ToastUtils.show(CitySelectActivity.this, "搜索关键字不能为空！");
                    }
                }
                return false;
            }
        });
        etClearSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                // Runs before every edit and only asks the handler to check for an empty box; the
                // search itself runs only from the editor action.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lvCitys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 列表有头部视图，位置需减去头部数量
                int index = position - lvCitys.getHeaderViewsCount();
                // Position 0 is the header, so with one header view, position 3 maps to index 2;
                // positions outside the current adapter are ignored.
                if (index < 0 || index >= citySelectAdapter.getCount()) {
                    return;
                }
                // The chosen name (of the list shown, search results included) becomes the
                // shared current city and goes back to the caller.
                Contact.CurCity = ((CitySelectBean) citySelectAdapter.getItem(index)).getName();
                // The caller gets the name under the "city" extra, with the same result code it
                // passed in.
                setResult(code, new Intent().putExtra("city", Contact.CurCity));
                finish();
            }
        });
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Same result as a list click, but with the name supplied by the header's city groups.
     */
    @Override
    public void onSelect(String city) {
        Contact.CurCity = city;
        setResult(code, new Intent().putExtra("city", city));
        finish();
    }
    /**
     * Jumps the list to the first city whose pinyin starts with the touched letter; because
     * listCitys is grouped by letter, that city is the start of its group.
     */
    private class LetterListViewListener implements ReferenceListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            try {
                for (int i = 0; i < listCitys.size(); i++) {
                    if (listCitys.get(i).pinyin
                            .substring(0, 1)
                            .toUpperCase()
                            .equals(s.toUpperCase())) {
                        // Shifted by the header count because the list positions include the
                        // header row.
                        lvCitys.setSelection(i + lvCitys.getHeaderViewsCount());
                        return;
                    }
                }
            } catch (Exception e) {
            }
        }
    }


}
