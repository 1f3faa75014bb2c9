/*
 * Stand-in for OkHttpUtils' PostFormBuilder (com.zhy:okhttputils): a form POST, multipart when files
 * are added.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {

    private String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final List<FileInput> mFiles = new ArrayList<>();

    public PostFormBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        mParams.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        mFiles.add(new FileInput(name, filename, file));
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (mFiles.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                builder.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            for (FileInput f : mFiles) {
                String type = URLConnection.guessContentTypeFromName(f.filename);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                builder.addFormDataPart(f.key, f.filename, RequestBody.create(mediaType, f.file));
            }
            body = builder.build();
        }
        // The body is sent as it is, so inProgress never reports upload progress here; okhttputils
        // wraps a form POST's body so that the callback's inProgress reports the bytes written.
        return new RequestCall(new Request.Builder().url(mUrl).post(body).build());
    }

    private static class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
