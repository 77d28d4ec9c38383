/*
 * Implementers receive an UploadFileResponse with integer fileType and size through one void
 * method.
 */
package com.garnerix.ykq.energy.model;

import com.garnerix.ykq.energy.bean.UploadFileResponse;

public interface IUploadFileModel {
    void uploadFile(int fileType, int size, UploadFileResponse uploadFileResponse);
}
