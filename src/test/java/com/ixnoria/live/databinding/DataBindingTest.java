/*
 * Robolectric tests that inflate real layouts through data binding and check that the generated
 * binding fields point at the views in the inflated tree. They also check that the app's mapper
 * resolves layout tags and rejects a view from a different layout.
 */
package com.ixnoria.live.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;

import com.ixnoria.live.DataBinderMapperImpl;
import com.ixnoria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Layouts inflate through DataBindingUtil and the app's mapper into their bindings, includes included. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * The AppCompat theme wraps the application context so that layouts using AppCompat widgets or
     * theme attributes can inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));

    @Test
    public void inflateBindsViewsAndIncludesThroughTheMapper() {
        ActivityAudioCallBinding call = DataBindingUtil.inflate(inflater, R.layout.activity_audio_call, null, false);
        assertTrue(call instanceof ActivityAudioCallBindingImpl);
        assertSame(call.getRoot().findViewById(R.id.img_full), call.imgFull);
        // An included layout's binding root must be the very view found by the include's id in the
        // parent tree.
        assertSame(call.getRoot().findViewById(R.id.include_calling), call.includeCalling.getRoot());
        assertTrue(call.includeConnected instanceof IncludeVoiceConnectedBindingImpl);

        FrameLayout parent = new FrameLayout(inflater.getContext());
        // With attachToParent true, the inflated root becomes the parent's first child, and
        // lookups through the parent reach the binding's fields.
        DialogReportBinding report = DialogReportBinding.inflate(inflater, parent, true);
        assertSame(parent.getChildAt(0), report.getRoot());
        assertSame(parent.findViewById(R.id.tv_report), report.tvReport);
    }

    @Test
    public void mapperKnowsTagsAndRefusesAViewOfAnotherLayout() {
        DataBinderMapper mapper = new DataBinderMapperImpl();
        assertEquals(R.layout.dialog_report, mapper.getLayoutId("layout/dialog_report_0"));
        View other = inflater.inflate(R.layout.dialog_report, null);
        // The view is inflated from dialog_report but passed with the activity_audio_call layout
        // id, so the mapper must refuse to bind it.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, other, R.layout.activity_audio_call));
    }
}
