// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the parameters of a
// request. Text only: a UTF-8 form body; with a File: a multipart body.
package com.lidroid.xutils.http;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final List<Map.Entry<String, File>> fileParams = new ArrayList<Map.Entry<String, File>>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        fileParams.add(new AbstractMap.SimpleEntry<String, File>(name, file));
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }

    /** The request body, or null when nothing was added. */
    public HttpEntity getEntity() {
        if (fileParams.isEmpty()) {
            return bodyParams.isEmpty() ? null : new UrlEncodedFormEntity(bodyParams, StandardCharsets.UTF_8);
        }
        MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                .setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(StandardCharsets.UTF_8);
        ContentType text = ContentType.create("text/plain", StandardCharsets.UTF_8);
        for (NameValuePair p : bodyParams) {
            builder.addTextBody(p.getName(), p.getValue() == null ? "" : p.getValue(), text);
        }
        for (Map.Entry<String, File> f : fileParams) {
            builder.addBinaryBody(f.getKey(), f.getValue(), ContentType.DEFAULT_BINARY, f.getValue().getName());
        }
        return builder.build();
    }
}
