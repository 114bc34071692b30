/*
 * Builds and parses the JSON messages exchanged with the server, as static methods that share no
 * state. Every request is an object with a head holding sessionId and an action name, plus a body
 * of action-specific fields. It is serialized to a string, or null if building throws. Every
 * response parser reads head.code first: a non-zero code copies head.msg into the caller's value
 * object and skips the body, while code 0 goes on to read body. Sessions start with
 * initReq/initRsp to obtain a sessionId, which LoginReq then sends, and LoginRsp returns the
 * session id that later requests carry.
 */
package com.valridor.therp.dao;

import com.valridor.therp.model.ActionTempPatrolVo;
import com.valridor.therp.model.BasicVo;
import com.valridor.therp.model.DataVo;
import com.valridor.therp.model.DetectReportVo;
import com.valridor.therp.model.DeviceVo;
import com.valridor.therp.model.InitVo;
import com.valridor.therp.model.LoginVo;
import com.valridor.therp.model.PatrolAreaVo;
import com.valridor.therp.model.PatrolReportVo;
import com.valridor.therp.model.TempPatrolVo;
import com.valridor.therp.model.UpdateVo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONProtocol
{
	/**
	 * Builds the init request, the first call of a session, so the head has no session id yet; the
	 * body carries system_ver as ver and nSystemInfo as pf.
	 */
	public static String initReq(String system_ver, String software_ver, String nSystemInfo)  
	{
         JSONObject head        = null;
         JSONObject body        = null;
         JSONObject req         = null;
         String     ret         = null;
         try
         {
        	 head = new JSONObject();
        	 head.put("sessionId", "");
        	 head.put("action", "init");
        	 
        	 body = new JSONObject();
        	 body.put("ver", system_ver);
        	 body.put("pf", nSystemInfo);
        	 
        	 req = new JSONObject();
        	 req.put("head", head);
        	 req.put("body", body);
        	 
        	 ret = req.toString();
        	
         }
         catch (Exception e)
         {
        	 ret = null;
         }
         return ret;
	}
	
	/**
	 * Fills objVo from the init reply and always hands back that same object, so callers must test
	 * mCodeId rather than the return value. A non-zero head.code copies head.msg and returns
	 * without touching mSessionId, while code 0 reads body.sessionId. A malformed reply or a
	 * missing key sets mCodeId to -1, so a reply such as {"head":{"code":0}} with no body ends as
	 * -1 rather than 0.
	 */
	public static InitVo initRsp(String szJsonStr, InitVo objVo)
	{
		JSONObject nHeadObj    = null;
		JSONObject nBodyJson   = null;
        JSONObject req         = null;
		
		try
		{
			req      = new JSONObject(szJsonStr);
			nHeadObj = req.getJSONObject("head");
			objVo.mCodeId = nHeadObj.getInt("code");	
			if (objVo.mCodeId != 0)
			{
				objVo.mMsg = nHeadObj.getString("msg");
				return objVo;
			}
			else		
				nBodyJson   = req.getJSONObject("body");	
			objVo.mSessionId = nBodyJson.getString("sessionId");
		}
        catch (JSONException e3)
        {
        	objVo.mCodeId = -1;
        }
        catch (Exception e4)
        {
        	objVo.mCodeId = -1;
        }
		return objVo;
	}
	
	/**
	 * Asks for the current Android client version; only the session and the action name are
	 * needed, so the body is sent as an empty object.
	 */
	public static String checkUpdateReq(String sessionId)  
	{
         JSONObject head        = null;
         JSONObject body        = null;
         JSONObject req         = null;
         String     ret         = null;
         try
         {
        	 req      = new JSONObject();
        	 head = new JSONObject();
        	 head.put("sessionId", sessionId);
        	 head.put("action", "getAndroidClientVersion");
        	 
        	 body = new JSONObject();
        	 
        	 req.put("head", head);
        	 req.put("body", body);
        	 ret = req.toString();
         }
         catch (Exception e)
         {
        	 System.out.println("--->checkUpdateReq:exception="+e.toString());
        	 ret = null;
         }
         return ret;
	}
	
	/**
	 * Returns true whenever the reply parses, even when head.code is non-zero, so callers must
	 * check objVo.mCodeId to tell an update record from a server error. On code 0 the four body
	 * fields are read in order, and a missing one raises a JSONException that returns false with
	 * the earlier fields already set. Only JSONException is caught, so any other exception reaches
	 * the caller.
	 */
	public static boolean checkUpdateRsp(String szJsonStr, UpdateVo objVo)
	{
		JSONObject nHeadObj    = null;
		JSONObject nBodyJson   = null;
        JSONObject req         = null;
		try
		{
			req      = new JSONObject(szJsonStr);
			nHeadObj = req.getJSONObject("head");
			objVo.mCodeId = nHeadObj.getInt("code");	
			if (objVo.mCodeId != 0)
			{
				objVo.mMsg = nHeadObj.getString("msg");
			}	
			else
			{
				// apkSize is read as a string like the others, so any numeric use needs parsing by
				// the caller.
				nBodyJson        = req.getJSONObject("body");
				objVo.mVer          = nBodyJson.getString( "ver" );		         
		        objVo.mDownloadPath = nBodyJson.getString( "downloadPath" );
		        objVo.mApkName      = nBodyJson.getString( "apkName" ); 
		        objVo.mApkSize      = nBodyJson.getString( "apkSize" ); 
			}
		}
        catch (JSONException e3)
        {
        	System.out.println("--->checkUpdateRsp:exception="+e3.toString());
        	return false;
        }
		return true;
	}
	
	/**
	 * Sends the credentials in the body under the session id obtained from init; LoginRsp reads
	 * the reply.
	 */
	public static String LoginReq(String username, String pwd, String session_id)
	{
         JSONObject   head         = null;
         JSONObject   body         = null;
         JSONObject   req          = null;
         String       ret          = null;
         try
         {
        	 req      = new JSONObject();
        	 head = new JSONObject();
        	 head.put("sessionId", session_id);
        	 head.put("action", "login");
        	 
        	 body = new JSONObject();
        	 body.put("username", username);
        	 body.put("password", pwd);
        	 
        	 req.put("head", head);
        	 req.put("body", body);
        	 ret = req.toString();
         }
         catch (Exception e)
         {
        	 ret = null;
         }
         return ret; 
	}
	
	/**
	 * Returns true only when head.code is 0 and every listed body field is read. A non-zero code
	 * returns false after copying head.msg, and any exception returns false. Fields are assigned
	 * in order, so a body lacking roleCode still leaves sessionId through tempVersion set while
	 * the call returns false. The update-time strings are kept exactly as received, without
	 * parsing.
	 */
	public static boolean LoginRsp(String szJsonStr, LoginVo objVo)
	{
		JSONObject   nHeadObj      = null;
		JSONObject   nBodyJson     = null;
		try
		{
			JSONObject req = new JSONObject(szJsonStr);
			nHeadObj = req.getJSONObject( "head" );
			objVo.mCodeId  = nHeadObj.getInt(    "code" );
			if (objVo.mCodeId  != 0)
			{
				objVo.mMsg   = nHeadObj.getString( "msg"  );
				return false;
			}
			nBodyJson          = req.getJSONObject(    "body"                   );
			// The body's sessionId overwrites the objVo field; NetWorkReceiver stores this value,
			// not the one sent in LoginReq, as the active session.
			objVo.mSessionId   = nBodyJson.getString(  "sessionId"            );	
			objVo.mUserId      = nBodyJson.getString(  "userId"               );
			objVo.customerId   = nBodyJson.getString(  "customerId"           );
			objVo.mUsername    = nBodyJson.getString(  "username"             );
			objVo.mDictionaryVer = nBodyJson.getString("dictionaryUpdateTime" );
			objVo.qrCodeVersion = nBodyJson.getString( "qrCodeUpdateDateTime");
			objVo.deviceVersion = nBodyJson.getString( "deviceUpdateDateTime");
			objVo.securityPatrol = nBodyJson.getString("securityPatrolUpdateDateTime");
			objVo.tempVersion   = nBodyJson.getString( "tempPatrolUpdateDateTime");
			objVo.roleCode      = nBodyJson.getString("roleCode");
			return true;
		}
		catch (Exception e)
		{
			System.out.println("---> LoginRsp exception=:" + e.toString());
			return false;	
		}
	}
	
	/**
	 * Requests dictionary changes since dictionaryUpdateTime, passed through as given. The
	 * tempPatrol, qrCode, securityPatrol and device requests below share this shape, differing
	 * only in action name and timestamp key.
	 */
	public static String dataSyncReq(String sessionId, String dictionaryUpdateTime)  
	{
         JSONObject head        = null;
         JSONObject body        = null;
         JSONObject req         = null;
         String     ret         = null;
         try
         {
        	 req      = new JSONObject();
        	 head = new JSONObject();
        	 head.put("sessionId", sessionId);
        	 head.put("action", "dictionariesSync");
        	 
        	 body = new JSONObject();
        	 body.put("dictionaryUpdateTime", dictionaryUpdateTime);
        	 
        	 req.put("head", head);
        	 req.put("body", body);
        	 ret = req.toString();
         }
         catch (Exception e)
         {
        	 ret = null;
         }
         return ret;
	}
	
	public static String dataTempReq(String sessionId, String tempPatrolUpdateTime)  
	{
         JSONObject head        = null;
         JSONObject body        = null;
         JSONObject req         = null;
         String     ret         = null;
         try
         {
        	 req      = new JSONObject();
        	 head = new JSONObject();
        	 head.put("sessionId", sessionId);
        	 head.put("action", "tempPatrolSync");
        	 
        	 body = new JSONObject();
        	 body.put("tempPatrolUpdateTime", tempPatrolUpdateTime);
        	 
        	 req.put("head", head);
        	 req.put("body", body);
        	 ret = req.toString();
         }
         catch (Exception e)
         {
        	 ret = null;
         }
         return ret;
	}
	
	/**
	 * Unlike the other sync parsers, the result also depends on DataVo.fromJson: a false from it
	 * makes this return false while mCodeId is still 0. So mCodeId alone cannot tell a body that
	 * failed to load from success.
	 */
	public static boolean dataSyncRsp(String szJsonStr, DataVo objVo)
	{
		JSONObject   nHeadObj      = null;
		JSONObject   nBodyJson     = null;
		try
		{
			JSONObject req = new JSONObject(szJsonStr);
			nHeadObj = req.getJSONObject( "head" );
			objVo.mCodeId  = nHeadObj.getInt(    "code" );
			if (objVo.mCodeId  != 0)
			{
				objVo.mMsg   = nHeadObj.getString( "msg"  );
				return false;
			}
			nBodyJson          = req.getJSONObject(    "body"                   );
			if (!objVo.fromJson(nBodyJson)) return false;
		}
		catch (Exception e)
		{
			System.out.println("---> dataSyncRsp exception=:" + e.toString());
			return false;	
		}
		return true;
	}
	
	public static String qrCodeSyncReq(String sessionId, String qrCodeUpdateTime)  
	{
         JSONObject head        = null;
         JSONObject body        = null;
         JSONObject req         = null;
         String     ret         = null;
         try
         {
        	 req      = new JSONObject();
        	 head = new JSONObject();
        	 head.put("sessionId", sessionId);
        	 head.put("action", "qrCodeSync");
        	 
        	 body = new JSONObject();
        	 body.put("qrCodeUpdateTime", qrCodeUpdateTime);
        	 
        	 req.put("head", head);
        	 req.put("body", body);
        	 ret = req.toString();
         }
         catch (Exception e)
         {
        	 ret = null;
         }
         return ret;
	}
	
	public static String securityPatrolReq(String sessionId, String securityPatrolUpdateTime)  
	{
         JSONObject head        = null;
         JSONObject body        = null;
         JSONObject req         = null;
         String     ret         = null;
         try
         {
        	 req      = new JSONObject();
        	 head = new JSONObject();
        	 head.put("sessionId", sessionId);
        	 head.put("action", "securityPatrolSync");
        	 
        	 body = new JSONObject();
        	 req.put("head", head);
        	 req.put("body", body);
        	 body.put("securityPatrolUpdateTime", securityPatrolUpdateTime);
        	 ret = req.toString();
         }
         catch (Exception e)
         {
        	 ret = null;
         }
         return ret;
	}
	
	public static String deviceReq(String sessionId, String deviceUpdateTime)  
	{
         JSONObject head        = null;
         JSONObject body        = null;
         JSONObject req         = null;
         String     ret         = null;
         try
         {
        	 req      = new JSONObject();
        	 head = new JSONObject();
        	 head.put("sessionId", sessionId);
        	 head.put("action", "deviceSync");
        	 
        	 body = new JSONObject();
        	 req.put("head", head);
        	 req.put("body", body);
        	 body.put("deviceUpdateTime", deviceUpdateTime);
        	 ret = req.toString();
         }
         catch (Exception e)
         {
        	 ret = null;
         }
         return ret;
	}
	
	/**
	 * Parses a qrCodeSync reply through fromJsonBarCode, whose result is not checked. True
	 * therefore means head.code was 0 and fromJsonBarCode returned without throwing. Any
	 * exception, including a missing body, returns false with mCodeId left as read.
	 */
	public static boolean qrCodeSync(String szJsonStr, DataVo objVo)
	{
		JSONObject   nHeadObj      = null;
		JSONObject   nBodyJson     = null;
		try
		{
			JSONObject req = new JSONObject(szJsonStr);
			nHeadObj = req.getJSONObject( "head" );
			objVo.mCodeId  = nHeadObj.getInt(    "code" );
			if (objVo.mCodeId  != 0)
			{
				objVo.mMsg   = nHeadObj.getString( "msg"  );
				return false;
			}
			nBodyJson          = req.getJSONObject(    "body");	
			objVo.fromJsonBarCode(nBodyJson);
			return true;
		}
		catch (Exception e)
		{
			System.out.println("---> dataSyncRsp exception=:" + e.toString());
			return false;	
		}
	}
	
	/**
	 * Same contract as qrCodeSync, with the body handed to fromJsonPatrol; its failures only show
	 * up as a thrown exception turning into false.
	 */
	public static boolean securityPatrolSync(String szJsonStr, DataVo objVo)
	{
		JSONObject   nHeadObj      = null;
		JSONObject   nBodyJson     = null;
		try
		{
			JSONObject req = new JSONObject(szJsonStr);
			nHeadObj = req.getJSONObject( "head" );
			objVo.mCodeId  = nHeadObj.getInt(    "code" );
			if (objVo.mCodeId  != 0)
			{
				objVo.mMsg   = nHeadObj.getString( "msg"  );
				return false;
			}
			nBodyJson          = req.getJSONObject(    "body");	
			objVo.fromJsonPatrol(nBodyJson);
			return true;
		}
		catch (Exception e)
		{
			System.out.println("---> dataSyncRsp exception=:" + e.toString());
			return false;	
		}
	}
	
	/**
	 * Same contract as qrCodeSync, with the body handed to fromJsonDetect.
	 */
	public static boolean deviceSync(String szJsonStr, DataVo objVo)
	{
		JSONObject   nHeadObj      = null;
		JSONObject   nBodyJson     = null;
		try
		{
			JSONObject req = new JSONObject(szJsonStr);
			nHeadObj = req.getJSONObject( "head" );
			objVo.mCodeId  = nHeadObj.getInt(    "code" );
			if (objVo.mCodeId  != 0)
			{
				objVo.mMsg   = nHeadObj.getString( "msg"  );
				return false;
			}
			nBodyJson          = req.getJSONObject(    "body");	
			objVo.fromJsonDetect(nBodyJson);
			return true;
		}
		catch (Exception e)
		{
			System.out.println("---> dataSyncRsp exception=:" + e.toString());
			return false;	
		}
	}
	
	/**
	 * Same contract as qrCodeSync, with the body handed to fromJsonTemp.
	 */
	public static boolean tempSync(String szJsonStr, DataVo objVo)
	{
		JSONObject   nHeadObj      = null;
		JSONObject   nBodyJson     = null;
		try
		{
			JSONObject req = new JSONObject(szJsonStr);
			nHeadObj = req.getJSONObject( "head" );
			objVo.mCodeId  = nHeadObj.getInt(    "code" );
			if (objVo.mCodeId  != 0)
			{
				objVo.mMsg   = nHeadObj.getString( "msg"  );
				return false;
			}
			nBodyJson          = req.getJSONObject(    "body");	
			objVo.fromJsonTemp(nBodyJson);
			return true;
		}
		catch (Exception e)
		{
			System.out.println("---> tempSync exception=:" + e.toString());
			return false;	
		}
	}
	
	/**
	 * Serializes one device inspection under deviceInspect. Body keys are sent exactly as written,
	 * including failurReasonId and customFailurReason, so changing their spelling changes the
	 * message the server receives.
	 */
	public static String sendDetectReportReq(String sessionId, DetectReportVo objVo)  
	{
         JSONObject head             = null;
         JSONObject body            = null;
         JSONObject req              = null;
         String     ret              = null;
         try
         {
        	 req          = new JSONObject();
        	 head     = new JSONObject();
        	 head.put("sessionId",      sessionId              );
        	 head.put("action",         "deviceInspect"     );
        	 
        	 body     = new JSONObject();
        	 body.put("deviceId",        objVo.mDeviceId        );
        	 body.put("tester",         objVo.mTester          );
        	 
        	 body.put("status",       objVo.mDeviceStatus  );
        	 body.put("failurReasonId",        objVo.mFailurReasonId      );
        	 body.put("faultSolutionId",     objVo.mFaultSolutionId  );
        	 
        	 body.put("customFailurReason",        objVo.mCustomFailurReason      );
        	 body.put("customFaultSolution",     objVo.mCustomFaultSolution  );
        	 body.put("description",     objVo.mDescription  );
        	 
        	 // A null or empty mDetectDate becomes the current local time in yyyy-MM-dd HH:mm:ss,
        	 // and it is written back into objVo, so the caller's object keeps the stamped time
        	 // after this call. An existing value is sent unchanged.
        	 if (objVo.mDetectDate == null || "".equals(objVo.mDetectDate))
        	 {
        		 Calendar   cal     = Calendar.getInstance();
            	 SimpleDateFormat fmt = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
            	 objVo.mDetectDate  = fmt.format(cal.getTime());
        	 }
        	 
        	 body.put("testDate",        objVo.mDetectDate  );
        	 
        	 req.put("head",         head           );
        	 req.put("body",         body           );        	 
        	 ret = req.toString();
         }
         catch (Exception e)
    	 {
    		 System.out.println("---->sendDetectReportReq: exception=" + e.toString());
    	     ret = null;	 
    	 }
         return ret;
 	}
	
	/**
	 * Sends a TempPatrolVo's code, name, address, description, testCycle and three date-time
	 * fields under saveTempPatrol. Unlike the report requests, no date is filled in here.
	 */
	public static String sendTempPatrolReq(String sessionId, TempPatrolVo objVo)  
	{
         JSONObject head             = null;
         JSONObject body            = null;
         JSONObject req              = null;
         String     ret              = null;
         try
         {
        	 req          = new JSONObject();
        	 head     = new JSONObject();
        	 head.put("sessionId",      sessionId            );
        	 head.put("action",         "saveTempPatrol"     );     	 
        	 body     = new JSONObject();
        	 body.put("code",         objVo.code          );
        	 body.put("name",          objVo.name          );
        	 body.put("address",       objVo.address  );       	 
        	 body.put("description",     objVo.description  );
        	 body.put("testCycle",       objVo.testCycle  );
        	 body.put("createDateTime",     objVo.createDateTime  );
        	 body.put("updateDateTime",     objVo.updateDateTime  );
        	 body.put("disableDateTime",     objVo.disableDateTime  );
        	 
        	 req.put("head",         head    );
        	 req.put("body",         body    );        	 
        	 ret = req.toString();
         }
         catch (Exception e)
    	 {
    		 System.out.println("---->sendTempPatrolReq: exception=" + e.toString());
    	     ret = null;	 
    	 }
         return ret;
 	}
	
	/**
	 * Builds a tempPatrolInspect request from an ActionTempPatrolVo; values go out exactly as
	 * stored in objVo, with no default applied to testDate.
	 */
	public static String sendActionTempPatrolReq(String sessionId, ActionTempPatrolVo objVo)  
	{
         JSONObject head             = null;
         JSONObject body            = null;
         JSONObject req              = null;
         String     ret              = null;
         try
         {
        	 req          = new JSONObject();
        	 head     = new JSONObject();
        	 head.put("sessionId",      sessionId                   );
        	 head.put("action",         "tempPatrolInspect"     );     	 
        	 body     = new JSONObject();
        	 body.put("tempPatrolId",         objVo.customerId          );
        	 body.put("description",          objVo.description          );
        	 body.put("tester",       objVo.tester  );       	 
        	 body.put("testDate",     objVo.testDate  );
        	 body.put("status",       objVo.disableDateTime  );
        	 
        	 req.put("head",         head    );
        	 req.put("body",         body    );        	 
        	 ret = req.toString();
         }
         catch (Exception e)
    	 {
    		 System.out.println("---->sendActionTempPatrolReq: exception=" + e.toString());
    	     ret = null;	 
    	 }
         return ret;
 	}
	
	/**
	 * Reports a security patrol check under securityPatrolInspect, keyed by objVo.mParentId sent
	 * as securityPatrolId.
	 */
	public static String sendPatrolReportReq(String sessionId, PatrolReportVo objVo)  
	{
         JSONObject head        = null;
         JSONObject body        = null;
         JSONObject req         = null;
         String     ret         = null;
         try
         {
        	 req          = new JSONObject();
        	 head     = new JSONObject();
        	 head.put("sessionId",      sessionId            );
        	 head.put("action",         "securityPatrolInspect"     );
        	 body     = new JSONObject();
        	 body.put("securityPatrolId",        objVo.mParentId        );
        	 
        	 Calendar   cal      = Calendar.getInstance();
        	 SimpleDateFormat fmt  = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        	 String           date = fmt.format(cal.getTime());
        	 
        	 // As with detect reports, a null or empty mPatrolDate is replaced by the current time
        	 // and written back into objVo before being sent as testDate.
        	 if (objVo.mPatrolDate == null || "".equals(objVo.mPatrolDate))
        	 {
        		 Calendar   calx      = Calendar.getInstance();
            	 SimpleDateFormat fmtx  = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
            	 objVo.mPatrolDate  = fmtx.format(calx.getTime());
        	 }
        	 
        	 body.put("testDate",           objVo.mPatrolDate          );
        	 body.put("tester",             objVo.mTester              );
        	 body.put("status",             objVo.mPatrolStatus        );
        	 body.put("description",        objVo.mDescription        );
        	 
        	 req.put("head",         head          );
        	 req.put("body",         body          );
        	  	 ret = req.toString();
         }
         catch (Exception e)
    	 {
    		 System.out.println("---->sendPatrolReportReq: exception=" + e.toString());
    	     ret = null;	 
    	 }
         return ret;
 	}
	
	/**
	 * Reads only the head: mCodeId, plus mMsg on a non-zero code. Exceptions are only logged, so
	 * if parsing fails before code is read, mCodeId keeps whatever value objVo held beforehand.
	 */
	public static void sendDetectReportRsp(String szJsonStr, BasicVo objVo)
	{
		JSONObject nHeadObj      = null;
		JSONObject req           = null;
		try
		{
			 req = new JSONObject(szJsonStr);
			 nHeadObj = req.getJSONObject( "head" );
			 objVo.mCodeId  = nHeadObj.getInt(    "code" );
			 if (objVo.mCodeId  != 0)
			 {
				 objVo.mMsg   = nHeadObj.getString( "msg"  );
        	 }
		}
		catch (Exception e)
		{
			System.out.println("---->sendDetectReportRsp:exception=" + e.toString());
		}
	}
	
	/**
	 * Reads the head like sendDetectReportRsp and, on code 0, also stores body.id in
	 * objVo.mPrecent. Unlike that method, any exception sets mCodeId to -1, so a code-0 reply
	 * without body.id ends as -1 and mPrecent is left unchanged.
	 */
	public static void sendDeviceRsp(String szJsonStr, BasicVo objVo)
	{
		JSONObject nHeadObj      = null;
		JSONObject nBodyJson     = null;
		JSONObject req           = null;
		try
		{
			 req = new JSONObject(szJsonStr);
			 nHeadObj = req.getJSONObject( "head" );
			 objVo.mCodeId  = nHeadObj.getInt(    "code" );
			 if (objVo.mCodeId  != 0)
			 {
				 objVo.mMsg   = nHeadObj.getString( "msg"  );
     			    		
    		 }
			
			 else
			 {
				 nBodyJson = req.getJSONObject(    "body"   );
				 // 服务器返回的新设备id
				 objVo.mPrecent = nBodyJson.getInt("id");
			 }
		}
		catch (Exception e)
		{
			objVo.mCodeId = -1;
			System.out.println("---->sendDeviceRsp:exception=" + e.toString());
		}
	}
	
	/**
	 * Builds a saveDevice request from a DeviceVo. objVo.address goes out as installedAddress,
	 * deviceType as typeId and sq as qrCodeSeq, and sendDeviceRsp reads the reply.
	 */
	public static String sendDeviceReq(String sessionId, DeviceVo objVo)  
	{
         JSONObject head        = null;
         JSONObject body        = null;
         JSONObject req         = null;
         String     ret         = null;
         try
         {
        	 req      = new JSONObject();
        	 head = new JSONObject();
        	 head.put("sessionId", sessionId);
        	 head.put("action", "saveDevice");
        	 
        	 body = new JSONObject();
        	 body.put("code", objVo.code);
        	 body.put("installedAddress", objVo.address);
        	 body.put("name", objVo.name);     	 
        	 body.put("typeId", objVo.deviceType);
        	 body.put("qrCodeSeq", objVo.sq);
        	 body.put("createDateTime", objVo.createDateTime);
        	 body.put("updateDateTime", objVo.createDateTime);
        	 
        	 req.put("head", head);
        	 req.put("body", body);
        	 ret = req.toString();
         }
         catch (Exception e)
    	 {
    		 System.out.println("---->sendDetectReportReq: exception=" + e.toString());
    	     ret = null;	 
    	 }
         return ret;
 	}
	
	/**
	 * Reads only the head, in the same way as sendDetectReportRsp; an exception is only logged and
	 * leaves mCodeId as it was before the call.
	 */
	public static void sendPatrolAreaRsp(String szJsonStr, BasicVo objVo)
	{
		JSONObject nHeadObj      = null;
		JSONObject req           = null;
		try
		{
			 req = new JSONObject(szJsonStr);
			 nHeadObj = req.getJSONObject( "head" );
			 objVo.mCodeId  = nHeadObj.getInt(    "code" );
			 if (objVo.mCodeId  != 0)
			 {
				 objVo.mMsg   = nHeadObj.getString( "msg"  );
     			    		
    		 }
		}
		catch (Exception e)
		{
			System.out.println("---->sendDeviceRsp:exception=" + e.toString());
		}
	}
	
	/**
	 * Builds a saveSecurityPatrol request from a PatrolAreaVo using the same code, name and
	 * qrCodeSeq layout as sendDeviceReq, but with no typeId and with the address sent under the
	 * key address.
	 */
	public static String sendPatrolAreaReq(String sessionId, PatrolAreaVo objVo)  
	{
         JSONObject head        = null;
         JSONObject body        = null;
         JSONObject req         = null;
         String     ret         = null;
         try
         {
        	 req      = new JSONObject();
        	 head = new JSONObject();
        	 head.put("sessionId", sessionId);
        	 head.put("action", "saveSecurityPatrol");
        	 
        	 body = new JSONObject();
        	 body.put("code", objVo.code);
        	 body.put("name", objVo.name);
        	 body.put("address", objVo.address);     	 
        	 body.put("qrCodeSeq", objVo.sq);
        	 body.put("createDateTime", objVo.createDateTime);
        	 body.put("updateDateTime", objVo.createDateTime);
        	 
        	 req.put("head", head);
        	 req.put("body", body);
        	 ret = req.toString();
         }
         catch (Exception e)
    	 {
    		 System.out.println("---->sendDetectReportReq: exception=" + e.toString());
    	     ret = null;	 
    	 }
         return ret;
 	}


}
