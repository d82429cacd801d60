package com.ixnoria.live.zego.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.faceunity.fulive.ui.control.BeautyControlView;

/**
 * A host's beauty settings (Me tab, once the FaceUnity bundle is downloaded): the FaceUnity
 * beauty control panel, full screen.
 */
public class FUBeautyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The panel is built in code rather than from a layout resource, and it fills the window.
        setContentView(new BeautyControlView(this));
    }
}
