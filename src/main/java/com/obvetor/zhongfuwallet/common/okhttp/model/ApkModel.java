/*
 * Serializable download task holding the apk name, download url and icon url. Each instance draws
 * a random priority from 0 to 99 when created.
 */
package com.obvetor.zhongfuwallet.common.okhttp.model;

import java.io.Serializable;
import java.util.Random;

public class ApkModel implements Serializable {
    private static final long serialVersionUID = 2072893447591548402L;

    public String name;         //下载的apk名字
    public String url;          //下载的url
    public String iconUrl;      //下载的apk的图标地址
    public int priority = new Random().nextInt(100);//任务的优先级
}
