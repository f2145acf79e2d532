/*
 * Holds one image record (file id, local id, type code, caption and URL) that Android can pass
 * between components as a Parcelable. Two members must stay in step: writeToParcel writes the five
 * fields and the Parcel constructor reads them back in the same order.
 */
package com.melneria.agentlibrary.entity

import android.os.Parcel
import android.os.Parcelable

data class ImageBean(
    var fileId: String,
    val localId: Int,
    val imageType: String,
/*
imageType = 
1:法人身份证
2:银行卡
3:营业执照
4:门店门头照
5:门店内部经营场景照一：柜台
6:门店内部经营场景照二：进销存
7:门店内部经营场景照三：用餐环境
8:员工和工装合影
9:次要法人身份证
10:门店照片
11:结算卡
12:营业执照或主体证明矩阵照片
13:食品安全许可证(餐饮)
14:资质矩阵备案资料
*/
    val imageText: String,
    var url: String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any null string throws a
     * NullPointerException through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeInt(localId)
        parcel.writeString(imageType)
        parcel.writeString(imageText)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ImageBean> {
        override fun createFromParcel(parcel: Parcel): ImageBean {
            return ImageBean(parcel)
        }

        override fun newArray(size: Int): Array<ImageBean?> {
            return arrayOfNulls(size)
        }
    }
}
