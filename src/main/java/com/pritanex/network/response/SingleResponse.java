/*
 * Pairs an event producer with the event to post and a keepSubscribed flag, which create always
 * sets to true; packageMark starts empty because neither the constructor nor create assigns it.
 */
package com.pritanex.network.response;

import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventProducer;

public class SingleResponse {

    public Boolean keepSubscribed = true;
    public CLBaseEvent event = null;
    public EventProducer subscriber = null;
    public String packageMark = "";

    public SingleResponse(EventProducer _subscriber, CLBaseEvent _event, Boolean _keepSubscribed) {

        subscriber = _subscriber;
        keepSubscribed = _keepSubscribed;
        event = _event;
    }

    public static SingleResponse create(EventProducer _subscriber, CLBaseEvent _event) {

        return new SingleResponse(_subscriber, _event, true);
    }
}
