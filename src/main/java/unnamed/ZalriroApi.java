/*
 * Builds and sends each server request as a static call. Each call fills RequestParams with form
 * fields, attaches the shared ProtocolUtils.cookieStore for session calls, and passes a
 * per-request callback that reports the outcome, mostly by posting ListItem events. The static
 * gson field is shared with the callbacks that parse replies, and several methods replace it
 * before sending. Head icons are first compressed to a JPEG cache file by compressToFile before
 * upload. Videos are downloaded straight to paths under AppConstants.BASE_PATH.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.TrainingTable;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 *与服务器通讯的类
 */
public class ZalriroApi {

	/**
	 * Read by PhoneRegisteredCallback, UploadHeadCallback and AccountInfoCallback. Methods such as
	 * login and uploadHeadIcon reassign it, so readers see whichever instance was set last.
	 */
	static Gson gson = new Gson();
	/**
	 * A single fixed cache file is reused for every head icon upload; uploadHeadIcon deletes and
	 * rewrites it each time.
	 */
	private static final String imagePath = AppConstants.BASE_PATH+"MyImgcache.jpg";
	/**
	 * Posts with no form fields, relying on the shared cookie store alone.
	 */
	public static void fetchNewsList() {

		HttpUtils httpUtils = new HttpUtils();
		// 设置cookie的存储
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		// 发送请求
		httpUtils.send(HttpMethod.POST, "http://api.example/NewsController/getNewsList",new GenericRetCallback());
		
	}
	/**
	 * Order matters: the old cache file is removed, the bitmap is compressed into it, and only
	 * then is the file attached as the userfile part.
	 */
	public static void uploadHeadIcon(Bitmap bitmap){
		File file = new File(imagePath);  
		if(file.exists()){
			file.delete();
		}
		compressToFile(bitmap,file);
		RequestParams params = new RequestParams();
		params.addBodyParameter("userfile", file);
		HttpUtils httpUtils = new HttpUtils();
		gson = new Gson();
		// 设置cookie的存储
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		// The upload gets a 30 second socket timeout (30*1000 ms); the other requests keep the
		// HttpUtils default.
		httpUtils.configSoTimeout(30*1000);
		httpUtils.send(HttpMethod.POST, "http://api.example/MemberController/uploadUserHeadIcon", params,new UploadHeadCallback());
	}
	/** 
     * 保存图片到指定的路径 
     */  
    public static void compressToFile(Bitmap bmp, File file) {  
    	// Compression starts at JPEG quality 80 and drops by 10 on each pass.
    	int options = 80; 
		try {
			// A failure here is only printed; the FileOutputStream below still creates the file
			// when its directory exists.
			file.createNewFile();  
		} catch (IOException e) {
			e.printStackTrace();
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
		bmp.compress(Bitmap.CompressFormat.JPEG, options, bos); 
		// 逐步降低质量，直到图片不超过50KB
		 while (bos.toByteArray().length / 1024>50 && options > 0) { 
			// Each pass discards the previous attempt. The loop stops once the output is under
			// 52,224 bytes, because integer division makes 52,223/1024 equal 50, or after the pass
			// at quality 0. Quality therefore runs 80, 70 … 0, and a bitmap still too large at 0
			// is written anyway.
			bos.reset();  
			options -= 10;
			bmp.compress(Bitmap.CompressFormat.JPEG, options, bos);  
		} 
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Only the last accepted attempt is written, replacing any earlier contents of the
			// file.
			fos.write(bos.toByteArray());
			fos.flush(); 
		} catch (Exception e) { 
			e.printStackTrace(); 
		} finally {
			// Reached on every path, including when opening the file failed and fos is still null.
			ProtocolUtils.close(fos);
		}  
    }  
	public static void registerPassword(String pwd) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("pwd", pwd);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "https://api.example/MemberController/registerPwd", params,
				new ResultMessageCallback());
	}

	/**
	 * hand and sex are sent as decimal strings, while height and weight pass through unchanged.
	 * SaveUserCallback posts an event only when the reply has ret 0.
	 */
	public static void saveUser(String name, int hand, int sex, String height,
			String weight) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", name);
		params.addBodyParameter("sex", Integer.toString(sex));
		params.addBodyParameter("height", height);
		params.addBodyParameter("weight", weight);
		params.addBodyParameter("hand", Integer.toString(hand));
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/MemberController/SaveUserNew", params,
				new SaveUserCallback());
	}

	/**
	 * Mind the field names: the new password goes in pwd and the old one in oldPwd.
	 */
	public static void changePassword(String oldPwd, String newPwd) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("pwd", newPwd);
		params.addBodyParameter("oldPwd", oldPwd);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "https://api.example/MemberController/changePwd", params,
				new AltErrorCodeCallback());
	}

	/**
	 * context is not used to build the request; it goes only to RegisterToastCallback.
	 */
	public static void reportPost(String postID, String reportID, Context context) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", postID);
		
		Logger.debug("devlog0901", "reportID"+reportID);

		params.addBodyParameter("reportID", reportID);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/SnsController/reportPostBlack", params,
				new RegisterToastCallback(context));
	}

	/**
	 * Sent without the cookie store. The fixed values zone, oemType (MyApplication's brandPrefix)
	 * and sdkVersion go alongside phone, code and pwd.
	 */
	public static void resetPasswordByCode(String phone, String code,
			String pwd) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("pwd", pwd);
		params.addBodyParameter("code", code);
		params.addBodyParameter("zone","86");
			params.addBodyParameter("oemType",MyApplication.getInstance().brandPrefix);
		params.addBodyParameter("sdkVersion","2");
		httpUtils.send(HttpMethod.POST, "https://api.example/BadmintonLoginController/getPwdByPhoneCode",
				params, new SimpleRetCallback());
	}

	/**
	 * Sent without the cookie store, after gson is replaced. LoginCallback4 receives this same
	 * HttpUtils instance together with context.
	 */
	public static void login(String account, String pwd, String type,
			Context context) {
		HttpUtils httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("account", account);
		params.addBodyParameter("pwd", pwd);
		params.addBodyParameter("type", type);
		httpUtils.send(HttpMethod.POST, "https://api.example/BadmintonLoginController/accountLogin", params,
				new LoginCallback4(httpUtils,context));
			
	}

	/**
	 * The parameter and field names differ: count is sent as amount and time as duration.
	 */
	public static void doneClass(String classID, String count, String time,
			String date, String maxSpeed, String detail) {
		final Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();

		RequestParams params = new RequestParams();
		params.addBodyParameter("classID", classID);
		params.addBodyParameter("amount", count);
		params.addBodyParameter("duration", time);
		params.addBodyParameter("date", date);
		params.addBodyParameter("detail", detail);
		params.addBodyParameter("maxSpeed", maxSpeed);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/Badminton/TrainController/doneClass",
				params, new RetCodeCallback());
	}

	/**
	 * Follows the same pattern as doneClass, adds typeID and targetAmount, and sends the reply to
	 * ServerResponseCallback.
	 */
	public static void doneSingleTrain(String typeID, String targetAmount,
			String amount, String duration, String date, String maxSpeed,
			String detail) {
		final Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();

		RequestParams params = new RequestParams();
		params.addBodyParameter("typeID", typeID);
		params.addBodyParameter("targetAmount", targetAmount);
		params.addBodyParameter("amount", amount);
		params.addBodyParameter("duration", duration);
		params.addBodyParameter("date", date);
		params.addBodyParameter("detail", detail);
		params.addBodyParameter("maxSpeed", maxSpeed);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/Badminton/TrainController/doneSingleTrain",
				params, new ServerResponseCallback());
	}

	/**
	 * The week map is serialized twice with DateUtils.mapToString, once for the log and once for
	 * the week field. The map itself is then passed to AddPlanCallback, which serializes it again
	 * on success.
	 */
	public static void addPlan(final String trainID, final HashMap<Integer, Integer> weekPlan) {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		Logger.debug("devlog0901", "week="+DateUtils.mapToString(weekPlan));
		
		params.addBodyParameter("week", DateUtils.mapToString(weekPlan));
		params.addBodyParameter("trainID", trainID);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/Badminton/TrainController/addPlan", params,
				new AddPlanCallback(weekPlan));
	}

	/**
	 * Always asks for page 1; callers cannot choose a page.
	 */
	public static void getLiveStreamList() {

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", "1");
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/BadmintonLiveController/getLiveStreamList",
				params, new SilentRetCallback());
	}

	/**
	 * No cookie store is attached; PhoneRegisteredCallback parses the reply with the gson set
	 * here.
	 */
	public static void checkPhoneRegistered(String phone) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		gson = new Gson();
		params.addBodyParameter("phone", phone);

		httpUtils.send(HttpMethod.POST, "http://api.example/BadmintonLoginController/checkPhoneRegistered",
				params, new PhoneRegisteredCallback());
	}

	/**
	 * Also sent without cookies; the email goes in the useraccount field.
	 */
	public static void emailRegister(String email, String pwd, String code) {
		HttpUtils httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("useraccount", email);
		params.addBodyParameter("pwd", pwd);
		params.addBodyParameter("code", code);

		httpUtils.send(HttpMethod.POST, "https://api.example/BadmintonLoginController/emailRegister", params,
				new EmailRegisterCallback());
	}

	/**
	 * Uses the shared cookie store plus the same fixed zone and sdkVersion fields as
	 * resetPasswordByCode.
	 */
	public static void bindPhone(String phone, String code, String pwd) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("zone","86");
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("code", code);
		params.addBodyParameter("pwd", pwd);
		params.addBodyParameter("sdkVersion","2");
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "https://api.example/AccountMngController/bindPhone", params,
				new ErrorCodeCallback());

	}

	/**
	 * Sends no form fields, only the shared cookie store.
	 */
	public static void getMyAccount() {
		HttpUtils httpUtils = new HttpUtils();
		gson = new Gson();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/AccountMngController/getMyAccount",
				new AccountInfoCallback());

	}

	/**
	 * lang is indonesia when MyApplication's isIndonesia flag is set and english otherwise; no
	 * cookie store is attached.
	 */
	public static void getMyEmailCode(String email) {
		HttpUtils httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("email", email);
		if(MyApplication.getInstance().isIndonesia){
			params.addBodyParameter("lang","indonesia"); 
		}else{
			params.addBodyParameter("lang","english"); 
		}
		httpUtils.send(HttpMethod.POST, "http://api.example/AccountUserManagerController/getMyEmailCode",
				params, new EmailCodeCallback());

	}

	/**
	 * Saves to BASE_PATH + vedio/<trainId>/class/<cid>.mp4, so trainId 3 and cid 12 give
	 * vedio/3/class/12.mp4. cid must be numeric, because ClassVideoCallback parses it for progress
	 * events.
	 */
	public static void downloadClassVideo(String videoUrl, String trainId,
			String cid) {

		HttpUtils httpUtils = new HttpUtils();

		httpUtils.download(videoUrl, AppConstants.BASE_PATH + "vedio/"
				+ trainId + "/class/" + cid + ".mp4", new ClassVideoCallback(cid));

	}

	public static void getMainTrain() {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/Badminton/TrainController/getMainTrain",
				new TrainMainCallback());

	}

	public static void getTrainDetail(String id) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("ID", id);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/Badminton/TrainController/getTrainDetail", params,
				new TrainDetailCallback());

	}

	/**
	 * Same layout as downloadClassVideo but under vedio/<userName>/video/<id>.mp4, with progress
	 * reported through DownloadProgressCallback.
	 */
	public static void downloadVideo(String vedioOpenName, String userName, final String id) {
		HttpUtils httpUtils = new HttpUtils();

		httpUtils.download(vedioOpenName, AppConstants.BASE_PATH + "vedio/"
				+ userName + "/video/" + id + ".mp4", new DownloadProgressCallback(id));

		
	}

	public static void getPlan() {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/Badminton/TrainController/getPlan",
				new PlanCallback());
	}

	public static void getClassDetail(String id) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("ID", id);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/Badminton/TrainController/getClass", params,
				new ClassDetailCallback());

	}

	/**
	 * planID comes from the training row read through DataBaseUtils.selectOfTrain. That result is
	 * used without a null check, so the row must exist before this is called.
	 */
	public static void deletePlan() {
		final TrainingTable trainingTable = new TrainingTable();
		TrainingTable result = DataBaseUtils
				.selectOfTrain(TrainingTable.class);
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("planID", result.getPlanID());
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/Badminton/TrainController/deletePlan", params,
				new DeletePlanCallback());
	}

	public static void getTrainHistoryDetail(String id) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("ID", id);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST,
				"http://api.example/Badminton/TrainController/getTrainHistoryDetailByID", params,
				new ServerResponseLogCallback());
	}

	/**
	 * page is passed through as given, unlike the fixed page in getLiveStreamList.
	 */
	public static void getTrainHistory(String page){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", page);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST,"http://api.example/Badminton/TrainController/getTrainHistory", params, new ServerRetCallback());
	}

	public static void deletePost(String id) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("ID", id);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/SnsController/delMyPost", params,
				new ServerRetLogCallback());
	}

	public static void viewTimes(String id) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("ID", id);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://api.example/BadmintonLiveController/viewTimes", params,
				new LogOnlyCallback());
	}

	/** 上传单项动作训练结果（同 doneSingleTrain） */
	public static void uploadAction(String typeID, String targetAmount, String amount,
			String duration, String date, String maxSpeed, String detail) {
		// Delegates with the same argument order, so the reply goes to ServerResponseCallback.
		doneSingleTrain(typeID, targetAmount, amount, duration, date, maxSpeed, detail);
	}

	/** 上传课程训练结果（同 doneClass） */
	public static void uploadTrain(String classID, String count, String time,
			String date, String maxSpeed, String detail) {
		// Delegates unchanged, so the reply goes to RetCodeCallback.
		doneClass(classID, count, time, date, maxSpeed, detail);
	}

}
