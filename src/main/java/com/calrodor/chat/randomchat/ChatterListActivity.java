/*
 * Reads every child of the database root once as a User. It shows each name in the list and keeps
 * the User itself in chatters at the same index. A row tap uses that index to send the matching
 * User to ChatRoomActivity.
 */
package com.calrodor.chat.randomchat;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Lists the chatters stored at the database root, one row each showing the name; a tap opens
 * that chatter's chat room.
 */
public class ChatterListActivity extends ListActivity {

    /**
     * Parallel to the adapter's rows: entry i is the User shown in row i, and onListItemClick
     * depends on this order.
     */
    private ArrayList<User> chatters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        setListAdapter(adapter);

        // A single read, not a live subscription: chatters stored after it appear only when the
        // activity is created again.
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    User user = child.getValue(User.class);
                    chatters.add(user);
                    adapter.add(user.getName());
                }
            }
        });
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent i = new Intent(this, ChatRoomActivity.class);
        i.putExtra(ChatRoomActivity.EXTRA_CHATTER, chatters.get(position));
        startActivity(i);
    }
}
