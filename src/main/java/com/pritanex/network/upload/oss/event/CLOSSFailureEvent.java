package com.pritanex.network.upload.oss.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * oss 上传失败
 */
public class CLOSSFailureEvent extends CLBaseEvent {


}
