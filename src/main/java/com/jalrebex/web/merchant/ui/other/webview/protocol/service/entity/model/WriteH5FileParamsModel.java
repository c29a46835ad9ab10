/*
 * Plain holder for the three strings of this request: file name, content and hash. It neither
 * checks nor computes any of them.
 */
package com.jalrebex.web.merchant.ui.other.webview.protocol.service.entity.model;

/**
 * Params of webview/writeH5DocumentFile.
 */
public class WriteH5FileParamsModel {
    private String filename;
    private String content;
    /**
     * Kept exactly as received, and nothing here compares it with the content.
     */
    private String fileHash;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }
}
