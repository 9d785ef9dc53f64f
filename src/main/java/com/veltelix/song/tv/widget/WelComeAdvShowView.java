/*
 * Shows the welcome-screen advert and refreshes its cached picture. At creation it displays a PNG
 * cached in the download directory when the SD card is mounted and the file exists; otherwise it
 * uses the bundled welcome drawable. asyncGetAdvList fetches ads for position 5001. On success it
 * stores the carousel time, records the position and first ad ids, downloads that ad's picture
 * over the cache for the next launch, and uploads a display event. An empty list deletes the cache
 * instead. A single-thread scheduler runs scrollTask every 4 seconds, controlled by resume and
 * stop.
 */
package com.veltelix.song.tv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.bean.AdvUpload;
import com.veltelix.song.tv.bean.AdvUploadBean;
import com.veltelix.song.tv.bean.CourseBean;
import com.veltelix.song.tv.http.Request;
import com.veltelix.song.tv.task.AdUploadTask;
import com.veltelix.song.tv.task.BaseAsyncTask;
import com.veltelix.song.tv.util.DateTimeTool;
import com.veltelix.song.tv.util.FileTool;
import com.google.gson.Gson;
import com.makeapp.android.image.ImageListener;
import com.makeapp.android.task.RemoteImageTask;
import com.makeapp.android.util.PreferencesUtil;
import com.makeapp.javase.util.CollectionUtil;
import com.makeapp.javase.util.MapUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.WebApplicationException;

/**
 * 描述：欢迎页面图片广告控件
 */
public class WelComeAdvShowView extends RelativeLayout {
    private static final String TAG = WelComeAdvShowView.class.getSimpleName();
    //封面广告
    public final int ad_position_bm_welcome = 5001;
    public static final int ADV_UPLOAD_SHOW = 1;//广告展示
    public static final int ADV_UPLOAD_CLICK = 2;//广告点击
    private View view;
    private ImageView imageView;
    private Context context;
    /**
     * Cache location for the advert picture, set in init to the download directory plus
     * "/welcome.png"; notifyDataSetChanged overwrites it and init reads it.
     */
    private String path;
    /**
     * Assigned only when the SD card is mounted at init and null otherwise, so the delete in
     * onPostExecute is then skipped.
     */
    private File file;
    /**
     * advID and advPoseID are set in onPostExecute before upload reads them; both are zero until a
     * fetch succeeds.
     */
    private int advID;
    private int advPoseID;
    /**
     * 定时任务执行器
     */
    private ScheduledExecutorService scheduledExecutorService;
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    public WelComeAdvShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WelComeAdvShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WelComeAdvShowView(Context context) {
        super(context);
        init(context);
    }

    /**
     * All three constructors come here. The picture shown is the one cached by an earlier fetch,
     * because a freshly downloaded picture only rewrites the file and never changes this
     * background.
     */
    private void init(Context context) {
        this.context = context;
        path = CourseBean.getDownloadDirList(context) + "/welcome.png";
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_adv_welcome, this);
        imageView = (ImageView) view.findViewById(R.id.image);
        if (FileTool.isMountedSDCard()) {
            file = new File(path);
            if (file.exists()) {
                Drawable drawable = Drawable.createFromPath(path);
                imageView.setBackgroundDrawable(drawable);
            } else {
                imageView.setBackgroundResource(R.drawable.welcome);
            }
        } else {
            imageView.setBackgroundResource(R.drawable.welcome);
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first run starts 1 second after creation and then repeats every 4 seconds until stop
        // shuts the executor down.
        scheduledExecutorService.scheduleAtFixedRate(scrollTask, 1, 4, TimeUnit.SECONDS);

    }

    /**
     * 重启定时任务
     */
    public void resume() {
        // A shut-down executor cannot be restarted, so a new one is created. isTerminated turns
        // true only after shutdown and once any running task has ended, so a resume right after
        // stop may do nothing. Nothing happens when the view is not visible.
        if (getVisibility() == VISIBLE && scheduledExecutorService.isTerminated()) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleAtFixedRate(scrollTask, 1, 4, TimeUnit.SECONDS);
        }
    }

    /**
     * 停止定时任务
     */
    public void stop() {
        // Only a visible view shuts its executor down; shutdown stops future runs and lets a run
        // in progress finish.
        if (getVisibility() == VISIBLE && scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    public void asyncGetAdvList(Context context) {
        GetADListByPositionTask getADListByPositionTask = new GetADListByPositionTask(context);
        getADListByPositionTask.execute(ad_position_bm_welcome);
    }

    /**
     * Tags the image view with the advert map. The loaded bitmap is only saved as a PNG at path,
     * so the new picture appears at the next init and not now.
     */
    private void notifyDataSetChanged(Map map) {
        String picUrl = MapUtil.getString(map, "pic_url");
        imageView.setTag(map);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        Log.e(TAG, "map " + map + map.hashCode());
        RemoteImageTask task = new RemoteImageTask(Request.getHttpClient(picUrl), context);
        task.setImageListener(new ImageListener() {
            @Override
            public void onLoaded(final Bitmap bitmap) {
                // Skipped when loading gave no bitmap or the SD card is not mounted; a save error
                // is only printed.
                if (bitmap != null && FileTool.isMountedSDCard()) {
                    try {
                        FileTool.saveAsPNG(bitmap, path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        task.download(picUrl);
    }

    /**
     * 上传广告统计
     *
     * @param sbType 1 广告展示 2 广告点击
     */
    private void upload(int sbType) {
        AdvUploadBean advUploadBean = new AdvUploadBean();
        // Both records carry the same sbType and the current time in "yyyy-MM-dd HH:mm:ss" form,
        // one for the position id and one for the ad id. Gson serialises them to JSON for
        // AdUploadTask.
        advUploadBean.getAd_position_list().add(new AdvUpload(advPoseID, sbType, DateTimeTool.formatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss")));
        advUploadBean.getAd_list().add(new AdvUpload(advID, sbType, DateTimeTool.formatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss")));
        Gson gson = new Gson();
        AdUploadTask adUploadTask = new AdUploadTask(context, gson.toJson(advUploadBean));
        adUploadTask.execute();
    }

    /**
     * 函数功能描述：按广告位获取广告
     */
    class GetADListByPositionTask extends BaseAsyncTask<Integer, Map> {
        GetADListByPositionTask(Context context) {
            super(context, "datas/ad_list_by_position", null);
        }

        @Override
        protected Map doInBackground(final Integer... params) {
            Map map;
            try {
                // The body carries the user id, app code 5 and the position code passed to
                // execute, here 5001.
                final Map<String, Object> req = Request.getRequestMapAdv(requestMethod);
                req.put("uid", MyApplication.userId);
                req.put("app_bm", 5);
                req.put("ad_position_bm", params[0]);
                map = Request.getClientAdv().post(requestMethod, req);
            } catch (final WebApplicationException e) {
                // A WebApplicationException is turned into the error map from getErrorJSON, so
                // onPostExecute checks that map rather than receiving an exception.
                map = Request.getErrorJSON(e);
            }
            return map;
        }

        @Override
        protected void onPostExecute(final Map json) {
            super.onPostExecute(json);
            Log.e(TAG, requestMethod + ":" + json);
            if (Request.isOK(context, json)) {

                int carousel_value = MapUtil.getInt(json, "carousel_value");
                advPoseID = MapUtil.getInt(json, "position_id");
                // The carousel time is stored under "welcome_len" as read; for example,
                // carousel_value 3 is stored as 3.
                PreferencesUtil.put(context, "welcome_len", carousel_value);//轮播时间
                List<Map> ads = (List<Map>) json.get("ads");
                // Only the first ad is used. With no usable ad, the cached picture is deleted so
                // the next init falls back to the bundled welcome drawable.
                if (CollectionUtil.isValid(ads) && ads.size() > 0 && ads.get(0) != null) {
                    advID = MapUtil.getInt(ads.get(0), "id");
                    notifyDataSetChanged(ads.get(0));
                    // One display event (type 1) is uploaded per successful fetch that has an ad.
                    upload(ADV_UPLOAD_SHOW);
                } else {
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }


}
