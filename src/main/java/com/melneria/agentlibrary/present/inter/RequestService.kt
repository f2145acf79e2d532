/*
 * Declares the Retrofit endpoints the agent library calls to add, modify and query merchants,
 * terminals, SIM cards, banks and totals. Every method takes its target address as the first
 * argument through @Url, so no path is fixed here and each call site must supply one; a relative
 * value is resolved against the Retrofit base URL. All but one are POSTs that serialize a request
 * model as the body, while requestNoticeInfo is a GET with no body. Each returns an RxJava
 * Flowable, so nothing is sent until it is subscribed, and each new subscription sends the request
 * again. Several methods share request or reply models, so changing a model's fields changes every
 * call that uses it.
 */
package com.melneria.agentlibrary.present.inter

import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.entity.request.CheckCreditCardReqModel
import com.melneria.agentlibrary.entity.request.MerDetailReqModel
import com.melneria.agentlibrary.entity.request.MerQrcodeReqModel
import com.melneria.agentlibrary.entity.request.MerTypeDataReqModel
import com.melneria.agentlibrary.entity.request.ModifyMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.PhoneCodeReqModel
import com.melneria.agentlibrary.entity.request.ProvincesDataReqModel
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.QueryMerStatusReqModel
import com.melneria.agentlibrary.entity.request.SaveMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.SimCarReqModel
import com.melneria.agentlibrary.entity.request.TotalListReqModel
import com.melneria.agentlibrary.entity.request.VerifyMachineNoReqModel
import com.melneria.agentlibrary.entity.request.VirMerInfoSaveReqModel
import com.melneria.agentlibrary.entity.response.BankNameRepModel
import com.melneria.agentlibrary.entity.response.CheckCreditCardRepModel
import com.melneria.agentlibrary.entity.response.CustomerManagerModel
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel
import com.melneria.agentlibrary.entity.response.ImageInfoModel
import com.melneria.agentlibrary.entity.response.IsOpenSdkRepModel
import com.melneria.agentlibrary.entity.response.MerDefaultQueryRepModel
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.entity.response.MerDetailRepModel
import com.melneria.agentlibrary.entity.response.MerSellectInfoRepModel
import com.melneria.agentlibrary.entity.response.MerTotalRepModel
import com.melneria.agentlibrary.entity.response.MerTypeDataRepModel
import com.melneria.agentlibrary.entity.response.MerTypeRepModel
import com.melneria.agentlibrary.entity.response.NoticeInfoRepModel
import com.melneria.agentlibrary.entity.response.ProvincesDataRepModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.QueryDetailsRepModel
import com.melneria.agentlibrary.entity.response.QueryMerQrCodeRepModel
import com.melneria.agentlibrary.entity.response.QueryMerStatusRepModel
import com.melneria.agentlibrary.entity.response.QueryPosTypeRepModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.entity.response.SimCardModel
import com.melneria.agentlibrary.entity.response.SimCardRepModel
import com.melneria.agentlibrary.entity.response.TerminalFrozenRepModel
import com.melneria.agentlibrary.entity.response.TotalListRepModel
import com.melneria.agentlibrary.entity.response.VerifyMachineNoRepModel
import com.melneria.agentlibrary.present.request.AddMerCommitReqModel
import com.melneria.agentlibrary.present.request.AddMerRateReqModel
import com.melneria.agentlibrary.present.request.AgentNameReqModel
import com.melneria.agentlibrary.present.request.BankNameReqModel
import com.melneria.agentlibrary.present.request.DeleteImageVideoReqModel
import com.melneria.agentlibrary.present.request.FirseAddMerReqModel
import com.melneria.agentlibrary.present.request.IsOpenSDKReqModel
import com.melneria.agentlibrary.present.request.MerDefaultQueryReqModel
import com.melneria.agentlibrary.present.request.MerDetailThreeReqModel
import com.melneria.agentlibrary.present.request.MerDetailTwoReqModel
import com.melneria.agentlibrary.present.request.MerSellectInfoReqModel
import com.melneria.agentlibrary.present.request.ProjectTypeReqModel
import com.melneria.agentlibrary.present.request.QueryMerTotalReqModel
import com.melneria.agentlibrary.present.request.QueryPosTypeReqModel
import com.melneria.agentlibrary.present.request.SecondAddMerReqModel
import com.melneria.agentlibrary.present.request.SimNameReqModel
import com.melneria.agentlibrary.present.request.VirMerImageUploadReqModel

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface RequestService {
    /**
     * 添加商户的接口
     * */

    /**
     * 1 首次添加商户
     * */
    @POST
    fun firstAddMer(@Url url: String, @Body firseAddMerReqModel: FirseAddMerReqModel): Flowable<FirstAddMerRepModel>

    /**
     *2.校验机具编码
     * */
    @POST
    fun getMachineNo(@Url url: String, @Body verifyMachineNoReqModel: VerifyMachineNoReqModel): Flowable<VerifyMachineNoRepModel>

    /**
     * 3.获取商户类型
     * */
    @POST
    fun getMerType(@Url url: String, @Body queryMerTotalReqModel: QueryMerTotalReqModel): Flowable<MerTypeRepModel>

    /**
     * 4.获取项目类型
     * */

    @POST
    fun getProjectType(@Url url: String, @Body projectTypeReqModel: ProjectTypeReqModel): Flowable<MerTypeRepModel>

    /**
     *5.获取机具类型
     * */
    @POST
    fun getMachineType(@Url url: String, @Body queryPosTypeReqModel: QueryPosTypeReqModel): Flowable<QueryPosTypeRepModel>


    /**
     *6.获取商户等级类型
     * */
    @POST
    fun getMerRate(@Url url: String, @Body addMerRateReqModel: AddMerRateReqModel): Flowable<MerTypeRepModel>

    /**
     * 7.二次添加商户
     * */

    @POST
    fun secondAddMer(@Url url: String, @Body secondAddMerReqModel: SecondAddMerReqModel): Flowable<FirstAddMerRepModel>

    /**
     * 9.添加商户提交
     * */
    @POST
    fun addMerCommit(@Url url: String, @Body addMerCommitReqModel: AddMerCommitReqModel): Flowable<FirstAddMerRepModel>


    /**
     * Same body as addMerCommit, but the reply is a PublicBaseRepModel; the two differ in the url
     * the caller passes and the reply, so a modify commit reuses AddMerCommitReqModel unchanged.
     */
    @POST
    fun addMerCommitModify(@Url url: String, @Body addMerCommitReqModel: AddMerCommitReqModel): Flowable<PublicBaseRepModel>


    /**
     * 10.获取客户经理名字
     * */
    @POST
    fun getAgentName(@Url url: String, @Body agentNameReqModel: AgentNameReqModel): Flowable<CustomerManagerModel>


    /**
     * 11。 查询商户审核状态 图片和视频的状态 (支付)
     * */
    @POST
    fun queryMerchantStatus(@Url url: String, @Body queryMerStatusReqModel: QueryMerStatusReqModel): Flowable<QueryMerStatusRepModel>

    /**
     * 12.查询商户信息默认值
     * */
    @POST
    fun merDefaultQuery(@Url url: String, @Body merDefaultQueryReqModel: MerDefaultQueryReqModel): Flowable<MerDefaultQueryRepModel>

    /**
     * 5。更新省市区字段，保存到后台，后台拿数据更新
     * */
    @POST
    fun updateProvincesData(@Url url: String, @Body provincesDataReqModel: ProvincesDataReqModel): Flowable<ProvincesDataRepModel>


    /**
     * 6.更新商户类型
     * */
    @POST
    fun updateMerchantTypeData(@Url url: String, @Body merTypeDataReqModel: MerTypeDataReqModel): Flowable<MerTypeDataRepModel>


    /**
     * 9.三方屏 修改商户的接口
     * */
    @POST
    fun modifyMerchantBaseInfo(@Url url: String, @Body modifyMerchantBaseInfoReqModel: ModifyMerchantBaseInfoReqModel): Flowable<PublicBaseRepModel>

    /**
     * 删除单张图片
     * */
    @POST
    fun deleteSinggleImage(@Url url: String, @Body deleteImageVideoReqModel: DeleteImageVideoReqModel): Flowable<FirstAddMerRepModel>

    /**
     * 提交商户信息
     * */
    @POST
    fun commitMerchantInfo(@Url url: String, @Body queryMerStatusReqModel: QueryMerStatusReqModel): Flowable<PublicBaseRepModel>

    /**
     * 查询商户详细信息接口 三方屏
     * */
    @POST
    fun queryMerDetailInfo(@Url url: String, @Body queryMerBaseInfoReqModel: QueryMerBaseInfoReqModel): Flowable<MerDetailInfoRespModel>

    /**
     * The reply is the shared PublicBaseRepModel, also returned by the modify, commit and bind
     * calls, so this call gets no reply type of its own.
     */
    @POST
    fun phoneCodeVerify(@Url url: String, @Body phoneCheckModel: PhoneCodeReqModel): Flowable<PublicBaseRepModel>

    /**
     * Takes the same BindTerminalReqModel as bindTerminalInfo, so one filled model can serve both
     * calls; they differ only in the url passed and the reply type.
     */
    @POST
    fun queryTerminalFrozenInfo(@Url url: String, @Body bindTerminalReqModel: BindTerminalReqModel): Flowable<TerminalFrozenRepModel>

    /**
     * Posts MerQrcodeReqModel and returns the merchant QR code data as QueryMerQrCodeRepModel.
     */
    @POST
    fun queryQrCodeValue(@Url url: String, @Body merQrcodeReqModel: MerQrcodeReqModel): Flowable<QueryMerQrCodeRepModel>

    /**
     * Unlike the frozen-info query that shares its body, the reply here is the common
     * PublicBaseRepModel.
     */
    @POST
    fun bindTerminalInfo(@Url url: String, @Body bindTerminalReqModel: BindTerminalReqModel): Flowable<PublicBaseRepModel>

    /**
     * Distinct from getSimCard: this one posts SimNameReqModel and replies with SimCardModel,
     * while getSimCard uses SimCarReqModel and SimCardRepModel, so the two pairs must not be
     * mixed.
     */
    @POST
    fun getSimName(@Url url: String, @Body simNameReqModel: SimNameReqModel): Flowable<SimCardModel>

    /**
     * Posts MerSellectInfoReqModel and maps the reply to MerSellectInfoRepModel.
     */
    @POST
    fun getSellectInfo(@Url url: String, @Body merSellectInfoReqModel: MerSellectInfoReqModel): Flowable<MerSellectInfoRepModel>

    /**
     * The BankNameReqModel body filters by agent account, province, city and bank name; the
     * matching banks come back as BankNameRepModel.
     */
    @POST
    fun requestBanks(@Url url: String, @Body bankNameReqModel: BankNameReqModel): Flowable<BankNameRepModel>

    /**
     * 3.判断信用卡银行卡模糊查询，主要是银行卡所属银行信息，以及银行logo的匹配
     * */
    @POST
    fun requestCheckCreditCard(@Url url: String, @Body checkCreditCardReqModel: CheckCreditCardReqModel): Flowable<CheckCreditCardRepModel>


    /**
     * The only GET and the only method with no body, so any parameters must already be inside the
     * url string the caller passes, for example as a query string.
     */
    @GET
    fun requestNoticeInfo(@Url url: String): Flowable<NoticeInfoRepModel>

    /**
     * Posts the same DeleteImageVideoReqModel as deleteSinggleImage and deleteImage but replies
     * with ImageInfoModel. With one body type shared by the three, which operation the server
     * performs depends only on the url given.
     */
    @POST
    fun requestDetailThree(@Url url: String, @Body deleteImageVideoReqModel: DeleteImageVideoReqModel): Flowable<ImageInfoModel>

    /**
     * Shares QueryMerTotalReqModel with getMerType; the reply type MerTotalRepModel and the url
     * are what set the two apart.
     */
    @POST
    fun merTotal(@Url url: String, @Body queryMerTotalReqModel: QueryMerTotalReqModel): Flowable<MerTotalRepModel>

    /**
     * Shares IsOpenSDKReqModel with isOpenSdk, so the same filled model can be posted here to get
     * QueryDetailsRepModel.
     */
    @POST
    fun queryDetails(@Url url: String, @Body isOpenSDKReqModel: IsOpenSDKReqModel): Flowable<QueryDetailsRepModel>


    /**
     * 3.查询明细列表接口
     * */
    @POST
    fun totalList(@Url url: String, @Body queryMerTotalReqModel: TotalListReqModel): Flowable<TotalListRepModel>

    /**
     * 4.查询明细首次添加商户详情接口
     * */
    @POST
    fun totalDetail(@Url url: String, @Body isOpenSDKReqModel: MerDetailReqModel): Flowable<MerDetailRepModel>

    /**
     * 5.查询二次添加商户详情接口
     * */
    @POST
    fun total2Detail(@Url url: String, @Body isOpenSDKReqModel: MerDetailTwoReqModel): Flowable<MerDetailRepModel>

    /**
     * 6.查询三次添加商户详情接口
     * */
    @POST
    fun total3Detail(@Url url: String, @Body isOpenSDKReqModel: MerDetailThreeReqModel): Flowable<MerDetailRepModel>

    /**
     * Posts IsOpenSDKReqModel, including package name, app name, version and platform, and replies
     * with IsOpenSdkRepModel.
     */
    @POST
    fun isOpenSdk(@Url url: String, @Body isOpenSDKReqModel: IsOpenSDKReqModel): Flowable<IsOpenSdkRepModel>

    /**
     * Takes SimCarReqModel and returns SimCardRepModel; see getSimName for the other SIM pair.
     */
    @POST
    fun getSimCard(@Url url: String, @Body isOpenSDKReqModel: SimCarReqModel): Flowable<SimCardRepModel>

    /**
     *9.添加补充 基本信息
     * */
    @POST
    fun saveMerchantBaseInfo(@Url url: String, @Body saveMerchantBaseInfoReqModel: SaveMerchantBaseInfoReqModel): Flowable<SaveMerchantRespModel>

    /**
     *10.删除图片
     * */
    @POST
    fun deleteImage(@Url url: String, @Body deleteImageVideoReqModel: DeleteImageVideoReqModel): Flowable<FirstAddMerRepModel>

/**
 * Uploads a virtual merchant's image with its own VirMerImageUploadReqModel body, yet gets
 * FirstAddMerRepModel back, the same reply as the other image and add calls.
 * saveVirMerchantBaseInfo saves that merchant's info through a separate entity.
 */
@POST
fun uploadVirMerImage(@Url url: String, @Body imageUploadReqModel: VirMerImageUploadReqModel): Flowable<FirstAddMerRepModel>

    /**
     * 保存虚拟商户信息 虚拟商户使用单独的实体
     * */
    @POST
    fun saveVirMerchantBaseInfo(@Url url: String, @Body virMerInfoSaveReqModel: VirMerInfoSaveReqModel): Flowable<SaveMerchantRespModel>
}
