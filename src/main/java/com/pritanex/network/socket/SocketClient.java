/*
 * Routes incoming text messages from the socket base class to event-bus listeners keyed by command
 * string. Each message is split into command, encryption flag and payload, and a flag of 1 means
 * the payload is AES-decrypted first. Status 105 logs out a signed-in user and shows a dialog that
 * leads to the home page. Any other status sends the JSON to each package registered for the
 * command, parsed into its model class and posted as its event; autoCallback packages are dropped
 * after one delivery. The single Listener is told of connection changes from two of the a
 * overrides.
 */
package com.pritanex.network.socket;

import android.annotation.SuppressLint;
import android.content.Context;

import com.autobahn.f;
import com.pritanex.account.login.CLLoginManager;
import com.pritanex.account.login.UserSession;
import com.pritanex.base.dialog.CommonDialog;
import com.pritanex.busEvent.CLBaseEvent;
import com.pritanex.busEvent.EventBusManager;
import com.pritanex.network.ErrorMessages;
import com.pritanex.network.socket.response.CLSocketBaseResponseModel;
import com.pritanex.network.socket.response.SocketResponsePackage;
import com.pritanex.utils.AesEncryptor;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.TourLog;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.google.gson.Gson;
import com.skyours.tourguide.R;
import com.xinge.PushManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SocketClient extends f {

    /**
     * Maps the command string at the head of each message to the packages waiting for that
     * command, kept in registration order.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<String, ArrayList<SocketResponsePackage>> responseListeners = new HashMap<String, ArrayList<SocketResponsePackage>>();
    private Listener listener = null;

    /**
     * A package with no model class gets nothing. With valid set, the event is posted only when
     * ErrorMessages.checkStatus accepts the status. Without it, checkStatus still runs but the
     * event is posted regardless, so the handler also receives error responses.
     */
    private void dispatchResponse(SocketResponsePackage _package, String _json) {

        if (_package.modelClass != null) {

            Gson gson = new Gson();
            CLSocketBaseResponseModel model = (CLSocketBaseResponseModel) gson.fromJson(_json, _package.modelClass);

            if (_package.valid) {

                if (ErrorMessages.checkStatus(model.getStatus(), true, true)) {
                    postEvent(model, _package.event, _package.tag);
                }
            } else {
                ErrorMessages.checkStatus(model.getStatus(), true, true);
                postEvent(model, _package.event, _package.tag);
            }
        }
    }

    /**
     * Attaches the parsed model and the package tag to the event and posts it; a null event posts
     * nothing. The same event object is reused for every delivery to a package, so each post
     * overwrites the previous target.
     */
    private void postEvent(Object _target, CLBaseEvent _event, String _tag) {

        if (_event != null) {
            _event.setTarget(_target);
            _event.setPackageMark(_tag);
            EventBusManager.post(_event);
        }
    }

    @Override
    public void a() {
        // Runs the base class handling first, then notifies the listener's onConnected if a
        // listener is set.
        super.a();
        if (listener != null) {
            listener.onConnected();
        }
    }

    /**
     * Registers _package.bus with EventBusManager only when the package is newly added to the
     * list, so a package already present is neither duplicated nor registered twice.
     */
    public void addResponseHandler(int _command, SocketResponsePackage _package) {

        ArrayList<SocketResponsePackage> responseList = responseListeners.get(_command);
        if (responseList == null) {
            responseList = new ArrayList<SocketResponsePackage>();
            // The key is the decimal string of the command, such as "1002", which is the form
            // incoming messages use.
            responseListeners.put(_command + "", responseList);
        }

        if (responseList.indexOf(_package) == -1) {
            responseList.add(_package);

            EventBusManager.register(_package.bus);
        }
    }

    @Override
    public void a(int arg0, String arg1) {
        // The base class handling runs first, then the code and reason are logged and
        // onDisconnected is sent to the listener if one is set.
        super.a(arg0, arg1);
        TourLog.logDebug("连接断开 >>>>>" + arg1 + ">>>>>>>>" + arg0);

        if (listener != null) {
            listener.onDisconnected();
        }
    }

    /**
     * Replaces any earlier listener; passing null switches both callbacks off.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void a(String _data) {
        // A message needs at least two # separators, because splits[2] is read unconditionally
        // below.
        super.a(_data);

        TourLog.logDebug("接收到服务器数据111 >>>>>" + _data);
        // message layout: command#encryption flag#payload
        String[] splits = _data.split("#", 3);

        String command = splits[0] + "";
        String extention = splits[1] + "";

        String json = "";
        // Only a flag that parses to 1 triggers decryption; any other flag passes the payload
        // through unchanged. A decryption failure is logged and drops the whole message, so no
        // listener is called.
        if (NumberUtils.parseInt(extention) == 1) {
            try {
                json = AesEncryptor.getInstance().decrypt("SOCKET_KEY_HERE_", splits[2]);
            } catch (Exception _e) {
                _e.printStackTrace();
                TourLog.logDebug(_e.getMessage());
                return;
            }
        } else {
            json = splits[2] + "";
        }

        Gson gson = new Gson();
        CLSocketBaseResponseModel baseModel = gson.fromJson(json, CLSocketBaseResponseModel.class);

        // Status 105 is handled before any dispatch, so listeners for that command never see it.
        // The logout runs only when a user is signed in, and the dialog only when a current
        // activity exists.
        if (baseModel != null && baseModel.getStatus() == 105) {

            UserSession userSession = UserSession.getInstance();
            if (userSession.getUser() != null) {
                // 清除本地登录信息
                CLLoginManager.getInstance().logout();

                Context context = ActivityNavigator.getCurrentActivity();
                if (context != null) {
                    CommonDialog.Builder alertDialogBuilder = new CommonDialog.Builder(context);
                    alertDialogBuilder.setTitle(context.getString(R.string.marked_words142));
                    alertDialogBuilder.setMessage(context.getString(R.string.marked_words143));
                    alertDialogBuilder.setResultListener(new CommonDialog.Builder.ConfirmListener() {
                        @Override
                        public void onResult(Boolean _canceled) {

                            // The home page opens whatever the dialog result is, because _canceled
                            // is ignored.
                            ActivityNavigator.startActivity(CLActivityNames.HOME_PAGE_ACTIVITY);
                        }
                    });
                    CommonDialog dialog = alertDialogBuilder.create();
                    dialog.show();
                }
            }
        } else {

            // Only a status-0 reply to command 1001, which is the command login in
            // SocketServerConfig sends, registers the current activity with PushManager.
            if (command.equals("1001") && baseModel.getStatus() == 0) {
                PushManager.getInstance().register(ActivityNavigator.getCurrentActivity(), true);
            }

            ArrayList<SocketResponsePackage> responseList = responseListeners.get(command);

            if (responseList != null) {
                int count = responseList.size();

                // Removing an autoCallback package shifts the later entries left, so i and count
                // are both decremented to visit the next entry at the same index. Example: with
                // three packages and the first marked autoCallback, i goes back to 0 and count to
                // 2, so the other two are still dispatched.
                for (int i = 0; i < count; i++) {
                    SocketResponsePackage _package = responseList.get(i);

                    if (_package != null) {

                        dispatchResponse(_package, json);

                        if (_package.autoCallback) {
                            EventBusManager.unregister(_package.bus);
                            responseList.remove(i);
                            i--;
                            count--;
                        }

                    } else {
                        EventBusManager.unregister(_package.bus);
                        responseList.remove(i);
                    }

                }
            }
        }
    }

    @Override
    public void a(byte[] arg0) {

        super.a(arg0);
    }

    /**
     * Unregisters the bus and removes the package only when an equal package is found in the list;
     * otherwise nothing changes.
     */
    public void removeResponseHandler(int _command, SocketResponsePackage _package) {

        ArrayList<SocketResponsePackage> responseList = responseListeners.get(_command);

        if (responseList != null) {
            int index = responseList.indexOf(_package);
            if (index != -1) {
                EventBusManager.unregister(_package.bus);
                responseList.remove(index);
            }
        }
    }

    @Override
    public void b(byte[] arg0) {
        super.b(arg0);
    }

    /**
     * Only one listener is held at a time, and both callbacks are invoked after the base class
     * handling has run.
     */
    public interface Listener {

        void onConnected();

        void onDisconnected();
    }
}
