package com.calrodor.chat.randomchat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.calrodor.chat.randomchat.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store of chat messages keyed by chat room id.
 */
public class ChatDatabaseHandler extends
        SQLiteOpenHelper {

    public static final String TAG = ChatDatabaseHandler.class.getName();

    // Database Info
    private static final String DATABASE_NAME = "chatsDatabase";
    /**
     * Raising this runs onUpgrade, which drops every stored message.
     */
    private static final int DATABASE_VERSION = 1;

    // Table Names
    private static final String TABLE_MESSAGES = "messages";

    // Message Table Columns
    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String KEY_CHAT_ROOM_ID = "chat_room_id";
    private static final String KEY_POST_USER_ID = "userId";
    private static final String KEY_MESSAGE_TEXT = "message";
    private static final String KEY_CREATED_AT = "created_at";

    private static ChatDatabaseHandler sInstance;

    public ChatDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Get a singleton instance of the database to avoid memory leak
     */
    public static synchronized ChatDatabaseHandler getInstance(Context context) {

        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (sInstance == null) {
            sInstance = new ChatDatabaseHandler(context.getApplicationContext());
        }
        return sInstance;
    }

    // Called when the database connection is being configured.
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Enable foreign key constraints
        db.setForeignKeyConstraintsEnabled(true);
    }

    // Called when the database is created for the FIRST time.
    // If a database already exists on disk with the same DATABASE_NAME,
    // this method will NOT be called.
    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_MESSAGES_TABLE = "CREATE TABLE " + TABLE_MESSAGES +
                "(" +
                KEY_MESSAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + // Define a primary key
                KEY_CHAT_ROOM_ID + " TEXT," +
                KEY_POST_USER_ID + " TEXT," + // Define a user to which message belongs to
                KEY_MESSAGE_TEXT + " TEXT," + // Define message body
                KEY_CREATED_AT + " TEXT" + // Define time when the message was sent
                ")";

        // Drop before create lets onUpgrade reuse this method to rebuild the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
        Log.i(TAG, CREATE_MESSAGES_TABLE);
        db.execSQL(CREATE_MESSAGES_TABLE);
    }

    // Called when the database needs to be upgraded.
    // This method will only be called if a database already exists on disk with the same DATABASE_NAME,
    // but the DATABASE_VERSION is different than the version of the database that exists on disk
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            // Simplest implementation is to drop all old tables and recreate them
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
            onCreate(db);
        }
    }

    // Insert a message into the database
    public void addMessage(Message message) {
        // Create and/or open the database for writing
        SQLiteDatabase db = getWritableDatabase();

        // Wrap the insert in a transaction for performance and consistency.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_CHAT_ROOM_ID, message.getChatRoomId());
            values.put(KEY_POST_USER_ID, message.getUserId());
            values.put(KEY_MESSAGE_TEXT, message.getMessage());
            values.put(KEY_CREATED_AT, message.getCreatedAt());

            // insertOrThrow makes any insert failure reach the catch, so the transaction is not
            // marked successful and rolls back; the failure is only logged.
            db.insertOrThrow(TABLE_MESSAGES, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "Error while trying to add post to database");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Cursor indexes follow the CREATE TABLE column order: 0 id, 1 room, 2 user, 3 text, 4
     * created_at; reordering columns breaks these reads.
     */
    public List<Message> getAll() {
        List<Message> messageList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_MESSAGES;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // An empty table returns an empty list, never null.
        if (cursor.moveToFirst()) {
            do {
                Message message = new Message();
                message.setUserId(cursor.getString(2));
                message.setChatRoomId(cursor.getString(1));
                message.setMessage(cursor.getString(3));
                message.setCreatedAt(cursor.getString(4));
                messageList.add(message);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return messageList;

    }
    public void showTableDesc(){
        SQLiteDatabase db = getWritableDatabase();
        String query = "DESC "+TABLE_MESSAGES ;
        Cursor cursor = db.rawQuery(query, null);
        System.out.println(cursor.toString());
    }

    //Get chat history of one chat room
    public List<Message> getChatHistory(String chat_room_id) {
        List<Message> messageList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_MESSAGES+ " WHERE "+ KEY_CHAT_ROOM_ID+"=?";
              SQLiteDatabase db = getWritableDatabase();
        // The room id is bound as a parameter rather than concatenated into the SQL.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(chat_room_id)});
        if (cursor.moveToFirst()) {
            do {
                Message message = new Message();
                System.out.println(cursor.getString(0));
                System.out.println(cursor.getString(1));
                System.out.println(cursor.getString(2));
                System.out.println(cursor.getString(3));
                System.out.println(cursor.getString(4));
                message.setUserId(cursor.getString(2));
                message.setChatRoomId(cursor.getString(1));
                message.setMessage(cursor.getString(3));
                message.setCreatedAt(cursor.getString(4));
                messageList.add(message);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return messageList;

    }



}
