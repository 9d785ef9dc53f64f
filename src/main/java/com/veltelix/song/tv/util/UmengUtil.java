/*
 * Wraps MobclickAgent analytics behind a lazily created singleton. onResume and onPause join page
 * tracking with session tracking, while the fragment methods split the two so a host can call them
 * separately. analysis and analysisCourseType each build a string map with a name, an id or type,
 * and the current time, and send it under a fixed event code.
 */
package com.veltelix.song.tv.util;

import android.content.Context;

import com.veltelix.song.tv.bean.CourseBean;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;

/**
 * 友盟统计工具类
 */
public class UmengUtil {
	
	/**
	 * Created on the first getInstance call and then reused for every later call.
	 */
	private static UmengUtil instance;
	
	public static UmengUtil getInstance(){
		if(instance == null){
			synchronized (UmengUtil.class) {
				// The second null check inside the lock stops two threads that both passed the
				// first check from each creating an instance.
				if(instance == null){
					instance = new UmengUtil();
				}
			}
		}
		return instance;
	}
	
	/** 人气值统计
	 * @param context
	 */
	public void analysis(Context context,CourseBean courseBean){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", courseBean.getName());
		// Concatenating with "" turns the numeric id into text, so an id of 42 is sent as "42".
		map.put("course_id", ""+courseBean.getId());
		// The time is sent as text to the second, in yyyy-MM-dd HH:mm:ss form.
		map.put("time", DateTimeTool.formatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
		UmengUtil.getInstance().onEvent(context, "A0001",map);
	}
	
	/** 课程类别统计
	 * @param context
	 * @param name
	 * @param type
	 */
	public void analysisCourseType(Context context,String name,int type){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		map.put("type", ""+type);
		map.put("time", DateTimeTool.formatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss"));
		UmengUtil.getInstance().onEvent(context, "A0004",map);
	}
	
	/**
	 * Call onResume and onPause in pairs with the same pageName, so each page start is matched by
	 * an end.
	 */
	public void onResume(String pageName,Context context){
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(context);
	}
	
	public void onPause(String pageName,Context context){
		MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
	}
	
	/**
	 * pageName is not used here, because page tracking for fragments goes through
	 * fragmentPageStart and fragmentPageEnd.
	 */
	public void fragmentResume(String pageName,Context context){
		MobclickAgent.onResume(context);
	}
	
	public void fragmentPause(String pageName,Context context){
        MobclickAgent.onPause(context);
	}
	
	public void fragmentPageStart(String pageName,Context context){
		MobclickAgent.onPageStart(pageName);
	}
	
	public void fragmentPageEnd(String pageName,Context context){
		MobclickAgent.onPageEnd(pageName);
	}
	
	public void onEvent(Context context,String eventName){
		MobclickAgent.onEvent(context, eventName);
	}

	public void onEvent(Context context,String eventName,HashMap<String, String> map){
		MobclickAgent.onEvent(context, eventName, map);
	}

	/**
	 * duration is passed to MobclickAgent.onEventValue as the event's numeric value, alongside the
	 * attribute map.
	 */
	public void onEventValue(Context context,String eventName,HashMap<String, String> map,int duration){
		MobclickAgent.onEventValue(context, eventName, map, duration);
	}

	public void onSocialEvent(Context context,String eventName){
		MobclickAgent.onSocialEvent(context, eventName);
	}
}
