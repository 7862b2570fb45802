/*
 * Supplies list rows for household members from a MembersBean list, reusing row views through a
 * ViewHolder stored as each row's tag. Each row shows name, sex, age and mobile, and shows the
 * tvNor marker only on the row whose index equals Contact.norPosition. Two clicks lead back into
 * the hosting HomePersonActivity. Tapping the row opens HomePersonUpdateActivity with the member's
 * fields and then calls distoryActivity on the host. Tapping delete passes the member id, as text,
 * to deleteMember. The context given to the constructor must be that activity, because getView
 * casts it.
 */
package com.raldazo.yishibang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.HomePersonActivity;
import com.raldazo.yishibang.activity.HomePersonUpdateActivity;
import com.raldazo.yishibang.bean.MemberMineBean;

import java.util.List;

public class HomePersonAdapter extends BaseAdapter {

    private List<MemberMineBean.MembersBean> mlist;
    private Context mContext;

    public HomePersonAdapter(Context context, List<MemberMineBean.MembersBean> list) {
        mContext = context;
        mlist = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row it cannot read.
        return mlist != null ? mlist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mlist != null ? mlist.get(position) : null;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so an id moves to another member when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder as a tag; only a freshly inflated row creates
        // one and attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homeperson, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set both ways because a recycled row keeps the state of the member it
        // showed before; with norPosition 2, row 2 shows tvNor and every other row hides it.
        if (position == Contact.norPosition) {
            viewHolder.mTvNor.setVisibility(View.VISIBLE);
        } else
        {
            viewHolder.mTvNor.setVisibility(View.GONE);
        }
        final MemberMineBean.MembersBean membersBean=mlist.get(position);
        // Throws ClassCastException if the adapter was built with any other kind of Context.
        final HomePersonActivity activity = (HomePersonActivity) mContext;
        final   String name = membersBean.getName();
        final   boolean  male = membersBean.isMale();
        final   String mobile = membersBean.getMobile();
        final int age = membersBean.getAge();
        viewHolder.mTvName.setText(name);

        if (male) {
            viewHolder.mTvSex.setText("男");
        } else {
            viewHolder.mTvSex.setText("女");
        }
        viewHolder.mTvPhoneNum.setText(mobile);
        // Appending the empty string turns the int into text, so 35 becomes "35"; setText with a
        // bare int would treat it as a string resource id.
        viewHolder.mTvYear.setText(age+"");
        // The listener captures this row's values at bind time and is replaced on every getView
        // call, so a recycled row never fires with the member it showed earlier.
        viewHolder.mLlPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(parent.getContext(), HomePersonUpdateActivity.class);
                intent.putExtra("name",name);
                intent.putExtra("sex",male);
                intent.putExtra("phone",mobile);
                intent.putExtra("age",age);
                intent.putExtra("position",position);
                intent.putExtra("id",membersBean.getId());
                intent.putExtra("title","编辑联系人");
                parent.getContext().startActivity(intent);
                // distoryActivity on the host runs only after the update screen has been started.
                activity.distoryActivity();
            }
        });
        viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numeric id is turned into a string by concatenation before it is passed on.
                activity.deleteMember(membersBean.getId()+"");
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView mTvName;
        @Bind(R.id.tvSex)
        TextView mTvSex;
        @Bind(R.id.tvYear)
        TextView mTvYear;
        @Bind(R.id.tvNor)
        TextView mTvNor;
        @Bind(R.id.tvPhoneNum)
        TextView mTvPhoneNum;
        @Bind(R.id.llPerson)
        LinearLayout mLlPerson;

        @Bind(R.id.tv_delete)
        TextView mTvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
