package com.garnozo.socket.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One fence alarm from the server push 327685. Status 1 means the car entered the fence, 2 that
 * it left. The parcel layout is int, String, int, String, String.
 */
public class ExceptionFenceContent implements Parcelable {
	private int _id;
	private String FenceID;
	private int Status;
	private String FenceName;
	private String CreateDate;

	public ExceptionFenceContent() {
	}

	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public String getFenceID() {
		return FenceID;
	}
	public void setFenceID(String fenceID) {
		FenceID = fenceID;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getFenceName() {
		return FenceName;
	}
	public void setFenceName(String fenceName) {
		FenceName = fenceName;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this._id);
		parcel.writeString(this.FenceID);
		parcel.writeInt(this.Status);
		parcel.writeString(this.FenceName);
		parcel.writeString(this.CreateDate);
	}

	public static final Creator<ExceptionFenceContent> CREATOR = new Creator<ExceptionFenceContent>()
	{

		@Override
		public ExceptionFenceContent[] newArray(int i) {
			return new ExceptionFenceContent[i];
		}

		@Override
		public ExceptionFenceContent createFromParcel(Parcel parcel) {
			ExceptionFenceContent content = new ExceptionFenceContent();
			content._id = parcel.readInt();
			content.FenceID = parcel.readString();
			content.Status = parcel.readInt();
			content.FenceName = parcel.readString();
			content.CreateDate = parcel.readString();
			return content;
		}
		
	};
}
