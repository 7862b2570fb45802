/*
 * Lets the user pick a city, stores it in Contact.CurCity and closes. The city JSON passes through
 * the handler to setCitys, which builds the A-Z list shown by CitySelectAdapter. A header above
 * the list shows current and hot cities through CityHeaderAdapter. Searching swaps in an adapter
 * over the matches, clearing the box swaps the full list back, and the letter index scrolls to a
 * letter's first city. A choice comes from a list row, or from a header cell through onSelect.
 */
package com.renlera.activity;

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
import com.renlera.adapter.CityHeaderAdapter;
import com.renlera.adapter.CitySelectAdapter;
import com.renlera.base.activity.BaseActivity;
import com.renlera.bean.CityHotBean;
import com.renlera.bean.CitySelectBean;
import com.renlera.lib.R;
import com.renlera.listener.CityListener;
import com.renlera.utils.Contact;
import com.renlera.utils.HanZiToPinYin;
import com.renlera.view.ClearEditText;
import com.renlera.view.ReferenceListView;
import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.longtu.base.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 */
public class CitySelectActivity extends BaseActivity implements CityListener{

	private ListView lvCitys;

	private ClearEditText etClearSearch;
	//关联listview
	private ReferenceListView rflCitys;
	
	private View headView;
	
	private ScrollListView lvCityHeader;
	//所有城市列表
	private List<CitySelectBean> listCityRs;
	//处理后的城市列表
	private List<CitySelectBean> listCitys;
	//热门城市
	private List<CityHotBean> listCityHots;
	
	private List<CitySelectBean> listSearchCitys;
	/**
	 * Adapter currently on lvCitys; item clicks read from it, so it must always match what is
	 * shown.
	 */
	private CitySelectAdapter citySelectAdapter;
	
	private Message msg;
	
	private CityHeaderAdapter cityHeaderAdapter;
	
	private CityHotBean cityHotBean;
	
	private int code;
	
	private List<String> listHots;
	
	/**
	 * what 1 carries the city JSON; what 2 asks for the full list to be restored.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				listCityRs = JSONObject.parseArray(msg.obj.toString(),CitySelectBean.class);
				// A null or empty parse leaves lvCitys without an adapter.
				if(listCityRs!=null&&listCityRs.size()>0){
					setCitys();
					citySelectAdapter = new CitySelectAdapter(listCitys);
					lvCitys.setAdapter(citySelectAdapter);	
				}
				break;
			case 2:
				Log.e("Search=>", etClearSearch.getText().toString()+"--");
				// Queued from beforeTextChanged and handled later, so the text read here already
				// includes the edit; an empty box brings back the full list.
				if(StringUtils.isEmpty(etClearSearch.getText().toString())){
					citySelectAdapter = new CitySelectAdapter(listCitys);
					lvCitys.setAdapter(citySelectAdapter);
				}
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * 设置城市列表与索引
	 */
	private void setCitys(){
		// Only cities whose first pinyin character is A-Z end up here; others, such as the "###"
		// ones, stay in listCityRs and are not shown.
		listCitys = new ArrayList<CitySelectBean>();
		for (int i = 0; i < listCityRs.size(); i++) {
			if(!StringUtils.isEmpty(listCityRs.get(i).getName())){
				listCityRs.get(i).pinyin = HanZiToPinYin.getPinYinHeadChar(listCityRs.get(i).getName());
			}else{
				listCityRs.get(i).pinyin = "###";
			}
		}
		//按首字母A-Z排序
		for(int j = 0;j<26;j++){
			for (int i = 0; i < listCityRs.size(); i++) {
				if(listCityRs.get(i).pinyin.toUpperCase().charAt(0)==j+65){
					listCitys.add(listCityRs.get(i));
					listCityRs.remove(i);
					// remove shifts later items left, so the index steps back to check the item
					// that moved into slot i.
					i--;
				}
			}
		}
		
	}
	/**
	 * 搜索城市拼音或城市汉字
	 */
	private void SearchCitys(String search){
		// Matches are case-sensitive substrings of either the pinyin or the name.
		listSearchCitys.clear();
		for (int i = 0; i < listCitys.size(); i++) {
			if(listCitys.get(i).pinyin.indexOf(search)>-1||listCitys.get(i).getName().indexOf(search)>-1){
				listSearchCitys.add(listCitys.get(i));
			}
		}
		// From here citySelectAdapter points at the results, so a tap picks from them.
		citySelectAdapter = new CitySelectAdapter(listSearchCitys);
		lvCitys.setAdapter(citySelectAdapter);	
	}
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_city_select);
	}

	@Override
	public void initViews() {
		lvCitys = (ListView) findViewById(R.id.lvCitys);
		etClearSearch = (ClearEditText) findViewById(R.id.etClearSearch);
		rflCitys = (ReferenceListView) findViewById(R.id.rflCitys);
		headView = LayoutInflater.from(this).inflate(R.layout.city_header, null);
		lvCityHeader = (ScrollListView) headView.findViewById(R.id.lvCityHeader);
		lvCitys.addHeaderView(headView);
	}

	@Override
	public void initDatas() {
		setTitle("选择城市");
		// The JSON is read from assets only while Contact.cityJson is empty and is kept there for
		// later opens.
		if(StringUtils.isEmpty(Contact.cityJson)){
		Contact.cityJson = Contact.getFromAssets(this, "city.json");
		}
		code = getIntent().getIntExtra("code", 0);
		msg = new Message();
		msg.what=1;
		msg.obj = Contact.cityJson;
		// The message is handled after initDatas returns, so listSearchCitys below exists before
		// any search can run.
		handler.sendMessage(msg);
		
		listCityHots = new ArrayList<CityHotBean>();
		cityHotBean = new CityHotBean();
		cityHotBean.name = "当前城市";
		cityHotBean.listHots = new ArrayList<String>();
		cityHotBean.listHots.add(Contact.CurCity);
		
		listCityHots.add(cityHotBean );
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

		
		// This activity is passed as the CityListener, so a tapped header cell lands in onSelect.
		cityHeaderAdapter = new CityHeaderAdapter(listCityHots, CitySelectActivity.this);
		lvCityHeader.setAdapter(cityHeaderAdapter);
		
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
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Runs on the keyboard search action or an Enter key.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					if (!StringUtils.isEmpty(etClearSearch.getText()
							.toString())) {
						SearchCitys(etClearSearch.getText().toString());
					}else{
						ToastUtils.show(CitySelectActivity.this, "搜索关键字不能为空！");
					}
					}
				return false;
			}
		});
        etClearSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Fires on every edit, so each keystroke queues a what-2 message.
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
				// 列表含头部视图，需减去头部数量
				int index = position - lvCitys.getHeaderViewsCount();
				if(index < 0){
					return;
				}
				// The row of the list shown: all cities, or the search results.
				Contact.CurCity = ((CitySelectBean) citySelectAdapter.getItem(index)).getName();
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
	private class LetterListViewListener implements
	ReferenceListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
              // 该字母首次出现的位置
              try {
                // Linear scan for the first city with the touched initial; the header count is
                // added because setSelection counts header rows. Any exception is swallowed and
                // nothing scrolls.
                for(int i=0;i<listCitys.size();i++){
                	if(listCitys.get(i).pinyin.substring(0, 1).toUpperCase().equals(s.toUpperCase())){
                		lvCitys.setSelection(i + lvCitys.getHeaderViewsCount());
                		return;
                	}
                }
              } catch (Exception e) {
            	  
              }
        }
  }

	@Override
	public void onSelect(String city) {
		// Reached from CityHotAdapter when a current or hot city cell is tapped.
		Contact.CurCity = city;
		finish();
	}

}
