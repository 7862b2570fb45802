/*
 * Feeds blog entries to a list view, one row per item of the list passed in; TeachFragment and
 * WomanFragment both use it. The list is held by reference, so the fragments change that list and
 * call notifyDataSetChanged instead of handing in a new one. getView reuses rows through a
 * ViewHolder kept in the row's tag and opens a web screen for the tapped entry.
 */
package com.raldazo.yishibang.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.EventWebActivity;
import com.raldazo.yishibang.bean.BlogSearchAllBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VP_adapter extends BaseAdapter {

    private Context mContext;
    private List<BlogSearchAllBean.BlogsBean> mList;

    public VP_adapter(Context context, List<BlogSearchAllBean.BlogsBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; getView itself reads mList without a null check.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated with a null parent, so the layout params on the row's root element in
        // the XML are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homefragment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BlogSearchAllBean.BlogsBean blogsBean = mList.get(position);
        viewHolder.mTvTitle.setText(blogsBean.getTitle());
        // The content is HTML and is shown as styled text rather than raw markup.
        viewHolder.mTvContext.setText(Html.fromHtml(blogsBean.getContent()));
        viewHolder.mTvNumber.setText("阅读人数:" + blogsBean.getCount());
        // The suffix is appended to the stored image address. For example, a stored address ending
        // in a.png is requested as a.png!middle.jpg.
        ImageLoader.getInstance().displayImage(blogsBean.getImg() + "!middle.jpg",viewHolder.mImageView);

        // A new listener is set on every call and replaces the one from the row's previous item,
        // so a recycled row opens the entry it now shows.
        viewHolder.mLlNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EventWebActivity.class);
                intent.putExtra("name", "咨讯详情");
                // The detail page address is built from the entry's id; the title and image
                // address travel with it as extras.
                intent.putExtra("url", "http://api.clinic.example/blog/view.jsp?id=" + blogsBean.getId());
                intent.putExtra("img", blogsBean.getImg());
                intent.putExtra("title", blogsBean.getTitle());
                intent.putExtra("img", blogsBean.getImg());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imageView)
        ImageView mImageView;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_context)
        TextView mTvContext;
        @Bind(R.id.tv_number)
        TextView mTvNumber;
        @Bind(R.id.llNews)
        LinearLayout mLlNews;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
