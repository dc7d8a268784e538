/*
 * Holds app-wide state in one singleton: the Application, a preferences wrapper, the current user,
 * an advert configuration and build and config strings. appContext and mySharedPreferences are
 * lateinit, so they must be assigned before saveUserData, setAdvertAppSet or getContactUrl run;
 * reading them earlier throws UninitializedPropertyAccessException. The two setters turn objects
 * into JSON with Gson and store them under fixed preference keys. getContactUrl combines user
 * data, the advert set and the build fields into one chat-client URL.
 */
package cn.torretia.newmymvpkotlin.tool

import android.app.Application
import android.net.Uri
import cn.torretia.newmymvpkotlin.data.davertdata.AdvertAppSet
import cn.torretia.newmymvpkotlin.user.MySharedPreferences
import cn.torretia.newmymvpkotlin.user.UserData
import com.google.gson.Gson

object AppDisposition {

    lateinit var appContext: Application

    lateinit var  mySharedPreferences: MySharedPreferences

    /**
     * Writes the whole current userData as JSON under the key "userdata", replacing any earlier
     * copy.
     */
    fun saveUserData(){
        mySharedPreferences.setDataString("userdata", Gson().toJson(userData).toString())
    }


    var  userData: UserData = UserData()

    /**
     * Updates the in-memory field and the stored JSON under "AdvertAppSet" together, so both hold
     * the same set after the call.
     */
    fun setAdvertAppSet(it: AdvertAppSet){
        dataAdvertAppSet=it
        mySharedPreferences.setDataString("AdvertAppSet", Gson().toJson(it).toString())
    }

    /**
     * Stays null until setAdvertAppSet runs; the custom_ parameters in getContactUrl are then
     * appended as the text "null".
     */
    var dataAdvertAppSet: AdvertAppSet?=null

    /**
     * Picks a user id, avatar and name, using guest values unless the user is logged in, and then
     * appends them with the device id, advert fields and build fields as query parameters.
     */
    fun getContactUrl(): String {
        var userid=userData.userid
        var my_device_id=userData.my_device_id

        // 没有有效的用户ID时，使用本地保存或新生成的ID
        if (userid=="0"||userid.isEmpty()){
            userid=mySharedPreferences.getDataString("newUserid")
            // The stored value is treated as missing when it is empty or the text "null"; the
            // current time in milliseconds then becomes a new guest id.
            if (userid=="null"||userid.isEmpty()){
                userid=System.currentTimeMillis().toString()
            }

            // Saving the id back lets later calls reuse the same guest id instead of making a new
            // one each time.
            mySharedPreferences.setDataString("newUserid",userid)
        }


        var avatar="https://resource.chat-host.example/chat/imgs/ic_yonghu.png"
        var userName="游客"

        // A login overrides the guest id, avatar and name, so the id worked out above is used only
        // for guests.
        if (userData.isLogin){
            userid= userData.userid
            avatar=userData.avatar
            userName=userData.userName
        }

        val  contactUrl= buildString {
            append("https://oss.chat-host.example")
            append("/chat-client/index.html?user_id=")
            append(userid)
            append("&device_id=")
            append(my_device_id)
            append("&avatar=")
            // Only the avatar and nickname are URL-encoded; for example, the default nickname
            // becomes percent-encoded UTF-8. The other values are appended as they are.
            append(Uri.encode(avatar))
            append("&nickname=")
            append(Uri.encode(userName))
            append("&package_name=")
            append(AppDisposition.applicationId)
            append("&custom_id=")
            append(AppDisposition.dataAdvertAppSet?.custom_id)
            append("&custom_nickname=")
            append(AppDisposition.dataAdvertAppSet?.custom_nickname)
            append("&custom_avatar=")
            append(AppDisposition.dataAdvertAppSet?.custom_avatar)
            append("&app_name=")
            append(AppDisposition.appName)
            append("&app_version=")
            append(AppDisposition.versionName)
            append("&channel=")
            append(AppDisposition.FLAVOR)
        }

        return contactUrl
    }


    //网页登记地址
    const val beiAnCodeUrl="https://beian.miit.gov.cn"

    //微信登录
    const val  WxState="diandi_wx_login"

    //是否开启了  调试模式
    var  debug=true

    //包名
    var  applicationId= ""

    //上线为 release
    var  buildType= ""
    //渠道名字
    var  FLAVOR= ""

    //版本信息
    var  versionCode= 1

    //版本号
    var  versionName= ""

    //项目名字
    var appName=""

    var privateUrl =""

    var  userUrl=""

    var userManifestUrl=""

    var userManifestShareUrl=""

    var vipurl=""

    var  QqAPP_ID=""

    var  QqAPP_SECRET=""

    var  WxAPP_ID=""

    var  WxAPP_SECRET=""







}
