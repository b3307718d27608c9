/*
 * Declares the backend's REST calls for Retrofit, which builds the implementation from an instance
 * such as ApiClient.getClient(); each method returns a Call that does nothing until it is executed
 * or enqueued. Typed results are decoded by the Gson converter, while ResponseBody results hand
 * back the raw body for the caller to read and close. Every call except signup and login takes the
 * Authorization header value exactly as given, so callers pass the complete value.
 */
package com.lorleria.Retrofit;

import com.google.gson.JsonObject;
import com.lorleria.models.BannerImages;
import com.lorleria.models.GetFilters;
import com.lorleria.models.categories.GetCategories;
import com.lorleria.models.login.LoginResult;
import com.lorleria.models.login.SignupResult;
import com.lorleria.models.order.getOrders.GetMyOrders;
import com.lorleria.models.order.public_myvideo.SelectedVideoList;
import com.lorleria.models.payment.GetTokenDetails;
import com.lorleria.models.profile.ProfileDetails;
import com.lorleria.models.templates.GetVideoTemplate;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The registration fields go as a JSON object built by the caller and serialized by the Gson
     * converter.
     */
    @POST("api/Account/Register")
    Call<SignupResult> SIGNUP(@Body JsonObject params);

    /**
     * Unlike signup's JSON body, the credentials go as form fields named username and password.
     */
    @FormUrlEncoded
    @POST("token")
    Call<LoginResult> Login(@Field("username") String userName, @Field("password") String password);

    @GET("api/Account/Profile")
    Call<ProfileDetails> Getprofile(@Header("Authorization") String token);

    /**
     * The count comes back as an unparsed body, so the caller reads the text itself.
     */
    @GET("api/Account/EarnedVideoCount")
    Call<ResponseBody> GetEarnedVideoCount(@Header("Authorization") String token);

    @GET("api/Banners")
    Call<ArrayList<BannerImages>> GetOfferBanner(@Query("type") String type, @Header("Authorization") String token);

    @GET("api/Categories")
    Call<ArrayList<GetCategories>> GetCategories(@Header("Authorization") String token);

    /**
     * Same path as GetAlbumTemplates, plus a categoryId filter; Retrofit leaves a null query value
     * out of the URL.
     */
    @GET("api/MediaTemplates")
    Call<GetVideoTemplate> GetVideoTemplates(@Query("categoryId") String categoryId, @Query("templateType") String templateType, @Query("isFree") String isFree, @Header("Authorization") String token);

    @GET("api/MediaTemplates")
    Call<GetVideoTemplate> GetAlbumTemplates(@Query("templateType") String templateType, @Query("isFree") String isFree, @Header("Authorization") String token);

    @POST("api/MediaTemplates/{id}/Like")
    Call<ResponseBody> LikeUnlikeMediaTemplate(@Path("id") String templateId, @Header("Authorization") String token);

    @GET("api/MediaFilters")
    Call<ArrayList<GetFilters>> GetFilters(@Header("Authorization") String token);

    @GET("api/Videos/Public")
    Call<ArrayList<SelectedVideoList>> ListPublicVideos(@Header("Authorization") String token);

    @GET("api/Videos/Mine")
    Call<ArrayList<SelectedVideoList>> ListMyVideos(@Header("Authorization") String token);

    @POST("api/Deliveries/{id}/MakePublic")
    Call<ResponseBody> MakePublic(@Path("id") String deliveryId, @Header("Authorization") String token);

    @POST("api/Deliveries/{id}/Like")
    Call<ResponseBody> LikeUnlikePublicVideo(@Path("id") String deliveryId, @Header("Authorization") String token);

    @POST("api/Deliveries/{id}/CommentAndRating")
    Call<ResponseBody> CommentAndRating(@Path("id") String deliveryId, @Body JsonObject params, @Header("Authorization") String token);

    @GET("api/Orders")
    Call<ArrayList<GetMyOrders>> GetMyOrders(@Header("Authorization") String token);

    /**
     * The lookup by id still decodes into a list, the same type GetMyOrders returns.
     */
    @GET("api/Orders/{id}")
    Call<ArrayList<GetMyOrders>> GetMyOrdersById(@Path("id") String orderId, @Header("Authorization") String token);

    @POST("api/Orders")
    Call<ResponseBody> CreateOrder(@Body JsonObject params, @Header("Authorization") String token);

    /**
     * Each request carries one file part, so several images need one call each.
     */
    @Multipart
    @POST("api/Orders/{id}/Images")
    Call<ResponseBody> UploadImagesForOrder(@Path("id") String orderId, @Part MultipartBody.Part image, @Header("Authorization") String token);

    @Multipart
    @POST("api/Orders/{id}/Audio")
    Call<ResponseBody> UploadAudioForOrder(@Path("id") String orderId, @Part MultipartBody.Part music, @Header("Authorization") String token);

    @POST("api/Payments/Token")
    Call<GetTokenDetails> GenerateToken(@Body JsonObject params, @Header("Authorization") String token);

    /**
     * paymentSuccess travels in the query string, not the body, e.g.
     * api/Orders/42/Status?paymentSuccess=true.
     */
    @POST("api/Orders/{id}/Status")
    Call<ResponseBody> UpdateOrderStatus(@Path("id") String orderId, @Query("paymentSuccess") String paymentSuccess, @Header("Authorization") String token);

    @POST("api/Orders/{id}/Complete")
    Call<ResponseBody> CompleteOrder(@Path("id") String orderId, @Header("Authorization") String token);
}
