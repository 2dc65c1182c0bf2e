/*
 * Carries what a response handler needs: the event producer, the event to post, the model class to
 * parse into, and the persistence and status-check flags. The three create overloads fill in the
 * class and event. The three-argument overload fixes persistent to true, and only the
 * five-argument overload sets checkStatus.
 */
package com.pritanex.network.response;

import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;

public class ResponseWrapper {

    /**
     * The bare constructor leaves this and event null; only the create overloads set them.
     */
    public Class<?> modelClass = null;
    public Boolean persistent = true;
    public CLBaseEvent event = null;
    public EventProducer subscriber = null;
    public String packageMark = "";
    /**
     * Stays true unless the five-argument create overload passes another value; the constructor
     * never touches it.
     */
    public Boolean checkStatus = true;

    public ResponseWrapper(EventProducer _subscriber, Boolean _persistent) {

        subscriber = _subscriber;
        persistent = _persistent;
    }

    public static <T extends CLBaseResponseModel> ResponseWrapper create(EventProducer _subscriber, Boolean _persistent, Class<T> _modelClass, CLBaseEvent _event) {

        ResponseWrapper ret = new ResponseWrapper(_subscriber, _persistent);
        ret.modelClass = _modelClass;
        ret.event = _event;

        return ret;
    }

    public static <T extends CLBaseResponseModel> ResponseWrapper create(EventProducer _subscriber, Boolean _persistent, Class<T> _modelClass, CLBaseEvent _event, Boolean _checkStatus) {

        ResponseWrapper ret = new ResponseWrapper(_subscriber, _persistent);
        ret.modelClass = _modelClass;
        ret.event = _event;
        ret.checkStatus = _checkStatus;

        return ret;
    }

    public static <T extends CLBaseResponseModel> ResponseWrapper create(EventProducer _subscriber, Class<T> _modelClass, CLBaseEvent _event) {

        ResponseWrapper ret = new ResponseWrapper(_subscriber, true);
        ret.modelClass = _modelClass;
        ret.event = _event;

        return ret;
    }
}
