/*
 * Response shape for the course list: the course beans sit in packageList.data, so callers read
 * getPackageList().getData(). Both stay null until set.
 */
package com.veltelix.song.tv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程列表返回结果
 */
public class CourseListResponse {

    private PackageList packageList;

    public PackageList getPackageList() {
        return packageList;
    }

    public void setPackageList(PackageList packageList) {
        this.packageList = packageList;
    }

    /**
     * 课程包
     */
    public static class PackageList implements Serializable {

        private List<CourseBean> data;

        public List<CourseBean> getData() {
            return data;
        }

        public void setData(List<CourseBean> data) {
            this.data = data;
        }
    }
}
