/*
 * Wraps each merchant-onboarding endpoint of RequestService in a Flowable, one method per
 * endpoint, with the endpoint URL and request model supplied by the caller. Each method builds a
 * one-item Flowable whose flatMap block runs only on subscription. That block fetches a
 * RequestService from the HttpEngine singleton, issues the call and composes
 * RxSchedulersHelper.io_main() onto it. The object holds no state, so the methods can be called in
 * any order. Nothing is sent until something subscribes, every new subscription sends the request
 * again, and a failing request reaches the subscriber unchanged because nothing here catches or
 * retries.
 */
package com.melneria.agentlibrary.present.impl

import com.axl.android.frameworkbase.net.HttpEngine
import com.axl.android.frameworkbase.net.utils.RxSchedulersHelper
import com.melneria.agentlibrary.entity.request.MerTypeDataReqModel
import com.melneria.agentlibrary.entity.request.ProvincesDataReqModel
import com.melneria.agentlibrary.entity.request.SimCarReqModel
import com.melneria.agentlibrary.entity.request.VerifyMachineNoReqModel
import com.melneria.agentlibrary.entity.response.BankNameRepModel
import com.melneria.agentlibrary.entity.response.CustomerManagerModel
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.IsOpenSdkRepModel
import com.melneria.agentlibrary.entity.response.MerDefaultQueryRepModel
import com.melneria.agentlibrary.entity.response.MerDetailRepModel
import com.melneria.agentlibrary.entity.response.MerSellectInfoRepModel
import com.melneria.agentlibrary.entity.response.MerTypeDataRepModel
import com.melneria.agentlibrary.entity.response.MerTypeRepModel
import com.melneria.agentlibrary.entity.response.NoticeInfoRepModel
import com.melneria.agentlibrary.entity.response.ProvincesDataRepModel
import com.melneria.agentlibrary.entity.response.QueryDetailsRepModel
import com.melneria.agentlibrary.entity.response.QueryPosTypeRepModel
import com.melneria.agentlibrary.entity.response.SimCardModel
import com.melneria.agentlibrary.entity.response.SimCardRepModel
import com.melneria.agentlibrary.entity.response.VerifyMachineNoRepModel
import com.melneria.agentlibrary.present.inter.RequestService
import com.melneria.agentlibrary.present.request.AddMerCommitReqModel
import com.melneria.agentlibrary.present.request.AddMerRateReqModel
import com.melneria.agentlibrary.present.request.AgentNameReqModel
import com.melneria.agentlibrary.present.request.BankNameReqModel
import com.melneria.agentlibrary.present.request.DeleteImageVideoReqModel
import com.melneria.agentlibrary.present.request.FirseAddMerReqModel
import com.melneria.agentlibrary.present.request.IsOpenSDKReqModel
import com.melneria.agentlibrary.present.request.MerDefaultQueryReqModel
import com.melneria.agentlibrary.present.request.MerDetailThreeReqModel
import com.melneria.agentlibrary.present.request.MerSellectInfoReqModel
import com.melneria.agentlibrary.present.request.ProjectTypeReqModel
import com.melneria.agentlibrary.present.request.QueryMerTotalReqModel
import com.melneria.agentlibrary.present.request.QueryPosTypeReqModel
import com.melneria.agentlibrary.present.request.SecondAddMerReqModel
import com.melneria.agentlibrary.present.request.SimNameReqModel
import com.melneria.agentlibrary.present.request.VirMerImageUploadReqModel

import io.reactivex.Flowable

/**
 * 添加商户
 */
object AddMerImpl {

    //获取下级信息
    fun getSellectInfo(url:String, merSellectInfoReqModel: MerSellectInfoReqModel): Flowable<MerSellectInfoRepModel> {
        // Every method here has this same shape. The empty-string seed passed to just is never read
        // by the block given to flatMap.
        return Flowable.just("").flatMap {
            // The block runs once per subscription because just emits a single item, so the
            // service lookup and the request are redone on each subscription. The outer Flowable
            // completes only after the inner request completes.
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getSellectInfo(url,merSellectInfoReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //查询机具费率类型
    fun getMerType(url:String, queryMerTotalReqModel: QueryMerTotalReqModel): Flowable<MerTypeRepModel> {
        // Replies with MerTypeRepModel, the same type returned by getMerRate and getProjectType,
        // so all three results can go through one handler.
        return Flowable.just("").flatMap {
            // The io_main transformer is composed onto the inner request Flowable before flatMap
            // merges it, so it wraps the request itself and not the empty seed.
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getMerType(url,queryMerTotalReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //取消上传图片
    fun deleteImage(url:String, deleteImageVideoReqModel: DeleteImageVideoReqModel): Flowable<FirstAddMerRepModel> {
        // Takes the same DeleteImageVideoReqModel and returns the same FirstAddMerRepModel as
        // deleteSinggleImage. Only the RequestService method called differs.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .deleteImage(url,deleteImageVideoReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //第一次添加商户
    fun firstAddMer(url:String, firseAddMerReqModel: FirseAddMerReqModel): Flowable<FirstAddMerRepModel> {
        // FirstAddMerRepModel is also the reply type of secondAddMer, deleteImage,
        // uploadVirMerImage, addMerCommit and deleteSinggleImage.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .firstAddMer(url,firseAddMerReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //提交费率
    fun getMerRate(url:String, addMerRateReqModel: AddMerRateReqModel):Flowable<MerTypeRepModel> {
        // Sends an AddMerRateReqModel but reads the reply as MerTypeRepModel, the same type
        // getMerType returns.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getMerRate(url,addMerRateReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //查询机具类型和机具编号
    fun getMachineType(url:String, queryPosType: QueryPosTypeReqModel): Flowable<QueryPosTypeRepModel> {
        // Takes a QueryPosTypeReqModel and replies with QueryPosTypeRepModel. getMachineNo below
        // uses its own request and reply pair.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getMachineType(url,queryPosType).compose(RxSchedulersHelper.io_main())
        }
    }

    //查询机具编号和机具名称
    fun getMachineNo(url:String, verifyMachineNoReqModel: VerifyMachineNoReqModel): Flowable<VerifyMachineNoRepModel> {
        // Sends a VerifyMachineNoReqModel and returns VerifyMachineNoRepModel; the only input is
        // whatever the caller put in that model.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getMachineNo(url,verifyMachineNoReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //查询是否开通SDK
    fun isOpenSdk(url:String, isOpenSDKReqModel: IsOpenSDKReqModel): Flowable<IsOpenSdkRepModel> {
        // IsOpenSDKReqModel is also the request type of queryDetails. One built model can feed
        // both calls, but each call still sends its own request.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .isOpenSdk(url,isOpenSDKReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //获取代理商名称和code
    fun getAgentName(url:String, agentNameReqModel: AgentNameReqModel): Flowable<CustomerManagerModel> {
        // The reply is read as CustomerManagerModel, not as a type named after the agent.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getAgentName(url,agentNameReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //判断商户开户是否需要更新默认费率
    fun merDefaultQuery(url:String, merDefaultQueryReqModel: MerDefaultQueryReqModel): Flowable<MerDefaultQueryRepModel> {
        // Replies with MerDefaultQueryRepModel; this method only forwards the request and never
        // acts on the reply.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .merDefaultQuery(url,merDefaultQueryReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //二次进件
    fun secondAddMer(url:String, secondAddMerReqModel: SecondAddMerReqModel): Flowable<FirstAddMerRepModel> {
        // Sends a SecondAddMerReqModel yet shares the FirstAddMerRepModel reply type with
        // firstAddMer.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .secondAddMer(url,secondAddMerReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //查询SIM卡名称
    fun getSimName(url:String, simNameReqModel: SimNameReqModel): Flowable<SimCardModel> {
        // Returns SimCardModel, while getSimCard returns SimCardRepModel. The two SIM calls use
        // different reply types.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getSimName(url,simNameReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //商户项目类型查询
    fun getProjectType(url:String, projectTypeReqModel: ProjectTypeReqModel): Flowable<MerTypeRepModel> {
        // Sends a ProjectTypeReqModel and reuses MerTypeRepModel for the reply.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getProjectType(url,projectTypeReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //上传虚拟商户图片
    fun uploadVirMerImage(url:String, addMerCommitReqModel: VirMerImageUploadReqModel): Flowable<FirstAddMerRepModel> {
        // The parameter named addMerCommitReqModel holds a VirMerImageUploadReqModel, not an
        // AddMerCommitReqModel.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .uploadVirMerImage(url,addMerCommitReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //公告信息
    fun requestNoticeInfo(url:String): Flowable<NoticeInfoRepModel> {
        // The only method here without a request model. Only the URL is forwarded to the service
        // call.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .requestNoticeInfo(url).compose(RxSchedulersHelper.io_main())
        }
    }

    //详情
    fun queryDetails(url:String, isOpenSDKReqModel: IsOpenSDKReqModel): Flowable<QueryDetailsRepModel> {
        // Reuses IsOpenSDKReqModel as its request body but parses the reply as
        // QueryDetailsRepModel.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .queryDetails(url,isOpenSDKReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //查询SIM卡信息
    fun getSimCard(url:String, simCarReqModel: SimCarReqModel): Flowable<SimCardRepModel> {
        // Sends a SimCarReqModel and returns SimCardRepModel; see getSimName for the other SIM
        // reply type.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getSimCard(url,simCarReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //获取省市数据
    fun updateProvincesData(url:String, provincesDataReqModel: ProvincesDataReqModel): Flowable<ProvincesDataRepModel> {
        // Sends a ProvincesDataReqModel and returns ProvincesDataRepModel. A new request goes out
        // on every subscription, since nothing here caches the result.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .updateProvincesData(url,provincesDataReqModel).compose(RxSchedulersHelper.io_main())
        }
    }
    //获取银行数据
    fun requestBanks(url:String, bankNameReqModel: BankNameReqModel): Flowable<BankNameRepModel> {
        // Sends a BankNameReqModel and returns BankNameRepModel. Like the other methods, it holds
        // no cached result.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .requestBanks(url,bankNameReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //获取行业数据
    fun updateMerchantTypeData(url:String, provincesDataReqModel: MerTypeDataReqModel): Flowable<MerTypeDataRepModel> {
        // The parameter named provincesDataReqModel is a MerTypeDataReqModel, and the reply is
        // MerTypeDataRepModel.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .updateMerchantTypeData(url,provincesDataReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //添加商户更新
    fun addMerCommitModify(url:String, addMerCommitReqModel: AddMerCommitReqModel): Flowable<PublicBaseRepModel> {
        return Flowable.just("").flatMap {
            // addMerCommitModify and addMerCommit accept the same AddMerCommitReqModel; the update's
            // reply is read by its business code (PublicBaseRepModel).
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .addMerCommitModify(url,addMerCommitReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //添加商户
    fun addMerCommit(url:String, addMerCommitReqModel: AddMerCommitReqModel): Flowable<FirstAddMerRepModel> {
        // Takes the same AddMerCommitReqModel as addMerCommitModify but returns
        // FirstAddMerRepModel, the reply type firstAddMer and secondAddMer use.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .addMerCommit(url,addMerCommitReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //删除单张图片
    fun deleteSinggleImage(url:String, deleteImageVideoReqModel: DeleteImageVideoReqModel): Flowable<FirstAddMerRepModel> {
        // Apart from the service method it calls, this matches deleteImage: same request model and
        // same reply type.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .deleteSinggleImage(url,deleteImageVideoReqModel).compose(RxSchedulersHelper.io_main())
        }
    }

    //商户进件详情
    fun totalDetail3(url:String, merDetailThreeReqModel: MerDetailThreeReqModel): Flowable<MerDetailRepModel> {
        // Forwards to RequestService.total3Detail, whose name differs from this method's, and
        // parses the reply as MerDetailRepModel.
        return Flowable.just("").flatMap {
            return@flatMap HttpEngine.getInstance().createServices(RequestService::class.java)
                    .total3Detail(url,merDetailThreeReqModel).compose(RxSchedulersHelper.io_main())
        }
    }


}
