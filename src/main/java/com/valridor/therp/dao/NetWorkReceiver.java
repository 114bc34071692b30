/*
 * Tracks whether the app can reach the server by listening for connectivity-change broadcasts and
 * updating the shared UserInfo singleton. Losing the network clears mCanConnectToServer. Regaining
 * it while that flag is clear runs the init-then-login exchange from JSONProtocol on a background
 * thread kept alive by goAsync, and only a successful login sets the flag and stores the new
 * session id.
 */
package com.valridor.therp.dao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valridor.therp.model.InitVo;
import com.valridor.therp.model.LoginVo;
import com.valridor.therp.model.UserInfo;
import com.valridor.therp.tools.AppInfo;
import com.valridor.therp.tools.Constant;
import com.valridor.therp.tools.HttpEngine;
import com.valridor.therp.tools.Tool;

//--------------------------------------------------------------
/**
 * 处理网络变化事件
 * 
 */
// --------------------------------------------------------------
public class NetWorkReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive( Context context, Intent intent )
	{
		String action = intent.getAction( );
		Log.i( "Life", "--->  接收到通知: action=" + action );
		
		if( "android.net.conn.CONNECTIVITY_CHANGE".equals( action ) )
		{
			final UserInfo objUserInfo = UserInfo.getInstance();
			if( !Tool.isNetworkConnected( context ) )
			{
				Log.i( "Life", "--->NetWorkReceiver：" + " 网络连接断开了" );		
                objUserInfo.mCanConnectToServer = false;
			}
			else
			{
				Log.i( "Life", "NetWorkReceiver：" + " 网络连接可用" );
				// 网络恢复后重新初始化会话并登录
				if (!objUserInfo.mCanConnectToServer) 
			    {
					// 不在主线程访问网络；登录成功后才置位，失败时等下次网络变化重试
					final PendingResult result = goAsync();
					// Init must come before login, because the login request and its HTTP post
					// both carry the sessionId that initRsp extracts from the init reply.
					new Thread() { public void run() {
					InitVo     nInitVo   = new InitVo();	  
					String     nJsonStr  = JSONProtocol.initReq(AppInfo.getPackageVer(), AppInfo.sAppCVer, objUserInfo.nSystemInfo);
					String     szRet     = HttpEngine.sendHttpPost(Constant.SERVER_URL, nJsonStr, AppInfo.isCmwapNet, null);					
					System.out.println("---> nJsonStrInitVo req=" + nJsonStr);
					System.out.println("---> InJsonStrInitVo rsp=" + szRet);   
					
					// The init result is not checked here; whether the shared state changes
					// depends only on LoginRsp returning true.
					JSONProtocol.initRsp(szRet, nInitVo);
					
					LoginVo   nLoginVo = new LoginVo();
			        nJsonStr  = JSONProtocol.LoginReq(objUserInfo.mUsername, objUserInfo.mPassword, nInitVo.mSessionId);
			        szRet = HttpEngine.sendHttpPost(Constant.SERVER_URL, nJsonStr, AppInfo.isCmwapNet, nInitVo.mSessionId);
					System.out.println("---->login rsp=" + szRet);
					
					if (JSONProtocol.LoginRsp(szRet, nLoginVo)) {
						objUserInfo.mCanConnectToServer = true;
						objUserInfo.mSessionId = nLoginVo.mSessionId;
					}
					// finish() releases the PendingResult taken by goAsync and is reached on both
					// the success and the failure path of the login.
					result.finish();
					} }.start();
				}			
			}
		}
	}
}
