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

import e.a.f_2

/**
 * 添加商户
 */
object AddMerImpl {

    //获取下级信息
    fun getSellectInfo(url:String, merSellectInfoReqModel: MerSellectInfoReqModel): f_2<MerSellectInfoRepModel> {
        // Every method here has this same shape. The empty-string seed passed to l is never read
        // by the block given to A.
        return f_2.l("").A {
            // RequestService is created again from HttpEngine on every call, and no service
            // instance is kept in this object. A change to HttpEngine's configuration therefore
            // applies to the next request made through any method here.
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getSellectInfo(url,merSellectInfoReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //查询机具费率类型
    fun getMerType(url:String, queryMerTotalReqModel: QueryMerTotalReqModel): f_2<MerTypeRepModel> {
        return f_2.l("").A {
            // The url is passed through unchanged, so the caller decides which endpoint each
            // request goes to. The same RequestService method can reach different paths depending
            // on that argument.
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getMerType(url,queryMerTotalReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //取消上传图片
    fun deleteImage(url:String, deleteImageVideoReqModel: DeleteImageVideoReqModel): f_2<FirstAddMerRepModel> {
        return f_2.l("").A {
            // deleteImage and deleteSinggleImage take the same DeleteImageVideoReqModel and return
            // the same type. Only the service method they call differs, so the compiler will not
            // catch a call to the wrong one.
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .deleteImage(url,deleteImageVideoReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //第一次添加商户
    fun firstAddMer(url:String, firseAddMerReqModel: FirseAddMerReqModel): f_2<FirstAddMerRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .firstAddMer(url,firseAddMerReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //提交费率
    fun getMerRate(url:String, addMerRateReqModel: AddMerRateReqModel):f_2<MerTypeRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getMerRate(url,addMerRateReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //查询机具类型和机具编号
    fun getMachineType(url:String, queryPosType: QueryPosTypeReqModel): f_2<QueryPosTypeRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getMachineType(url,queryPosType).e(RxSchedulersHelper.io_main())
        }
    }

    //查询机具编号和机具名称
    fun getMachineNo(url:String, verifyMachineNoReqModel: VerifyMachineNoReqModel): f_2<VerifyMachineNoRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getMachineNo(url,verifyMachineNoReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //查询是否开通SDK
    fun isOpenSdk(url:String, isOpenSDKReqModel: IsOpenSDKReqModel): f_2<IsOpenSdkRepModel> {
        return f_2.l("").A {
            // IsOpenSDKReqModel is also the request model for queryDetails. Any change to its
            // fields affects both calls.
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .isOpenSdk(url,isOpenSDKReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //获取代理商名称和code
    fun getAgentName(url:String, agentNameReqModel: AgentNameReqModel): f_2<CustomerManagerModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getAgentName(url,agentNameReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //判断商户开户是否需要更新默认费率
    fun merDefaultQuery(url:String, merDefaultQueryReqModel: MerDefaultQueryReqModel): f_2<MerDefaultQueryRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .merDefaultQuery(url,merDefaultQueryReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //二次进件
    fun secondAddMer(url:String, secondAddMerReqModel: SecondAddMerReqModel): f_2<FirstAddMerRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .secondAddMer(url,secondAddMerReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //查询SIM卡名称
    fun getSimName(url:String, simNameReqModel: SimNameReqModel): f_2<SimCardModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getSimName(url,simNameReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //商户项目类型查询
    fun getProjectType(url:String, projectTypeReqModel: ProjectTypeReqModel): f_2<MerTypeRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getProjectType(url,projectTypeReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //上传虚拟商户图片
    fun uploadVirMerImage(url:String, addMerCommitReqModel: VirMerImageUploadReqModel): f_2<FirstAddMerRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .uploadVirMerImage(url,addMerCommitReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //公告信息
    fun requestNoticeInfo(url:String): f_2<NoticeInfoRepModel> {
        return f_2.l("").A {
            // This is the only request here that sends no request model. The url alone identifies
            // what is fetched.
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .requestNoticeInfo(url).e(RxSchedulersHelper.io_main())
        }
    }

    //详情
    fun queryDetails(url:String, isOpenSDKReqModel: IsOpenSDKReqModel): f_2<QueryDetailsRepModel> {
        return f_2.l("").A {
            // This request reuses the SDK-check model as its body, so its payload is built the
            // same way as in isOpenSdk.
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .queryDetails(url,isOpenSDKReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //查询SIM卡信息
    fun getSimCard(url:String, simCarReqModel: SimCarReqModel): f_2<SimCardRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .getSimCard(url,simCarReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //获取省市数据
    fun updateProvincesData(url:String, provincesDataReqModel: ProvincesDataReqModel): f_2<ProvincesDataRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .updateProvincesData(url,provincesDataReqModel).e(RxSchedulersHelper.io_main())
        }
    }
    //获取银行数据
    fun requestBanks(url:String, bankNameReqModel: BankNameReqModel): f_2<BankNameRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .requestBanks(url,bankNameReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //获取行业数据
    fun updateMerchantTypeData(url:String, provincesDataReqModel: MerTypeDataReqModel): f_2<MerTypeDataRepModel> {
        return f_2.l("").A {
            // The parameter is named provincesDataReqModel but holds a MerTypeDataReqModel, not
            // the province model used by updateProvincesData.
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .updateMerchantTypeData(url,provincesDataReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //添加商户更新
    fun addMerCommitModify(url:String, addMerCommitReqModel: AddMerCommitReqModel): f_2<FirstAddMerRepModel> {
        return f_2.l("").A {
            // addMerCommitModify and addMerCommit accept the same AddMerCommitReqModel and return
            // FirstAddMerRepModel. The service method called is the only thing that separates an
            // update from a new submission.
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .addMerCommitModify(url,addMerCommitReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //添加商户
    fun addMerCommit(url:String, addMerCommitReqModel: AddMerCommitReqModel): f_2<FirstAddMerRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .addMerCommit(url,addMerCommitReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //删除单张图片
    fun deleteSinggleImage(url:String, deleteImageVideoReqModel: DeleteImageVideoReqModel): f_2<FirstAddMerRepModel> {
        return f_2.l("").A {
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .deleteSinggleImage(url,deleteImageVideoReqModel).e(RxSchedulersHelper.io_main())
        }
    }

    //商户进件详情
    fun totalDetail3(url:String, merDetailThreeReqModel: MerDetailThreeReqModel): f_2<MerDetailRepModel> {
        return f_2.l("").A {
            // The public name totalDetail3 differs from the service method total3Detail. Search
            // for both names when tracing this request.
            return@A HttpEngine.getInstance().createServices(RequestService::class.java)
                    .total3Detail(url,merDetailThreeReqModel).e(RxSchedulersHelper.io_main())
        }
    }


}
