/*
 * Declares the Retrofit endpoints. Each method marked with UrlEncodeCmd gives
 * EncryptRequestInterceptor its command number for HSCrypto.encode. Methods returning
 * ApiResponse<String> go through ApiResultCallAdapter, so they resolve to a code -1 response
 * instead of throwing. Their data is a string because DecryptResponseInterceptor puts the
 * decrypted output text there.
 */
package com.tellania.vpn_hide_proxy.network

import com.lorvinix.common.android.network.model.ApiResponse
import com.tellania.vpn_hide_proxy.bean.ConfigBean
import com.tellania.vpn_hide_proxy.bean.RestResponseBean
import com.tellania.vpn_hide_proxy.data.ConsumeTicketInfo
import com.tellania.vpn_hide_proxy.data.LoginInfo
import com.tellania.vpn_hide_proxy.data.PackageInfo
import com.tellania.vpn_hide_proxy.data.RestPostBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    // 登录
    @UrlEncodeCmd(2)
    @POST("login")
    suspend fun login(@Body body: LoginInfo): ApiResponse<String>

    /**
     * Has no UrlEncodeCmd, so if its host matches a configured server the interceptor encodes with
     * command 0. Its plain return type makes the adapter factory decline it.
     */
    @GET("vpn.json")
    suspend fun getConfigJson(): ConfigBean

    // 获取ip
    @UrlEncodeCmd(3)
    @POST("getIp")
    suspend fun getIp(@Body body: String): ApiResponse<String>

    // 获取用户信息
    @UrlEncodeCmd(4)
    @POST("getUserInfo")
    suspend fun getUserInfo(@Body body: String): ApiResponse<String>

    //  获取包列表
    @UrlEncodeCmd(9)
    @POST("getPackages")
    suspend fun getPackages(@Body body: PackageInfo): ApiResponse<String>

    // 获取代理列表
    @UrlEncodeCmd(5)
    @POST("getProxyList")
    suspend fun getProxyList(@Body body: String): ApiResponse<String>

    // 获取推广广告
    @UrlEncodeCmd(18)
    @POST("promoteAds")
    suspend fun promoteAds(@Body body: String): ApiResponse<String>

    // 消耗票据
    @UrlEncodeCmd(15)
    @POST("consumeTicket")
    suspend fun consumeTicket(@Body body: ConsumeTicketInfo): ApiResponse<String>



    /**
     * Returns plain types, not ApiResponse, so failures here throw to the caller. Whether the
     * interceptors touch these calls depends only on the request host.
     */
    @GET("test")
    suspend fun getFromRest(@Query("q") restGetBean: String,
                            @Query("apikey") apikey: String): Array<RestResponseBean>

    @POST("test")
    suspend fun postToRest(@Body body: RestPostBean): RestResponseBean

}
