/*
 * Uploads a travelogue's cover image and the local images of each note, then hands the rewritten
 * lists back through a Handler. run() counts the images for the progress total and starts the
 * cover upload, and every later step starts from an upload callback. processNextNote walks the
 * groups and children one at a time, with (groupIndex, childIndex) naming the child last handled.
 * Each note's image list is turned into comma-joined "url!##!size" text, and groupNames,
 * childLists and uploadImageUrl are shared between the callbacks and the final result. Messages
 * use what 1 with a CLTravelUploadDataInfo, 2 with a percentage and 3 on failure, and setCancelled
 * stops both the messages and further steps.
 */
package com.pritanex.activities.travels;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pritanex.network.netdata.travelogue.CLTravelNoteInfos;
import com.pritanex.network.netdata.travelogue.CLTravelUploadDataInfo;
import com.pritanex.network.upload.CLNewGeneralUploadFile;
import com.pritanex.network.upload.FeedbackUploadListener;
import com.pritanex.network.upload.UploadSuccessListener;
import com.pritanex.utils.ImageUtil;
import com.pritanex.utils.NumberUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TravelNoteUploader implements Runnable {
    private List<String> groupNames = new ArrayList<String>();
    private List<List<CLTravelNoteInfos>> childLists = new ArrayList<List<CLTravelNoteInfos>>();
    private String uploadImageUrl = "";
    private Handler handler = null;
    /**
     * Starts at 1 to count the cover image, and run() adds the size of every non-null note image
     * list. Example: a cover plus two notes with 2 and 3 images gives 6.
     */
    private double totalProgress = 1;
    /**
     * Running sum of the counts sent with what 2, divided by totalProgress to get the percentage.
     */
    private int doneProgress = 0;
    /**
     * Read by sendProgress and processNextNote. Once it is true, no message is sent and the walk
     * stops at its next step.
     */
    private Boolean cancelled = false;

    /**
     * Only the outer lists are copied. The inner note lists and the note objects still belong to
     * the caller, so removals and edits made during the walk show up in them too.
     */
    public TravelNoteUploader(Handler handler, List<String> groups, List<List<CLTravelNoteInfos>> childs) {
        this.handler = handler;

        if (childLists != null)
            childLists.clear();

        if (childLists != null)
            childLists.clear();

        childLists.addAll(childs);
        groupNames.addAll(groups);
    }

    private void sendProgress(int id, Object data) {
        if (handler == null || cancelled) {
            return;
        }

        Message msg = new Message();
        msg.what = id;
        if (id == 2)//id==2成功  更新进度
        {
            // The count arrives as text and is parsed. Example: with totalProgress 6, after the
            // cover (1) and one note's 2 uploads, doneProgress is 3 and obj is the Double 50.0.
            doneProgress += NumberUtils.parseInt("" + data);
            double progress = (doneProgress / totalProgress) * 100;
            msg.obj = progress;
        } else//id==1 完成  id==3 失败
            msg.obj = data;

        handler.sendMessage(msg);
    }

    /**
     * 上传游记封面
     */
    protected void uploadCoverImage() {
        // Group 0's name holds the cover path, possibly followed by "!##!" and size text.
        // Splitting with limit 2 cuts only at the first marker.
        String path = groupNames.get(0);
        String[] pieces = path.split("!##!", 2);

        if (pieces.length >= 2) {
            path = pieces[0];
        }
        // A path containing "http" is taken as already uploaded. The whole stored string, suffix
        // included, is kept and the walk starts at once.
        if (path.indexOf("http") != -1) {
            uploadImageUrl = groupNames.get(0);
            sendProgress(2, "");
            processNextNote(0, -1);
        } else
        {
            // Stores the size suffix now, and onSuccess puts the returned URL in front of it,
            // giving "url!##!size".
            uploadImageUrl = "!##!" + ImageUtil.readScaledImageSize(path);
            UploadSuccessListener successListener = new UploadSuccessListener();
            successListener.setListener(new UploadSuccessListener.UploadResultCallback() {
                @Override
                public void onFailure() {
                    sendProgress(3, "");
                }

                @Override
                public void onSuccess(List<String> result) {
                    // A null or empty result sends no message and does not start the walk.
                    if (result != null && result.size() > 0) {
                        uploadImageUrl = result.get(0) + uploadImageUrl;
                        sendProgress(2, result.size() + "");
                        processNextNote(0, -1);
                    }
                }
            });

            // Looper.prepare gives the calling thread a Looper if it has none. It throws when the
            // thread already has one, hence the check.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            CLNewGeneralUploadFile.uploadSingleImage(path, 60, 1, successListener);
        }
    }

    protected void processNextNote(int groupIndex, int childIndex) {
        if (cancelled) {
            return;
        }

        // Once past the last group, the rewritten lists and the cover URL are sent as the result.
        if (groupIndex > childLists.size() - 1) {
            CLTravelUploadDataInfo data = new CLTravelUploadDataInfo();
            data.setReleaseChildrenLists(childLists);
            data.setReleaseGroupLists(groupNames);
            data.setUploadImageUrl(uploadImageUrl);

            sendProgress(1, data);
            return;
        }

        // A childIndex of -1 with an empty group also counts as last (-1 >= -1), so empty groups
        // are skipped.
        boolean isLastChild = childIndex >= (childLists.get(groupIndex).size() - 1);
        if (isLastChild) {
            processNextNote(groupIndex + 1, -1);
            return;
        }

        int newChildIndex = childIndex + 1;

        CLTravelNoteInfos noteInfo = childLists.get(groupIndex).get(newChildIndex);
        List<String> elements = noteInfo.getImgurls();

        if (elements != null && elements.size() > 0) {
            String insiteImages = "";

            int imgCount = elements.size();
            for (int i = 0; i < imgCount; i++) {
                String path = elements.get(i);
                if (path.indexOf("http") != -1) {
                    // imgCount is decremented before the test, so isLast means i was the list's
                    // final index and no comma is added.
                    boolean isLast = i >= --imgCount;
                    if (isLast)
                        insiteImages += path;
                    else
                        insiteImages += path + ",";

                    elements.remove(path);
                    imgCount = elements.size();
                    i--;
                }
            }
            noteInfo.setInfoImgs(insiteImages);
            // If local images remain, the walk resumes from the upload callback. Otherwise imgurls
            // is cleared and the walk moves straight on.
            if (elements.size() > 0)
                uploadNoteImages(elements, groupIndex, newChildIndex);
            else {
                noteInfo.setImgurls(null);
                childLists.get(groupIndex).set(newChildIndex, noteInfo);
                processNextNote(groupIndex, newChildIndex);
            }
        } else {
            // A note with no images and a blank description is dropped, except in group 0.
            // Stepping newChildIndex back makes the next call look at the element that moved into
            // its place.
            if (TextUtils.isEmpty(noteInfo.getInfoDesc().trim()) && groupIndex != 0) {
                childLists.get(groupIndex).remove(newChildIndex);
                newChildIndex--;
            }
            processNextNote(groupIndex, newChildIndex);
        }
    }

    protected void uploadNoteImages(List<String> files, final int groupIndex, final int childIndex) {
        // With nothing to upload, the walk continues from the same position.
        if (files == null || files.size() == 0) {
            processNextNote(groupIndex, childIndex);
            return;
        }

        final FeedbackUploadListener successListener = new FeedbackUploadListener(files, groupIndex, childIndex);
        successListener.setListener(new FeedbackUploadListener.FeedbackUploadCallback() {
            @Override
            public void onError(HttpException exception, String msg) {
                sendProgress(3, "");
            }

            @Override
            public void onFeedbackUploaded(List<String> notUploadedFiles, List<String> urls, int groupIndex, int childIndex) {//未上传的,已上传的,分组index,child
                // With no URLs, or a URL count that differs from the file count, the callback
                // returns without a message and the walk stops there.
                if (urls == null || urls.size() <= 0) {
                    return;
                }
                if (notUploadedFiles.size() != urls.size()) {
                    return;
                }

                sendProgress(2, urls.size() + "");

                // groupIndex and childIndex here are the values handed back by the listener, which
                // was built with this call's indices.
                CLTravelNoteInfos info = childLists.get(groupIndex).get(childIndex);

                int count = urls.size();
                String oldPaths = "";
                // Pairs urls[i] with the size read from notUploadedFiles[i], joined by commas.
                // Example: two files give "u1!##!s1,u2!##!s2".
                for (int index = 0; index < count; index++) {
                    String part = urls.get(index);
                    boolean isLast = index >= (count - 1);
                    if (isLast)
                        oldPaths += part + "!##!" + ImageUtil.readScaledImageSize(notUploadedFiles.get(index));
                    else
                        oldPaths += part + "!##!" + ImageUtil.readScaledImageSize(notUploadedFiles.get(index)) + ",";
                }
                // The uploaded entries are appended after any "http" entries that processNextNote
                // kept for this note.
                String infoImgs = info.getInfoImgs();
                if (!TextUtils.isEmpty(infoImgs)) {
                    infoImgs += oldPaths;
                    info.setInfoImgs(infoImgs);
                } else {
                    info.setInfoImgs(oldPaths);
                }
                // imgurls is set to null once its images are held in infoImgs.
                info.setImgurls(null);
                childLists.get(groupIndex).set(childIndex, info);
                processNextNote(groupIndex, childIndex);
            }
        });

        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        CLNewGeneralUploadFile.uploadFeedback(files, 60, 1, successListener);
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public void run() {
        // Counts every image before any upload, so all percentages share one denominator.
        Iterator<List<CLTravelNoteInfos>> child = childLists.iterator();
        while (child.hasNext()) {
            Iterator<CLTravelNoteInfos> note = child.next().iterator();
            while (note.hasNext()) {
                CLTravelNoteInfos info = note.next();
                if (info.getImgurls() != null)
                    totalProgress += info.getImgurls().size();
            }
        }

        // Starts the chain. Everything after this runs from upload callbacks or from recursion
        // inside them.
        uploadCoverImage();
    }
}
