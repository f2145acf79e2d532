/*
 * Gives each merchant-total endpoint its own method returning a Flowable, with the URL chosen by
 * the caller on every call. Each method wraps a single placeholder item and flatMaps it into a
 * call on a service interface obtained from HttpEngine. So the service is created and the request
 * issued only when the stream is subscribed, not when the method is invoked. Every result passes
 * through RxSchedulersHelper.io_main before reaching the subscriber.
 */
package com.melneria.agentlibrary.present.impl

import com.axl.android.frameworkbase.net.HttpEngine
import com.axl.android.frameworkbase.net.utils.RxSchedulersHelper
import com.melneria.agentlibrary.entity.request.MerDetailReqModel
import com.melneria.agentlibrary.entity.request.TotalListReqModel
import com.melneria.agentlibrary.entity.response.ImageInfoModel
import com.melneria.agentlibrary.entity.response.MerDetailRepModel
import com.melneria.agentlibrary.entity.response.MerTotalRepModel
import com.melneria.agentlibrary.entity.response.TotalListRepModel
import com.melneria.agentlibrary.present.inter.MerTotalInter
import com.melneria.agentlibrary.present.inter.RequestService
import com.melneria.agentlibrary.present.request.DeleteImageVideoReqModel
import com.melneria.agentlibrary.present.request.MerDetailThreeReqModel
import com.melneria.agentlibrary.present.request.MerDetailTwoReqModel
import com.melneria.agentlibrary.present.request.QueryMerTotalReqModel

import io.reactivex.Flowable

object MerTotalImpl: MerTotalInter {
    fun merTotal(url:String,merTotalReqModel: QueryMerTotalReqModel): Flowable<MerTotalRepModel> {
        // Flowable.just("") emits one item, and flatMap turns it into the request stream. So
        // createServices and merTotal run on subscription and run again for every new
        // subscription.
        return Flowable.just("").flatMap {
            HttpEngine.getInstance().createServices(RequestService::class.java)
                .merTotal(url,merTotalReqModel)
                .compose(RxSchedulersHelper.io_main())
        }
    }

    fun totalList(url:String, totalListReqModel: TotalListReqModel): Flowable<TotalListRepModel> {
        return Flowable.just("").flatMap {
            HttpEngine.getInstance().createServices(RequestService::class.java)
                .totalList(url,totalListReqModel)
                .compose(RxSchedulersHelper.io_main())
        }
    }

    /**
     * The three totalDetail methods differ only in their request model type and the service method
     * they call. All of them return MerDetailRepModel.
     */
    fun totalDetail1(url:String,merDetailReqModel: MerDetailReqModel): Flowable<MerDetailRepModel> {
        return Flowable.just("").flatMap {
            HttpEngine.getInstance().createServices(RequestService::class.java)
                .totalDetail(url,merDetailReqModel)
                .compose(RxSchedulersHelper.io_main())
        }
    }

    fun totalDetail2(url:String, merDetailTwoReqModel: MerDetailTwoReqModel): Flowable<MerDetailRepModel> {
        return Flowable.just("").flatMap {
            HttpEngine.getInstance().createServices(RequestService::class.java)
                .total2Detail(url,merDetailTwoReqModel)
                .compose(RxSchedulersHelper.io_main())
        }
    }

    fun totalDetail3(url:String, merDetailThreeReqModel: MerDetailThreeReqModel): Flowable<MerDetailRepModel> {
        return Flowable.just("").flatMap {
            HttpEngine.getInstance().createServices(RequestService::class.java)
                .total3Detail(url,merDetailThreeReqModel)
                .compose(RxSchedulersHelper.io_main())
        }
    }

    /**
     * Unlike the others, this method yields ImageInfoModel. The delete-image request model is
     * passed through unchanged to requestDetailThree.
     */
    fun requestDetailThree(url:String, dleteImageVideoReqModel: DeleteImageVideoReqModel): Flowable<ImageInfoModel> {
        return Flowable.just("").flatMap {
            HttpEngine.getInstance().createServices(RequestService::class.java)
                .requestDetailThree(url,dleteImageVideoReqModel)
                .compose(RxSchedulersHelper.io_main())
        }
    }

    override fun merTotal() {}
}
