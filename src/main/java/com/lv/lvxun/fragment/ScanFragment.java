/*
 * Hosts a QR scanning screen: initData places the title bar under the status bar, builds a zxing
 * CaptureFragment with a custom layout, registers this fragment as its result callback and puts it
 * into the scan container. Decoded text is routed by its prefix. Text starting with "login" opens
 * the scan-login screen and passes the whole text as uuid. Text starting with "addFriend" opens a
 * user home page for the part after the first dash. Any other text only shows a toast. After
 * either successful route the host activity is finished.
 */
package com.lv.lvxun.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.lv.lvxun.R;
import com.lv.lvxun.activity.ScanLoginActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.constant.ConstantTag;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanFragment extends BaseFragment implements  CodeUtils.AnalyzeCallback {
    @BindView(R.id.rl_scan_title_bar)
    public RelativeLayout mRl_scan_title_bar;

    @Override
    public View initView() {
        View ret = mLayoutInflater.inflate(R.layout.scan_fragment_view,null);
        return ret;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scanner setup runs here, after the host activity has been created, rather than when the
        // view is inflated.
        initData();
    }


    @Override
    public void initData() {
        super.initData();
        ImmersionBar.setTitleBar(mActivity,mRl_scan_title_bar);
        /**
         * 执行扫面Fragment的初始化操作
         */
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.capture_fragment_view);
        captureFragment.setAnalyzeCallback(this);

        /**
         * 替换我们的扫描控件
         */
        FragmentManager childFragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // replace removes whatever fragment is in the scan container and adds the capture fragment
        // in its place. commit schedules the change rather than running it at once.
        fragmentTransaction.replace(R.id.fl_scan_fragment, captureFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        if(result.startsWith("login")){
            //说明是登陆二维码
            // 展示对应的界面,同意登陆或取消登陆
            Bundle bundle = new Bundle();
            // The full scanned text, including the "login" prefix, is passed on as the uuid.
            bundle.putString("uuid",result);
            bundle.putInt("fromType",ConstantTag.mPcLoginByScan);
            startActivity(ScanLoginActivity.class,bundle);
            // Finishing the host activity closes the scan screen once the login screen has been
            // started.
            mActivity.finish();
        }else if(result.startsWith("addFriend")){
            //添加好友
            String[] parts = result.split("-");
            if (parts.length < 2) {
                showToast("请扫描与旅讯相关二维码");
                return;
            }
            String uuid  = parts[1];
            Bundle  bundle = new Bundle();
           bundle.putString("uid",uuid);
           startActivity(UserHomeActivity.class,bundle);
           mActivity.finish();
        }else{
            showToast("请扫描与旅讯相关二维码");
        }

    }

    @Override
    public void onAnalyzeFailed() {
        // Called when the scanner cannot decode an image. The user only sees a toast.
        showToast("扫描失败");
    }
}
