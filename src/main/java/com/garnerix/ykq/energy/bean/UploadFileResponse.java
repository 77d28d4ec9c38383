/*
 * Describes one file from uploadFile: its id, local image path, original name and path.
 */
package com.garnerix.ykq.energy.bean;

public class UploadFileResponse {
    public Long id;
    public String imageLocalPath;
    public String originalFileName;
    public String path;
}
