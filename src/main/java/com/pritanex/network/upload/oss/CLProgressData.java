package com.pritanex.network.upload.oss;

import java.io.Serializable;

/**
 * Created for upload file prigress
 *
 */
public class CLProgressData implements Serializable {
    /**
     * Bytes sent so far and total bytes for one request. In a bulk upload each image reports its
     * own pair, so values do not add up across images.
     */
    public long currentSize;
    public long totalSize;
}
