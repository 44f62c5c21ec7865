package unnamed;

import android.os.Handler;

public interface HttpApi {
	
	/**
	 * 获取用户已兑换的奖品列表
	 */
	public void fetchOrders(Handler handler);

	/**
	 * 获取奖品详情
	 */
	public void fetchOrderById(String orderId, Handler handler);
	
	/**
	 * 兑换奖品
	 * @param prizeID 奖品id
	 * @param addressID 地址id
	 */
	public void exchangePrize(String prizeID, String addressID, Handler handler) ;

	/**
	 * 新增收货地址
	 * @param address 地址信息
	 * @param name 姓名
	 * @param phone 电话
	 */
	public void addAddress(String address, String name, String phone, Handler handler);

	/**
	 * 保存用户信息
	 * @param username 用户昵称
	 * @param icon 图标
	 * @param sex 性别
	 * @param birthday 生日
	 * @param height 身高
	 * @param weight 体重
	 * @param signature 签名
	 * @param address 所在地
	 * @param hand 使用手
	 * @param brand 球拍品牌
	 * @param sportAge 运动年限
	 */
	public void saveUserInfo(String username,String icon,String sex,
			      String birthday,String height,String weight,
			      String signature,String address,String hand,
			      String brand,String sportAge,Handler handler);
	
	/**
	 * 获取用户收货地址
	 */
	public void fetchAddresses(Handler handler);

	/**
	 * 更新收货地址
	 * @param address 地址信息
	 * @param name 姓名
	 * @param phone 电话
	 */
	public void updateAddress(String address, String name, String phone, Handler handler);

	/**
	 * 提交签到请求
	 */
	public void signIn(Handler handler);

	/**
	 * 获取用户信息
	 */
	public void fetchUserInfo(Handler handler);
	
}
