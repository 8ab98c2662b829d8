/*
 * Replacement of the pizidea AndroidImagePicker's ImageItem (see AndroidImagePicker): one picked
 * image file.
 */
package com.pizidea.imagepicker.bean;

public class ImageItem {

    public String path;
    public String name;

    public ImageItem(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
