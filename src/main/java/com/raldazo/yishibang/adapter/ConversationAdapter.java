/*
 * Renders the chat conversation list in a BaseRecyclerAdapter: for each EMConversation, a row
 * shows an avatar, a display name, an unread badge, a digest of the last message and its time. The
 * display name depends on the conversation type. Groups and chat rooms take their names from
 * EMGroupManager and EMChatManager. One-to-one chats use the local contact from Tools.getUsers or,
 * failing that, attributes of the last message. Row taps and long presses go to the
 * OnRecyclerViewItemClickListener given to the constructor, with the position read back from the
 * row's tag.
 */
package com.raldazo.yishibang.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.activity.YiShiApplication;
import com.raldazo.yishibang.bean.UserViewBean;
import com.raldazo.yishibang.listener.OnRecyclerViewItemClickListener;
import com.raldazo.yishibang.utils.Tools;
import com.bumptech.glide.Glide;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.easeui.utils.GlideCircleTransform;
import com.easemob.util.DateUtils;

import java.util.Date;
import java.util.List;

public class ConversationAdapter extends BaseRecyclerAdapter<ConversationAdapter.MsgViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private OnRecyclerViewItemClickListener onItemClickListener = null;
    /**
     * Owned by the caller; the adapter reads it by index and never modifies it.
     */
    private List<EMConversation> listNotis;

    public ConversationAdapter(OnRecyclerViewItemClickListener onItemClickListener, List<EMConversation> listNotis) {
        this.onItemClickListener = onItemClickListener;
        this.listNotis = listNotis;
    }


    @Override
    public MsgViewHolder getViewHolder(View view) {
        return new MsgViewHolder(view);
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item, null);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new MsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MsgViewHolder holder, final int position, boolean isItem) {

        EMConversation conversation = listNotis.get(position);
        Log.i("aaaaa","aaaaaaaaaaaaaaaa");
        String userId = conversation.getUserName();
        // Both start empty, so a one-to-one chat with no known contact and a last message that was
        // sent rather than received ends up with a blank name and avatar.
        String userName = "";
        String userPotrait = "";
        // Group and chat-room rows get the fixed group icon. If the group or room is not found
        // locally, or the room's name is empty, the raw conversation id is shown as the name.
        if(conversation.getType() == EMConversation.EMConversationType.GroupChat){
            holder.ivAvatar.setImageResource(R.drawable.ease_group_icon);
            EMGroup group = EMGroupManager.getInstance().getGroup(userId);
            if(group != null)
                userName = group.getGroupName();
            else
                userName = userId;
        }else if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
            holder.ivAvatar.setImageResource(R.drawable.ease_group_icon);
            EMChatRoom room = EMChatManager.getInstance().getChatRoom(userId);
            if(room != null && !TextUtils.isEmpty(room.getName()))
                userName = room.getName();
            else
                userName = userId;
        }else{
            // A local contact wins over message attributes. Only when none is found are the nick
            // and avatar taken from the last message, and only if that message was received.
            UserViewBean.UserresponseBean contacterBean = Tools.getUsers(userId);
            if (contacterBean == null) {
                EMMessage lastMessage = conversation.getLastMessage();
                if (lastMessage.direct == EMMessage.Direct.RECEIVE) {
                    if(lastMessage.getStringAttribute("nick", "")!=null){
                        userName = lastMessage.getStringAttribute("nick", "");
                    }
                    if(lastMessage.getStringAttribute("avatar", "")!=null){
                        userPotrait = lastMessage.getStringAttribute("avatar", "");
                    }
                }
            }else{
                userName = contacterBean.getRealname();
                userPotrait = contacterBean.getPhoto();
            }
            // Glide then loads the same portrait into ivAvatar, cropped by GlideCircleTransform,
            // so it is the last image request made for this view.
            EaseUserUtils.setUserAvatar(YiShiApplication.getInstance(), userPotrait, holder.ivAvatar);
            EaseUserUtils.setUserNick(userName, holder.tvName);
            Glide.with(YiShiApplication.getInstance())
                    .load(userPotrait)
                    .transform(new GlideCircleTransform(YiShiApplication.getInstance())).into(holder.ivAvatar);
        }
        // Runs for every conversation type; for one-to-one chats it sets the same userName that
        // setUserNick was given just above.
        holder.tvName.setText(userName);
        // Both branches set visibility, so a recycled row never keeps a previous conversation's
        // badge; INVISIBLE keeps the badge's space in the layout.
        if (conversation.getUnreadMsgCount() > 0) {
            holder.unreadLabel.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.unreadLabel.setVisibility(View.VISIBLE);
        } else {
            holder.unreadLabel.setVisibility(View.INVISIBLE);
        }

        if (conversation.getMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();

            String directString = "";
            // A received message flagged em_readFire shows the fixed readfire_message text instead
            // of its content. Any other message shows its digest after
            // EaseSmileUtils.getSmiledText, stored as a SPANNABLE buffer.
            if (lastMessage.getBooleanAttribute("em_readFire", false) && lastMessage.direct == EMMessage.Direct.RECEIVE) {
                holder.tvContent.setText(R.string.readfire_message);
            } else{
                holder.tvContent.setText(EaseSmileUtils.getSmiledText(YiShiApplication.getInstance(),EaseCommonUtils.getMessageDigest(lastMessage,YiShiApplication.getInstance())),
                        TextView.BufferType.SPANNABLE);
            }

            if (directString != "") {
                holder.tvContent.setText(directString);
            }
            // The time comes from the last message's timestamp, formatted by
            // DateUtils.getTimestampString.
            holder.tvTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
        }
        // onClick and onLongClick unbox this tag, so it must be an Integer set before any tap
        // reaches the row.
        holder.itemView.setTag(position);


    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Each position reports its own view type number; for example, position 3 returns 3.
        return position;
    }

    @Override
    public int getAdapterItemCount() {
        return listNotis.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.OnLongItemClick(v, (int) v.getTag());
        }
        // Returning true consumes the long press, so releasing the press does not also fire
        // onClick.
        return true;
    }

    /**
     * Looks up the row's views once by id; these fields are reused on every bind of this holder.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName,tvContent,tvTime,unreadLabel;
        View itemView;
        public MsgViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivAvatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            unreadLabel = (TextView) itemView.findViewById(R.id.tvMsgNumber);
        }
    }



}
