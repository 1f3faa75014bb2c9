/*
 * Keeps two parallel lists, mFiles and mFileNames, which showDir always rebuilds together. The
 * ArrayAdapter shows the names, and the click handler looks up the file at the same position.
 * mCurrentDir records the shown folder, and back climbs to its parent until the storage root is
 * reached, then closes. Unlike the other screens it extends plain Activity, binds only the title
 * with ButterKnife and finds the list by id.
 */
package com.lv.lvxun.nim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lv.lvxun.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地文件选择：从外部存储根目录开始浏览，点击文件夹进入，点击文件返回其路径（EXTRA_FILE_PATH）
 */
public class FileBrowserActivity extends Activity {

    /**
     * The key under which the chosen file's absolute path comes back in the result intent.
     */
    public static final String EXTRA_FILE_PATH = "filePath";

    /**
     * A required binding, as is the click target iv_title_bar_back, so activity_file_browser must
     * contain both ids.
     */
    @BindView(R.id.tv_title_bar_name)
    public TextView mTv_title_bar_name;

    private ListView mLv_file_browser;
    private File mRootDir;
    private File mCurrentDir;
    private List<File> mFiles = new ArrayList<>();
    private List<String> mFileNames = new ArrayList<>();
    private ArrayAdapter<String> mFileAdapter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_browser);
        mUnbinder = ButterKnife.bind(this);

        mLv_file_browser = (ListView) findViewById(R.id.lv_file_browser);
        // The adapter wraps mFileNames itself, so showDir only needs to refill that list and call
        // notifyDataSetChanged.
        mFileAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mFileNames);
        mLv_file_browser.setAdapter(mFileAdapter);
        mLv_file_browser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches mFiles because showDir fills both lists in the same order.
                File file = mFiles.get(position);
                if (file.isDirectory()) {
                    showDir(file);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_FILE_PATH, file.getAbsolutePath());
                    // A result is set only when a file is tapped; leaving by back returns
                    // RESULT_CANCELED with no data.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // The browse root is the device's primary external storage directory.
        mRootDir = Environment.getExternalStorageDirectory();
        showDir(mRootDir);
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 返回上一级目录，已在根目录时关闭页面
     */
    @Override
    public void onBackPressed() {
        // Back stops at the root and also where there is no parent; for example, from
        // root/Download it shows root, and from root it closes the screen.
        if (mCurrentDir != null && !mCurrentDir.equals(mRootDir) && mCurrentDir.getParentFile() != null) {
            showDir(mCurrentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示目录内容：文件夹在前（名称后加"/"），隐藏文件不显示
     */
    private void showDir(File dir) {
        mCurrentDir = dir;
        mTv_title_bar_name.setText(dir.equals(mRootDir) ? "选择文件" : dir.getName());

        List<File> dirs = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // listFiles returns null when dir cannot be listed, which leaves both lists empty and
        // shows an empty screen.
        File[] children = dir.listFiles();
        if (children != null) {
            // File ordering compares path names, so sorting once before the split keeps folders
            // and files each in name order.
            Arrays.sort(children);
            for (File child : children) {
                // Names starting with "." count as hidden and are skipped.
                if (child.getName().startsWith(".")) {
                    continue;
                }
                if (child.isDirectory()) {
                    dirs.add(child);
                } else {
                    files.add(child);
                }
            }
        }
        mFiles.clear();
        mFiles.addAll(dirs);
        mFiles.addAll(files);
        mFileNames.clear();
        for (File file : mFiles) {
            // The trailing "/" marks folders only in the displayed name; mFiles keeps the File
            // itself.
            mFileNames.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        mFileAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
