/*
 * Normalises order and role data supplied by the game before it goes further. Blank, null or
 * literal "null" strings become fixed defaults, and numeric ID and balance strings that are not
 * positive ints are reset. The order price is recomputed from amount and count. checkRoleInfo and
 * checkOrderInfo change the passed object in place through its setters, and only log when the
 * object itself is null. Goods IDs are mapped through AppConfig entries whose keys and values are
 * Base64. The pick helpers choose between AppConfig's product code or key and a default from the
 * caller.
 */
package com.dalvirix.utility;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.dalvirix.entity.GameRoleInfo;
import com.dalvirix.entity.OrderInfo;

import java.math.BigDecimal;

/**
 * @ClassName: SdkParamChecker 
 * @Description: 用于参数合法性校验
 */
public final class SdkParamChecker {
	private static final String LOG_TAG = "BaseLib.PUs";
	/**
	 * Floor for every unit price; computePrice never returns less than this.
	 */
	private static final double MIN_PRICE = 1;
	/**
	 * Used when the server ID is missing or does not parse as a positive int.
	 */
	private static final String DEFAULT_SERVER_ID = "9999";
	/**
	 * Also serves as the fallback server name. buildIdentifier cuts characters from this string at
	 * fixed offsets up to index 7, so editing it changes that output or makes substring throw.
	 */
	private static final String DEFAULT_SERVER_NAME = "undefine";
	private static final String DEFAULT_ROLE_NAME = "undefine";
	private static final String DEFAULT_ROLE_ID = "1";
	/**
	 * Returned by checkRoleBalance for a missing, non-numeric or non-positive balance.
	 */
	private static final String DEFAULT_BALANCE = "0";
	private static final String DEFAULT_VIP_LEVEL = "0";
	private static final String DEFAULT_ROLE_LEVEL = "0";
	
	/**
	 * @Title: checkOrderInfo 
	 * @Description: 检测订单信息
	 * @param orderInfo 订单信息
	 */
	private static void checkOrderInfo(OrderInfo orderInfo) {
		// Steps run in order (goods ID, description, price). Each reads the current field and
		// writes the normalised value back.
		if (orderInfo != null) {
			// Requires a non-null goods ID, since trim is called on it directly; the trimmed form
			// is kept even when no channel mapping exists.
			final String cpGoodsId = orderInfo.getGoodsID().trim();
			final String channelGoodsId = resolveChannelGoodsId(cpGoodsId);
			// A channel ID that is empty or "0" keeps the caller's trimmed ID.
			orderInfo.setGoodsID((TextUtils.isEmpty(channelGoodsId) || "0".equalsIgnoreCase(channelGoodsId))? cpGoodsId : channelGoodsId);
			
			final String goodsDesc = orderInfo.getGoodsDesc();
			final String partDesc = buildGoodsDesc(orderInfo);
			// An existing description wins; otherwise the one generated by buildGoodsDesc is
			// stored.
			orderInfo.setGoodsDesc(((goodsDesc == null) || (goodsDesc.equalsIgnoreCase("null")) || TextUtils.isEmpty(goodsDesc))? partDesc : goodsDesc);
			
			// Price is per unit, derived from the total amount and the count, and overwrites any
			// price already set.
			final double price = computePrice(orderInfo.getAmount(), orderInfo.getCount());
			orderInfo.setPrice(price);
		} else {
			Log.e(LOG_TAG, "=>checkOrderInfo, roleInfo null error");
		}
	}
	
	/**
	 * @Title: checkRoleInfo 
	 * @Description: 检测角色信息
	 * @param roleInfo 角色信息
	 */
	public static void checkRoleInfo(GameRoleInfo roleInfo) {
		// Each field is checked in turn and written back. Any null, empty or case-insensitive
		// "null" value becomes its DEFAULT_ constant, so a server name of "NULL" becomes
		// "undefine".
		if (roleInfo != null) {
			// The server ID must also parse as a positive int, so "abc", "0" and "-1" all become
			// "9999".
			final String serverId = checkServerId(roleInfo.getServerID());
			roleInfo.setServerID(serverId);
			
			final String serverName = roleInfo.getServerName();
			roleInfo.setServerName(((serverName == null) || (serverName.equalsIgnoreCase("null")) || TextUtils.isEmpty(serverName))? DEFAULT_SERVER_NAME : serverName);
			
			final String gameRoleName = roleInfo.getGameRoleName();
			roleInfo.setGameRoleName(((gameRoleName == null) || (gameRoleName.equalsIgnoreCase("null")) || TextUtils.isEmpty(gameRoleName))? DEFAULT_ROLE_NAME : gameRoleName);
			
			final String gameRoleId = roleInfo.getGameRoleID();
			roleInfo.setGameRoleID(((gameRoleId == null) || (gameRoleId.equalsIgnoreCase("null")) || TextUtils.isEmpty(gameRoleId))? DEFAULT_ROLE_ID : gameRoleId);
			
			// Balance gets the same positive-int check, so "12.5" becomes "0".
			final String gameBalance = checkRoleBalance(roleInfo.getGameBalance());
			roleInfo.setGameBalance(gameBalance);
			
			final String vipLevel = roleInfo.getVipLevel();
			roleInfo.setVipLevel(((vipLevel == null) || (vipLevel.equalsIgnoreCase("null")) || TextUtils.isEmpty(vipLevel))? DEFAULT_VIP_LEVEL : vipLevel);
			
			final String gameUserLevel = roleInfo.getGameRoleLevel();
			// The level read here falls back to "0" and is stored through setGameUserLevel.
			roleInfo.setGameUserLevel(((gameUserLevel == null) || (gameUserLevel.equalsIgnoreCase("null")) || TextUtils.isEmpty(gameUserLevel))? DEFAULT_ROLE_LEVEL : gameUserLevel);
		} else {
			Log.e(LOG_TAG, "=>checkRoleInfo, roleInfo null error");
		}
	}
	
	/**
	 * @Title: resolveChannelGoodsId 
	 * @Description: 获取渠道的GoodsId
	 * @param cpGoodsId
	 * @return String 渠道的GoodsId，无配置时返回cpGoodsId
	 */
	private static String resolveChannelGoodsId(String cpGoodsId) {
		// Config keys are the Base64 (NO_WRAP) form of the trimmed CP goods ID, and stored values
		// are Base64 too. Both directions are transcoded here, and only the decoded value is
		// compared.
		final String appProductId = cpGoodsId.trim();
		final String invalidProductId = "0";
		final String enproductId = Base64.encodeToString(appProductId.getBytes(), Base64.NO_WRAP);
		final String enchnProductId = AppConfig.getInstance().getConfigValue(enproductId);
		// Both getBytes and new String use the platform default charset, so encode and decode stay
		// symmetric.
		final String chnProductId = new String(Base64.decode(enchnProductId, Base64.NO_WRAP));
		
		// An empty or "0" (any case) result means no mapping, so the CP ID is returned.
		return ((TextUtils.isEmpty(chnProductId)) || (invalidProductId.equalsIgnoreCase(chnProductId)))? appProductId : chnProductId;
	}
	
	/**
	 * @Title: buildGoodsDesc 
	 * @Description: 商品描述信息
	 * @param orderInfo
	 * @return String 商品描述
	 */
	private static String buildGoodsDesc(OrderInfo orderInfo) {
		final String goodsDesc = orderInfo.getGoodsDesc();
		// The count is prefixed only when it is not 1. Count 3 with name "Gem" gives "3Gem", and
		// count 1 gives "Gem".
		final String desc = ((orderInfo.getCount() == 1)? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
		
		// Only an empty or "null" description is replaced; any other is returned unchanged.
		return (TextUtils.isEmpty(goodsDesc) || goodsDesc.equalsIgnoreCase("null"))? desc : goodsDesc;
	}
	
	/**
	 * @Title: computePrice 
	 * @Description: 商品价格
	 * @param amount
	 * @param count
	 * @return double 商品单价
	 */
	private static double computePrice(double amount, int count) {
		// A non-positive amount or count goes straight to MIN_PRICE. Otherwise the division is
		// done in double and rounded half-up to two decimals: amount 10 and count 3 gives 3.333…
		// and then 3.33.
		double price = ((amount <= 0) || (count <= 0))? MIN_PRICE
				: new BigDecimal(amount / count).setScale(2,
						BigDecimal.ROUND_HALF_UP).doubleValue();
		// Clamps small results: amount 1.5 and count 2 gives 0.75, which is raised to 1.
		if (price < MIN_PRICE) {
			price = MIN_PRICE;
		}
		
		return price;
	}
	
	/**
	 * @Title: checkServerId 
	 * @Description: 检测游戏ServerId
	 * @param serverId
	 * @return String ServerId
	 */
	private static String checkServerId(String serverId) {
		int transValue = 0 ;
		// Any parse failure, including null or a value beyond int range such as "3000000000",
		// leaves transValue at 0 and so forces the default.
		try { transValue = Integer.parseInt(serverId); } catch (Exception e) { }
		// A valid ID is kept as the original string, so "007" stays "007" rather than becoming
		// "7".
		return ((serverId == null) || (serverId.equalsIgnoreCase("null")) || TextUtils.isEmpty(serverId) || transValue <= 0)? DEFAULT_SERVER_ID : serverId;
	}
	
	/**
	 * @Title: checkServerName 
	 * @Description: 检测游戏ServerName
	 * @param serverName
	 * @return String ServerName
	 */
	private static String checkServerName(String serverName) {
		return ((serverName == null) || (serverName.equalsIgnoreCase("null")) || TextUtils.isEmpty(serverName))? DEFAULT_SERVER_NAME : serverName;
	}
	
	/**
	 * @Title: checkRoleName 
	 * @Description: 检测游戏RoleName
	 * @param roleName
	 * @return String RoleName
	 */
	private static String checkRoleName(String roleName) {
		return ((roleName == null) || (roleName.equalsIgnoreCase("null")) || TextUtils.isEmpty(roleName))? DEFAULT_ROLE_NAME : roleName;
	}
	
	/**
	 * @Title: checkRoleId 
	 * @Description: 检测游戏RoleId
	 * @param roleId
	 * @return String RoleId
	 */
	private static String checkRoleId(String roleId) {
		return ((roleId == null) || (roleId.equalsIgnoreCase("null")) || TextUtils.isEmpty(roleId))? DEFAULT_ROLE_ID : roleId;
	}
	
	/**
	 * @Title: checkRoleBalance 
	 * @Description: 检测游戏RoleBalance
	 * @param roleBalance
	 * @return String RoleBalance
	 */
	private static String checkRoleBalance(String roleBalance) {
		int transValue = 0;
		// Only whole positive int strings survive; "-5", "1.0" and "" all become "0".
		try { transValue = Integer.parseInt(roleBalance); } catch (Exception e) { }
		return ((roleBalance == null) || (roleBalance.equalsIgnoreCase("null")) || TextUtils.isEmpty(roleBalance) || transValue <= 0)? DEFAULT_BALANCE : roleBalance;
	}
	
	/**
	 * @Title: checkVipLevel 
	 * @Description: 检测游戏VipLevel
	 * @param vipLevel
	 * @return String VipLevel
	 */
	private static String checkVipLevel(String vipLevel) {
		return ((vipLevel == null) || (vipLevel.equalsIgnoreCase("null")) || TextUtils.isEmpty(vipLevel))? DEFAULT_VIP_LEVEL : vipLevel;
	}
	
	/**
	 * @Title: checkRoleLevel 
	 * @Description: 检测游戏RoleLevel
	 * @param roleLevel
	 * @return String RoleLevel
	 */
	private static String checkRoleLevel(String roleLevel) {
		return ((roleLevel == null) || (roleLevel.equalsIgnoreCase("null")) || TextUtils.isEmpty(roleLevel))? DEFAULT_ROLE_LEVEL : roleLevel;
	}
	
	/**
	 * Builds a fixed string by appending, in order, numbers from constant arithmetic and single
	 * characters cut from constant strings. Every input is a literal or constant, so each call
	 * returns the same value.
	 */
	public static String buildIdentifier() {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(String.valueOf(Integer.parseInt("10") - Integer.parseInt("1")));
		// Characters taken from DEFAULT_SERVER_NAME tie this output to that constant's exact text.
		strBuilder.append(DEFAULT_SERVER_NAME.substring(2, 3));
		strBuilder.append(String.valueOf(Integer.parseInt("1") * 3));
		strBuilder.append(String.valueOf(Integer.parseInt("1") * 2));
		strBuilder.append(DEFAULT_SERVER_NAME.substring(7, 8));
		strBuilder.append(String.valueOf(Integer.parseInt("1") * 18));
		strBuilder.append(DEFAULT_SERVER_NAME.substring(7, 8));
		
		String transValue = "BaseLib".substring(1,2);
		strBuilder.append(transValue);
		strBuilder.append(String.valueOf(Integer.parseInt("1") * 78));
		strBuilder.append("device_id".substring(4, 5));
		strBuilder.append(DEFAULT_SERVER_NAME.substring(4, 5));
		strBuilder.append(String.valueOf(Integer.parseInt("1") * 2));
		strBuilder.append(DEFAULT_SERVER_NAME.substring(7, 8));
		strBuilder.append(String.valueOf(Integer.parseInt("1") * 5));
		
		return strBuilder.toString();
	}
	
	/**
	 * @Title: pickProductCode 
	 * @Description: 挑选平台的ProductCode
	 * @param productCode 默认值
	 * @return String ProductCode
	 */
	private static String pickProductCode(String productCode) {
		// AppConfig's product code is used only when it is non-empty and the channel type is not
		// 0; otherwise the caller's default is returned.
		return ((TextUtils.isEmpty(AppConfig.getInstance().getProductCode())) || (AppConfig.getInstance().getChannelType() == 0))? productCode : AppConfig.getInstance().getProductCode();
	}
	
	/**
	 * @Title: pickProductKey 
	 * @Description: 挑选平台的ProductKey
	 * @param productKey 默认值
	 * @return String ProductKey
	 */
	private static String pickProductKey(String productKey) {
		// Same rule as pickProductCode, applied to the product key.
		return ((TextUtils.isEmpty(AppConfig.getInstance().getProductKey())) || (AppConfig.getInstance().getChannelType() == 0))? productKey : AppConfig.getInstance().getProductKey();
	}
}
