// Stand-in for the GME voice SDK's PTT (voice message) interface: no cloud here, so the upload keeps the local file as its id and speech-to-text finds no text.
package com.gme.TMG;

import android.content.Intent;

import java.io.File;

public class ITMGPTT {

    private final ITMGContext context;
    private byte[] authBuffer;

    ITMGPTT(ITMGContext context) {
        this.context = context;
    }

    public int ApplyPTTAuthbuffer(byte[] authBuffer) {
        if (authBuffer == null || authBuffer.length == 0) {
            return ITMGContext.AV_ERR_INVALID_ARGUMENT;
        }
        this.authBuffer = authBuffer;
        return ITMGContext.AV_OK;
    }

    public int UploadRecordedFile(String filePath) {
        boolean ok = authBuffer != null && filePath != null && new File(filePath).isFile();
        Intent data = ITMGContext.result(ok ? ITMGContext.AV_OK : ITMGContext.AV_ERR_INVALID_ARGUMENT, "");
        data.putExtra("file_path", filePath);
        data.putExtra("file_id", ok ? filePath : "");
        context.postEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_PTT_UPLOAD_COMPLETE, data);
        return ITMGContext.AV_OK;
    }

    public int SpeechToText(String fileId) {
        Intent data = ITMGContext.result(ITMGContext.AV_OK, "");
        data.putExtra("file_id", fileId);
        data.putExtra("text", "");
        context.postEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_PTT_SPEECH2TEXT_COMPLETE, data);
        return ITMGContext.AV_OK;
    }
}
