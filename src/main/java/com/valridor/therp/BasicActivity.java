/*
 * Base activity that keeps a per-screen list of BasicAsyncTask objects and a single progress
 * dialog, and ties cancelling those tasks to the user dismissing a dialog. showDialog builds a
 * cancelable ProgressDialog with this activity as its key listener. A back press while that dialog
 * shows goes to onKey, which cancels mCurAsyncTask and dismisses the dialog. DoTaskAlertDialog
 * instead cancels the most recently added task in mTaskList when its dialog is cancelled, so that
 * path only works for tasks registered through addTaskToList.
 */
package com.valridor.therp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.valridor.therp.dao.BasicAsyncTask;
import com.valridor.therp.tools.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 通用Activity，所有的Activity都继承该类，这个类中主要
 * 实现AsycTask异步任务对象的管理
 */
public class BasicActivity extends Activity 
	 implements DialogInterface.OnKeyListener{
	
		//程序当前的对话框初始化
		public ProgressDialog mDialog;
		
		//定义应用程序当前正在执行的异步任务
		protected BasicAsyncTask mCurAsyncTask;
		
		/**
		 * Created lazily by addTaskToList and null until the first task is added, so every reader
		 * checks for null first.
		 */
		private List<BasicAsyncTask> mTaskList;
		
		//当前执行Activity
		private static BasicActivity sCurActivity;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Log.i("Life", "BasicAct_onCreate");
			// Each subclass instance records itself in AppInfo.mHandle as it is created, so the
			// activity created last wins.
			AppInfo.mHandle = this;
		}
		
		public void addTaskToList(BasicAsyncTask task){
			if(mTaskList == null){
				mTaskList = new ArrayList<BasicAsyncTask>();
			}
			mTaskList.add(task);
		}
		
		public void removeTaskFromList(int posi){
			// Out-of-range positions are ignored instead of throwing, e.g. posi 3 on a two-item
			// list removes nothing.
			if((mTaskList!=null)&&mTaskList.size()>posi)mTaskList.remove(posi);
		}
		
		/**
		 * @function 隐藏当前显示的进度框
		 */
		public void hideDiaog(){
			if(mDialog!=null&&mDialog.isShowing()){
				mDialog.dismiss();
			}
		}
		
		/**
		 * @function 异步执行任务时设置默认的执行框
		 * @param title 框的标题
		 * @param message 框的信息
		 */
		public void showDialog(String title,String message){
			// Each call replaces mDialog with a new dialog, so hideDiaog can only dismiss the
			// latest one.
			mDialog = new ProgressDialog(this);
			mDialog.setTitle(title);
			mDialog.setMessage(message);
			mDialog.setCancelable(true);
			mDialog.setOnKeyListener(this);
			mDialog.show();
		}

		
		/**
		 * @function 处理返回事件，自行处理逻辑
		 */
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				// Only ACTION_DOWN cancels the task and returns true to consume the key; the
				// matching ACTION_UP falls through to the default key handling.
				if(event.getAction()==KeyEvent.ACTION_DOWN){
					if(mCurAsyncTask!=null){
						mCurAsyncTask.cancel(true);
					}
					if(mDialog!=null){
						mDialog.dismiss();
					}
					return true;
				}else{
					return super.onKeyDown(keyCode, event);
				}
			}

			return super.onKeyDown(keyCode, event);
		}
		
		@Override
		protected void onResume() {
			super.onResume();
		}

		public class DoTaskAlertDialog extends AlertDialog.Builder{
			public DoTaskAlertDialog(Context ctx){
				super(ctx);
				setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if(mTaskList!=null&&!mTaskList.isEmpty()){
							// Cancels only the last task in list order, i.e. the newest one added.
							mTaskList.get(mTaskList.size()-1).cancel(true);
						}
					}
				});
			}
		}
		
		@Override
		protected void onStop() {
			super.onStop();
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}
		
		
		
}
