/*
 * Runs the settings screen: taps open sub-screens, clear the cache, log out, or start the in-app
 * update. The update starts in getNewVersion, which stores the server's version name, download URL
 * and force flag in fields and then shows a hint dialog. Confirming it either downloads
 * (downNewVersion, then onDownloadSucc) or installs an apk that is already on the device. On
 * Android 8+ the unknown-sources permission is checked before installing, and the storage
 * permission is checked on every Android version. onActivityResult and onPermissionsGranted
 * re-enter this same chain, and install() rebuilds the file path from mVersionNum, so a version
 * check with code 200 must come first.
 */
package com.lv.lvxun.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.NewVersionResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.DownloadDialogUtil;
import com.lv.lvxun.utils.HintDialogUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置容器
 */
public class SettingActivity extends BaseActivity implements HintDialogUtil.OnHintDialogCommitClickListener,
        DownloadDialogUtil.OnDownloadSuccListener, EasyPermissions.PermissionCallbacks {

    /**
     * Filled by the view binding before initData runs, and set back to null on unbind.
     */
    @BindView(R.id.tv_setting_version_code)
    public TextView mTv_setting_version_code;// 当前应用版本号控件
    @BindView(R.id.tv_setting_cache_size)
    public TextView mTv_setting_cache_size;// 缓存大小控件

    /**
     * Set only by a version check that returns code 200, and null before that. downNewVersion
     * hands it to the download dialog.
     */
    private String mDownloadApkUrl;// 下载新版本apk文件地址
    /**
     * install() rebuilds the apk file name from this value, so it must equal the name
     * getNewVersion used when it checked for the file.
     */
    private String mVersionNum;// 新版本的版本号(如：2.0.0)
    private HintDialogUtil mHintDialogUtil;// 提示框工具类
    private DownloadDialogUtil mDownloadDialogUtil;// 下载提示框工具
    /**
     * Read by the dialog callbacks. At 0 the hint dialog is hidden after confirm, and at 1 it gets
     * a null cancel label. It is 0 until a check sets it.
     */
    private int mIsQzDownloadApk;// 是否强制下载新版本（1：是、0：否）

    @Override
    protected int initMyView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBarName("设置");
        mLvXunApplication.addPartActivity(this);

        // （1）初始化提示框工具类
        mHintDialogUtil = new HintDialogUtil(mActivity);
        // The confirm button comes back into onHintDialogCommitClick with the tag that was passed
        // to showHintDialog.
        mHintDialogUtil.setOnHintDialogCommitClickListener(this);
        // （2）设置下载提示框工具类
        mDownloadDialogUtil = new DownloadDialogUtil(mActivity);
        // When a download finishes, the dialog calls onDownloadSucc, which goes on to the install
        // checks.
        mDownloadDialogUtil.setOnDownloadSuccListener(this);

        // （3）设置当前应用版本号
        String appVersionName = OtherUtil.getAppVersionName(mActivity);
        // Shown with a V prefix, so a version name of 1.2.3 reads V1.2.3.
        mTv_setting_version_code.setText("V" + appVersionName);
        // （4）设置当前应用的缓存量
        try {
            // Any exception is only printed, and the label then keeps the text from the layout.
            String totalCacheSize = OtherUtil.getTotalCacheSize(mActivity);
            mTv_setting_cache_size.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_title_bar_back, R.id.ll_setting_account_bind, R.id.ll_setting_service_clause,
            R.id.ll_setting_feed_back, R.id.ll_setting_version_update, R.id.ll_setting_clear_cache,
            R.id.tv_setting_exit_login, R.id.ll_setting_about_lvxun, R.id.ll_setting_black_list,
            R.id.ll_setting_privacy_clause})
    public void click(View view) {
        // When OtherUtil.isFastClick reports a fast repeat, the tap is dropped, so a quick double
        // tap cannot open a screen twice or send two version requests.
        if (OtherUtil.isFastClick()) {
            return;
        }
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_title_bar_back:// 返回
                finish();
                break;
            case R.id.ll_setting_account_bind:// 账号绑定
                startActivity(AccountBindActivity.class);
                break;
            case R.id.ll_setting_service_clause:// 服务条款
                // The three web pages open the same way and differ only in the address passed
                // under the key scanResult.
                bundle = new Bundle();
                bundle.putString("scanResult", "http://image.travelnews.example/uploadImage/2019-06-18/user_agreement.html");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.ll_setting_feed_back:// 意见反馈
                // The bundle sets up InputActivity for feedback: a 200-character limit, empty
                // starting text, a hint, and inputFlag set to feedBack.
                bundle = new Bundle();
                bundle.putString("title", "意见反馈");
                bundle.putString("height", "high");
                bundle.putInt("maxLength", 200);
                bundle.putString("text", "");
                bundle.putString("hint", "请留下您的宝贵意见和建议...");
                bundle.putString("inputFlag", "feedBack");
                startActivity(InputActivity.class, bundle);
                break;
            case R.id.ll_setting_version_update:// 版本更新
                getNewVersion();
                break;
            case R.id.ll_setting_clear_cache:// 清除缓存
                // The size is recomputed only after a successful clear, so the label then shows
                // what is left. A failed clear keeps the old figure and shows a toast.
                boolean isDeleteCacheSucc = OtherUtil.clearAllCache(mActivity);
                if (isDeleteCacheSucc) {
                    try {
                        String totalCacheSize = OtherUtil.getTotalCacheSize(mActivity);
                        mTv_setting_cache_size.setText(totalCacheSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("清除本地缓存失败");
                }
                break;
            case R.id.tv_setting_exit_login:// 退出登录
                exitLogin();
                break;
            case R.id.ll_setting_about_lvxun:// 关于旅讯
                bundle = new Bundle();
                bundle.putString("scanResult", "http://image.travelnews.example/uploadImage/about_lx.html");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.ll_setting_black_list:// 黑名单
                startActivity(BlackListActivity.class);
                break;
            case R.id.ll_setting_privacy_clause://隐私政策
                bundle = new Bundle();
                bundle.putString("scanResult", "http://image.travelnews.example/uploadImage/privacy_clause.html");
                startActivity(WebActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 获取新版本
     */
    private void getNewVersion() {
        // Without a network no request is sent, and the fields keep the values from the previous
        // check.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Posts type=2 to the version endpoint. The reply is parsed into NewVersionResultBean and
        // passed to the callbacks below.
        OkHttpUtils.post()
                .url("http://api.travelnews.example/api/vision")
                .addParams("type", "2")
                .build()
                .execute(new HttpCallBack<NewVersionResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(NewVersionResultBean beanList, int id) {
                        // Only code 200 carries version data. Any other code shows the server's
                        // msg as a toast.
                        int code = beanList.getCode();
                        if (code == 200) {
                            NewVersionResultBean.NewVersionBean data = beanList.getData();
                            // This integer is compared with the installed app's version code. The
                            // name from getNo is used only for display and for the file name.
                            int versionCode = data.getVersions();
                            // 获取升级版本号
                            String versionNo = data.getNo();
                            // getNo feeds both versionNo and mVersionNum. The file name built here
                            // therefore matches the one install() rebuilds. For example, 2.0.0
                            // gives 旅讯V2.0.0.apk in the app's own external files folder.
                            mIsQzDownloadApk = data.getIsQz();
                            mVersionNum = data.getNo();
                            mDownloadApkUrl = data.getAppUrl();
                            String tLog = data.gettLog();

                            // 获取手机sd中是否有这个apk安装包
                            File file = new File(mActivity.getExternalFilesDir(null).getAbsolutePath()
                                    , "旅讯V" + versionNo + ".apk");
                            // 获取当前应用的版本号
                            int appVersionCode = OtherUtil.getAppVersionCode(mActivity);
                            // Any difference counts as an update, so a server code lower than the
                            // installed one also shows the dialog.
                            if (appVersionCode != versionCode) {
                                // 判断sd中是否有旅讯最新的安装包，没有则下载，有则直接安装
                                if (file.exists()) {
                                    // A file with the expected name is treated as complete only
                                    // when the stored download flag is true. Otherwise it is
                                    // deleted and a fresh download is offered.
                                    boolean downloadNewVersionSucc = SPUtil.getSPUtils(mActivity)
                                            .getBoolean(SPUtil.mDownloadNewVersionSucc, false);
                                    // 表示有最新的下载文件
                                    if (downloadNewVersionSucc) {
                                        // Tagged as install, so confirming skips the download.
                                        // With force flag 1 the third argument is false and the
                                        // cancel label is null.
                                        mHintDialogUtil.showHintDialog("发现新版本",
                                                "旅讯V" + versionNo + ",无需下载,点击直接安装",
                                                mIsQzDownloadApk != 1, "更新",
                                                mIsQzDownloadApk != 1 ? "取消" : null, ConstantTag.mInstallNewVersion);
                                    } else {// 表示没有最新的下载文件
                                        file.delete();
                                        mHintDialogUtil.showHintDialog("发现新版本",
                                                "旅讯V" + versionNo + "\n" + tLog,
                                                mIsQzDownloadApk != 1, "更新",
                                                mIsQzDownloadApk != 1 ? "取消" : null, ConstantTag.mFindNewVersion);
                                    }
                                } else {
                                    // No file yet, so the download tag is used and confirming
                                    // leads to the storage check and then the download.
                                    mHintDialogUtil.showHintDialog("发现新版本",
                                            "旅讯V" + versionNo + "\n" + tLog,
                                            mIsQzDownloadApk != 1, "更新",
                                            mIsQzDownloadApk != 1 ? "取消" : null, ConstantTag.mFindNewVersion);
                                }
                            } else {
                                // Already up to date, so a leftover apk with this version name is
                                // removed.
                                if (file.exists()) {
                                    file.delete();
                                }
                                showToast("当前已是最新版本");
                            }
                        } else {
                            String msg = beanList.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * 申请运行时权限回调
     *
     * @param requestCode  申请码
     * @param permissions  请求的权限集合
     * @param grantResults 授权结果集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied with the same
        // request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 回调EasyPermissions进行处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onHintDialogCommitClick(int requestCode) {
        // 41 starts a download and 42 installs an existing file. The storage request uses 44 on
        // the download path and 42 on the install path, and the unknown-sources settings screen uses 43.
        if (requestCode == ConstantTag.mFindNewVersion) {// 下载新版本的安装包
            // Only a non-forced update closes the dialog, so under a forced update it stays open
            // after confirm.
            if (mIsQzDownloadApk == 0) {// 非强制更新时关闭提示框
                mHintDialogUtil.hideHintDialog();
            }
            // Storage is checked before every download. If it is missing, a grant resumes through
            // onPermissionsGranted and downNewVersion.
            if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downNewVersion();
            } else {
                // 权限还没有授予，进行申请授权
                EasyPermissions.requestPermissions(this, "旅讯需要获取您的存储权限", ConstantTag.mDownloadPermissionRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else if (requestCode == ConstantTag.mInstallNewVersion) {// 安装下载下来的新版本
            if (mIsQzDownloadApk == 0) {// 非强制更新时关闭提示框
                mHintDialogUtil.hideHintDialog();
            }
            // From Android 8 (API 26) the app also needs leave to install unknown apps. Without it
            // the user is sent to that settings screen, and onActivityResult resumes the flow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mActivity.getPackageManager().canRequestPackageInstalls()) {
                    if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        install();
                    } else {
                        // 权限还没有授予，进行申请授权
                        EasyPermissions.requestPermissions(this, "旅讯需要获取您的存储权限", ConstantTag.mInstallNewVersion, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    showToast("请允许旅讯安装新版本");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, ConstantTag.mInstallAPPRequestCode);
                }
            } else {
                if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    install();
                } else {
                    // 权限还没有授予，进行申请授权
                    EasyPermissions.requestPermissions(this, "旅讯需要获取您的存储权限", ConstantTag.mInstallNewVersion, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        }
    }

    /**
     * Cancel changes no state, so the fields from the last check stay set.
     */
    @Override
    public void onHintDialogCancelClick(int requestCode) {

    }

    /**
     * 下载新版本流程
     */
    private void downNewVersion() {
        // The network is checked again here because this runs both from the dialog and later from
        // onPermissionsGranted.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        showToast("开始下载，请勿退出");
        // Passes the version name and URL from the last successful check. The dialog reports back
        // through onDownloadSucc.
        mDownloadDialogUtil.showDownloadDialog(mVersionNum, mDownloadApkUrl);
    }

    /**
     * app下载成功回调
     */
    @Override
    public void onDownloadSucc() {
        // The same checks as the install branch of onHintDialogCommitClick. onActivityResult also
        // calls this method to resume once installs are allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mActivity.getPackageManager().canRequestPackageInstalls()) {
                if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    install();
                } else {
                    // 权限还没有授予，进行申请授权
                    EasyPermissions.requestPermissions(this, "旅讯需要获取您的存储权限", ConstantTag.mInstallNewVersion, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                showToast("请允许旅讯安装新版本");
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, ConstantTag.mInstallAPPRequestCode);
            }
        } else {
            if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                install();
            } else {
                // 权限还没有授予，进行申请授权
                EasyPermissions.requestPermissions(this, "旅讯需要获取您的存储权限", ConstantTag.mInstallNewVersion, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flow goes on only after a return from the unknown-sources screen with installs now
        // allowed. If they are still refused, nothing happens until the next tap.
        super.onActivityResult(requestCode, resultCode, data);
        // 从允许安装未知应用设置页返回后继续安装流程
        if (requestCode == ConstantTag.mInstallAPPRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && mActivity.getPackageManager().canRequestPackageInstalls()) {
            onDownloadSucc();
        }
    }

    /**
     * 安装软件
     */
    private void install() {
        // 文件在sd卡中的路径
        File file = new File(mActivity.getExternalFilesDir(null).getAbsolutePath()
                , "旅讯V" + mVersionNum + ".apk");
        // 校验安装包的包名与签名是否与当前应用一致
        if (!isApkSignedLikeThisApp(file)) {
            // A failed check deletes the file and clears the download flag, so the next version
            // check offers a fresh download instead of the install dialog.
            if (file.exists()) {
                file.delete();
            }
            SPUtil.getSPUtils(mActivity).remove(SPUtil.mDownloadNewVersionSucc);
            showToast("安装包校验失败，请重新下载");
            return;
        }
        //打开安装软件的Action
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //临时赋予读取Uri所对应文件的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //通过FileProvider创建一个content类型的Uri
            fileUri = FileProvider.getUriForFile(mActivity,
                    "com.lv.lvxun.fileProvider", file);
        } else {
            //7.0以下
            fileUri = Uri.fromFile(file);
        }
        // 通过Intent.ACTION_VIEW去打开File
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");

        mActivity.startActivity(intent);
    }

    /**
     * 判断安装包的包名与签名是否与当前应用一致
     */
    private boolean isApkSignedLikeThisApp(File file) {
        // A missing file fails at once, before the archive is parsed.
        if (!file.exists()) {
            return false;
        }
        try {
            PackageManager pm = mActivity.getPackageManager();
            String packageName = mActivity.getPackageName();
            // Reads the package name and signatures from the archive without installing it. A null
            // result means it could not be parsed, for example a partial download.
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !packageName.equals(archiveInfo.packageName)
                    || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order, each one equal.
            return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be found, the archive is rejected.
            return false;
        }
    }

    /**
     * 表示权限授予成功
     *
     * @param perms The requested permissions. Never null.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 44 leads into the download flow, and code 42 into the install flow.
        if (requestCode == ConstantTag.mDownloadPermissionRequestCode) {
            downNewVersion();
        } else if (requestCode == ConstantTag.mInstallNewVersion) {
            install();
        }
    }

    /**
     * 表示权限授予失败
     *
     * @param perms The requested permissions. Never null.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial with any request code sends the user to this app's details page in system
        // settings. Since this is not started for a result, the update does not resume by itself.
        showToast("请开启旅讯存储权限");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 退出登录逻辑
     */
    private void exitLogin() {
        // 退出云信im
        NIMClient.getService(AuthService.class).logout();
        // （1）清空本地SP中登录缓存信息
        SPUtil.getSPUtils(mActivity).remove(SPUtil.ACCESSTOKEN);
        // The IM logout comes first, then the tokens and the user id are removed. Only after that
        // is the login screen started and every tracked activity finished.
        SPUtil.getSPUtils(mActivity).remove(SPUtil.IM_ACCESSTOKEN);
        SPUtil.getSPUtils(mActivity).remove(SPUtil.USERID);
        // （2）启动登录页面
        startActivity(LoginActivity.class);
        // （3）关闭所有页面
        mLvXunApplication.finishAllActivitys();
    }
}
