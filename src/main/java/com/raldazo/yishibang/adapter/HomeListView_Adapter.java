/*
 * Lists news blog posts in a list widget, one row per post. getView reuses rows through a holder
 * kept in the view tag. It fills the title, the HTML-rendered content, a reader count and an image
 * loaded by the shared ImageLoader, and makes the row container open ShareWebActivity for that
 * post.
 */
package com.raldazo.yishibang.adapter;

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
import com.raldazo.yishibang.activity.ShareWebActivity;
import com.raldazo.yishibang.bean.NewsBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeListView_Adapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null, in which case getCount reports 0 rows and getView is not reached.
     */
    private List<NewsBean.BlogsBean> mList;

    public HomeListView_Adapter(Context context, List<NewsBean.BlogsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homefragment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final NewsBean.BlogsBean blogsBean = mList.get(position);

        viewHolder.mTvTitle.setText(blogsBean.getTitle());
        // Html.fromHtml turns the content markup into styled text, so tags are rendered rather
        // than shown as text.
        viewHolder.mtvContext.setText(Html.fromHtml(blogsBean.getContent()));
        viewHolder.mtvNumber.setText("阅读人数 :" + blogsBean.getCount());
        // The suffix is appended to the image address as stored, e.g. a/b.jpg is requested as
        // a/b.jpg!middle.jpg.
        ImageLoader.getInstance().displayImage(blogsBean.getImg()+ "!middle.jpg", viewHolder.mImageView);

        // The listener is replaced on each bind and captures this row's post, so a recycled row
        // opens the post it now shows.
        viewHolder.mLlNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  =  new Intent(mContext,ShareWebActivity.class);
                // The url extra appends the post id, e.g. id 42 gives a URL ending in id=42.
                intent.putExtra("url","http://api.service.example/blog/view.jsp?id="+blogsBean.getId());
                intent.putExtra("img",blogsBean.getImg());
                intent.putExtra("title",blogsBean.getTitle());
                intent.putExtra("img",blogsBean.getImg());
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
        TextView mtvContext;
        @Bind(R.id.tv_number)
        TextView mtvNumber;
        @Bind(R.id.llNews)
        LinearLayout mLlNews;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
