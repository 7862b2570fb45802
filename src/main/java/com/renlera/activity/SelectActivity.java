/*
 * initDatas reads the extras, setDatas shows the lines in a plain one-line list, and a tap returns
 * the tapped row's index under the given result code and closes. Only the index travels back, so
 * the caller maps it to its own copy of the list.
 */
package com.renlera.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renlera.base.activity.BaseActivity;
import com.renlera.lib.R;

import java.util.ArrayList;

/**
 * Picks one line of a list. Extras: "title", "code" (returned as the result code) and "selects";
 * the result carries the picked "position".
 */
public class SelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView lvSelect;
    private ArrayList<String> selects;
    private int code;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_select);
    }

    @Override
    public void initViews() {
        lvSelect = (ListView) findViewById(R.id.lvSelect);
    }

    @Override
    public void initDatas() {
        setTitle(getIntent().getStringExtra("title"));
        code = getIntent().getIntExtra("code", 0);
        selects = getIntent().getStringArrayListExtra("selects");
        // A missing list becomes an empty one so the adapter still gets data; the screen then
        // shows no rows.
        if (selects == null) {
            selects = new ArrayList<String>();
        }
    }

    @Override
    public void setDatas() {
        lvSelect.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, selects));
    }

    @Override
    public void setListener() {
        lvSelect.setOnItemClickListener(this);
    }

    @Override
    public void ResumeDatas() {

    }

    /**
     * Clicks on the title bar's ivRight, if the layout has one, are routed here by BaseActivity
     * and do nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reuses BaseActivity's intent field for the result.
        intent = new Intent();
        intent.putExtra("position", position);
        // With no "code" extra this is 0, the value of RESULT_CANCELED.
        setResult(code, intent);
        finish();
    }
}
