/*
 * Shows and extends the conversation with one chatter. onCreate reads the chatter from the
 * launching Intent and loads that room's stored messages into a list it owns. It hands that same
 * list to ChatRoomThreadAdapter. Sending writes the message to ChatDatabaseHandler first, then
 * appends it to the list and tells the adapter, so the screen and the database stay in step and a
 * reopened room shows the same rows.
 */
package com.calrodor.chat.randomchat;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrodor.chat.randomchat.db.ChatDatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One chatter's chat room: shows the room's stored history through ChatRoomThreadAdapter and
 * stores and shows the user's own messages. The room id is the chatter's id.
 */
public class ChatRoomActivity extends Activity {

    public static final String EXTRA_CHATTER = "chatter";
    /** The sender id that ChatRoomThreadAdapter labels as the local user. */
    private static final String SELF_USER_ID = "you";

    private ChatDatabaseHandler db;
    private String roomId;
    private ArrayList<Message> messageArrayList;
    private ChatRoomThreadAdapter mAdapter;
    private RecyclerView recyclerView;
    private EditText inputMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);

        // onCreate needs a User under EXTRA_CHATTER, as ChatterListActivity puts it, because getId
        // is called on it right away.
        User chatter = (User) getIntent().getSerializableExtra(EXTRA_CHATTER);
        roomId = chatter.getId();
        db = ChatDatabaseHandler.getInstance(this);
        // This is a copy of the stored history, so sendMessage can append to it; the adapter
        // shares this very list, which is why notifyItemInserted below is enough to show a new
        // row.
        messageArrayList = new ArrayList<>(db.getChatHistory(roomId));
        mAdapter = new ChatRoomThreadAdapter(this, messageArrayList, chatter);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        inputMessage = (EditText) findViewById(R.id.message_input);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        // Input made only of spaces trims to empty and returns here, storing and showing nothing.
        String text = inputMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Message message = new Message();
        message.setUserId(SELF_USER_ID);
        message.setChatRoomId(roomId);
        message.setMessage(text);
        // Uses the same text form as stored history, e.g. "2020-03-05 14:07:00", which the
        // adapter's time stamp parsing reads.
        message.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        db.addMessage(message);

        messageArrayList.add(message);
        // This is the index of the appended row: with three messages shown, the new one is
        // inserted at 3.
        mAdapter.notifyItemInserted(messageArrayList.size() - 1);
        recyclerView.scrollToPosition(messageArrayList.size() - 1);
        inputMessage.setText("");
    }
}
