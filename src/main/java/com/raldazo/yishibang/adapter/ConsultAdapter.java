/*
 * Shows each family member as one text line built from name, age and sex.
 */
package com.raldazo.yishibang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.bean.MemberMineBean;

import java.util.List;

/** The family contacts to ask for: "name age岁 男/女" a row. */
public class ConsultAdapter extends ListBaseAdapter<MemberMineBean.MembersBean> {

    public ConsultAdapter(List<MemberMineBean.MembersBean> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated from the parent's context only when no recycled view is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        }
        // For a male member aged 30 the row reads "<name> 30岁 男"; when isMale is false it ends in
        // 女 instead.
        MemberMineBean.MembersBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tvText))
                .setText(bean.getName() + " " + bean.getAge() + "岁 " + (bean.isMale() ? "男" : "女"));
        return convertView;
    }
}
