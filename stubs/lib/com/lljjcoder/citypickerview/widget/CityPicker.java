/*
 * Stand-in for the CityPicker widget of the "citypickerview" library (com.lljjcoder), which no
 * registry serves: a dialog with three linked wheels (province, city, district) over a small
 * built-in table, preset to the builder's defaults; 确定 reports the three names.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    /** Province → city → districts. */
    private static final Map<String, Map<String, List<String>>> TABLE = new LinkedHashMap<>();

    static {
        add("北京市", "北京市", "东城区", "西城区", "朝阳区", "海淀区");
        add("上海市", "上海市", "黄浦区", "徐汇区", "浦东新区");
        add("江苏省", "南京市", "玄武区", "鼓楼区", "建邺区");
        add("江苏省", "无锡市", "梁溪区", "滨湖区", "新吴区", "锡山区");
        add("江苏省", "苏州市", "姑苏区", "吴中区", "工业园区");
        add("浙江省", "杭州市", "上城区", "西湖区", "滨江区");
        add("广东省", "广州市", "越秀区", "天河区", "海珠区");
        add("广东省", "深圳市", "福田区", "南山区", "宝安区");
    }

    private static void add(String province, String city, String... districts) {
        Map<String, List<String>> cities = TABLE.get(province);
        if (cities == null) {
            cities = new LinkedHashMap<>();
            TABLE.put(province, cities);
        }
        cities.put(city, Arrays.asList(districts));
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private int textSize = 18;
        private String titleBackgroundColor = "#E9E9E9";
        private String cancelTextColor = "#000000";
        private String confirmTextColor = "#000000";
        private String province = "";
        private String city = "";
        private String district = "";
        private int textColor = Color.BLACK;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItems = 5;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItems = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Builder b;
    private final Dialog dialog;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker districtWheel;
    private OnCityItemClickListener listener;

    private CityPicker(Builder b) {
        this.b = b;
        Context c = b.context;
        float density = c.getResources().getDisplayMetrics().density;

        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        TextView cancel = label(c, "取消", Color.parseColor(b.cancelTextColor));
        TextView title = label(c, b.title, b.textColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = label(c, "确定", Color.parseColor(b.confirmTextColor));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        LinearLayout wheels = new LinearLayout(c);
        wheels.setPadding(0, (int) (b.itemPadding * density), 0, (int) (b.itemPadding * density));
        provinceWheel = wheel(c, wheels, b.provinceCyclic);
        cityWheel = wheel(c, wheels, b.cityCyclic);
        districtWheel = wheel(c, wheels, b.districtCyclic);

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (b.visibleItems * (b.textSize + 2 * b.itemPadding) * density)));

        // A plain centred Dialog, whereas the library shows its picker in a PopupWindow at the
        // bottom of the screen.
        dialog = new Dialog(c);
        dialog.setContentView(root);

        List<String> provinces = new ArrayList<>(TABLE.keySet());
        fill(provinceWheel, provinces, b.province);
        fillCities(b.city, b.district);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities("", "");
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts("");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // Only three names are passed. The library's picker also passes a fourth
                    // value, the district's postal code, so reading citySelected[3] fails here.
                    listener.onSelected(selected(provinceWheel), selected(cityWheel), selected(districtWheel));
                }
            }
        });
    }

    private TextView label(Context c, String text, int color) {
        TextView tv = new TextView(c);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(b.textSize * 0.8f);
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker wheel(Context c, LinearLayout parent, boolean cyclic) {
        NumberPicker p = new NumberPicker(c);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setWrapSelectorWheel(cyclic);
        parent.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return p;
    }

    /** Sets the wheel's names and selects the given one (or the first). */
    private static void fill(NumberPicker p, List<String> names, String select) {
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.size() - 1);
        p.setDisplayedValues(names.toArray(new String[0]));
        p.setValue(Math.max(0, names.indexOf(select)));
    }

    private void fillCities(String city, String district) {
        fill(cityWheel, new ArrayList<>(TABLE.get(selected(provinceWheel)).keySet()), city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        fill(districtWheel, TABLE.get(selected(provinceWheel)).get(selected(cityWheel)), district);
    }

    private static String selected(NumberPicker p) {
        return p.getDisplayedValues()[p.getValue()];
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
