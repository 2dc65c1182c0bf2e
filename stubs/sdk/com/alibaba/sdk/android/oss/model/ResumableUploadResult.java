// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss.model): a finished
// ResumableUploadRequest. The callers read nothing from it; reaching onSuccess is the answer.
package com.alibaba.sdk.android.oss.model;

public class ResumableUploadResult {
}
