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
import java.util.Calendar;
import java.util.Date;

/**
 * Renders one chat thread against a single bot user; every message is either the bot's or the
 * local user's.
 */
public class ChatRoomThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Day of month captured at construction, shared by all instances; getTimeStamp pads it to two
     * digits, so a list kept open past midnight keeps comparing against the old day.
     */
    private static String today;

    private static String TAG = ChatRoomThreadAdapter.class.getSimpleName();

    private int SELF = 100;

    private Context mContext;
    private User botUser;

    private ArrayList<Message> messageArrayList;

    public ChatRoomThreadAdapter(Context mContext, ArrayList<Message> messageArrayList,User botUser) {
        this.mContext = mContext;
        this.messageArrayList = messageArrayList;
        this.botUser = botUser;
        today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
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
                    .inflate(R.layout.chat_item_self, parent, false);
        } else {
            // user's own message
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_other, parent, false);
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
          // Rows are recycled, so every branch below must clear both the image request and the
          // text or drawable left by the previous message.
          final TextView textView = ((ViewHolder) holder).message;
        String msg = message.getMessage();
        // These two literal keywords are placeholders for the bot's profile pictures, not text to
        // show.
        if(msg.equalsIgnoreCase("show_user_ppic") || msg.equalsIgnoreCase("show_user_hot_pic")){

            String image_url =  botUser.getImageUrl();
            if(msg.equalsIgnoreCase("show_user_hot_pic"))  image_url =  botUser.getHotImageUrl();
            // Cancels any pending load aimed at this view, so a late image from a recycled row
            // cannot land here.
            Glide.clear(textView);
            textView.setText("");
            Glide.with(textView.getContext())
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
                Glide.clear(textView);
                textView.setText("");
                Glide.with(textView.getContext())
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
            Glide.clear(textView);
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
        public ViewHolder(View view) {
            super(view);
            message = (TextView) itemView.findViewById(R.id.message);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
        }
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into "hh:mm a" when the day of month equals today, else "dd LLL,
     * hh:mm a"; e.g. "2020-03-05 14:07:00" gives "02:07 PM" on any 5th. Unparseable input yields
     * an empty string.
     */
    public static String getTimeStamp(String dateStr) {

        String timestamp = "";

       SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Pads "5" to "05" so it compares with the "dd" pattern output.
        today = today.length() < 2 ? "0" + today : today;

        try {
            Date date = format.parse(dateStr);
            SimpleDateFormat todayFormat = new SimpleDateFormat("dd");
            String dateToday = todayFormat.format(date);
            SimpleDateFormat dateFormat = null;

            // Only the day of month is compared, so the same day in another month or year also
            // shows the short form.
            if (dateToday.equals(today)) {
                dateFormat = new SimpleDateFormat("hh:mm a");
            } else {
                dateFormat = new SimpleDateFormat("dd LLL, hh:mm a");
            }
            String date1 = dateFormat.format(date);
            timestamp = date1.toString();


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestamp;
    }

}
