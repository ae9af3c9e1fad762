/*
 * Drives the chat screens under Robolectric. Two tests take the real path: a sample chatter is
 * written to the in-process database, its list row is tapped, and the resulting Intent opens
 * ChatRoomActivity. Its rows are then checked against messages stored in the shared
 * ChatDatabaseHandler. Two further tests build ChatRoomThreadAdapter directly to check row layouts
 * by sender, and to check that a late image load does not reach a row rebound to text.
 */
package com.calrodor.chat.randomchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calrodor.chat.randomchat.db.ChatDatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    /**
     * The same handler instance the activity gets, so messages added here appear in the room and
     * the activity's writes can be read back.
     */
    private ChatDatabaseHandler db = ChatDatabaseHandler.getInstance(RuntimeEnvironment.getApplication());

    /** Writes the sample user and taps its row in the chatter list. */
    private Intent tapNewChatter() {
        Util.storeDataInFireBase();
        ChatterListActivity list = Robolectric.setupActivity(ChatterListActivity.class);
        ListView rows = list.getListView();
        // Checks the last row before tapping it, so the tap opens the sample user just written
        // rather than an earlier chatter.
        assertEquals("Sample User", rows.getAdapter().getItem(rows.getCount() - 1));
        shadowOf(rows).performItemClick(rows.getCount() - 1);
        // The tap only records the started Intent; the Intent is returned so each test can launch
        // the room itself with the chatter extra.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Message message(String userId, String roomId, String text) {
        Message message = new Message();
        message.setUserId(userId);
        message.setChatRoomId(roomId);
        message.setMessage(text);
        // A fixed past time stamp in the stored text form keeps stored rows independent of the
        // clock.
        message.setCreatedAt("2020-03-05 14:07:00");
        return message;
    }

    private RecyclerView open(Intent intent) {
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        // Runs the posted main-thread work so the RecyclerView has laid out its child views before
        // getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) room.findViewById(R.id.recycler_view);
    }

    /**
     * Reads the text of one laid-out child view, so row must be a position that is on screen.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void roomShowsStoredHistoryWithLabels() {
        Intent intent = tapNewChatter();
        // Chatter messages are stored with the chatter's id as sender; "you" marks the local user.
        String roomId = ((User) intent.getSerializableExtra(ChatRoomActivity.EXTRA_CHATTER)).getId();
        db.addMessage(message(roomId, roomId, "hello"));
        db.addMessage(message("you", roomId, "hi"));
        // The adapter is expected to show no message text for this one, which is checked on row 2.
        db.addMessage(message(roomId, roomId, "show_user_ppic"));

        RecyclerView list = open(intent);
        assertEquals(3, list.getChildCount());
        assertEquals("hello", text(list, 0, R.id.message));
        // The timestamp view starts with the sender label: the chatter's name for chatter rows and
        // "you" for own rows.
        assertTrue(text(list, 0, R.id.timestamp).startsWith("Sample User, "));
        assertTrue(text(list, 1, R.id.timestamp).startsWith("you, "));
        assertEquals("", text(list, 2, R.id.message));
    }

    @Test
    public void sendStoresMessageInThatRoomAndBlankSendsNothing() {
        Intent intent = tapNewChatter();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) room.findViewById(R.id.recycler_view);
        EditText input = (EditText) room.findViewById(R.id.message_input);

        // Two spaces trim to empty, so the click must add neither a row nor a stored message.
        input.setText("  ");
        room.findViewById(R.id.btn_send).performClick();
        assertEquals(0, list.getAdapter().getItemCount());

        input.setText("Hey there");
        room.findViewById(R.id.btn_send).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("", input.getText().toString());

        String roomId = ((User) intent.getSerializableExtra(ChatRoomActivity.EXTRA_CHATTER)).getId();
        // Reads back from the database, not the adapter, to show the message was stored under this
        // room with sender "you".
        List<Message> stored = db.getChatHistory(roomId);
        assertEquals(1, stored.size());
        assertEquals("you", stored.get(0).getUserId());
        assertEquals("Hey there", stored.get(0).getMessage());
        // Opening the same chatter again loads one row from storage, while a newly tapped chatter
        // opens an empty room, so the sent message stayed in its own room.
        assertEquals(1, open(intent).getAdapter().getItemCount());
        assertEquals(0, open(tapNewChatter()).getAdapter().getItemCount());
    }

    @Test
    public void chatterAndOwnMessagesUseTheirOwnRowLayoutsAtAnyPosition() {
        ArrayList<Message> messages = new ArrayList<>();
        // 100 own messages put the single chatter message at position 100, so the view type must
        // come from the sender and not from the position.
        for (int i = 0; i < 100; i++) {
            messages.add(message("you", "room", "hi"));
        }
        messages.add(message("bot", "room", "hello"));
        ChatRoomThreadAdapter adapter = new ChatRoomThreadAdapter(RuntimeEnvironment.getApplication(), messages,
                new User("bot", "Bot", "default_image", 22, "Boston", "english"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // The background colour of each created row tells the two row layouts apart.
        int ownColor = ((ColorDrawable) adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
                .itemView.getBackground()).getColor();
        int chatterColor = ((ColorDrawable) adapter.onCreateViewHolder(parent, adapter.getItemViewType(100))
                .itemView.getBackground()).getColor();
        assertEquals(0xFFDCEEFF, ownColor);
        assertEquals(0xFFE2F5D8, chatterColor);
    }

    @Test
    public void imageLoadedAfterItsRowWasRecycledForTextIsDropped() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        // A real 40x40 PNG in the cache dir gives Glide a file it can decode.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<Message> messages = new ArrayList<>();
        messages.add(message("bot", "room", Uri.fromFile(png).toString()));
        messages.add(message("bot", "room", "hello"));
        ChatRoomThreadAdapter adapter = new ChatRoomThreadAdapter(RuntimeEnvironment.getApplication(), messages,
                new User("bot", "Bot", "default_image", 22, "Boston", "english"));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        // Binds the row to the image message, then rebinds the same holder to the text message as
        // recycling does, while the first image load may still be running.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);

        // A second load of the same picture ends together with the first one.
        final boolean[] loaded = {false};
        Glide.with(RuntimeEnvironment.getApplication()).load(Uri.fromFile(png)).asBitmap()
                .into(new SimpleTarget<Bitmap>(300, 200) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        loaded[0] = true;
                    }
                });
        // Polls for up to 500 rounds of 10 ms, about five seconds, running main-thread callbacks
        // each round so Glide can deliver its results.
        for (int i = 0; i < 500 && !loaded[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loaded[0]);
        TextView text = (TextView) row.itemView.findViewById(R.id.message);
        assertEquals("hello", text.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable; it must be empty, so the image from
        // position 0 never landed on the text row.
        assertNull(text.getCompoundDrawables()[1]);
    }
}
