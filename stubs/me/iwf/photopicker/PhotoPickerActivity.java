// Stand-in for PhotoPicker (me.iwf.photopicker): the picker screen. It lists the device's pictures (MediaStore) and
// the ones already chosen, lets up to MAX_COUNT be ticked and returns them on "OK". In preview mode it shows one
// photo at a time (tap for the next), can delete it, and returns the photos left when closed.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    private ArrayList<String> mPhotos;
    private int mCurrent;
    private ImageView mImage;
    private TextView mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        ArrayList<String> given = in.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        mPhotos = given == null ? new ArrayList<>() : new ArrayList<>(given);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button button = new Button(this);
        root.addView(button);
        if (in.getBooleanExtra(PhotoPreview.EXTRA_PREVIEW, false)) {
            mCurrent = in.getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
            mIndex = new TextView(this);
            root.addView(mIndex);
            mImage = new ImageView(this);
            mImage.setOnClickListener(v -> showPhoto(mCurrent + 1));
            root.addView(mImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            button.setText("Delete");
            button.setVisibility(in.getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, true) ? Button.VISIBLE : Button.GONE);
            button.setOnClickListener(v -> {
                if (mPhotos.isEmpty()) return;
                mPhotos.remove(mCurrent);
                if (mPhotos.isEmpty()) onBackPressed();
                else showPhoto(mCurrent);
            });
            setContentView(root);
            showPhoto(mCurrent);
            return;
        }
        int max = in.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        ArrayList<String> all = new ArrayList<>(mPhotos);
        for (String path : devicePictures(in.getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false))) {
            if (!all.contains(path)) all.add(path);
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, all));
        for (int i = 0; i < mPhotos.size(); i++) list.setItemChecked(i, true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // With a limit of 1, a second tick is undone here with a toast, unlike PhotoPicker,
            // where picking a new photo when the limit is 1 replaces the photo already picked.
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "max " + max, Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        button.setText("OK");
        button.setOnClickListener(v -> {
            mPhotos.clear();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < all.size(); i++) if (checked.get(i)) mPhotos.add(all.get(i));
            onBackPressed();
        });
        setContentView(root);
    }

    private ArrayList<String> devicePictures(boolean showGif) {
        ArrayList<String> paths = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                if (showGif || !"image/gif".equals(c.getString(1))) paths.add(c.getString(0));
            }
        } catch (RuntimeException ignored) {
            // no permission to read the pictures: only the given ones are listed
        }
        return paths;
    }

    private void showPhoto(int index) {
        mCurrent = mPhotos.isEmpty() ? 0 : Math.max(0, index) % mPhotos.size();
        mIndex.setText(mPhotos.isEmpty() ? "0/0" : (mCurrent + 1) + "/" + mPhotos.size());
        if (!mPhotos.isEmpty()) mImage.setImageURI(Uri.fromFile(new File(mPhotos.get(mCurrent))));
    }

    /**
     * Back in list mode also answers RESULT_OK with the photos given at the start, unlike
     * PhotoPicker's picker, where back ends the screen without a result.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, mPhotos));
        finish();
    }
}
