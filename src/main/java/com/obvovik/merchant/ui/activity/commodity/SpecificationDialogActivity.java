/*
 * Shows a bottom-anchored dialog-style screen for editing a list of product specification rows,
 * each a NormView inside mNormLayout. The rows come from the SpecificationParam list passed under
 * SPECIFICATION_GOODS, or a single blank row when that list is absent or empty, and the add button
 * appends more. Tapping a row's image opens an album-or-camera sheet. The picked picture is shown
 * in that row and uploaded to OSS on a worker thread, and the row then gets its URL on the UI
 * thread. Committing returns the non-null row infos as the result under the same key.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.techfansy.bottomDialog.BottomDialog;
import com.techfansy.moreImageSelected.BitmapUtils;
import com.techfansy.photo.PhotoSelect;
import com.techfansy.utils.PermissionUtils;
import com.obvovik.commonlib.BillionCardConstants;
import com.obvovik.commonlib.utils.ToastUtil;
import com.obvovik.merchant.R;
import com.obvovik.merchant.model.SpecificationParam;
import com.obvovik.merchant.ui.widget.NormView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加产品规格
 */

public class SpecificationDialogActivity extends Activity implements View.OnClickListener {

    /**
     * Extra key used both for the list this screen receives and for the list it returns;
     * UploadActivity uses it in both directions.
     */
    public static final String SPECIFICATION_GOODS = "specification_goods";

    private TextView mCommitBtn, mAddBtn;
    private LinearLayout mNormLayout;
    private PermissionUtils permissionUtils;
    /**
     * List read from the launching intent; null when the key holds nothing.
     */
    private List<SpecificationParam> details;
    /**
     * Row whose image was tapped most recently; onActivityResult writes the picked picture into
     * it. Null until some row image is tapped.
     */
    private NormView mSelectNormView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_specification);

        // A full-width, content-high window pinned to the bottom makes the activity appear as a
        // bottom sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        setFinishOnTouchOutside(true);

        // initView must run first because parseIntent fills mNormLayout, which initView looks up;
        // the blank row initView adds stays only if parseIntent finds no rows.
        initView();

        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // When this is null or empty the method returns early, and the single blank row from
        // initView remains.
        details = (List<SpecificationParam>) bundle.getSerializable(SPECIFICATION_GOODS);

        if (details == null || details.size() == 0) {
            return;
        }

        // Drops the blank row from initView so that only the passed rows show, each added at its
        // list index.
        mNormLayout.removeAllViews();
        for (int i = 0; i < details.size(); i++) {
            NormView normView = new NormView(SpecificationDialogActivity.this);
            normView.setNormInfo(details.get(i));

            // Every row image shares this activity as its listener; onClick tells rows apart by
            // comparing view identity.
            normView.getNormImg().setOnClickListener(this);
            mNormLayout.addView(normView, i);
        }
    }

    private void initView() {
        permissionUtils = new PermissionUtils();
        mCommitBtn = findViewById(R.id.norm_commit_btn);
        mNormLayout = findViewById(R.id.norm_info_layout);
        mAddBtn = findViewById(R.id.norm_add_btn);

        NormView normView = new NormView(SpecificationDialogActivity.this);
        normView.getNormImg().setOnClickListener(this);
        mNormLayout.addView(normView);

        mCommitBtn.setOnClickListener(this);
        mAddBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mCommitBtn) {
            getNorm();
        } else if (v == mAddBtn) {
            NormView normView = new NormView(SpecificationDialogActivity.this);
            normView.getNormImg().setOnClickListener(this);
            mNormLayout.addView(normView);
        } else {
            // The row images are distinct views, so at most one row matches. That row becomes
            // mSelectNormView before the sheet opens, so the result can find it.
            for (int i = 0; i < mNormLayout.getChildCount(); i++) {
                NormView view = (NormView) mNormLayout.getChildAt(i);
                if (v == view.getNormImg()) {
                    mSelectNormView = view;
                    setPopupPhoto();
                }
            }
        }
    }

    /**
     * 绑定数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with code 21 and non-null data are handled; the "path" extra gives the
        // picked file.
        if (resultCode == 21) {
            if (data == null) {
                return;
            }

            try {
                Bundle extras = data.getExtras();
                final String path = extras.getString("path");// 图片地址
                Bitmap bitmap = BitmapUtils.getBitmap(path, 800, 800);
                mSelectNormView.getNormImg().setImageBitmap(bitmap);
                // The object name is the current millis joined to the file name after the last
                // '/'. For example, path "/x/DCIM/a.jpg" at millis 1234 gives "1234a.jpg".
                final String name = "" + System.currentTimeMillis() + path.substring(path.lastIndexOf("/") + 1);
                // putObject blocks until the upload ends, so it runs off the main thread, for the
                // row picked now even if another row is picked before it ends.
                final NormView normView = mSelectNormView;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadOSSUrl(path, name, normView);
                    }
                }).start();
            } catch (Exception e) {
                // Any failure in reading the path, decoding or naming is only logged, and in that
                // case no upload thread is started.
                e.printStackTrace();
            }
        }

    }


    /**
     * Both sheet items first request storage permissions through PermissionUtils with code 21, and
     * the second item also requests CAMERA. Each opens PhotoSelect only from the granted callback.
     * Cancel does nothing beyond closing the sheet.
     */
    private void setPopupPhoto() {
        new BottomDialog(this).addItemSheet(R.string.photo_album_to_choose, new BottomDialog.SheetListener() {
            @Override
            public void setOnSheet(int position) {
                permissionUtils.setPermissionUtils(SpecificationDialogActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        21, new PermissionUtils.RequestPermissionListener() {
                            @Override
                            public void permission(int REQUEST_CODE) {
                                new PhotoSelect(SpecificationDialogActivity.this, true, true);
                            }
                        });
            }
        }).addItemSheet(R.string.photo, new BottomDialog.SheetListener() {
            @Override
            public void setOnSheet(int position) {
                permissionUtils.setPermissionUtils(SpecificationDialogActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        21, new PermissionUtils.RequestPermissionListener() {
                            @Override
                            public void permission(int REQUEST_CODE) {
                                new PhotoSelect(SpecificationDialogActivity.this, false, true);
                            }
                        });
            }
        }).setCancel(new BottomDialog.SheetListener() {
            @Override
            public void setOnSheet(int position) {

            }
        }).show();
    }


    /**
     * Runs on the worker thread started in onActivityResult and builds a new client for each call.
     * putObject blocks, and the URL is posted to the row captured at pick time, because views may
     * only be touched on the main thread.
     */
    private void uploadOSSUrl(String path, String name, final NormView normView) {
        PutObjectRequest put = new PutObjectRequest(BillionCardConstants.BACKET_NAME, name, path);

        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(BillionCardConstants.ACCESS_KEY_ID, BillionCardConstants.ACCESS_KEY_SECRET);
        OSS oss = new OSSClient(this, BillionCardConstants.ENDPOINT, credentialProvider);

        try {
            oss.putObject(put);
            // The URL reuses the same object name that was given to the put request.
            final String url = "https://images.example/" + name;//上传后的oss 路径
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    normView.setNormImgUrl(url);
                }
            });
        } catch (ClientException e) {
            e.printStackTrace();
            // On either upload exception a toast is shown and the row's URL is not set by this
            // call.
            ToastUtil.showToast(SpecificationDialogActivity.this, "图片上传失败");
        } catch (ServiceException e) {
            ToastUtil.showToast(SpecificationDialogActivity.this, "图片上传失败");
        }
    }

    /**
     * Rows are read in display order. Rows whose getNormInfo returns null are skipped, so
     * incomplete rows are dropped rather than blocking the commit.
     */
    private void getNorm() {
        List<SpecificationParam> infos = new ArrayList<>();
        infos.clear();

        for (int i = 0; i < mNormLayout.getChildCount(); i++) {
            NormView normView = (NormView) mNormLayout.getChildAt(i);
            if (normView.getNormInfo() != null) {
                infos.add(normView.getNormInfo());
            }
        }

        // With no usable row the toast asks for complete information and the screen stays open.
        if (infos.size() == 0) {
            ToastUtil.showToast(SpecificationDialogActivity.this, "请补充完整规格信息！");
            return;
        }

        Intent intent = new Intent();
        // The cast is needed because putExtra takes a Serializable, and ArrayList is one.
        intent.putExtra(SPECIFICATION_GOODS, (Serializable) infos);
        setResult(RESULT_OK, intent);
        finish();
    }

}
