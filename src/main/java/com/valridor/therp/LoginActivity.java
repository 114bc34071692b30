/*
 * Login screen that keeps a list of server addresses, each holding a name, URL, user, password and
 * index, stored field by field in the "addressList" preferences. On create and on every resume the
 * list is reloaded; when it is empty, a default entry built from string resources is seeded.
 * initData then picks the entry whose URL matches the last login saved in the "login" preferences
 * and fills the username, password and spinner from it. Picking a spinner item switches
 * selectAddress and its credentials. login validates the input, saves the URL and credentials,
 * writes them back into the chosen entry, starts DataSyncService, opens WebviewActivity and
 * finishes.
 */
package com.valridor.therp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valridor.therp.dao.DataSyncService;
import com.valridor.therp.model.LoginVo;
import com.valridor.therp.model.UserInfo;
import com.valridor.therp.network.AddressInfo;
import com.valridor.therp.network.SettingActivity1;
import com.valridor.therp.network.SpinnerAdapter;
import com.valridor.therp.network.WebviewActivity;
import com.valridor.therp.tools.Constant;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class LoginActivity extends BasicActivity 
	  implements View.OnClickListener,AdapterView.OnItemSelectedListener {
	    private EditText mUserNameEdit;
	    private EditText mPassWordEdit;
	    private Button mBtnSure;
	    private Button mBtnCancel;
	    private TextView mSetting;
	    private LinearLayout mLlPrivacy;
	    private LoginVo mLoginVo;
	    boolean initFlag = false;
	    String areaVesion;
	    String dicVesion;
	    String qrVesion;
	    String tempVesion;
	    String deviceVesion;
	    String roleCode;
	    private SharedPreferences mSp;
	    private int urlType = 0;
	    
	    /**
	     * Currently chosen address entry; it is null until initData or a spinner pick sets it, and
	     * login refuses to proceed while it is null.
	     */
	    private AddressInfo selectAddress;
	    /**
	     * Cleared and refilled in place by loadLocalAddressArray; this same list object is the one
	     * handed to the spinner adapter.
	     */
	    ArrayList<AddressInfo> localAddressList = new ArrayList<AddressInfo>();
	    private SpinnerAdapter spinnerAdapter;
	    private Spinner addressSpinner;
	    
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.login);
	        // Must run before the adapter is built and before initData, because both read
	        // localAddressList.
	        loadLocalAddressArray();
	        
	        if(localAddressList.size()<1){
	        	AddressInfo myAddress = new AddressInfo();
	        	myAddress.setAddressPassword(getString(R.string.default_password));
	        	myAddress.setAddressUrl(getString(R.string.default_url));
	        	myAddress.setAddressUser(getString(R.string.default_user));
	        	// The index equals the current size, which is 0 here because the list is empty.
	        	myAddress.setAddressIndex(localAddressList.size());
	        	myAddress.setAddressName(getString(R.string.default_url_name));
	        	// With the list empty at this point the lookup finds nothing, so the default entry
	        	// is always added and saved.
	        	if(!findAddressInLocalListWithUrl(myAddress)){
	        		localAddressList.add(myAddress);
	        		saveAddressArray(localAddressList);
	        	}
	        	
	        }
	        mSp = getSharedPreferences("YODAR", MODE_PRIVATE);
	        
	        mLlPrivacy = (LinearLayout) findViewById(R.id.ll_privacy);
	        mBtnSure = (Button) findViewById(R.id.btn_sure);
	        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
	        mBtnSure.setOnClickListener(this);
	        mBtnCancel.setOnClickListener(this);
	        mUserNameEdit  =  (EditText) findViewById(R.id.edit_account);
	        mPassWordEdit  =  (EditText) findViewById(R.id.edit_password);
	        mSetting  =  (TextView) findViewById(R.id.tv_setting);
	        
	        
	        findViewById(R.id.btn_login).setOnClickListener(this);
	        mSetting.setOnClickListener(this);
	        
	        addressSpinner = (Spinner)findViewById(R.id.spinner_address);
	        spinnerAdapter = new SpinnerAdapter(LoginActivity.this,localAddressList);
	        addressSpinner.setAdapter(spinnerAdapter);
	        addressSpinner.setOnItemSelectedListener(this);

	        // Runs after the spinner is wired, because initData calls setSelection on it.
	        initData();
	        
	        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
	        {
	            closeAndroidPDialog();
	        }
	        // IS_AGREE defaults to false when missing, so a fresh install shows the privacy panel
	        // until the confirm button stores true.
	        if(!getSharedPreferences("YODAR", MODE_PRIVATE).getBoolean("IS_AGREE", false)){
	        	showPrivacyDialog();
	        }
	        
	    }
		
		private void showPrivacyDialog(){
			mLlPrivacy.setVisibility(View.VISIBLE);
		}
		
		private void initData(){
			SharedPreferences sp = getSharedPreferences("login",MODE_PRIVATE);
			String url = sp.getString("url", null);
			if (null != url) {//以前登陆过主动将登陆信息提供
				// A selection already made, for example from the spinner before a resume, takes
				// precedence over the stored URL. Either way the entry is looked up again in the
				// freshly reloaded list, so selectAddress refers to an object inside
				// localAddressList.
				if(selectAddress==null){
					selectAddress = findAddressInLocalWithUrl(url);
				}else{
					selectAddress = findAddressInLocalWithUrl(selectAddress.getAddressUrl());
				}
				
				// If no entry matches the URL, fall back to the first one; with an empty list the
				// fields are left as they are.
				if(selectAddress==null){
					if(localAddressList.size()<=0){
						return;
					}else{
						selectAddress = localAddressList.get(0);
					}
					
				}

				mUserNameEdit.setText(selectAddress.getAddressUser());
				mPassWordEdit.setText(selectAddress.getAddressPassword());
				// The stored index is used as the spinner position, so it must equal the entry's
				// position in the list.
				addressSpinner.setSelection(selectAddress.getAddressIndex(), true);
				
			} else {
				// No previous login was saved, so default to the first entry if there is one.
				if(localAddressList.size()>0){
					selectAddress = localAddressList.get(0);
					mUserNameEdit.setText(selectAddress.getAddressUser());
					mPassWordEdit.setText(selectAddress.getAddressPassword());
					addressSpinner.setSelection(0, true);
				}
			}
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			
			// Picks up any changes written to the "addressList" preferences while this screen was
			// in the background.
			loadLocalAddressArray();
			if(localAddressList.size()>0){
				// The adapter is only notified when the reloaded list is non-empty.
				spinnerAdapter.notifyDataSetChanged();
			}
			initData();
		}

		
		/**
		 * Uses reflection on framework internals. The first block only looks up a private
		 * PackageParser$Package constructor and makes it accessible. The second gets the current
		 * ActivityThread and sets its mHiddenApiWarningShown field to true, so the framework
		 * treats the hidden-API warning as already shown. Each block catches its own exceptions,
		 * so a class or field that is absent on a device only logs a stack trace.
		 */
		private void closeAndroidPDialog(){
	        try {
	            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
	            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
	            declaredConstructor.setAccessible(true);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        try {
	            Class cls = Class.forName("android.app.ActivityThread");
	            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
	            declaredMethod.setAccessible(true);
	            Object activityThread = declaredMethod.invoke(null);
	            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
	            mHiddenApiWarningShown.setAccessible(true);
	            mHiddenApiWarningShown.setBoolean(activityThread, true);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_login:
				// Trimmed, so input made only of spaces counts as empty in login.
				String userName  =  mUserNameEdit.getText().toString().trim();
		        String password  =  mPassWordEdit.getText().toString().trim();
				login(userName,password);
				break;
			case R.id.tv_setting:
				Intent intent = new Intent(LoginActivity.this,SettingActivity1.class);
				startActivity(intent);
				break;
			case R.id.btn_sure:
				mLlPrivacy.setVisibility(View.GONE);
				// commit writes synchronously, so the flag is stored before any later check reads
				// it.
				mSp.edit().putBoolean("IS_AGREE", true).commit();
				break;
			case R.id.btn_cancel:
				mLlPrivacy.setVisibility(View.GONE);
				mSp.edit().putBoolean("IS_AGREE", false).commit();
				// Declining closes the screen and leaves IS_AGREE false, so the panel appears
				// again on the next launch.
				finish();
				break;
			default:
				break;
			}	
		}

	    public void login(String username, String password) {// 登陆
	    	
	        // The empty-field check runs first, then the selected-address check; either failure
	        // shows a toast and returns before anything is saved.
	        if(  username.length()<1  ||  password.length()<1  ){
	        	Toast.makeText(LoginActivity.this, "用户名或密码没有填写", Toast.LENGTH_SHORT).show();
	        	return;
	        }			
			if(selectAddress==null){
				Toast.makeText(LoginActivity.this, "请选择线路", Toast.LENGTH_SHORT).show();
	        	return;
			}
	        if(mLoginVo == null) {
	            mLoginVo = new LoginVo();
	        }
	        
			// The URL saved here is what initData matches against on the next start.
			SharedPreferences sp = getSharedPreferences("login",MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("url", selectAddress.getAddressUrl());

			editor.putString("username", username);
			editor.putString("password", password);
	        editor.commit();
			String address = selectAddress.getAddressUrl();

			showDialog("", "正在登录中.....");
	        
			// 未配置线路地址时使用默认地址
			if("".equals(address)){
				// Only an exact empty string triggers the fallback, so a null URL passes through
				// unchanged. The fallback is only passed to WebviewActivity and is not stored in
				// the entry.
				address=getResources().getString(R.string.app_url);
			}
	        selectAddress.setAddressUser(username);
	        selectAddress.setAddressPassword(password);
	        // Copies the typed credentials into the list entry with the same index and saves the
	        // whole list.
	        updateAddressListWithAddressObj(selectAddress);

	        UserInfo userInfo = UserInfo.getInstance();
	        userInfo.mUsername = username;
	        userInfo.mPassword = password;
	        Intent service = new Intent(LoginActivity.this, DataSyncService.class);
	        // The service receives its task through the "action" extra, set here to
	        // Constant.LOGIN_ON_SERVICE.
	        service.putExtra("action", Constant.LOGIN_ON_SERVICE);
	        startService(service);

	        Intent intent = new Intent(LoginActivity.this,WebviewActivity.class);
	        intent.putExtra("username", username);
	        intent.putExtra("password", password);
	        intent.putExtra("addressInfo", selectAddress);
	        intent.putExtra("address", address);
	        startActivity(intent);
	        hideDiaog();
	        // Dismisses the progress dialog and finishes, so the login screen is removed from the
	        // back stack behind the web view.
	        finish();

	    }
	    
		public void updateAddressListWithAddressObj(AddressInfo updateItem){
			// Matches on the index field, not on list position; when nothing matches, no entry
			// changes but the list is still saved.
			if(localAddressList.size()>0){
				
				for(int i=0;i<localAddressList.size();i++){
					AddressInfo info = localAddressList.get(i);
					if(info.getAddressIndex()==updateItem.getAddressIndex()){

						info.setAddressUser(updateItem.getAddressUser());
						info.setAddressPassword(updateItem.getAddressPassword());
						break;
					}
				}
				saveAddressArray(localAddressList);

			}
		}

	    
		/**
		 * Stores each entry as flat keys suffixed by its position (name_0, url_0, user_0, pw_0,
		 * index_0, and so on) plus address_size. Keys from a previously longer list are left in
		 * place, but loading reads only address_size entries, so they are ignored.
		 */
		public boolean saveAddressArray(ArrayList<AddressInfo> array) {
			SharedPreferences sp = this.getSharedPreferences("addressList", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("address_size", array.size());
			for (int i = 0; i < array.size(); i++) {
				editor.remove("name_" + i);
				editor.putString("name_" + i, array.get(i).getAddressName());
				editor.remove("url_" + i);
				editor.putString("url_" + i, array.get(i).getAddressUrl());
				editor.remove("user_" + i);
				editor.putString("user_" + i, array.get(i).getAddressUser());
				editor.remove("pw_" + i);
				editor.putString("pw_" + i, array.get(i).getAddressPassword());
				editor.remove("index_" + i);
				editor.putInt("index_" + i, array.get(i).getAddressIndex());
				
			}
			// Returns the result of commit, which is true when the write reached storage.
			return editor.commit();
		}
		
		/**
		 * Clears and refills the same list object, building entry i from the keys suffixed with i;
		 * a missing index_i reads as 0.
		 */
		public void loadLocalAddressArray() {
			if(localAddressList.size()>0){
				localAddressList.clear();
			}
			SharedPreferences sp = this.getSharedPreferences("addressList", MODE_PRIVATE);
			int size = sp.getInt("address_size", 0);

			for (int i = 0; i < size; i++) {
				AddressInfo tempAddress = new AddressInfo();
				String url = sp.getString("url_" + i, null);
				tempAddress.setAddressUrl(url);
				String user = sp.getString("user_" + i, null);
				tempAddress.setAddressUser(user);
				String name = sp.getString("name_" + i, null);
				tempAddress.setAddressName(name);
				String password = sp.getString("pw_" + i, null);
				tempAddress.setAddressPassword(password);
				int index = sp.getInt("index_" + i, 0);
				tempAddress.setAddressIndex(index);
				localAddressList.add(tempAddress);
			}
		}

		private AddressInfo findAddressInLocalWithUrl(String address){
			if(localAddressList.size()>0){
				for(int i=0;i<localAddressList.size();i++){
					AddressInfo info = localAddressList.get(i);
					// Case-insensitive URL match, and the first matching entry is returned.
					if(info.getAddressUrl().equalsIgnoreCase(address)){
						return info;
					}
				}
			}
			
			return null;
		}
		
		private Boolean findAddressInLocalListWithUrl(AddressInfo myAddress){
			if(localAddressList.size()>0){
				for(int i=0;i<localAddressList.size();i++){
					AddressInfo info = localAddressList.get(i);
					// An entry counts as a duplicate only when both the URL and the user match,
					// ignoring case.
					if(info.getAddressUrl().equalsIgnoreCase(myAddress.getAddressUrl())&&info.getAddressUser().equalsIgnoreCase(myAddress.getAddressUser())){
						return true;
					}
				}
			}
			
			return false;
		}
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Returns true without inflating any items, so the options menu stays empty.
			return true;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {

			// Ignores positions past the end of the list; setSelection re-selects the position the
			// spinner has just reported.
			if(localAddressList.size()>position){
				selectAddress = localAddressList.get(position);
				addressSpinner.setSelection(position,true);
				mUserNameEdit.setText(selectAddress.getAddressUser());
				mPassWordEdit.setText(selectAddress.getAddressPassword());
			}
		}
	
		/**
		 * Keeps the previous selectAddress when the spinner reports no selection.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}

}
