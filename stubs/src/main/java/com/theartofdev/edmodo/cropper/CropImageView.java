// Stand-in for the cropper's view, holding its guidelines setting.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        ON
    }
}
