/*
 * Shows the user's saved addresses as list rows, each with delete, edit, default-checkbox and
 * whole-row tap actions. getView reuses rows through the ViewHolder tag and fills the texts. It
 * wires listeners that either call back into the hosting MyAddress_Activity (delete, set default,
 * shopping pay) or start other screens with the address in extras. tempPosition is shared by all
 * rows: each checkbox takes its row position as view id, so a later tap can find and uncheck the
 * one checked before. mCode, given by the caller, chooses where a row tap leads.
 */
package com.raldazo.yishibang.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renlera.utils.Contact;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.CDrugIndentInfoActivity;
import com.raldazo.yishibang.activity.Indent_Activity;
import com.raldazo.yishibang.activity.MyAddress_Activity;
import com.raldazo.yishibang.activity.SettingAddress;
import com.raldazo.yishibang.bean.AddressMineBean;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    /**
     * Reassigned on each getView from mContext, so it is null until the first row is bound.
     */
    private MyAddress_Activity mActivity;
    private List<AddressMineBean.AddressesBean> mList;
    /**
     * Position of the checkbox most recently checked by a tap, or -1 when none; it is also that
     * checkbox's view id.
     */
    private int tempPosition = -1;
    private Activity mContext;
    /**
     * Screen code that picks the action of a row tap and is forwarded as the type extra when
     * editing.
     */
    private int mCode;
    private int mShopId;

    public AddressAdapter(Activity context, List<AddressMineBean.AddressesBean> list, int code, int shopId) {
        this.mCode = code;
        this.mContext = context;
        this.mList = list;
        this.mShopId = shopId;
    }

    @Override
    public int getCount() {
        // Gives the list size, so an empty list yields 0; the list itself must not be null.
        return mList.size() != 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null; for a non-empty list an out-of-range position throws from
        // List.get.
        return mList.size() != 0 ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The adapter's activity must be a MyAddress_Activity, or this cast throws
        // ClassCastException on the first bind.
        mActivity = (MyAddress_Activity) mContext;

        if (convertView == null) {
            // Inflating with a null parent means the root layout params of item_address are not
            // applied to the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AddressMineBean.AddressesBean addressesBean = mList.get(position);

        viewHolder.mTvName.setText(addressesBean.getName());
        // Joins province, city, district and street with single spaces, e.g. P, C, D and street S
        // show "P C D S".
        viewHolder.mTvAddress.setText(addressesBean.getProvince() + " " + addressesBean.getCity() + " " + addressesBean.getDistrict() + " " + addressesBean.getAddr());
        viewHolder.mTvPhone.setText(addressesBean.getMobile());
        // The checkbox id is the row position, so the previously checked box can be looked up by id
        viewHolder.mCheckBox.setId(position);
        viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes through the activity using the access token of the shared
                // Contact.userLoginBean; notifyDataSetChanged only redraws from mList, which this
                // adapter never changes.
                mActivity.deleteAddress(Contact.userLoginBean.getAccessToken().getAccessToken(),addressesBean.getId());
                notifyDataSetChanged();
            }
        });

        // The previous bind's listener must not see the states set for this row.
        viewHolder.mCheckBox.setOnCheckedChangeListener(null);
        if (position == tempPosition) {
            viewHolder.mCheckBox.setChecked(true);
        } else {
            viewHolder.mCheckBox.setChecked(false);
        }
        // This overrides the tempPosition result just set, so after binding each box's checked
        // state equals isIsDefault().
        if (addressesBean.isIsDefault() == true) {
            viewHolder.mCheckBox.setChecked(true);
        } else {
            viewHolder.mCheckBox.setChecked(false);
        }

        // Set after the states above, so binding a row never fires it; only a tap does.
        viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking unchecks the box checked before, records this box's id and asks the
                // activity to make this address the default; unchecking just clears tempPosition.
                if (isChecked == true) {
                    if (tempPosition != -1) {
                        // Example: row 2 is checked and row 5 is tapped. The box with id 2 is
                        // found and unchecked, its own listener sets tempPosition to -1, then
                        // tempPosition becomes 5. findViewById yields null when no view has that
                        // id, hence the check.
                        CheckBox tempCb = (CheckBox) mContext.findViewById(tempPosition);
                        if (tempCb != null) {
                            tempCb.setChecked(false);
                        }
                    }
                    tempPosition = buttonView.getId();
                    mActivity.setNorAddress(Contact.userLoginBean.getAccessToken().getAccessToken(), addressesBean.getId());
                } else {
                    tempPosition = -1;
                }
            }
        });

        viewHolder.mTvBianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SettingAddress in edit mode (code 1), prefilled with this address.
                Intent intent = new Intent(mContext, SettingAddress.class);
                intent.putExtra("name", addressesBean.getName());
                intent.putExtra("phone", addressesBean.getMobile());
                intent.putExtra("zip", addressesBean.getZip());
                // The region is joined with '-' without the street, e.g. "P-C-D"; the street goes
                // separately as addr.
                intent.putExtra("address", addressesBean.getProvince() + "-" + addressesBean.getCity() + "-" + addressesBean.getDistrict());
                intent.putExtra("code", 1);
                intent.putExtra("id", addressesBean.getId());
                intent.putExtra("addr", addressesBean.getAddr());
                intent.putExtra("title", "修改地址");
                intent.putExtra("type", mCode);
                // Forwards the host activity's own des and id extras, the id under the key no.
                intent.putExtra("des", mContext.getIntent().getStringExtra("des")).putExtra("no", mContext.getIntent().getStringExtra("id"));
                mContext.startActivity(intent);
            }
        });

        viewHolder.mRlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 1, 101 and 1000 open Indent_Activity; 101 and 1000 also pass their code.
                // 102 opens CDrugIndentInfoActivity and 2 calls postShoppingPay. Any other code
                // makes the tap do nothing.
                if (mCode == 1) {
                    Intent intent = new Intent(mContext, Indent_Activity.class);
                    intent.putExtra("name", addressesBean.getName());
                    // Unlike the edit extras, this address includes the street, e.g. "P-C-D-S".
                    intent.putExtra("address", addressesBean.getProvince() + "-" + addressesBean.getCity() +
                            "-" + addressesBean.getDistrict() + "-" + addressesBean.getAddr());
                    intent.putExtra("phone", addressesBean.getMobile());
                    intent.putExtra("addressId", addressesBean.getId());
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                } else if (mCode == 2) {
                    // Code 2 starts no screen itself; the activity gets only the address id.
                    mActivity.postShoppingPay(addressesBean.getId());
                } else if (mCode == 101) {
                    Intent intent = new Intent(mContext, Indent_Activity.class);
                    intent.putExtra("name", addressesBean.getName());
                    intent.putExtra("address", addressesBean.getProvince() + "-" + addressesBean.getCity() +
                            "-" + addressesBean.getDistrict() + "-" + addressesBean.getAddr());
                    intent.putExtra("phone", addressesBean.getMobile());
                    intent.putExtra("addressId", addressesBean.getId());
                    intent.putExtra("code",101 );
                    intent.putExtra("type",1 );
                    mContext.startActivity(intent);
                }else if (mCode == 102) {
                    Intent intent = new Intent(mContext, CDrugIndentInfoActivity.class);
                    intent.putExtra("name", addressesBean.getName());
                    intent.putExtra("address", addressesBean.getProvince() + "-" + addressesBean.getCity() +
                            "-" + addressesBean.getDistrict() + "-" + addressesBean.getAddr());
                    intent.putExtra("phone", addressesBean.getMobile());
                    intent.putExtra("addressId", addressesBean.getId());
                    intent.putExtra("code", 102);
                    intent.putExtra("type", 1);
                    // Only this branch forwards the host's des and id extras.
                    intent.putExtra("des", mContext.getIntent().getStringExtra("des"));
                    intent.putExtra("id", mContext.getIntent().getStringExtra("id"));
                    mContext.startActivity(intent);
                }else if (mCode == 1000) {
                    Intent intent = new Intent(mContext, Indent_Activity.class);
                    intent.putExtra("name", addressesBean.getName());
                    intent.putExtra("address", addressesBean.getProvince() + "-" + addressesBean.getCity() +
                            "-" + addressesBean.getDistrict() + "-" + addressesBean.getAddr());
                    intent.putExtra("phone", addressesBean.getMobile());
                    intent.putExtra("addressId", addressesBean.getId());
                    intent.putExtra("code", 1000);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;

    }

    /**
     * Holds one inflated row's views, bound by ButterKnife through
     * AddressAdapter$ViewHolder$$ViewBinder and stored as the row's tag.
     */
    public static class ViewHolder {

        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_phone)
        TextView mTvPhone;
        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.tv_delete)
        public TextView mTvDelete;
        @Bind(R.id.tv_bianji)
        TextView mTvBianji;
        @Bind(R.id.checkbox)
        CheckBox mCheckBox;
        @Bind(R.id.rlAddress)
        RelativeLayout mRlAddress;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
