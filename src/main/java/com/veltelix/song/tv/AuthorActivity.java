/*
 * Authorizes a VCOP client with the configured app key and secret, reusing a serialized access
 * token kept under the download directory. authorize builds the client; a background thread then
 * calls its authorize method, stores the returned token on success and posts 1 or -1 to
 * authorHandler. On 1, the handler marks MyApplication as authorized and fills MyApplication.map
 * from the cache, starting VideoListAsyncTask when no cache exists; -1 is ignored. The client and
 * the map are static MyApplication fields.
 */
package com.veltelix.song.tv;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.veltelix.song.tv.bean.CourseBean;
import com.veltelix.song.tv.constant.DataConst;
import com.veltelix.song.tv.ui.pps.VideoListAsyncTask;
import com.iqiyi.sdk.android.vcop.api.ReturnCode;
import com.iqiyi.sdk.android.vcop.api.VCOPClient;
import com.iqiyi.sdk.android.vcop.authorize.Authorize2AccessToken;
import com.makeapp.javase.lang.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AuthorActivity extends Activity {
protected MyApplication mApplication;
	
    private String accessTokenPath;//访问令牌路径
    
    /**
     * Runs on the thread whose looper it was constructed with, so the results of the worker thread
     * are handled there.
     */
    Handler authorHandler = new Handler() {

	        @Override
		public void handleMessage(Message msg) {
		        super.handleMessage(msg);
	                if(msg.what==1){
	                    MyApplication.authorClient=true;
	                    if(MyApplication.map == null){
	                    	// The cache is read only while the map is still null, so an already
	                    	// loaded map is kept.
	                    	MyApplication.map = CourseBean.getQiyiDataCache(mApplication);
	                    }
		            if(MyApplication.map ==null ){
		               // Started only when neither memory nor the cache holds the map.
		               VideoListAsyncTask v = new VideoListAsyncTask(MyApplication.vcopClient,mApplication);
			       v.execute();
			    }
		            }else{
		            	
		            }
                }
        };

        public void authorize(Activity context) {
		// Must be set first, because qiyiAuthorize reads the saved token from this path.
		accessTokenPath = CourseBean.getDownloadDirList(context);

		MyApplication.vcopClient = qiyiAuthorize();
		if (MyApplication.vcopClient != null) {
			veltelixAuthorize(MyApplication.vcopClient);
		} else {
			// With no valid key or secret, failure is reported without any network call.
			authorHandler.sendEmptyMessage(-1);
		}
	}
    
    private VCOPClient qiyiAuthorize() { 
        if (!StringUtil.isValid(DataConst.QIYI_appKey)||!StringUtil.isValid(DataConst.QIYI_appKeySecret))
            return null;
        // May be null, for example when no token has been saved yet; the client is still built
        // with it.
        Authorize2AccessToken localAccessToken = getLocalAccessToken();
        return new VCOPClient(DataConst.QIYI_appKey,
                                       DataConst.QIYI_appKeySecret,localAccessToken);
    }
    
    private void veltelixAuthorize(final VCOPClient vcopClient) { 
        // authorize runs off the calling thread, and its result comes back only through handler
        // messages.
        new Thread(new Runnable() {
			public void run() {
				ReturnCode ret = vcopClient.authorize();
				if (ret.isSuccess()) {
					setLocalAccessToken(vcopClient.getToken());
					authorHandler.sendEmptyMessage(1);
				} else {
					authorHandler.sendEmptyMessage(-1);
				}
			}
		}).start();
    }
    /**
     * 获取本地token<br>
     * @return
     */
    private Authorize2AccessToken getLocalAccessToken() {
        Authorize2AccessToken authorize2AccessToken = null;
        try {
            // The file name is appended directly to the directory path, so the reader and writer
            // must use this exact concatenation.
            File file = new File(accessTokenPath + "accessToken.o");
            FileInputStream fileIn = new FileInputStream(file);
            try {
                ObjectInputStream in = new ObjectInputStream(fileIn);
                authorize2AccessToken = (Authorize2AccessToken) in.readObject();
                in.close();
            } finally {
                fileIn.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return authorize2AccessToken;
    }
    
    
    @SuppressWarnings("deprecation")
    private void setLocalAccessToken(Authorize2AccessToken accessToken){
        try {
            File f = new File(accessTokenPath);
            if(!f.exists())
                f.mkdirs();
            File file = new File(accessTokenPath + "accessToken.o");
            // Any old token file is deleted before the new one is written.
            if(file.exists())
                file.delete();
            file.createNewFile();
            FileOutputStream fileOut = new FileOutputStream(file);
            try {
                ObjectOutputStream out = new ObjectOutputStream(fileOut);
                out.writeObject(accessToken);
                out.flush();
                out.close();
            } finally {
                fileOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
