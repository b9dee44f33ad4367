/*
 * Shows a list of specification rows that cannot be edited, in a full-width window anchored to the
 * bottom of the screen. onCreate sizes the window and lets an outside touch finish it. It then
 * calls initView, which wires the commit button to finish, and parseIntent, which adds one
 * NormView per SpecificationParam from the "specification_goods" extra. Both preview screens send
 * their spec list under that key.
 */
package com.obvovik.merchant.ui.activity.commodity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvovik.merchant.R;
import com.obvovik.merchant.model.SpecificationParam;
import com.obvovik.merchant.ui.widget.NormView;

import java.util.List;

public class PreviewGuigeDialogActivity extends Activity {
    private TextView mCommitBtn;
    private LinearLayout mNormLayout;
    private List<SpecificationParam> details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_preview_goods_guige);
        // Full width and content height, with bottom gravity on the next line, give the
        // bottom-sheet look.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);
        initView();
        // initView must run first, because parseIntent adds rows into mNormLayout.
        parseIntent();
    }

    private void initView() {
        mCommitBtn = findViewById(R.id.dialog_preview_commit_btn);
        mNormLayout = findViewById(R.id.dialog_preview_info_layout);

        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void parseIntent() {
        details = (List<SpecificationParam>) getIntent().getExtras().getSerializable("specification_goods");
        Log.i("xiaoxue", "接收 parseIntent == 》 detail : " + details.size());
        // An empty list leaves the layout exactly as it was inflated.
        if (details == null || details.size() == 0) {
            return;
        }

        // Clears any children the layout was inflated with, so only the received specs are shown.
        mNormLayout.removeAllViews();

        for (int i = 0; i < details.size(); i++) {
            NormView normView = new NormView(this);
            normView.setNormInfo(details.get(i));
            // Each row is set read-only after its data is filled in.
            normView.setReadOnly();
            mNormLayout.addView(normView, i);
        }
    }
}
