/*
 * Checks ChatDatabaseHandler. getInstance must return one shared handler, and getChatHistory must
 * return only one room's messages, in the order they were added, with every field kept. getAll
 * must count the rows of every room.
 */
package com.calrodor.chat.randomchat.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calrodor.chat.randomchat.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatDatabaseHandlerTest {

    private static void add(ChatDatabaseHandler db, String roomId, String userId, String text) {
        Message message = new Message();
        message.setChatRoomId(roomId);
        message.setUserId(userId);
        message.setMessage(text);
        message.setCreatedAt("2020-03-05 14:07:00");
        db.addMessage(message);
    }

    @Test
    public void historyHoldsOneRoomAndGetAllEveryRoom() {
        ChatDatabaseHandler db = ChatDatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        assertSame(db, ChatDatabaseHandler.getInstance(RuntimeEnvironment.getApplication()));
        // Rows already stored, e.g. by other tests through the shared instance, are counted first,
        // so the final check adds exactly the three rows written here.
        int before = db.getAll().size();
        add(db, "room-a", "you", "hi");
        add(db, "room-b", "bot", "hello");
        add(db, "room-a", "bot", "hey");

        // Only the two room-a rows are expected, "hi" before "hey"; the room-b row is left out.
        List<Message> history = db.getChatHistory("room-a");
        assertEquals(2, history.size());
        assertEquals("room-a", history.get(0).getChatRoomId());
        assertEquals("you", history.get(0).getUserId());
        assertEquals("hi", history.get(0).getMessage());
        assertEquals("2020-03-05 14:07:00", history.get(0).getCreatedAt());
        assertEquals("hey", history.get(1).getMessage());
        assertEquals(before + 3, db.getAll().size());
    }
}
