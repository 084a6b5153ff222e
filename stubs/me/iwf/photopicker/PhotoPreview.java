// Stand-in for PhotoPicker (me.iwf.photopicker): a builder that opens the stand-in picker screen in preview mode,
// which returns the photos left (after deletes) under PhotoPicker.KEY_SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Setters fill one Bundle that start() attaches to the intent, so they must run first.
 */
public class PhotoPreview {
    static final String EXTRA_PREVIEW = "PREVIEW", EXTRA_CURRENT_ITEM = "CURRENT_ITEM", EXTRA_SHOW_DELETE = "SHOW_DELETE";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private final Bundle mExtras = new Bundle();

        PhotoPreviewBuilder() {
            mExtras.putBoolean(EXTRA_PREVIEW, true);
        }

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            mExtras.putStringArrayList(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            mExtras.putInt(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            mExtras.putBoolean(EXTRA_SHOW_DELETE, showDeleteButton);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            // The library opens PhotoPagerActivity; this stub opens PhotoPickerActivity instead.
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class).putExtras(mExtras), requestCode);
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(new Intent(context, PhotoPickerActivity.class).putExtras(mExtras), requestCode);
        }
    }
}
