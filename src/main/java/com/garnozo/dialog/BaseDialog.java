/*
 * Wraps an Android AlertDialog that has a title, a message and a single negative button, and hands
 * that button's click to the subclass through onNegativeClick. The dialog is built once in the
 * constructor, and show and dismiss act on that same instance.
 */
package com.garnozo.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class BaseDialog {
	
	private Context context;
	private Dialog dialog;
	
	public BaseDialog(Context context,String title,String content,String cancel){
		
		this.context = context;
		
		dialog = 
                new AlertDialog.Builder(this.context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancel, new ButtonClickListener(this))
                .create();
				
	}
	
	public void show(){
		if(dialog!=null){
			dialog.show();
		}
	}
	
	public void dismiss(){
		if(dialog!=null){
			dialog.dismiss();
		}
	}
	
	public abstract void onNegativeClick(DialogInterface dialog, int which);

}
