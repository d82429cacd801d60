package com.ixnoria.live.ui.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The voice room screen.
 */
public class AudioRoomActivity extends AppCompatActivity {

    private static final String EXTRA_ROOM_ID = "room_id";
    private static final String EXTRA_ROOM_TYPE = "room_type";

    long roomId;
    int roomType;

    public static Intent getStartIntent(Context context, long roomId, int roomType) {
        Intent intent = new Intent(context, AudioRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_ROOM_TYPE, roomType);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, long roomId, int roomType) {
        context.startActivity(getStartIntent(context, roomId, roomType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getLongExtra(EXTRA_ROOM_ID, 0);
        roomType = getIntent().getIntExtra(EXTRA_ROOM_TYPE, 0);
    }
}
