/*
 * Shows one private picture full screen. startImagePreviewActivity puts the MsgPrivacyPicEntity
 * into the intent as a serializable extra, and onCreate reads it back. onCreate then builds a
 * black ImageView that closes the activity on a tap and loads the picture through ImageLoader with
 * the pager's PreviewCallback.
 */
package com.cloud.im.ui.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.newmsg.MsgPrivacyPicEntity;

/** Full-screen view of one private picture (sent, or unlocked and not expired); a tap closes it. */
public class IMImagePreviewActivity extends Activity {
    private static final String EXTRA_PICTURE = "picture";

    public static void startImagePreviewActivity(Context context, MsgPrivacyPicEntity picture,
                                                 IMImagePagerActivity.ImageSize source, ChatDirection direction) {
        Intent intent = new Intent(context, IMImagePreviewActivity.class);
        intent.putExtra(EXTRA_PICTURE, picture);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MsgPrivacyPicEntity picture = (MsgPrivacyPicEntity) getIntent().getSerializableExtra(EXTRA_PICTURE);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(0xFF000000);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        // Without the extra the screen stays empty and black, but a tap still closes it.
        if (picture != null) {
            ImageLoader.getInstance().load(picture.localPath, picture.fileId, new IMImagePagerActivity.PreviewCallback(image));
        }
    }
}
