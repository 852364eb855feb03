/*
 * Hosts a full-screen Unity player, forwards lifecycle, configuration, focus, key and motion
 * events to it, and exposes public methods (toBuy, login, toExit, toTip) that the Unity side
 * calls, bridging them to the Matrix SDK. Each SDK action builds an Intent aimed at
 * ContainerActivity carrying a screen_orientation flag and a function_code, and hands it to Matrix
 * together with a callback. The callbacks parse the JSON string they receive and either report
 * back to the Unity object "_data" through UnitySendMessage or finish the activity. Matrix is
 * initialised in onCreate, before any of these calls can work, and is destroyed in onDestroy.
 */
package com.jalvevia.peterpan.qihoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity
{
	/**
	 * Created in onCreate; every lifecycle and input override below dereferences it, so none of
	 * them may run before onCreate has finished.
	 */
	protected UnityPlayer mUnityPlayer;
	private UnityPlayerActivity m_instance=null;
	private boolean islogin  = false;
	private final String userid="YOUR_USER_ID";
	private final String privatekey="YOUR_PRIVATE_KEY";
	protected CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {
        @Override
        public void execute(Context context, int code, String msg) {
        }
    };
	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// A window feature must be requested before any content is added to the window, so this
		// comes first, ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		// Matrix is initialised only after the player view exists; the pay, login and quit flows
		// all go through Matrix and rely on this call.
		Matrix.init(this, mSDKCallback);
	}
	@Override  
    protected void onDestroy() {  
        // Unity is stopped before the activity's own teardown, and the SDK is released last.
        mUnityPlayer.quit();  
        super.onDestroy(); 
        Matrix.destroy(this);
    }  
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
	}
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events are never delivered to onKeyDown or onKeyUp, so they are injected
		// here; every other key event takes the normal path and reaches the two overrides below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// super is never called, so the default Activity key handling is bypassed and the return
		// value is whatever Unity reports.
		return mUnityPlayer.injectEvent(event);
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}  
	@Override
	public boolean onGenericMotionEvent(MotionEvent motionEvent) {
	    return mUnityPlayer.injectEvent(motionEvent);
	}
	
	
	
	/**
	 * Entry point for Unity; always passes true as screen_orientation.
	 */
	public void toExit()
	{   
        doSdkQuit(true);
	}
	protected void doSdkQuit(boolean bIsLand) {
        final int function = 2050;
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", bIsLand);
        bundle.putInt("function_code", function);
        bundle.putString("ui_background_pictrue", "");
        Intent intent = new Intent(UnityPlayerActivity.this, ContainerActivity.class);
        intent.putExtras(bundle);
        // The result arrives later and asynchronously in mQuitCallback.
        Matrix.invokeActivity(this, intent, mQuitCallback);
    }
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            JSONObject json;
            try {
                json = new JSONObject(data);
                // A missing "which" reads as -1 and falls to the default branch, so only the value
                // 2 finishes the activity; every other value leaves the game running.
                int _which = json.optInt("which", -1);
                json.optString("label");

                switch (_which) {
                case 2:
                    // 回调游戏的退出接口
                    UnityPlayerActivity.this.finish();
                    break;
                default:
                    break;
                }

            } catch (Exception e) {
                // Unparseable data is only printed, so the activity stays open.
                e.printStackTrace();
            }

        }

	};


	
	public void toTip(String msg){
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
	 
	
	public void showAds(){	  
	}
	/**
	 * Holds the id string of the purchase in progress; toBuy sets it and buySuccess or buyFail
	 * echo it to Unity, so a second toBuy before the first callback makes the first result report
	 * the newer id.
	 */
	String m_smsId;
	/**
	 * The three arrays are parallel and indexed by the numeric purchase id 0 to 10: pointname
	 * supplies the product name, pointprice the base amount and pointdescribe the product id
	 * string sent to the SDK.
	 */
	String[] pointname = { "体力购买","火把购买","火把购买","碎片包","记忆包","穿梭包","守夜包","祭坛包","新手包","激活游戏","购买提示"};
	String[] pointprice = {"6","4","5","10","15","20","25","30","10","5","3"};
	
	String[] pointdescribe = {"6体力","2个火把","3个火把","3个火把\u00a0 6体力",
	"5个火把\u00a0 8体力","6个火把\u00a0 10体力","10个火把\u00a0 12体力","12个火把\u00a015体力",
	"1个火把    1体力 ","激活游戏","打开所有提示"};
	public void toBuy(String smsid){	 
		m_smsId=smsid;
		// smsid must be a decimal integer from 0 to 10; any other value makes parseInt or the
		// array lookups in getQihooPay throw before the SDK is called.
		int id=Integer.parseInt(m_smsId) ;
		doSdkPay(true,id);
	}
	public static  String getAppid(){
				return "qihoo";
	}
	 
	public void getCurAppid(String id){
	}
 
 
	/**
	 * Both result reporters show a short toast, then call the "_data" object in Unity with the
	 * method name and the pending id as the argument.
	 */
	void buySuccess(){
		Toast.makeText(getApplicationContext(), "购买成功", Toast.LENGTH_SHORT).show();
		UnityPlayer.UnitySendMessage("_data", "buySuccess",m_smsId );
	}
	void buyFail(){
		Toast.makeText(getApplicationContext(), "购买失败", Toast.LENGTH_SHORT).show();
		UnityPlayer.UnitySendMessage("_data", "buyFail",m_smsId );
	}
	public void showVideoAds(){
	}
	void loadVideoAdsSuccess(){
	
		UnityPlayer.UnitySendMessage("_data", "loadVideoAdsSuccess","001" );
	}
	void loadVideoAdsFail(){
		
		UnityPlayer.UnitySendMessage("_data", "loadVideoAdsFail","001" );
	}
	
	
	 
	   protected void doSdkPay(boolean isLand, int id) {
	        QihooPayInfo mQihooPayInfo = getQihooPayInfo(id);
	        Intent mIntent = getPayIntent(isLand, mQihooPayInfo);
	        mIntent.putExtra("ui_background_pictrue", "");
	        // The outcome comes back asynchronously through mPayCallback.
	        Matrix.invokeActivity(this, mIntent, mPayCallback);
	    }
	 
	 
 
	    protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {

	        @Override
	        public void onFinished(String data) {
	            // Empty or null data returns silently, so Unity receives neither buySuccess nor
	            // buyFail for this purchase.
	            if (TextUtils.isEmpty(data)) {
	                return;
	            }
	            JSONObject resultObj;
	            try {
	                resultObj = new JSONObject(data);
	                // optInt yields 0 when error_code is absent, which takes the success branch;
	                // every nonzero code calls buyFail, and all of them except -2 also show a long
	                // toast (duration 1 is LENGTH_LONG).
	                int errCode = resultObj.optInt("error_code");
	                if (0 == errCode) {

	                    buySuccess();
	                } else if (-2 == errCode) {
	                	buyFail();
	                } else if (-1 == errCode) {
	                	buyFail();
	                	Toast.makeText(getApplicationContext(), "支付取消", 1).show();
	                } else if (1 == errCode) {
	                	buyFail();
	                	Toast.makeText(getApplicationContext(),"支付失败", 1).show();
	                } else {
                        buyFail();
	                	Toast.makeText(getApplicationContext(), "支付失败", 1).show();
	                }
	            } catch (JSONException e) {
	                // If the data is not valid JSON, Unity receives no purchase result at all.
	                e.printStackTrace();
	            }
	        }
	    };

	    /***
	     * 初始化支付需要的参数
	     */
	    protected QihooPayInfo getQihooPayInfo(int id) {
	        final QihooPayInfo mQihooPayInfo = getQihooPay(id);
	        return mQihooPayInfo;
	    }

	    /***
	     * 构建支付的Intent
	     */
	    protected Intent getPayIntent(boolean bIsLand, QihooPayInfo mQihooPayInfo) {
	        final int function = 1025;
	        Bundle bundle = new Bundle();
	        bundle.putBoolean("screen_orientation", bIsLand);
	        // Only these seven fields of the pay info, plus orientation and function code, are
	        // placed in the bundle.
	        bundle.putString("amount", mQihooPayInfo.getMoneyAmount());
	        bundle.putString("product_name", mQihooPayInfo.getProductName());
	        bundle.putString("product_id", mQihooPayInfo.getProductId());
	        bundle.putString("notify_uri", mQihooPayInfo.getNotifyUri());
	        bundle.putString("app_name", mQihooPayInfo.getAppName());
	        bundle.putString("app_user_name", mQihooPayInfo.getAppUserName());
	        bundle.putString("app_user_id", mQihooPayInfo.getAppUserId());

	        bundle.putInt("function_code", function);

	        Intent intent = new Intent(UnityPlayerActivity.this, ContainerActivity.class);
	        intent.putExtras(bundle);
	        return intent;
	    }

 
	    private QihooPayInfo getQihooPay(int id) {
	        String m_sAmount = "";
	                // The amount string is built from the base price: id 8 sends pointprice
	                // unchanged, every other id appends "00"; for example id 0 gives "6" + "00" =
	                // "600", while id 8 gives "10".
	                if(id==8){
	        		m_sAmount =pointprice[id];
	        	}else{
	        	 m_sAmount = pointprice[id] + "00";
	        	}
	        // 充值比例
	        String m_sExchangeRate = "1";
	        // 游戏道具名
	        String m_sProductName = pointname[id];
	        // cp return info
	        String m_sProductId = pointdescribe[id];
	        // 通知地址
	        String m_sNotifyUri = null;
	        // 应用名
	        String m_sAppName = "点燃火炬";
	        // 用户名
	        String m_sAppUserName = "app user name";
	        // 用户ID
	        String m_sAppUserId = "app user id";
	        QihooPayInfo qihooPay = new QihooPayInfo();
	        qihooPay.setMoneyAmount(m_sAmount);
	        qihooPay.setExchangeRate(m_sExchangeRate);
	        qihooPay.setProductName(m_sProductName);
	        qihooPay.setProductId(m_sProductId);
	        qihooPay.setNotifyUri(m_sNotifyUri);
	        qihooPay.setAppName(m_sAppName);
	        qihooPay.setAppUserName(m_sAppUserName);
	        qihooPay.setAppUserId(m_sAppUserId);
	        String m_sAppKey = privatekey;
	        qihooPay.setPrivateKey(m_sAppKey);
	        return qihooPay;
	    }
	    
	    
	    
	    public void login() {
	        doSdkLogin(true);
	    }
	    

	    /*****************
	     * 游戏帐号登录
	     */
	    protected void doSdkLogin(boolean isLand) {
	        // Reset before launching login, so the flag is true only after a callback that reports
	        // errno "0".
	        mIsInOffline = false;
	        Intent mIntent = getLoginIntent(isLand);

	        // Login goes through Matrix.execute, unlike pay and quit, which use invokeActivity.
	        Matrix.execute(this, mIntent, mLoginCallbackSupportOffline);
	    }

	    private boolean mIsInOffline = false;

	    private IDispatcherCallback mLoginCallbackSupportOffline = new IDispatcherCallback() {

	        @Override
	        public void onFinished(String data) {
	            try {
	                // 得到返回值之后，判断返回值的内容
	                JSONObject objResult = new JSONObject(data);
	                // getString throws when errno is absent; the exception is logged below and the
	                // flag keeps the false value set in doSdkLogin.
	                String errno = objResult.getString("errno");

	                Log.e("登陆回调返回码", errno );
	                if ("0".equals(errno)) {
	                    // 登录成功, 继续下面的逻辑
	                	loginGame();
	                    // Unity is notified through loginGame before the flag is set.
	                    mIsInOffline = true;
	                } else if ("-1".equals(errno)) {
	                    // 登录失败，登录界面返回
	                	mIsInOffline = false;
	                } else {
	                    // 登录失败
	                	mIsInOffline = false;
	                }

	            } catch (Exception e) {
	                Log.e("qihooSdkLogin", "mLoginCallbackSupportOffline exception", e);
	            }
	        }
	    };
	  

	    private Intent getLoginIntent(boolean bIsLand) {
	        Intent intent = new Intent(UnityPlayerActivity.this, ContainerActivity.class);
	        intent.putExtra("screen_orientation", bIsLand);
			intent.putExtra("function_code", 257);

	        return intent;
	    }
	    
	    void loginGame(){
	    	 
	    	// Always sends "-1" as the argument, so no data from the login result reaches Unity.
	    	UnityPlayer.UnitySendMessage("_data", "loginGame","-1" );
	    }
	
}
