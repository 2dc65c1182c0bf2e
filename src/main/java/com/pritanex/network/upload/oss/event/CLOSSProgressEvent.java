package com.pritanex.network.upload.oss.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * oss 上传进度
 */
public class CLOSSProgressEvent extends CLBaseEvent {


}
