package com.melneria.agentlibrary.utils

import android.app.Activity

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.melneria.agentlibrary.R

/**
 * Every method sends its result to onActivityResult under PictureConfig.CHOOSE_REQUEST, so the
 * calling Activity must handle that code.
 */
class PhotoHelper {

    /**
     * 设置可选数量的多张图片选择
     */
    fun gotoNumberPhoto(
        activity: Activity,
        chooseMode: Int,
        themeStyle: Int,
        maxSelectNumber: Int,
        selectList: MutableList<LocalMedia>
    ) {
        // The selectList parameter is passed on to selectionMedia, so earlier picks are shown
        // as selected.
        PictureSelector.create(activity)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeStyle)//主题样式设置
                .maxSelectNum(maxSelectNumber)  // 最大图片选择数量 int
                .minSelectNum(1)   // 最小选择数量 int
                .imageSpanCount(4)  // 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)//预览图片 true or false
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步or异步压缩 true or false
                .glideOverride(160, 160)// glide 加载图片大小 int
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .cropCompressQuality(20)// 裁剪压缩质量 int
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    /**
     * 设置多张图片选择（最多9张）
     */
    fun gotoPhoto(
        activity: Activity,
        chooseMode: Int,
        themeStyle: Int,
        selectList: MutableList<LocalMedia>
    ) {
        // Same as gotoNumberPhoto but with the maximum fixed at 9.
        PictureSelector.create(activity)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeStyle)//主题样式设置
                .maxSelectNum(9)  // 最大图片选择数量 int
                .minSelectNum(1)   // 最小选择数量 int
                .imageSpanCount(4)  // 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)//预览图片 true or false
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步or异步压缩 true or false
                .glideOverride(160, 160)// glide 加载图片大小 int
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .cropCompressQuality(20)// 裁剪压缩质量 int
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    /**
     * 设置单张图片选择
     */
    fun gotoPhotoSingle(
        activity: Activity,
        chooseMode: Int,
        themeStyle: Int,
        selectList: MutableList<LocalMedia>
    ) {
        // The theme is fixed to the library default style, so the themeStyle argument has no
        // effect here.
        PictureSelector.create(activity)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(1)  // 最大图片选择数量 int
                .minSelectNum(1)   // 最小选择数量 int
                .imageSpanCount(4)  // 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)//预览图片 true or false
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步or异步压缩 true or false
                .glideOverride(160, 160)// glide 加载图片大小 int
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .cropCompressQuality(20)// 裁剪压缩质量 int
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    /**
     * 设置打开相机
     */
    fun startOpenCamera(
        activity: Activity,
        chooseMode: Int,
        themeStyle: Int,
        selectList: MutableList<LocalMedia>
    ) {
        // The camera setup uses a crop quality of 60, higher than the gallery's 20.
        PictureSelector.create(activity)
                .openCamera(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeStyle)//主题样式设置
                .maxSelectNum(9)  // 最大图片选择数量 int
                .minSelectNum(1)   // 最小选择数量 int
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)//预览图片 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// glide 加载图片大小 int
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(60)// 裁剪压缩质量 int
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    /**
     * 设置打开相机（单张）
     */
    fun startOpenCameraSingle(
        activity: Activity,
        chooseMode: Int,
        themeStyle: Int,
        selectList: MutableList<LocalMedia>
    ) {
        PictureSelector.create(activity)
                .openCamera(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeStyle)//主题样式设置
                .maxSelectNum(1)  // 最大图片选择数量 int
                .minSelectNum(1)   // 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)//预览图片 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// glide 加载图片大小 int
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(60)// 裁剪压缩质量 int
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

}
