package com.pritanex.network.socket.response;

import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;

/**
 * Registration for one request id. bus and event decide where a reply is posted.
 */
public class SocketResponsePackage {
    /**
     * 当前回调的Model
     */
    public Class<?> modelClass = null;

    /**
     * 是不是自动的回调
     */
    public Boolean autoCallback = true;

    /**
     * 回调的 Event
     */
    public CLBaseEvent event = null;

    /**
     * 回调时对应的 bus
     */
    public EventProducer bus = null;

    /**
     * 当前回调 TAG
     */
    public String tag = "";

    /**
     * 当前响应是否可用
     */
    public Boolean valid = true;

    /**
     * modelClass and event stay null, tag stays "" and valid stays true until they are set.
     */
    public SocketResponsePackage(EventProducer bus, Boolean autoCallback) {
        super();
        this.bus = bus;
        this.autoCallback = autoCallback;
    }

    /**
     * 创建一个指定 Event 回调的 Response
     *
     * @param bus   回调时对应的 BUS
     * @param event 回调的 Event
     * @return 回调的 Response
     */
    public static SocketResponsePackage createWithEvent(EventProducer bus, CLBaseEvent event) {
        // Always an automatic callback. modelClass stays null.
        SocketResponsePackage socketResponsePackage = new SocketResponsePackage(bus, true);
        socketResponsePackage.event = event;
        return socketResponsePackage;
    }

    /**
     * 创建一个自定义回调
     *
     * @param bus          回调时对应的 BUS
     * @param autoCallback 是不是自动的回调
     * @param modelClass   回调的 Model
     * @param event        回调的 Event
     */
    public static <T extends CLSocketBaseResponseModel> SocketResponsePackage createWithModel(
            EventProducer bus, Boolean autoCallback, Class<T> modelClass, CLBaseEvent event) {
        // modelClass is limited to CLSocketBaseResponseModel subtypes.
        SocketResponsePackage socketResponsePackage = new SocketResponsePackage(bus, autoCallback);
        socketResponsePackage.modelClass = modelClass;
        socketResponsePackage.event = event;
        return socketResponsePackage;
    }
}
