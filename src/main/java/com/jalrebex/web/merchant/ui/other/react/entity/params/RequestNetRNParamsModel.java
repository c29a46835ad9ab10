package com.jalrebex.web.merchant.ui.other.react.entity.params;

import java.util.List;
import java.util.Map;

/**
 * Params of network/request: url, method (GET or POST), body, headers, and the local files to
 * upload per form field (which makes the request a multipart POST).
 */
public class RequestNetRNParamsModel {

    private String url;
    private String method;
    private Object body;
    private Map<String, String> headers;
    private Map<String, List<FileItem>> files;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, List<FileItem>> getFiles() {
        return files;
    }

    public void setFiles(Map<String, List<FileItem>> files) {
        this.files = files;
    }

    /**
     * A local file: its content:// or file address, file name and media type.
     */
    public static class FileItem {

        private String url;
        private String name;
        private String type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
