/*
 * Response model extending CLBaseResponseModel with an integer unique value and a url string, both
 * with plain getters and setters. They start as 0 and a non-null string.
 */
package com.pritanex.network.upload;

import com.pritanex.network.response.CLBaseResponseModel;

public class CLUploadFileBaseResponseModel extends CLBaseResponseModel {
    private int unique = 0;
    private String url = "";

    public int getUnique() {
        return unique;
    }

    public String getUrl() {
        return url;
    }

    public void setUnique(int unique) {
        this.unique = unique;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
