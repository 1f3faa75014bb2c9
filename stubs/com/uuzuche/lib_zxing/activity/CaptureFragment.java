/*
 * Stand-in for CaptureFragment (com.uuzuche:lib_zxing): scanning needs a camera, which is not here.
 * Its view is the layout given by CodeUtils.setFragmentArgs (or an empty frame), with no preview; a
 * decoded result handed to handleDecode goes to the AnalyzeCallback as the real one reports a scan.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback mAnalyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int layoutId = bundle == null ? -1 : bundle.getInt(CodeUtils.LAYOUT_ID, -1);
        if (layoutId != -1) {
            return inflater.inflate(layoutId, container, false);
        }
        return new FrameLayout(getContext());
    }

    public void handleDecode(Result result, Bitmap barcode) {
        if (mAnalyzeCallback == null) {
            return;
        }
        if (result == null || TextUtils.isEmpty(result.getText())) {
            mAnalyzeCallback.onAnalyzeFailed();
        } else {
            mAnalyzeCallback.onAnalyzeSuccess(barcode, result.getText());
        }
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }
}
