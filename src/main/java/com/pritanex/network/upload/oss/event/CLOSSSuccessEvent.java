package com.pritanex.network.upload.oss.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * oss 上传成功
 */
public class CLOSSSuccessEvent extends CLBaseEvent {


}
