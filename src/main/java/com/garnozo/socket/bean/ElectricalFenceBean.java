/*
 * Describes one circular fence by ID, name, integer radius and a latitude/longitude centre. It
 * implements Android's Parcelable so it can be passed through a Parcel. writeToParcel writes the
 * five fields in a fixed order, and CREATOR reads them back in that same order through the
 * five-argument constructor.
 */
package com.garnozo.socket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ElectricalFenceBean implements Parcelable {
	private String FenceID;
	private int Radius;
	private String FenceName;
	private double lat;
	private double lng;
	
	public ElectricalFenceBean()
	{}
	public ElectricalFenceBean( String fenceID, int radius, String fenceName, double lat, double lng)
	{
		super();
		FenceID = fenceID;
		Radius = radius;
		FenceName = fenceName;
		this.lat = lat;
		this.lng = lng;
	}
	public String getFenceID() {
		return FenceID;
	}
	public void setFenceID(String fenceID) {
		FenceID = fenceID;
	}
	public int getRadius() {
		return Radius;
	}
	public void setRadius(int radius) {
		Radius = radius;
	}
	public String getFenceName() {
		return FenceName;
	}
	public void setFenceName(String fenceName) {
		FenceName = fenceName;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "ElectricalFenceBean [FenceID=" + FenceID + ", Radius=" + Radius + ", FenceName=" + FenceName + ", lat="
				+ lat + ", lng=" + lng + "]";
	}

	/**
	 * The write order String, int, String, double, double must match the reads in createFromParcel
	 * exactly; swapping two writes would shift every later read onto the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.FenceID);
		parcel.writeInt(this.Radius);
		parcel.writeString(this.FenceName);
		parcel.writeDouble(this.lat);
		parcel.writeDouble(this.lng);

	}
	public static final Creator<ElectricalFenceBean>  CREATOR = new Creator<ElectricalFenceBean>()
	{

		@Override
		public ElectricalFenceBean[] newArray(int i) {
			return new ElectricalFenceBean[i];
		}

		@Override
		public ElectricalFenceBean createFromParcel(Parcel parcel) {
			// Java evaluates these arguments left to right, so the reads happen in the order the
			// constructor's parameters list them.
			return new ElectricalFenceBean(parcel.readString(),parcel.readInt(),parcel.readString(),parcel.readDouble(),parcel.readDouble());
		}
		
	};
}
