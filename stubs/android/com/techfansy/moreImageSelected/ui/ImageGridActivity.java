// Stand-in for the techfansy image picker (picture grid): pictures-folder images; multi, single ("single") or camera ("camera") mode.
package com.techfansy.moreImageSelected.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.techfansy.moreImageSelected.BitmapUtils;
import com.techfansy.moreImageSelected.ImagePicker;
import com.techfansy.moreImageSelected.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class ImageGridActivity extends Activity {
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    // Multi choice: "完成" returns RESULT_OK with the chosen ImageItems (an ArrayList) under this key.
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SINGLE = "single";
    public static final String EXTRA_CAMERA = "camera";
    public static final int RESULT_PATH = 21;
    private static final int REQUEST_CAMERA = 1;

    private final List<File> mFiles = new ArrayList<>();
    private final LinkedHashMap<String, ImageItem> mSelected = new LinkedHashMap<>();
    private boolean mSingle;
    private BaseAdapter mAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            if (savedInstanceState == null) {
                ImagePicker.getInstance().takePicture(this, REQUEST_CAMERA);
            }
            return;
        }
        mSingle = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        List<ImageItem> chosen = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_ITEMS);
        if (chosen != null) {
            for (ImageItem item : chosen) {
                mSelected.put(item.getPaths(), item);
            }
        }
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().toLowerCase(Locale.US).matches(".*\\.(jpg|jpeg|png)")) {
                    mFiles.add(file);
                }
            }
        }
        Collections.sort(mFiles);

        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mFiles.size();
            }

            @Override
            public Object getItem(int position) {
                return mFiles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final File file = mFiles.get(position);
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(BitmapUtils.getBitmap(file.getPath(), cell, cell));
                imageView.setContentDescription(file.getName());
                boolean selected = mSelected.containsKey(file.getAbsolutePath());
                imageView.setSelected(selected);
                imageView.setPadding(6, 6, 6, 6);
                imageView.setBackgroundColor(selected ? 0xFF1E90FF : 0);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(file);
                    }
                });
                return imageView;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(mAdapter);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (!mSingle) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_ITEMS, new ArrayList<>(mSelected.values())));
                    finish();
                }
            });
            root.addView(done);
        }
        setContentView(root);
    }

    private void pick(File file) {
        String path = file.getAbsolutePath();
        if (mSingle) {
            setResult(RESULT_PATH, new Intent().putExtra("path", path));
            finish();
            return;
        }
        if (mSelected.remove(path) == null) {
            mSelected.put(path, new ImageItem(path, file.getName()));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File photo = resultCode == RESULT_OK ? ImagePicker.getInstance().savePicture(data) : null;
        if (requestCode == REQUEST_CAMERA && photo != null) {
            setResult(RESULT_PATH, new Intent().putExtra("path", photo.getAbsolutePath()));
        }
        finish();
    }
}
