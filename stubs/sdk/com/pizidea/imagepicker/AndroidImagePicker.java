/*
 * Replacement of the pizidea AndroidImagePicker (not served by any public registry) with the
 * members the app calls. No gallery screen: pickSingle lists the file names of the images in the
 * device's Pictures folder, newest first, and hands its listener the one the user chooses. See
 * README.md, "Stand-ins and replacements".
 */
package com.pizidea.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

    /**
     * showCamera is ignored: there is no camera to take a picture with. Cancelling, or a folder
     * without images, hands on nothing.
     */
    public void pickSingle(Activity activity, boolean showCamera, final OnImagePickCompleteListener listener) {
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
        if (images.isEmpty()) {
            return;
        }
        final List<ImageItem> items = new ArrayList<>();
        String[] names = new String[images.size()];
        for (File image : images) {
            names[items.size()] = image.getName();
            items.add(new ImageItem(image.getAbsolutePath(), image.getName()));
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onImagePickComplete(new ArrayList<>(items.subList(which, which + 1)));
            }
        }).show();
    }
}
