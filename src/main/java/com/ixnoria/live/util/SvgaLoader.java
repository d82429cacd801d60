/*
 * Opens an animation file, either from the app's assets or from a filesystem path, and passes the
 * stream with a callback to d.b. When the callback's a(f) is invoked, the received f is wrapped in
 * b_2 and set on the view with setImageDrawable, and then the view's b() is called. An IOException
 * from opening the file is printed, and nothing is shown.
 */
package com.ixnoria.live.util;

import android.content.res.AssetManager;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.b_2;
import com.opensource.svgaplayer.d;
import com.opensource.svgaplayer.f;
import com.ixnoria.live.SocialApplication;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SvgaLoader {

    public static void playSvgaFromAssets(String fileName,SVGAImageView imageView){
        AssetManager assetManager = SocialApplication.getContext().getAssets();
        InputStream inputStream;
        try {
            inputStream = assetManager.open(fileName);
            d parser = new d(SocialApplication.getContext());

            parser.b(inputStream, "",  new d.c_2() {
                @Override public void a(f videoItem) {
                    b_2 drawable = new b_2(videoItem);
                    imageView.setImageDrawable(drawable);
                    imageView.b();
                }

                @Override public void a() {

                }
            },true);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The name is read as a filesystem path, not an asset name. A missing file raises
     * FileNotFoundException, which the catch below handles.
     */
    public static void playSvgaFromFile(String fileName, SVGAImageView imageView){
        try {

            InputStream inputStream = new FileInputStream(fileName);
            d parser = new d(SocialApplication.getContext());
            parser.b(inputStream, "",  new d.c_2() {
                @Override public void a(f videoItem) {
                    b_2 drawable = new b_2(videoItem);
                    imageView.setImageDrawable(drawable);
                    imageView.b();
                }

                @Override public void a() {

                }
            },true);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
