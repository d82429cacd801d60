// Stand-in for AndPermission 2.x (com.yanzhenjie.permission, not served): the headless fragment that asks the user
// and hands the answer back (part of the AndPermission replacement).
package com.yanzhenjie.permission;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

public class RequestFragment extends Fragment {
    static final int CODE = 0x7a11;
    private Consumer<Fragment> ask;
    private Runnable answered;

    static void start(FragmentActivity activity, Consumer<Fragment> ask, Runnable answered) {
        RequestFragment fragment = new RequestFragment();
        fragment.ask = ask;
        fragment.answered = answered;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "andpermission").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ask == null) {
            finish();
        } else {
            ask.accept(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CODE) done();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE) done();
    }

    private void done() {
        Runnable r = answered;
        answered = null;
        finish();
        if (r != null) r.run();
    }

    private void finish() {
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
