/*
 * Turns each conversation in chats into one inbox row. Binding first checks whether the logged-in
 * member sent the last message. That decides who the other member is, which name is shown and
 * where the picture comes from. Both lists are held by reference and read at bind time, so changes
 * to them appear only after the adapter is notified. A tap reports only the row's adapter
 * position, which callers resolve against the same chats list.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.rentt.R;

import java.util.ArrayList;

/**
 * Chat inbox rows, one per conversation of the Recent node: the other member's name and picture,
 * the last message and its time. Member records (Users node), when given, supply the picture of
 * a member who did not send the last message.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder> {

    private final Activity activity;
    private final ArrayList<ChatThread> members;
    private final ArrayList<ChatMessage> chats;
    private final OnItemClickListener listener;

    public ChatListAdapter(Activity activity, ArrayList<ChatThread> members, ArrayList<ChatMessage> chats,
                           OnItemClickListener listener) {
        this.activity = activity;
        this.members = members;
        this.chats = chats;
        this.listener = listener;
    }

    /**
     * Null when nobody is logged in or no user is stored, so every row then treats the sender as
     * the other member.
     */
    private String currentUserId() {
        User user = PrefsHelper.getUser();
        return PrefsHelper.isUserLoggedIn() && user != null ? user.getMemberId() : null;
    }

    /**
     * Linear search of members by userId, returning the first match's image; null when memberId is
     * null or no record matches.
     */
    private String memberImage(String memberId) {
        for (ChatThread member : members) {
            if (memberId != null && memberId.equals(member.userId))
                return member.userImage;
        }
        return null;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        ChatMessage chat = chats.get(position);
        boolean sentByMe = chat.senderUid != null && chat.senderUid.equals(currentUserId());
        // Example: with current member "12" and a chat from "12" to "34", sentByMe is true and
        // otherId is "34"; with a chat from "34" to "12", otherId is again "34".
        String otherId = sentByMe ? chat.receiverUid : chat.senderUid;

        // A conversation with the admin id shows the app's name instead of either stored member
        // name.
        String name = ChatConstants.adminChatId.equals(otherId) ? activity.getString(R.string.app_name)
                : (sentByMe ? chat.receiverName : chat.senderName);
        holder.name.setText(name);
        holder.message.setText(chat.message);
        // The placeholder admin entry has no message yet and carries timestamp -1.
        holder.time.setText(chat.timestamp > 0
                ? DateUtils.getRelativeTimeSpanString(chat.timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
                : "");

        // chat.image is used only when the other member sent the last message; otherwise the
        // picture is looked up in members and may be null, leaving the placeholder and error
        // drawables to fill the avatar.
        String image = sentByMe ? memberImage(otherId) : chat.image;
        ImageLoader.with(activity)
                .load(image)
                .placeholder(R.drawable.default_profile)
                .error(R.drawable.default_profile)
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        // Row count follows chats alone; members can be shorter or empty, and then only the
        // picture lookup comes up empty.
        return chats.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ChatViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView message;
        TextView time;

        ChatViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            message = itemView.findViewById(R.id.tv_message);
            time = itemView.findViewById(R.id.tv_notifTime);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION)
                    listener.onItemClick(v, position);
            });
        }
    }
}
