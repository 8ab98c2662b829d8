/*
 * Replacement of the pizidea AndroidImagePicker (not served by any public registry) with the
 * members the app calls. No gallery screen: pickSingle hands its listener the image files of the
 * device's Pictures folder, newest first. See README.md, "Stand-ins and replacements".
 */
package com.pizidea.imagepicker;

import android.app.Activity;
import android.os.Environment;

import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AndroidImagePicker {

    private static AndroidImagePicker instance;

    public interface OnImagePickCompleteListener {
        void onImagePickComplete(List<ImageItem> items);
    }

    public static AndroidImagePicker getInstance() {
        if (instance == null) {
            instance = new AndroidImagePicker();
        }
        return instance;
    }

    /** showCamera is ignored: there is no camera to take a picture with. */
    public void pickSingle(Activity activity, boolean showCamera, OnImagePickCompleteListener listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<File> images = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                images.add(file);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<ImageItem> items = new ArrayList<>();
        for (File image : images) {
            items.add(new ImageItem(image.getAbsolutePath(), image.getName()));
        }
        listener.onImagePickComplete(items);
    }
}
