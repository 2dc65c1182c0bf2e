/*
 * Renders one chat message as a bubble with a head image and a content area. setChatNewsData binds
 * a message: it hides every content view and shows the one matching its type (0 text, 1 image, 2
 * voice, 4 place). For send states 0 and 2 it shows either a spinner with a 5 second timer or, if
 * the message is already old, the fail icon. When the handler's message 0 fires, the spinner is
 * swapped for the fail icon. Tapping the fail icon opens a confirm dialog whose positive result
 * resends the message through CLChatHandleManage and starts a 15 second timer. Touches on the
 * content area drive the long-press popup and tap actions. Pending timers are cleared on rebind,
 * on visibility change and on detach.
 */
package com.pritanex.activities.chat.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritanex.account.login.UserSession;
import com.pritanex.activities.chat.ChatPopupManager;
import com.pritanex.activities.chat.CLChatEmojiUtils;
import com.pritanex.base.dialog.CommonDialog;
import com.pritanex.base.imageview.CLGlideHeadImageView;
import com.pritanex.base.imageview.CLGlideImageView;
import com.pritanex.chat.CLChatHandleManage;
import com.pritanex.network.netdata.chat.CLChatDataResponseModel;
import com.pritanex.network.netdata.login.CLUserEntity;
import com.pritanex.utils.CLDateUtil;
import com.pritanex.utils.NumberUtils;
import com.pritanex.utils.ViewUtils;
import com.pritanex.windows.ActivityNavigator;
import com.pritanex.windows.CLActivityNames;
import com.melvozo.PictureSelector;
import com.skyours.tourguide.R;

import java.util.ArrayList;

public class CLMyChatNewsView extends FrameLayout implements View.OnClickListener, CommonDialog.Builder.ConfirmListener {
    private Context context = null;
    private CLGlideHeadImageView headIcon = null;
    private TextView textView = null;
    private CLGlideImageView imageView = null;
    private ProgressBar progressBar = null;
    private TextView failIcon = null;
    private CLChatDataResponseModel chatData = null;
    private CLVoicePlayAnimationView voicePlayView;
    private FrameLayout contentFrame = null;
    /**
     * Field initialisers run after the FrameLayout constructor, so getContext() is already set
     * here. The value caps the longer side of an image, in pixels.
     */
    private final double maxImageWidth = ViewUtils.dpToPx(getContext(), 300);
    /**
     * The three paddings are set in init from dimension resources. Text and voice use
     * bubblePadding, places use placePadding, and images use the thinnest, imagePadding.
     */
    private int bubblePadding = 0;
    private int placePadding = 0;
    private int imagePadding = 0;

    /**
     * Screen coordinates of the last ACTION_DOWN, used to measure movement on ACTION_MOVE.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;
    private final int defaultType = 0;
    private CLPlaceControl placeControl = null;
    /**
     * Set by setImage and used when an image bubble is tapped to open the preview.
     */
    private String imageUrl = "";

    public CLMyChatNewsView(Context context) {
        super(context);
        init(context);
    }

    public CLMyChatNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CLMyChatNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // 加载聊天主体布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(
                R.layout.my_chat_news_item, null, false);
        addView(view, params);

        contentFrame = (FrameLayout) view.findViewById(R.id.id_my_chat_news_item_framelayout);
        // The touch listener sits on the content frame only, so touches on the head image do not
        // start the popup.
        contentFrame.setOnTouchListener(new ChatNewsTouchListener());

        headIcon = (CLGlideHeadImageView) view.findViewById(R.id.id_my_chat_news_item_head_icon);

        textView = (TextView) view.findViewById(R.id.id_my_chat_news_item_textview);
        imageView = (CLGlideImageView) view.findViewById(R.id.id_my_chat_news_item_imageview);
        voicePlayView = (CLVoicePlayAnimationView) view.findViewById(R.id.id_my_chat_news_item_voiceplayanimationview);
        // Looked up on this view instead of the inflated one, which works because addView has
        // already attached the layout.
        placeControl = (CLPlaceControl) findViewById(R.id.id_my_chat_news_item_placecontrol);

        progressBar = (ProgressBar) view.findViewById(R.id.id_my_chat_news_item_progressbar);
        failIcon = (TextView) view.findViewById(R.id.id_my_chat_news_item_fail_icon);
        failIcon.setOnClickListener(this);

        bubblePadding = (int) context.getResources().getDimension(R.dimen.ratio_20px);
        placePadding = (int) context.getResources().getDimension(R.dimen.ratio_8px);
        imagePadding = (int) context.getResources().getDimension(R.dimen.ratio_4px);
    }

    /**
     * 设置图片的显示
     */
    private void setImage(String data) {
        contentFrame.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        imageView.setVisibility(View.VISIBLE);

        // An image message is expected as "url&#!width;height". The limit of 2 keeps any further
        // separators inside the second part.
        String[] images = data.split("&#!", 2);
        String[] imageSize = images[1].split(";", 2);
        int imageWidth = (int) NumberUtils.parseDouble(imageSize[0]);
        int imageHeight = (int) NumberUtils.parseDouble(imageSize[1]);

        // Scales so that the longer side fits within maxImageWidth. Example with a 900 pixel cap:
        // 1200 by 800 gives 900 / 1200 = 0.75 and a 900 by 600 view. 600 by 1000 takes the else
        // branch with 900 / 1000 = 0.9, giving 540 by 900. Images already within the cap keep a
        // ratio of 1.
        double xRatio = 1;
        if (imageWidth >= imageHeight && imageWidth > maxImageWidth) {
            xRatio = maxImageWidth / (double) imageWidth;
        } else {
            if (imageHeight > maxImageWidth) {
                xRatio = maxImageWidth / (double) imageHeight;
            }
        }

        // A ratio of zero or less, which only a non-positive cap could produce, falls back to the
        // unscaled size.
        if (xRatio <= 0) {
            xRatio = 1;
        }

        // Clears any earlier load first, since the same view is rebound to other messages.
        imageView.resetLoading();
        imageView.setSize((int) (imageWidth * xRatio), (int) (imageHeight * xRatio));
        imageUrl = images[0] + "";
        imageView.setBitmapSource(imageUrl);
    }

    /**
     * 设置地点信息
     */
    private void setPlaceNews(String data) {
        contentFrame.setPadding(placePadding, placePadding, placePadding, placePadding);
        placeControl.setVisibility(View.VISIBLE);

        placeControl.setPlaceData(data);
    }

    /**
     * 设置文字的显示
     */
    private void setText(String data) {
        contentFrame.setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);
        textView.setVisibility(View.VISIBLE);
        // CLChatEmojiUtils turns emoji codes in the text into image spans before display.
        Spannable span = CLChatEmojiUtils.getSmiledText(context, data);
        textView.setText(span, TextView.BufferType.SPANNABLE);
    }

    /**
     * 设置语音的显示
     */
    public void setVoiceData(long voiceTime, String data) {
        contentFrame.setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);
        voicePlayView.setVisibility(View.VISIBLE);

        voicePlayView.setVoiceData(voiceTime, 2, data);
    }

    @Override
    public void onResult(Boolean status) {
        // Runs when the resend dialog returns; a false result leaves the failed state as it is.
        if (status) {
            // 设置当前时间
            chatData.setTime(CLDateUtil.getCurrentTime());
            // Text messages send the whole message body. Image and voice messages send only the
            // part before "&#!", and place messages send their three "&#!"-separated parts.
            switch (chatData.getType()) {
                case 0:
                    CLChatHandleManage.getInstance().updateMessageContent(chatData.getGroupId(), chatData.getId(),
                            0, chatData.getTime());

                    CLChatHandleManage.getInstance().sendMessage(chatData.getId(), chatData.getTo(), chatData.getMsg());
                    break;

                case 1:
                    String[] images = chatData.getMsg().split("&#!", 2);
                    CLChatHandleManage.getInstance().updateMessageContent(chatData.getGroupId(), chatData.getId(), 2,
                            chatData.getTime());
                    CLChatHandleManage.getInstance().sendImageMessage(chatData.getId(), chatData.getTo(), images[0]);
                    break;

                case 2:
                    String[] voices = chatData.getMsg().split("&#!", 2);
                    CLChatHandleManage.getInstance().updateMessageContent(chatData.getGroupId(), chatData.getId(), 2,
                            chatData.getTime());
                    CLChatHandleManage.getInstance().sendVoiceMessage(chatData.getId(), chatData.getTo(), voices[0]);
                    break;

                case 4:
                    String[] info = chatData.getMsg().split("&#!", 3);
                    CLChatHandleManage.getInstance().updateMessageContent(chatData.getGroupId(), chatData.getId(), 2,
                            chatData.getTime());
                    CLChatHandleManage.getInstance().sendSingleImageMessage(chatData.getId(), chatData.getTo(),
                            info[0] + "", info[1] + "", info[2] + "");
                    break;

                default:
                    break;
            }

            failIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // The resend gets a 15 second timeout, longer than the 5 seconds used when a pending
            // message is first bound.
            handler.sendMessageDelayed(handler.obtainMessage(0), 15 * 1000);

            // Persists the message with its refreshed time.
            CLChatHandleManage.getInstance().saveMessage(chatData);
        }
    }

    public long getNewsId() {
        // -1 stands for no bound message.
        if (null == chatData) {
            return -1;
        }
        return chatData.getId();
    }

    /**
     * 继续发送信息
     */
    @Override
    public void onClick(View v) {
        // Only the fail icon registers this listener in init, and the dialog reports back through
        // onResult.
        if (v.equals(failIcon)) {
            CommonDialog.Builder builder =
                    new CommonDialog.Builder(context);
            builder.setMessage(context.getString(R.string.marked_words149));
            builder.setPositiveButton(context.getString(R.string.marked_words141));
            builder.setResultListener(this);

            CommonDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Timers are removed before the fields are nulled, so a late timeout cannot touch a
        // cleared failIcon or progressBar.
        clearPendingMessages();

        context = null;
        headIcon = null;
        textView = null;
        imageView = null;
        progressBar = null;
        failIcon = null;
        chatData = null;
        voicePlayView = null;
        contentFrame = null;
        placeControl = null;
        imageUrl = null;
    }

    /**
     * 设置聊天内容数据
     */
    public void setChatNewsData(CLChatDataResponseModel chatData) {
        this.chatData = chatData;

        // 设置头像
        CLUserEntity user = UserSession.getInstance().getUser();
        // Clears any earlier load because the view is reused. Then the session user's photo is
        // shown when a user is logged in; otherwise the message's own fromhead is shown.
        headIcon.resetLoading();

        //如果当前用户的信息不为空，则使用当前用户的头像
        if (user != null) {
            headIcon.setBitmapSource(user.getPhoto());
        } else {
            headIcon.setBitmapSource(chatData.getFromhead());
        }
        headIcon.setVisibility(View.VISIBLE);

        // 根据不同的类别处理不同的控件是否显示
        textView.setVisibility(View.GONE);
        // Every content view and both status views are hidden first, so a view rebound from
        // another message shows only what this message needs. A type outside 0, 1, 2 and 4 ends
        // with no content shown.
        imageView.setVisibility(View.GONE);
        voicePlayView.setVisibility(View.GONE);

        failIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        placeControl.setVisibility(View.GONE);

        // Drops any timer left from the previous binding so that it cannot mark this message as
        // failed.
        clearPendingMessages();
        // For send states 0 and 2 the message is shown as still in progress. If CLDateUtil.getDiff
        // reports more than 5 between now and the message time, it is shown as failed at once.
        // Otherwise a spinner appears, and handler message 0 turns it into the fail icon after 5
        // seconds.
        if (chatData.getSend() == 0 || chatData.getSend() == 2) {
            if (CLDateUtil.getDiff(CLDateUtil.getCurrentTime(), chatData.getTime()) > 5) {
                failIcon.setVisibility(View.VISIBLE);
            } else {
                handler.sendMessageDelayed(handler.obtainMessage(0), 5 * 1000);

                progressBar.setVisibility(View.VISIBLE);
            }
        }

        switch (chatData.getType()) {
            case 0:
                setText(chatData.getMsg());
                break;

            case 1:
                setImage(chatData.getMsg());
                break;

            case 2:
                setVoiceData(chatData.getId(), chatData.getMsg());
                break;

            case 4:
                setPlaceNews(chatData.getMsg());
                break;

            default:
                break;
        }
    }

    /**
     * Consumes down, up and move events so that it keeps receiving the rest of the gesture; any
     * other action returns false.
     */
    class ChatNewsTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();

                    // Raw Y minus local Y is the top of the content frame on screen, and
                    // bubblePadding is added to anchor the popup. Example: a raw Y of 800 and a
                    // local Y of 50 give a top of 750, and with a 20 pixel padding the anchor is
                    // 770.
                    float y = touchDownY - event.getY();
                    y = y + bubblePadding;

                    if (chatData.getType() != 1) {
                        ChatPopupManager.getInstance().startLongPress(context, chatData, null,
                                (int) touchDownX, (int) y);
                    } else {
                        // For images, the currently loaded bitmap is passed along with the
                        // message.
                        ChatPopupManager.getInstance().startLongPress(context, chatData,
                                imageView.getBitmap(), (int) touchDownX, (int) y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // A release always cancels the pending long press.
                    ChatPopupManager.getInstance().cancelLongPress();
                    // If the popup had not fired, the release counts as a tap. A voice bubble
                    // toggles playback, a place bubble opens the map activity with the control's
                    // coordinates and address, and an image bubble opens a one-item preview when
                    // imageUrl is not empty.
                    if (!ChatPopupManager.getInstance().isLongPressed()) {
                        // 判断是否是文字， 或者是图片， 或者是语音
                        if (chatData.getType() == 2) {
                            // 播放语音
                            if (!voicePlayView.getIsPlayBack()) {
                                voicePlayView.startPlayback();
                            } else {
                                voicePlayView.stopPlayback();
                            }
                        } else if (chatData.getType() == 4 && null != placeControl) {
                            // 查看你所在的地点
                            Bundle bundle = new Bundle();
                            bundle.putDouble("longitude", placeControl.getLongitude());
                            bundle.putDouble("latitude", placeControl.getLatitude());
                            bundle.putString("address", placeControl.getAddress());
                            ActivityNavigator.startActivity(CLActivityNames.BAIDUMAPSACTIVITY, bundle);
                        } else if (chatData.getType() == 1) {
                            if (!TextUtils.isEmpty(imageUrl)) {
                                ArrayList<String> list = new ArrayList<String>();
                                list.add(imageUrl);
                                PictureSelector.getInstance().preview(list, 0);
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // 判断二者的差值
                    float distanceX = Math.abs(event.getRawX() - touchDownX);
                    float distanceY = Math.abs(event.getRawY() - touchDownY);
                    // Moving 15 raw pixels or more on either axis from the down point cancels the
                    // long press, so a drag does not open the popup.
                    if (distanceX >= 15 || distanceY >= 15) {
                        ChatPopupManager.getInstance().cancelLongPress();
                    }
                    break;

                default:
                    return false;
            }

            return true;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any visibility change drops pending timeouts, so a view that is hidden or shown again
        // does not later flip to the fail icon from an old timer.
        clearPendingMessages();
        super.setVisibility(visibility);
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the view. Message 0 is the send timeout posted by setChatNewsData and onResult.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    // 发送超时，显示失败图标
                    failIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 清除处理器的等待信息
     */
    private void clearPendingMessages() {
        if (null != handler) {
            // Passing null removes every pending message and callback of this handler, not only
            // the timeouts.
            handler.removeCallbacksAndMessages(null);
        }

        handler.removeMessages(0);
    }
}
