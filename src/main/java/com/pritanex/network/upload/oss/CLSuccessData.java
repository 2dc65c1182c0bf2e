package com.pritanex.network.upload.oss;

import java.io.Serializable;

/**
 * Created for upload file response
 *
 */
public class CLSuccessData implements Serializable {
    /**
     * Public URL of the uploaded object.
     */
    public String imageUrl;
    /**
     * Index in the bulk upload list; 0 for single-file, resumable and byte uploads.
     */
    public int location;
}
