package com.calrodor.chat.randomchat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Renders one chat thread against a single bot user; every message is either the bot's or the
 * local user's.
 */
public class ChatRoomThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = ChatRoomThreadAdapter.class.getSimpleName();

    private int SELF = 100;

    private Context mContext;
    private User botUser;

    private ArrayList<Message> messageArrayList;

    public ChatRoomThreadAdapter(Context mContext, ArrayList<Message> messageArrayList,User botUser) {
        this.mContext = mContext;
        this.messageArrayList = messageArrayList;
        this.botUser = botUser;
    }

    /**
     * The view type doubles as the side marker: SELF means the local user's message, any other
     * value means the bot's.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // view type is to identify where to render the chat message
        // left or right
        if (viewType != SELF) {
            // bot message
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_other, parent, false);
        } else {
            // user's own message
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_self, parent, false);
        }

        return new ViewHolder(itemView);
    }

    /**
     * Bot messages all share one view type other than SELF, wherever they stand in the list.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = messageArrayList.get(position);

        // Any sender id other than the bot's counts as the local user.
        if (!message.getUserId().equals(botUser.getId())) {
            // self message
            return SELF;
        } else {
            // others message
            return SELF + 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message message = messageArrayList.get(position);
          // Rows are recycled, so the image request and the text or drawable left by the previous
          // message must all be cleared.
          final TextView textView = ((ViewHolder) holder).message;
        // The image load still pending for the message this row showed before is held by its
        // target, not by the view, so it is cancelled through the target.
        if (((ViewHolder) holder).imageTarget != null) Glide.clear(((ViewHolder) holder).imageTarget);
        String msg = message.getMessage();
        // These two literal keywords are placeholders for the bot's profile pictures, not text to
        // show.
        if(msg.equalsIgnoreCase("show_user_ppic") || msg.equalsIgnoreCase("show_user_hot_pic")){

            String image_url =  botUser.getImageUrl();
            if(msg.equalsIgnoreCase("show_user_hot_pic"))  image_url =  botUser.getHotImageUrl();
            textView.setText("");
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ((ViewHolder) holder).imageTarget = Glide.with(textView.getContext())
                    .load(image_url)
                    .asBitmap().fitCenter()
                    .into(new SimpleTarget<Bitmap>(300,200) {
                               @Override
                               public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                   textView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(mContext.getResources(), resource), null, null);
                               }
                           }
                    );

        }
        else if((msg.contains("content://") || msg.contains("file://"))){
            Uri imageUri = Uri.parse(msg);

            try {
                textView.setText("");
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ((ViewHolder) holder).imageTarget = Glide.with(textView.getContext())
                        .load(imageUri)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(300,200) {
                                  @Override
                                  public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                      textView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(mContext.getResources(), resource), null, null);
                                  }
                              }
                        );


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else{
            // Removes a drawable a recycled image row may have left behind.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setText(message.getMessage());
        }

        // Formatting and displaying timestamp
        String timestamp = getTimeStamp(message.getCreatedAt());
        // Only the literal sender id "you" shows as "you"; any other sender is labelled with the
        // bot's name, matching the rule in getItemViewType only when the local id is "you".
        if(message.getUserId().equals("you")){
            timestamp = message.getUserId()+", "+timestamp;
        }else{
            timestamp = botUser.getName()+", "+timestamp;
        }
        ((ViewHolder) holder).timestamp.setText(timestamp);

    }

    @Override
    public int getItemCount() {
        return messageArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView message, timestamp;
        SimpleTarget<Bitmap> imageTarget;
        public ViewHolder(View view) {
            super(view);
            message = (TextView) itemView.findViewById(R.id.message);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
        }
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into "hh:mm a" when the date is today, else "dd LLL, hh:mm a";
     * e.g. "2020-03-05 14:07:00" gives "02:07 PM" on 5 March 2020 only. Unparseable input yields
     * an empty string.
     */
    public static String getTimeStamp(String dateStr) {

        String timestamp = "";

       SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Taken afresh on each call, so a list kept open past midnight compares against the new day.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = dayFormat.format(new Date());

        try {
            Date date = format.parse(dateStr);
            String messageDay = dayFormat.format(date);
            SimpleDateFormat dateFormat;

            if (messageDay.equals(today)) {
                dateFormat = new SimpleDateFormat("hh:mm a");
            } else {
                dateFormat = new SimpleDateFormat("dd LLL, hh:mm a");
            }
            timestamp = dateFormat.format(date);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestamp;
    }

}
