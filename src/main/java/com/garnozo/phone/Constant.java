/*
 * Holds the prompt strings shown as toasts after music-list operations. The add-success and
 * remove-success texts are shown by the multi-select screen after a batch change.
 */
package com.garnozo.phone;

/**
 * 音乐列表操作的提示文字
 */
public class Constant {
	public static final String SORRY_DIALOG_PLAY_STOP_NEXT_PLAY = "\u6b63\u5728\u64ad\u653e\u7684\u6b4c\u66f2\u5df2\u79fb\u9664\uff0c\u5c06\u64ad\u653e\u4e0b\u4e00\u9996";
	public static final String SORRY_DIALOG_REMOVE_SUCCESS = "\u79fb\u9664\u6210\u529f";
	public static final String SORRY_REMOVE_FAILED = "\u79fb\u9664\u5931\u8d25";
	public static final String SORRY_ALREADY_ADD_TO_PUSH_LIST = "\u8be5\u6b4c\u66f2\u5df2\u5728\u64ad\u653e\u5217\u8868\u4e2d";
	public static final String SORRY_ADD_SUCCESS = "\u6dfb\u52a0\u6210\u529f";
}
